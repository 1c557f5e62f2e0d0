/*
 * Static helpers over one SharedPreferences for the lock codes, switches and the set of locked
 * package names, plus package manager lookups of app names and icons. Most methods use the static
 * preferences field, which must be assigned first; isLockActive instead opens the package-named
 * file from the given activity. The stored PIN and pattern strings decide both which lock kind is
 * used and whether any lock is set.
 */
package app.security.lock.data;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's one settings store: the preferences file named after the package, set by the
 * Application at start.
 */
public class AppSettings {
    public static SharedPreferences preferences;

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Flips a switch setting and returns its new value.
     */
    public static boolean toggle(String key) {
        // A missing key reads as false, so the first toggle stores and returns true.
        boolean value = !getBoolean(key, false);
        putBoolean(key, value);
        return value;
    }

    public static int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static String getPinCode() {
        return preferences.getString("pin code", "");
    }

    public static String getPatternCode() {
        return preferences.getString("pattern code", "");
    }

    /**
     * The pattern is the lock kind unless a PIN is stored, so a first launch sets up a pattern.
     */
    public static boolean isPatternLock() {
        return TextUtils.isEmpty(getPinCode());
    }

    public static boolean isLockActive(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        // The lock counts as set when either code is non-empty.
        return !TextUtils.isEmpty(prefs.getString("pattern code", "")) || !TextUtils.isEmpty(prefs.getString("pin code", ""));
    }

    public static Drawable getAppIcon(Context context, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationIcon(packageName);
    }

    public static String getAppName(Context context, String packageName) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        // The label is turned into a String; an unknown package throws NameNotFoundException.
        return String.valueOf(pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)));
    }

    public static boolean isAppLocked(String packageName) {
        return preferences.getStringSet("locked apps", new HashSet<>()).contains(packageName);
    }

    public static void setAppLocked(String packageName, boolean locked) {
        // The set from getStringSet is copied before editing, since that instance must not be
        // changed in place and an edited original may not be saved.
        Set<String> apps = new HashSet<>(preferences.getStringSet("locked apps", new HashSet<>()));
        if (locked) {
            apps.add(packageName);
        } else {
            apps.remove(packageName);
        }
        preferences.edit().putStringSet("locked apps", apps).apply();
    }
}
