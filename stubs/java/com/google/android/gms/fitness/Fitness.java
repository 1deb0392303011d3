// Stand-in for the Google Fit entry point (com.google.android.gms.fitness.Fitness). Google Fit is a
// host and is not rebuilt; see HistoryClient.
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Fitness {
    private Fitness() {
    }

    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return new HistoryClient();
    }
}
