// Stand-in for the Twitter kit's result callback (com.twitter.sdk.android.core.Callback). The Twitter
// sign-in service is not rebuilt.
package com.twitter.sdk.android.core;

public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
