// Stand-in for the Twitter kit's user model (com.twitter.sdk.android.core.models.User): the id, name
// and picture address of a signed-in user. The Twitter sign-in service is not rebuilt, so nothing
// here signs anyone in.
package com.twitter.sdk.android.core.models;

public class User {
    public final long id;
    public final String name;
    public final String profileImageUrl;

    public User(long id, String name, String profileImageUrl) {
        this.id = id;
        this.name = name;
        this.profileImageUrl = profileImageUrl;
    }

    public long getId() {
        return id;
    }
}
