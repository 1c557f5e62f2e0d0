package app.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The languages the app offers, codes and names in the same order.
 */
public class LanguageUtil {
    /**
     * Index i in languageCodes must name the same language as index i in languageNames.
     */
    public static final String[] languageCodes = {"en", "vi"};
    public static final String[] languageNames = {"English", "Tiếng Việt"};

    /**
     * Saves the language, applies it to the app's resources and redraws the activity, if given one.
     */
    public static void changeLanguage(Context context, String code) {
        // Saved in preferences named after the package, under "KEY_LANGUAGE"; apply() writes in
        // the background.
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putString("KEY_LANGUAGE", code).apply();
        Locale locale = new Locale(code);
        Locale.setDefault(locale);
        // Both the given context's and the application's resources are updated, so strings loaded
        // through either follow the new locale.
        for (Resources resources : new Resources[]{context.getResources(), context.getApplicationContext().getResources()}) {
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        // Contexts that are not activities keep their current views until they reload.
        if (context instanceof Activity) {
            ((Activity) context).recreate();
        }
    }
}
