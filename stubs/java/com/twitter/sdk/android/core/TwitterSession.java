// Stand-in for the Twitter kit's session (com.twitter.sdk.android.core.TwitterSession): the id and
// screen name of the signed-in user.
package com.twitter.sdk.android.core;

public class TwitterSession {
    private final long userId;
    private final String userName;

    public TwitterSession(long userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
