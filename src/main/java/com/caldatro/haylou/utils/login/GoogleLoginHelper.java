/*
 * Provides one shared Google sign-in client, which the login page starts through its sign-in
 * intent. The same helper turns the returned intent into a signed-in account. The client is
 * created on first use and then reused for the life of the process.
 */
package com.caldatro.haylou.utils.login;

import android.content.Intent;

import com.caldatro.haylou.utils.ContextHolder;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;

/**
 * Google sign-in: the client whose intent the login page starts, and the account read from its result.
 */
public class GoogleLoginHelper {

    private static GoogleLoginHelper instance;
    private GoogleSignInClient googleSignInClient;

    /**
     * Creates the helper lazily on first call; synchronized so two threads cannot each create one.
     */
    public static synchronized GoogleLoginHelper getInstance() {
        if (instance == null) {
            instance = new GoogleLoginHelper();
        }
        return instance;
    }

    /**
     * Builds the client once, asking for the account's email and basic profile on top of the
     * default sign-in. Later calls return the same client.
     */
    public GoogleSignInClient getGoogleSignInClient() {
        if (googleSignInClient == null) {
            GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestProfile()
                    .build();
            // Uses the context from ContextHolder rather than an activity, so the client does not
            // depend on any one screen.
            googleSignInClient = GoogleSignIn.getClient(ContextHolder.getContext(), options);
        }
        return googleSignInClient;
    }

    /**
     * @return the signed-in account, or null when the sign-in failed or was cancelled
     */
    public GoogleSignInAccount handleSignInResult(Intent data) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled. Catching it
            // means callers see only null, and the status code is lost.
            return GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
        } catch (ApiException e) {
            return null;
        }
    }
}
