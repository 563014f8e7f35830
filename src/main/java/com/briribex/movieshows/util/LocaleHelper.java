/*
 * Wraps a Context so that its resources use the language saved in the default shared preferences,
 * as resolved by MediaUtils.appLanguage. localizeContext trims that setting to its first two
 * characters and hands it to a path chosen by API level, and both paths also set the process-wide
 * default Locale.
 */
package com.briribex.movieshows.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import androidx.preference.PreferenceManager;

import java.util.Locale;

public final class LocaleHelper {
    public static final LocaleHelper INSTANCE = new LocaleHelper();

    private LocaleHelper() {
    }

    private final String getSavedLanguage(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return MediaUtils.INSTANCE.appLanguage(context, preferences);
    }

    private final Context applyLocale(Context context, String language) {
        // From API 24 a new Context is built from a copied Configuration, while older versions
        // change the existing Resources in place.
        if (Build.VERSION.SDK_INT >= 24) {
            return applyLocaleApi24(context, language);
        }
        return applyLocaleLegacy(context, language);
    }

    @TargetApi(24)
    private final Context applyLocaleApi24(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        // Copying leaves the original Configuration untouched, so the returned context carries the
        // new locale and the argument does not.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }

    @SuppressLint({"ObsoleteSdkInt"})
    private final Context applyLocaleLegacy(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        if (Build.VERSION.SDK_INT >= 17) {
            configuration.setLayoutDirection(locale);
        }
        // updateConfiguration changes the shared Resources, so the same context object is returned
        // with its locale already switched.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    public final Context localizeContext(Context context) {
        if (context == null) {
            return context;
        }
        // Only the two-letter language code is used
        String languageCode = getSavedLanguage(context).substring(0, 2);
        return applyLocale(context, languageCode);
    }
}
