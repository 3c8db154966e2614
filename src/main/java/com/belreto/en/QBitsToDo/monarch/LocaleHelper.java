package com.belreto.en.QBitsToDo.monarch;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * This is a helper class to set the locale for the application.
 * It persists the selected locale in the default preferences and
 * updates the locale in the application resources.
 */
public class LocaleHelper {

    /**
     * Applies the persisted locale, or the given language if none is persisted.
     * @param context The application context.
     * @param language The language code to use if no locale is persisted.
     * @return The updated context with the new locale.
     */
    public static Context setLocale(Context context, String language) {
        // A stored language always wins, so the language argument only counts until one has been
        // saved. Whichever is chosen is saved again by updateResources.
        return updateResources(context, getPersistedLocale(context, language));
    }

    /**
     * Persists the language and updates the resources with the new locale.
     * @param context The application context.
     * @param language The language code (e.g., "en", "fr").
     * @return The updated context with the new locale.
     */
    public static Context updateResources(Context context, String language) {
        // The language is saved before the resources change, so it is kept even if the update
        // below throws.
        persistLocale(context, language);

        // Callers must use the returned context, because from API 24 it is a new context and not
        // the one passed in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResourcesApi24(context, language);
        } else {
            return updateResourcesLegacy(context, language);
        }
    }

    /**
     * Retrieves the persisted locale from the default preferences.
     * If no locale is persisted, it uses the provided default language.
     * @param context The application context.
     * @param defaultLanguage The default language code to use if no locale is persisted.
     * @return The persisted or default language code.
     */
    private static String getPersistedLocale(Context context, String defaultLanguage) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // This key is shared with persistLocale. Renaming one without the other loses the saved
        // language.
        return pref.getString("Locale.Helper.Selected.Language", defaultLanguage);
    }

    /**
     * Persists the selected locale in the default preferences.
     * @param context The application context.
     * @param language The language code (e.g., "en", "fr").
     */
    private static void persistLocale(Context context, String language) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("Locale.Helper.Selected.Language", language);
        // apply() writes to disk in the background, but getPersistedLocale sees the new value at
        // once.
        editor.apply();
    }

    /**
     * Updates the resources using the new API (Android 7.0+).
     * @param context The application context.
     * @param language The language code (e.g., "en", "fr").
     * @return The updated context with the new locale.
     */
    private static Context updateResourcesApi24(Context context, String language) {
        Locale locale = Locale.forLanguageTag(language.replace('_', '-'));
        // This also changes the process-wide default locale, which affects formatting outside
        // these resources.
        Locale.setDefault(locale);

        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        // The layout direction follows the locale, so right-to-left languages mirror the layout.
        configuration.setLayoutDirection(locale);

        return context.createConfigurationContext(configuration);
    }

    /**
     * Updates the resources using the legacy API (Android versions below 7.0).
     * @param context The application context.
     * @param language The language code (e.g., "en", "fr").
     * @return The updated context with the new locale.
     */
    private static Context updateResourcesLegacy(Context context, String language) {
        Locale locale = Locale.forLanguageTag(language.replace('_', '-'));
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        configuration.setLayoutDirection(locale);

        // Before API 24 the passed context's own resources are changed in place, and that same
        // context is returned.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return context;
    }
}
