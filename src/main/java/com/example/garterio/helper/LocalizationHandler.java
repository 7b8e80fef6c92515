/*
 * Applies the app language. onAttach reads the saved language code, defaulting to "ar", and
 * setNewLocale stores it, sets the JVM default locale and returns a context configured for it.
 * Callers must use the returned context, because the one passed in is left unchanged.
 */
package com.example.garterio.helper;

import android.content.Context;
import android.content.res.Configuration;

import android.preference.PreferenceManager;

import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class LocalizationHandler {
    static {
        CollectionsKt.arrayListOf(new String[]{"ar", "en"});
    }

    public static Context onAttach(Context newBase) {
        Intrinsics.checkNotNullParameter(newBase, "newBase");
        String string = PreferenceManager.getDefaultSharedPreferences(newBase).getString("PREF_LOCALE", "ar");
        // Guards a stored null value; the "ar" default passed to getString only covers a missing
        // key.
        if (string == null) {
            string = "ar";
        }
        return setNewLocale(newBase, string);
    }

    public static Context setNewLocale(Context context, String language) {
        Intrinsics.checkNotNullParameter(context, "context");
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("PREF_LOCALE", language).apply();
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        // Layout direction follows the locale, so "ar" lays views out right to left and "en" left
        // to right.
        configuration.setLayoutDirection(locale);
        Context createConfigurationContext = context.createConfigurationContext(configuration);
        Intrinsics.checkNotNullExpressionValue(createConfigurationContext, "createConfigurationContext(...)");
        return createConfigurationContext;
    }
}
