// Stand-in for MultiLanguage (com.github.jokar.multilanguages): the system's locale, as against the
// locale an app may have set on its own resources.
package com.github.jokar.multilanguages.library;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

public final class MultiLanguage {
    private MultiLanguage() {
    }

    public static Locale getSystemLocal(Context context) {
        Configuration configuration = Resources.getSystem().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return configuration.getLocales().get(0);
        }
        return configuration.locale;
    }
}
