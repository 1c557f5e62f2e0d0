/*
 * Stores one string in the given preferences with apply, which writes to disk asynchronously.
 */
package app.common.support.helper;

import android.content.SharedPreferences;

public class SharedPrefsHelper {
    public static void putString(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
