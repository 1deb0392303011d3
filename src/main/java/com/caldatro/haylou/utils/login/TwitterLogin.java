/*
 * Runs Twitter authorization through a single shared instance. loginTwitter starts authorization
 * with a new TwitterAuthClient and keeps that client, because the activity must then forward its
 * onActivityResult here so the client can finish the flow. On success a User with the session's id
 * and name goes to the callback; on failure the exception does.
 */
package com.caldatro.haylou.utils.login;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.models.User;

/**
 * Twitter login: authorizes with the Twitter kit and hands the signed-in user to the callback.
 */
public class TwitterLogin {

    private static TwitterLogin instance;
    private TwitterAuthClient authClient;

    /**
     * Lazy singleton, so the client stored by loginTwitter is still there when the activity
     * forwards its result.
     */
    public static synchronized TwitterLogin getInstance() {
        if (instance == null) {
            instance = new TwitterLogin();
        }
        return instance;
    }

    public void loginTwitter(Activity activity, final LoginCallback callback) {
        // A fresh client for each attempt replaces the one before, so only the latest login
        // receives forwarded results.
        authClient = new TwitterAuthClient();
        authClient.authorize(activity, new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                TwitterSession session = result.data;
                // The User is built from the session alone, with no further request; only id and
                // name are filled and the third field is left null.
                callback.onSuccess(new User(session.getUserId(), session.getUserName(), null));
            }

            @Override
            public void failure(TwitterException exception) {
                callback.onFailure(exception);
            }
        });
    }

    /**
     * Calls made before any loginTwitter are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (authClient != null) {
            authClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    public interface LoginCallback {
        void onSuccess(User user);

        void onFailure(Exception e);
    }
}
