/*
 * Cancels status-bar notifications from packages on the saved clean list when notification
 * cleaning is on, keeps them as NotificationItem entries in the shared notifications list, and
 * posts that list on AppEventBus. When the listener connects, a background fetch of all active
 * notifications rebuilds the list from scratch; after that, each new notification is merged in at
 * the front. When cleaning is off and the "hide notification" preference is set, a notification
 * from another app that arrives while a hide-listed package is in the foreground is posted again
 * as this app's own custom notification. A Timer started in onCreate keeps foregroundPackage
 * current for that check.
 */
package com.soltezo.cleaner.masters.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.soltezo.cleaner.masters.CleanMasterApp;
import com.soltezo.cleaner.masters.R;

import androidx.core.app.NotificationCompat;

import app.booster.cleaner.core.common.bus.AppEventBus;
import app.booster.cleaner.core.common.bus.event.NotificationListEvent;
import app.booster.cleaner.core.model.NotificationItem;
import app.booster.cleaner.core.notification.NotificationHelper;
import app.booster.cleaner.core.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NotificationListener extends NotificationListenerService {
    /**
     * Written on the Timer thread and read on the main thread in onNotificationPosted, hence
     * volatile; it starts empty so the equals checks work before the first poll.
     */
    public volatile String foregroundPackage = "";
    public ActivityManager activityManager;
    public Timer timer;
    public PackageManager packageManager;

    /**
     * Assigned in onListenerConnected, so it stays null until the system has connected the
     * listener.
     */
    public static NotificationListener instance;
    /**
     * Cleared by NotificationFetchTask and rebuilt by processNotifications; when it is empty,
     * onNotificationPosted does a full refetch instead of a merge.
     */
    public List<NotificationItem> notifications = new ArrayList<>();

    /**
     * The match ignores letter case, so a stored name that differs from the posting package only
     * in case still counts as listed; an empty stored list lists nothing.
     */
    public boolean isPackageListed(String packageName) {
        List<String> enabledPackages = PreferenceUtils.getCleanNotificationPackages();
        if (enabledPackages.isEmpty()) {
            return false;
        }

        for (String enabledPackage : enabledPackages) {
            if (enabledPackage.equalsIgnoreCase(packageName)) {
                return true;
            }
        }
        return false;
    }


    public void loadActiveNotifications() {
        // The task clears the list on the main thread, reads active notifications in the
        // background, then filters and processes them back on the main thread.
        new NotificationFetchTask().execute();
    }

    /**
     * Every passed notification is cancelled first, so one whose app label cannot be resolved is
     * still removed from the status bar but left out of the list; empty input changes nothing and
     * posts no event.
     */
    public void processNotifications(List<StatusBarNotification> statusBarNotifications) {
        if (statusBarNotifications.size() > 0) {
            ArrayList<NotificationItem> items = new ArrayList();
            for (StatusBarNotification sbn : statusBarNotifications) {
                cancelNotification(sbn.getKey());
                try {
                    String name = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(sbn.getPackageName(), PackageManager.GET_META_DATA));
                    Drawable icon = packageManager.getApplicationIcon(packageManager.getApplicationInfo(sbn.getPackageName(), PackageManager.GET_META_DATA));
                    NotificationItem item = new NotificationItem(name, icon, sbn);
                    items.add(item);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // Zero or several resolved items take the else branch and replace the whole list, so a
            // batch in which no label resolved leaves the list empty.
            if (items.size() == 1) {
                // A single new notification replaces older entries with the same id and goes first
                NotificationItem item = items.get(0);
                // Walks backward so removals don't shift indices still to be checked. It matches
                // on id only. Example: ids [5, 7, 5] plus a new 5 removes indices 2 and 0, leaving
                // [new 5, 7].
                for (int i = notifications.size() - 1; i >= 0; i--) {
                    if (notifications.get(i).statusBarNotification.getId() == item.statusBarNotification.getId()) {
                        notifications.remove(i);
                    }
                }
                notifications.add(0, item);
            } else {
                notifications.clear();
                notifications.addAll(items);
            }

            if (PreferenceUtils.isShowCleanNotification()) {
                // The summary gets the first passed notification and the list size after the
                // merge.
                NotificationHelper.getInstance().showCleanNotification(statusBarNotifications.get(0), notifications.size());
            }
            AppEventBus.getInstance().post(new NotificationListEvent(notifications));


        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

        timer = new Timer();
        // Periodically tracks the app most recently moved to the foreground
        final TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                String foregroundApp = "";
                long endTime = System.currentTimeMillis();
                // Looks back 10 seconds while polling every 2 seconds, so windows overlap. The
                // last MOVE_TO_FOREGROUND event in the window wins; with none, foregroundPackage
                // keeps its old value.
                long beginTime = endTime - 10000;
                UsageStatsManager mUsageStatsManager = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
                        ? (UsageStatsManager) NotificationListener.this.getSystemService(Context.USAGE_STATS_SERVICE)
                        : null;

                // getNextEvent fills this one object in place, so it is reused for every event.
                UsageEvents.Event event = new UsageEvents.Event();
                UsageEvents events = mUsageStatsManager.queryEvents(beginTime, endTime);
                String result = "";
                while (events.hasNextEvent()) {
                    events.getNextEvent(event);
                    if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                        result = event.getPackageName();
                    }
                }
                if (!TextUtils.isEmpty(result)) {
                    foregroundApp = result;
                }

                // Only a non-empty result replaces the stored package.
                if (foregroundApp != null && !foregroundApp.equals("") && !foregroundPackage.equals(foregroundApp)) {
                    foregroundPackage = foregroundApp;
                }
            }
        };

        // Runs at once, then every 2000 ms on the Timer's own thread until onDestroy cancels it.
        timer.schedule(timerTask, 0, 2000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        // Must be set before loadActiveNotifications, because processNotifications uses
        // packageManager to resolve labels and icons.
        packageManager = this.getPackageManager();
        instance = this;
        loadActiveNotifications();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // Skips this app's own notifications, so its summary and hide copies are never cancelled
        // or copied again.
        if (!getPackageName().equalsIgnoreCase(sbn.getPackageName())) {
            if (PreferenceUtils.isNotificationCleanEnabled()) {
                // An empty list means nothing is cached yet, so all active notifications are
                // refetched; the listed-package filter then runs in onPostExecute.
                if (notifications.isEmpty()) {
                    loadActiveNotifications();
                } else {
                    ArrayList<StatusBarNotification> statusBarNotifications = new ArrayList<>();
                    statusBarNotifications.add(sbn);
                    if (isPackageListed(sbn.getPackageName())) {
                        processNotifications(statusBarNotifications);
                    }
                }
            } else {
                boolean isShowBox = PreferenceUtils.preferences
                        .getBoolean("hide notification", false);
                if (isShowBox) {
                    String pkg = sbn.getPackageName();
                    List<String> ps = PreferenceUtils.getHideNotificationPackages();

                    // Hide only while a listed app is in the foreground and the notification comes from another app
                    boolean hasNotiFrame = false;
                    // Example: hide list [A] with A in the foreground; a notification from B sets
                    // the flag, while one from A itself does not.
                    if (!ps.isEmpty()) {
                        for (String appPackage : ps) {
                            if (appPackage.equals(foregroundPackage)) {
                                if (!pkg.equals(foregroundPackage)) {
                                    hasNotiFrame = true;

                                    break;
                                }
                            }
                        }
                    }
                    if (hasNotiFrame) {
                        NotificationHelper.getInstance();
                        Context context = CleanMasterApp.instance;
                        // Any exception while building the copy is swallowed, so that notification
                        // is simply not copied.
                        try {
                            // Title and text may be styled, so they are read as CharSequence.
                            CharSequence title = sbn.getNotification().extras.getCharSequence("android.title");
                            CharSequence text = sbn.getNotification().extras.getCharSequence("android.text");
                            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                            NotificationCompat.Builder builder;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // The channel id is the app name string; creating a channel whose
                                // id already exists does not make a second channel, so repeating
                                // this per notification is harmless.
                                NotificationChannel channel = new NotificationChannel(context.getString(R.string.app_name),
                                        "message", NotificationManager.IMPORTANCE_DEFAULT);
                                channel.enableVibration(true);
                                notificationManager.createNotificationChannel(channel);
                                builder = new NotificationCompat.Builder(context, context.getString(R.string.app_name));
                            } else {
                                builder = new NotificationCompat.Builder(context, (String) null);
                            }
                            RemoteViews views = new RemoteViews(context.getPackageName(),
                                    R.layout.layout_notification_hide_normal);
                            views.setImageViewBitmap(R.id.icon_iv, PreferenceUtils.getAppIconBitmap(context, sbn.getPackageName()));
                            views.setTextViewText(R.id.title_tv, title);
                            views.setTextViewText(R.id.content_tv, text);
                            // Tapping the copy fires the original notification's content intent.
                            builder.setContentIntent(sbn.getNotification().contentIntent);
                            builder.setContent(views);
                            builder.setSmallIcon(R.drawable.ic_notifi_small_hide);
                            builder.setOngoing(false);
                            builder.setAutoCancel(true);
                            builder.setPriority(NotificationCompat.PRIORITY_MAX);
                            builder.setTicker("");
                            // The fixed id 10001 makes each new copy replace the previous one, so
                            // only the latest is shown.
                            notificationManager.notify(10001, builder.build());
                            NotificationHelper.getInstance().onNotificationShown(10001);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Removals are ignored, so entries stay in the list after the user dismisses the originals.
     */
    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
    }

    public class NotificationFetchTask extends AsyncTask<Void, Void, StatusBarNotification[]> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            notifications.clear();
        }

        @Override
        protected StatusBarNotification[] doInBackground(Void... voids) {
            StatusBarNotification[] notifications;
            try {
                // Any exception yields an empty array, which onPostExecute ignores.
                notifications = getActiveNotifications();
            } catch (Exception e) {
                notifications = new StatusBarNotification[0];
            }
            return notifications;
        }

        @Override
        protected void onPostExecute(StatusBarNotification[] statusBarNotifications) {
            super.onPostExecute(statusBarNotifications);
            // With no active notifications nothing is processed: the list stays cleared by
            // onPreExecute and no event is posted.
            if (statusBarNotifications.length != 0) {
                List<StatusBarNotification> listed = new ArrayList<>();
                if (PreferenceUtils.isNotificationCleanEnabled()) {
                    for (StatusBarNotification sbn : statusBarNotifications) {
                        if (isPackageListed(sbn.getPackageName()) && !getPackageName().equalsIgnoreCase(sbn.getPackageName())) {
                            listed.add(sbn);
                        }
                    }

                    // Called even when nothing matched; processNotifications returns at once on an
                    // empty list.
                    processNotifications(listed);
                }
            }
        }
    }
}
