package com.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies a language. The user's choice is the "Login" pref PreferredLanguage, which
 * UILApplication.updatePreferredLanguage writes; setLocale stores nothing, so a screen can apply
 * another language for a while (the live class) and restore the preferred one afterwards.
 */
public class LocaleHelper {

    public static Context onAttach(Context context) {
        return onAttach(context, "en");
    }

    /**
     * Returns a context in the stored language, or in defaultLanguage when none is stored.
     */
    public static Context onAttach(Context context, String defaultLanguage) {
        SharedPreferences pref = context.getSharedPreferences("Login", Context.MODE_PRIVATE);
        return setLocale(context, pref.getString("PreferredLanguage", defaultLanguage));
    }

    /**
     * Applies the language to the context's resources and returns a context using it.
     */
    public static Context setLocale(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
        return context.createConfigurationContext(config);
    }
}
