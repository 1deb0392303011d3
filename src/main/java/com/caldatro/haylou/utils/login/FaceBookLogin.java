/*
 * Wraps the Facebook SDK login flow. The constructor registers the login callbacks on a
 * CallbackManager. login() starts the flow for the public_profile permission. The activity has to
 * pass its activity results to getCallbackManager() so that the callbacks fire. On success a Graph
 * "me" request runs in the background, and its JSON or error message goes to whatever listener is
 * set when the reply arrives.
 */
package com.caldatro.haylou.utils.login;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import org.json.JSONObject;

import java.util.Arrays;

/**
 * Facebook login: signs in with the public profile, then asks the Graph API for the user's id, name and
 * picture and hands them to the listener.
 */
public class FaceBookLogin {

    private final Activity activity;
    private final CallbackManager callbackManager;
    private FacebookListener facebookListener;

    /**
     * The callbacks are registered once here and read facebookListener only when they run. The
     * listener can therefore be set before or after construction.
     */
    public FaceBookLogin(Activity activity) {
        this.activity = activity;
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The access token from the login result authorizes the request for the user's own
                // profile.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (object, response) -> {
                    // With no listener set, the profile reply is dropped.
                    if (facebookListener == null) {
                        return;
                    }
                    if (object != null) {
                        facebookListener.facebookLoginSuccess(object);
                    } else {
                        // A null object with no error object is reported as a failure with an
                        // empty message.
                        facebookListener.facebookLoginFail(response.getError() == null ? "" : response.getError().getErrorMessage());
                    }
                });
                Bundle parameters = new Bundle();
                // Asks for only these three fields, so the JSON passed to facebookLoginSuccess
                // holds id, name and picture.
                parameters.putString("fields", "id,name,picture");
                request.setParameters(parameters);
                // Login success is reported only after this request answers.
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                if (facebookListener != null) {
                    facebookListener.facebookLoginCancel();
                }
            }

            @Override
            public void onError(FacebookException error) {
                if (facebookListener != null) {
                    facebookListener.facebookLoginFail(error.getMessage());
                }
            }
        });
    }

    public void login() {
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile"));
    }

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    public void setFacebookListener(FacebookListener facebookListener) {
        this.facebookListener = facebookListener;
    }

    public interface FacebookListener {
        void facebookLoginSuccess(JSONObject object);

        void facebookLoginFail(String s);

        void facebookLoginCancel();
    }
}
