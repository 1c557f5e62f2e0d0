/*
 * Tests the notification listener service against three packages installed in the shadow package
 * manager. Notifications are fed in by adding them as active in its shadow. The cleaning path
 * keeps notifications from packages in "clean notification packages" in its list, cancels them
 * from the active set, emits list events and shows a summary under CLEAN_NOTIFICATION_ID. The
 * hiding path reposts another app's notification under id 10001 while a listed app is in the
 * foreground. AsyncTasks run inline, so loading work finishes within the call that starts it.
 */
package com.soltezo.cleaner.masters.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.text.SpannableString;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNotificationListenerService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import app.booster.cleaner.core.common.bus.AppEventBus;
import app.booster.cleaner.core.common.bus.event.NotificationListEvent;
import app.booster.cleaner.core.notification.NotificationHelper;
import app.booster.cleaner.core.utils.PreferenceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationListenerTest {
    private NotificationListener listener;
    private ShadowNotificationListenerService shadow;
    private NotificationManager manager;

    @Before
    public void connect() {
        // substring(12) drops the 12-character "com.example." prefix, so the labels are "chat",
        // "mail" and "game". The name "chat" is asserted later.
        for (String pkg : new String[]{"com.example.chat", "com.example.mail", "com.example.game"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            info.applicationInfo.nonLocalizedLabel = pkg.substring(12);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setApplicationIcon(pkg, new ColorDrawable(Color.RED));
        }
        // Only chat and mail are listed for cleaning, so game notifications serve as the unlisted
        // case. commit writes the set before the service is created.
        PreferenceUtils.preferences.edit().putStringSet("clean notification packages", new HashSet<>(Arrays.asList("com.example.chat", "com.example.mail"))).commit();
        // Makes paused-looper AsyncTasks run on the calling thread at once, instead of queueing
        // them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        listener = Robolectric.buildService(NotificationListener.class).create().get();
        shadow = Shadow.extract(listener);
        manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Registers the notification with the shadow and returns the matching StatusBarNotification by
     * key, since the listener callbacks take that type. It throws if the key is not among the
     * active notifications.
     */
    private StatusBarNotification post(String pkg, int id, CharSequence title) {
        Notification notification = new Notification();
        notification.extras.putCharSequence("android.title", title);
        notification.extras.putString("android.text", "text");
        String key = shadow.addActiveNotification(pkg, id, notification);
        for (StatusBarNotification sbn : listener.getActiveNotifications()) {
            if (sbn.getKey().equals(key)) {
                return sbn;
            }
        }
        throw new AssertionError(key);
    }

    /**
     * Connecting starts the load, and the idle applies whatever it posts back to the main looper.
     */
    private void connectAndLoad() {
        listener.onListenerConnected();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cleaningCancelsListedNotificationsAndKeepsTheNewestFirst() {
        PreferenceUtils.preferences.edit().putBoolean("notification clean", true).commit();
        List<NotificationListEvent> events = new ArrayList<>();
        AppEventBus.getInstance().listen(NotificationListEvent.class).subscribe(events::add);
        post("com.example.chat", 1, "hello");
        post("com.example.game", 5, "level up");
        connectAndLoad();
        // Of the two posted before connecting, the listed chat one is kept and cancelled, while
        // the unlisted game one stays active.
        assertEquals(1, listener.notifications.size());
        assertEquals(1, listener.getActiveNotifications().length);

        listener.onNotificationPosted(post("com.example.mail", 2, "inbox"));
        listener.onNotificationPosted(post("com.example.chat", 1, "hello again"));
        listener.onNotificationPosted(post("com.example.game", 6, "reward"));
        // Reposting chat id 1 replaces its entry instead of adding one, so mail and chat give two
        // entries and game adds none. The newest, "hello again", comes first.
        assertEquals(2, listener.notifications.size());
        assertEquals("hello again", listener.notifications.get(0).statusBarNotification.getNotification().extras.getString("android.title"));
        assertEquals("chat", listener.notifications.get(0).name);
        // By now three list events have reached the bus and the clean summary notification is
        // showing.
        assertEquals(3, events.size());
        assertNotNull(shadowOf(manager).getNotification(NotificationHelper.CLEAN_NOTIFICATION_ID));
    }

    @Test
    public void aFailedLookupIsCancelledButClearsTheListAndEmptyInputDoesNothing() {
        // Connects without idling and then clears the list, so the test starts empty whatever the
        // load did.
        listener.onListenerConnected();
        listener.notifications.clear();
        // An empty input posts no summary notification.
        listener.processNotifications(Collections.emptyList());
        assertNull(shadowOf(manager).getNotification(NotificationHelper.CLEAN_NOTIFICATION_ID));
        listener.processNotifications(Collections.singletonList(post("com.example.chat", 1, "a")));
        assertEquals(1, listener.notifications.size());
        StatusBarNotification unknown = post("com.example.gone", 3, "b");
        // A notification from "com.example.gone", which is not installed, leaves the list empty
        // and is still cancelled, so no active notification remains.
        listener.processNotifications(Collections.singletonList(unknown));
        assertTrue(listener.notifications.isEmpty());
        assertEquals(0, listener.getActiveNotifications().length);
    }

    @Test
    public void hidingRepostsOtherAppsNotificationsWhileAListedAppIsInFront() {
        PreferenceUtils.preferences.edit().putBoolean("hide notification", true)
                .putStringSet("hide notification packages", new HashSet<>(Collections.singletonList("com.example.game"))).commit();
        // Hiding is on for "com.example.game", and that package is set as the one in front.
        listener.foregroundPackage = "com.example.game";
        listener.onNotificationPosted(post("com.example.game", 1, "own"));
        // The foreground app's own notification is not reposted.
        assertNull(shadowOf(manager).getNotification(10001));
        // A title given as a SpannableString rather than a String is reposted under 10001 with a
        // custom content view and auto-cancel, and the hidden count becomes 1.
        listener.onNotificationPosted(post("com.example.chat", 2, new SpannableString("hello")));
        Notification shown = shadowOf(manager).getNotification(10001);
        assertNotNull(shown.contentView);
        assertTrue((shown.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(1, PreferenceUtils.preferences.getInt("count hidden notification", 0));
        // Once another package is in front, a new chat notification is not reposted. cancelAll
        // clears the earlier repost so this null check means something.
        listener.foregroundPackage = "com.example.other";
        manager.cancelAll();
        listener.onNotificationPosted(post("com.example.chat", 3, "later"));
        assertNull(shadowOf(manager).getNotification(10001));
    }
}
