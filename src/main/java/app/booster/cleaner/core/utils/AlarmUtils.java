/*
 * Schedules a single wakeup broadcast to AlarmReceiver carrying the given action string.
 */
package app.booster.cleaner.core.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.soltezo.cleaner.masters.receiver.AlarmReceiver;

/**
 * The cleaner's alarm helper.
 */
public class AlarmUtils {
    /**
     * Sends the action to AlarmReceiver once, after the delay in ms.
     */
    public static void setAlarm(Context context, String action, long delay) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction(action);
        // The action's hash is the request code, so setting the same action again replaces its
        // pending alarm rather than adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, action.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The trigger is wall-clock time plus the delay, and RTC_WAKEUP wakes the device for it.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay, pendingIntent);
    }
}
