/*
 * Posts the cleaner's summary notification, builds the broadcasts its buttons send, and keeps a
 * stored count of shown notifications. showCleanNotification fills a custom RemoteViews layout,
 * wires its button through getClickPendingIntent and posts under one fixed id, so each call
 * replaces the previous summary. The context comes from a static application field and the counter
 * from PreferenceUtils.preferences, so both must be set before these methods run.
 */
package app.booster.cleaner.core.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.soltezo.cleaner.masters.CleanMasterApp;
import com.soltezo.cleaner.masters.R;

import app.booster.cleaner.core.utils.PreferenceUtils;

/**
 * The cleaner's own notifications and their buttons.
 */
public class NotificationHelper {
    public static final int CLEAN_NOTIFICATION_ID = 10002;
    private static final NotificationHelper INSTANCE = new NotificationHelper();

    public static NotificationHelper getInstance() {
        return INSTANCE;
    }

    /**
     * A button tap is broadcast as "acction click notification" with the button's view id.
     */
    public PendingIntent getClickPendingIntent(Context context, int viewId) {
        Intent intent = new Intent("acction click notification");
        intent.setPackage(context.getPackageName());
        intent.putExtra("extra click button", viewId);
        // The view id doubles as the request code, so each button keeps its own PendingIntent;
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing one with the same code.
        return PendingIntent.getBroadcast(context, viewId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Tells how many notifications were cleaned; its button opens the notification cleaner.
     */
    public void showCleanNotification(StatusBarNotification sbn, int count) {
        Context context = CleanMasterApp.instance;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists does not add a second one, so this can run on
        // every post; the channel API needs Android 8 or later.
        manager.createNotificationChannel(new NotificationChannel("clean", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_notification_clean);
        views.setTextViewText(R.id.tv_count, context.getString(R.string.notifications_cleaned, count));
        views.setOnClickPendingIntent(R.id.tv_clean_spam, getClickPendingIntent(context, R.id.tv_clean_spam));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "clean")
                .setSmallIcon(R.drawable.logo)
                .setContent(views)
                .setWhen(sbn.getPostTime());
        manager.notify(CLEAN_NOTIFICATION_ID, builder.build());
    }

    /**
     * Counts the notifications shown in place of hidden ones.
     */
    public void onNotificationShown(int id) {
        // The counter starts from 0 when the key is absent and grows by one per call.
        PreferenceUtils.preferences.edit().putInt("count hidden notification", PreferenceUtils.preferences.getInt("count hidden notification", 0) + 1).apply();
    }
}
