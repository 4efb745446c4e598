package com.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies the user's language. The choice is kept in the "Login" prefs as PreferredLanguage and
 * LanguageId, the same keys and ids UILApplication.updatePreferredLanguage writes.
 */
public class LocaleHelper {

    private static final String[] LANGUAGES = {"en", "es", "pt", "fr", "de", "ar", "it"};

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
     * Stores the language, applies it to the context's resources and returns a context using it.
     */
    public static Context setLocale(Context context, String language) {
        int languageId = 1;
        for (int i = 0; i < LANGUAGES.length; i++) {
            if (LANGUAGES[i].equals(language)) {
                languageId = i + 1;
            }
        }
        context.getSharedPreferences("Login", Context.MODE_PRIVATE).edit()
                .putString("PreferredLanguage", language)
                .putInt("LanguageId", languageId)
                .commit();

        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
        return context.createConfigurationContext(config);
    }
}
