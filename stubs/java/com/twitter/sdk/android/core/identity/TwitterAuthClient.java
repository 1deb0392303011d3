// Stand-in for the Twitter kit's sign-in client (com.twitter.sdk.android.core.identity.TwitterAuthClient).
// The Twitter sign-in service is not rebuilt: there is no Twitter app or web sign-in here, so authorize
// reports a failure and no activity result carries a session.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        callback.failure(new TwitterException("Twitter sign-in is not available"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
