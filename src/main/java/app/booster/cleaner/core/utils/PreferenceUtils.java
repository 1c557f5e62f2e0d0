/*
 * Reads and writes the cleaner's switches, package lists and alarm times in one static
 * SharedPreferences, and renders app icons to bitmaps. Every preference method uses the static
 * field directly, so it must be assigned before any call. The junk file alarm keeps an absolute
 * time that getNextJunkFileAlarmTime rolls forward by whole days.
 */
package app.booster.cleaner.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The cleaner's settings, in the app's preferences file (set by the Application).
 */
public class PreferenceUtils {
    /**
     * One day in milliseconds: 86,400,000.
     */
    public static final long DAY = 24 * 60 * 60 * 1000L;
    public static SharedPreferences preferences;

    /**
     * The alarm setters store when the alarm fires: now plus the delay.
     */
    public static void setPhoneBoostAlarmTime(long delay) {
        preferences.edit().putLong("time alarm phone boost", System.currentTimeMillis() + delay).apply();
    }

    public static void setCpuCoolerAlarmTime(long delay) {
        preferences.edit().putLong("time alarm cpu cooller", System.currentTimeMillis() + delay).apply();
    }

    public static void setBatterySaveAlarmTime(long delay) {
        preferences.edit().putLong("time alarm battery save", System.currentTimeMillis() + delay).apply();
    }

    public static long getJunkFileAlarmTime() {
        return preferences.getLong("time alarm junk file", 0);
    }

    /**
     * The junk file alarm comes back daily at its stored time: the delay from now to its next
     * time, which is stored when save is set.
     */
    public static long getNextJunkFileAlarmTime(boolean save) {
        long now = System.currentTimeMillis();
        long next = getJunkFileAlarmTime();
        // A stored time at or before now moves forward by whole days to the first time strictly
        // after now. Example: stored 1,000 and now 2·DAY+500 gives (2·DAY−500)/DAY = 1, plus 1 is
        // 2 days, so next is 2·DAY+1,000 and the delay returned is 500.
        if (next <= now) {
            next += ((now - next) / DAY + 1) * DAY;
        }
        // Without save the stored time stays in the past, and each call repeats the same
        // roll-forward.
        if (save) {
            preferences.edit().putLong("time alarm junk file", next).apply();
        }
        // After a roll the delay lies in (0, DAY]; a never-set time of 0 rolls to the next
        // multiple of DAY counted from the epoch.
        return next - now;
    }

    public static boolean isNotificationToolbarEnabled() {
        return preferences.getBoolean("notification toolbar", true);
    }

    public static boolean isNotificationCleanEnabled() {
        return preferences.getBoolean("notification clean", false);
    }

    public static boolean isShowCleanNotification() {
        return preferences.getBoolean("show clean notification", true);
    }

    public static List<String> getCleanNotificationPackages() {
        // Copies the stored set into a new list, empty when the key is absent; the order follows
        // the set's iteration and is not fixed.
        return new ArrayList<>(preferences.getStringSet("clean notification packages", new HashSet<>()));
    }

    public static List<String> getHideNotificationPackages() {
        return new ArrayList<>(preferences.getStringSet("hide notification packages", new HashSet<>()));
    }

    public static Bitmap getAppIconBitmap(Context context, String packageName) throws PackageManager.NameNotFoundException {
        Drawable icon = context.getPackageManager().getApplicationIcon(packageName);
        // Drawables without an intrinsic size report −1, so each side is clamped to at least 1
        // pixel, since createBitmap rejects zero or negative sizes.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, icon.getIntrinsicWidth()), Math.max(1, icon.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        icon.draw(canvas);
        return bitmap;
    }
}
