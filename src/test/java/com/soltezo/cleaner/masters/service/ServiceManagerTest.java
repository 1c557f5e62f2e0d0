/*
 * Tests the background ServiceManager. At create it reschedules stored alarms and shows its
 * foreground toolbar notification, which a preference can turn off. Receivers are registered once
 * across repeated start commands. Toolbar clicks open MainActivity with a function id, and a task
 * removal leads to a restart through AlarmReceiver. Alarm scheduling is read from the shadow
 * AlarmManager and notifications from the shadow NotificationManager.
 */
package com.soltezo.cleaner.masters.service;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.soltezo.cleaner.masters.R;
import com.soltezo.cleaner.masters.receiver.AlarmReceiver;
import com.soltezo.cleaner.masters.screen.main.MainActivity;
import com.soltezo.cleaner.masters.screen.phoneboost.PhoneBoostActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import app.booster.cleaner.core.utils.Constants;
import app.booster.cleaner.core.utils.PreferenceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServiceManagerTest {
    /**
     * The application context, used for system services and for the receiver and alarm calls.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void noRunningInstance() {
        // Clears the static instance, so a value left by an earlier test does not carry into this
        // one.
        ServiceManager.instance = null;
    }

    /**
     * Returns the action of every PendingIntent the shadow AlarmManager has scheduled.
     */
    private List<String> alarmActions() {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        return shadowOf(alarms).getScheduledAlarms().stream()
                .map(a -> shadowOf(a.operation).getSavedIntent().getAction()).collect(Collectors.toList());
    }

    @Test
    public void storedAlarmsAreRescheduledWithinHalfAnHour() {
        long now = System.currentTimeMillis();
        // Boost and battery times of 1 lie far in the past, and the junk-file time lies one day
        // and one second back.
        PreferenceUtils.preferences.edit().putLong("time alarm phone boost", 1).putLong("time alarm battery save", 1)
                .putLong("time alarm junk file", now - PreferenceUtils.DAY - 1000).commit();
        Robolectric.buildService(ServiceManager.class).create();
        assertEquals(3, alarmActions().size());
        assertTrue(alarmActions().containsAll(List.of("alarm phone boost", "alarm battery save", "alarm junk file")));
        long boost = PreferenceUtils.preferences.getLong("time alarm phone boost", 0);
        // The boost time is moved to between now and now plus 29 minutes, with 5 seconds of slack
        // for the test's own run time.
        assertTrue(boost >= now && boost <= now + 29 * 60 * 1000 + 5000);
        // From now - DAY - 1000, one DAY gives now - 1000, still past, so two days are added. The
        // result is now + DAY - 1000, the first whole-day step after now, within 5 seconds.
        assertEquals(now + PreferenceUtils.DAY - 1000, PreferenceUtils.preferences.getLong("time alarm junk file", 0), 5000);
    }

    @Test
    public void theToolbarShowsUnlessTurnedOffAndReceiversRegisterOnce() {
        ServiceController<ServiceManager> controller = Robolectric.buildService(ServiceManager.class).create().startCommand(0, 0);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The foreground notification uses layout_notification_manager, and a notification with id
        // 1000 is showing.
        assertEquals(R.layout.layout_notification_manager, shadowOf(controller.get()).getLastForegroundNotification().contentView.getLayoutId());
        assertNotNull(shadowOf(manager).getNotification(1000));
        int receivers = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size();
        Object battery = controller.get().batteryReceiver;
        // A second start command keeps the same batteryReceiver object and registers no additional
        // receivers.
        controller.startCommand(0, 1);
        assertSame(battery, controller.get().batteryReceiver);
        assertEquals(receivers, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());

        controller.destroy();
        // With "notification toolbar" false, a fresh service shows no notification 1000 and stops
        // being in the foreground.
        PreferenceUtils.preferences.edit().putBoolean("notification toolbar", false).commit();
        ServiceManager hidden = Robolectric.buildService(ServiceManager.class).create().get();
        assertNull(shadowOf(manager).getNotification(1000));
        assertTrue(shadowOf(hidden).isForegroundStopped());
    }

    @Test
    public void aToolbarButtonOpensItsFunctionUnlessItIsShowing() {
        ServiceManager service = Robolectric.buildService(ServiceManager.class).create().get();
        // Reports this app's own process as foreground importance before the click is delivered.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        // A click carrying ll_boost as the button starts MainActivity with the PHONE_BOOST id
        // under "data open function".
        Intent click = new Intent("acction click notification").putExtra("extra click button", R.id.ll_boost);
        service.clickReceiver.onReceive(app, click);
        Intent opened = shadowOf(service).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Constants.OpenFunction.PHONE_BOOST.id, opened.getIntExtra("data open function", -1));

        // While PhoneBoostActivity is running, the same click starts nothing.
        Robolectric.buildActivity(PhoneBoostActivity.class).setup();
        service.clickReceiver.onReceive(app, click);
        assertNull(shadowOf(service).getNextStartedActivity());
    }

    @Test
    public void removingTheTaskSchedulesARestartThatTheAlarmCarriesOut() {
        ServiceController<ServiceManager> controller = Robolectric.buildService(ServiceManager.class).create();
        // Removing the task schedules an alarm with action_repeat_service. Delivering that action
        // to AlarmReceiver starts ServiceManager again.
        controller.get().onTaskRemoved(new Intent());
        assertTrue(alarmActions().contains("action_repeat_service"));
        new AlarmReceiver().onReceive(app, new Intent("action_repeat_service"));
        assertEquals(ServiceManager.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }
}
