/*
 * Long-running started service that re-arms feature reminder alarms on creation, shows a
 * foreground notification with shortcut buttons, registers battery, package and alarm receivers,
 * and schedules its own restart by alarm. Only the first instance, while the static instance is
 * null, builds that notification and registers clickReceiver, which turns button taps into
 * MainActivity launches carrying a function extra. When the toolbar preference is off, the
 * notification is removed right after startForeground. Receivers are created lazily in
 * onStartCommand and unregistered and nulled in onDestroy, which also clears instance so a later
 * creation sets up the notification again.
 */
package com.soltezo.cleaner.masters.service;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.soltezo.cleaner.masters.CleanMasterApp;
import com.soltezo.cleaner.masters.R;
import com.soltezo.cleaner.masters.receiver.AlarmReceiver;
import com.soltezo.cleaner.masters.receiver.BatteryStatusReceiver;
import com.soltezo.cleaner.masters.receiver.PackageRecerver;
import com.soltezo.cleaner.masters.screen.cleanNotification.NotificationCleanActivity;
import com.soltezo.cleaner.masters.screen.junkfile.JunkFileActivity;
import com.soltezo.cleaner.masters.screen.main.MainActivity;
import com.soltezo.cleaner.masters.screen.phoneboost.PhoneBoostActivity;

import androidx.core.app.NotificationCompat;

import app.booster.cleaner.core.notification.NotificationHelper;
import app.booster.cleaner.core.utils.AlarmUtils;
import app.booster.cleaner.core.utils.Constants;
import app.booster.cleaner.core.utils.PreferenceUtils;

import java.util.List;
import java.util.Random;

public class ServiceManager extends Service {
    /**
     * Null means no instance has done the notification setup yet; onCreate checks this before
     * setting it.
     */
    public static ServiceManager instance;
    public BatteryStatusReceiver batteryReceiver;
    public PackageRecerver packageReceiver;
    public AlarmReceiver alarmReceiver;
    /**
     * The first instance sets this to false, so onDestroy schedules a restart only for an instance
     * created while another was already set.
     */
    public boolean shouldRestart = true;
    /**
     * Only assigned on Android O and above, so on older versions removeForegroundNotification does
     * nothing.
     */
    public NotificationManager notificationManager;


    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound and only runs as a started service.
        return null;
    }

    public void removeForegroundNotification() {
        if(notificationManager!=null){
            // A foreground service's notification can't be cancelled nor its channel deleted, so
            // the service leaves the foreground first.
            stopForeground(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Uses the same channel id "1000" as onCreate, and cancel uses the same id 1000
                // passed to startForeground.
                notificationManager.deleteNotificationChannel("1000");
            }
            notificationManager.cancel(1000);
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Each reminder is re-armed only when a non-zero time was stored earlier.
        if (PreferenceUtils.preferences.getLong("time alarm phone boost", 0) != 0) {
            Random r = new Random();
            // nextInt(30) gives 0 to 29 minutes; for example, 17 becomes 17 * 60 * 1000 =
            // 1,020,000 ms, and the largest value of 1,740,000 fits in an int. The value is saved
            // and passed to setAlarm.
            int minutes = r.nextInt(30);
            long timeNext = minutes * 60 * 1000;

            PreferenceUtils.setPhoneBoostAlarmTime(timeNext);
            AlarmUtils.setAlarm(this, "alarm phone boost", timeNext);
        }
        if (PreferenceUtils.preferences.getLong("time alarm cpu cooller", 0) != 0) {
            Random r = new Random();
            int minutes = r.nextInt(30);
            long timeNext = minutes * 60 * 1000;
            PreferenceUtils.setCpuCoolerAlarmTime(timeNext);
            AlarmUtils.setAlarm(this, "alarm cpu cooler", timeNext);
        }
        if (PreferenceUtils.preferences.getLong("time alarm battery save", 0) != 0) {
            Random r = new Random();
            int minutes = r.nextInt(30);
            long timeNext = minutes * 60 * 1000;
            PreferenceUtils.setBatterySaveAlarmTime(timeNext);
            AlarmUtils.setAlarm(this, "alarm battery save", timeNext);
        }
        // The junk file alarm uses a time computed from preferences instead of a random one.
        long timeJF = PreferenceUtils.getJunkFileAlarmTime();
        if (timeJF != 0) {
            long timeNext = PreferenceUtils.getNextJunkFileAlarmTime(true);
            AlarmUtils.setAlarm(this, "alarm junk file", timeNext);
        }
        // Guards the one-time setup of the channel, the notification and the click receiver.
        if (instance == null) {
            shouldRestart = false;
            instance = this;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelName = this.getString(R.string.app_name);
                notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationChannel notificationChannel = new NotificationChannel("1000", channelName, NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            RemoteViews view = new RemoteViews(this.getPackageName(), R.layout.layout_notification_manager);

            prepare();

            // Each button gets a pending intent keyed by its view id; clickReceiver switches on
            // that id read from the "extra click button" extra.
            view.setOnClickPendingIntent(R.id.ll_home, NotificationHelper.getInstance().getClickPendingIntent(this, R.id.ll_home));
            view.setOnClickPendingIntent(R.id.ll_cleanup, NotificationHelper.getInstance().getClickPendingIntent(this, R.id.ll_cleanup));
            view.setOnClickPendingIntent(R.id.ll_boost, NotificationHelper.getInstance().getClickPendingIntent(this, R.id.ll_boost));
            view.setOnClickPendingIntent(R.id.ll_cooldown, NotificationHelper.getInstance().getClickPendingIntent(this, R.id.ll_cooldown));
            view.setOnClickPendingIntent(R.id.ll_pin, NotificationHelper.getInstance().getClickPendingIntent(this, R.id.ll_pin));
            view.setOnClickPendingIntent(R.id.llGame, NotificationHelper.getInstance().getClickPendingIntent(this, R.id.llGame));

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("acction click notification");
            // Unregistering first keeps the receiver from being registered twice; the exception
            // thrown when it was not registered is ignored.
            try {
                unregisterReceiver(clickReceiver);
            } catch (Exception e) {
            }


            registerReceiver(clickReceiver, intentFilter);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "1000");

            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            builder.setSmallIcon(R.drawable.logo);
            builder.setContent(view);

            // On Android O and above, channel "1000" must already exist when this runs.
            startForeground(1000, builder.build());
            // With the toolbar disabled, the notification is removed right after being shown,
            // which also takes the service out of the foreground.
            if (!PreferenceUtils.isNotificationToolbarEnabled()) {
                removeForegroundNotification();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clickReceiver is registered only by the first instance, so a failing unregister is
        // ignored here.
        try {
            unregisterReceiver(clickReceiver);
        } catch (Exception e) {
        }
        // Nulling each receiver after unregistering lets a later onStartCommand register a fresh
        // one.
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }
        if (packageReceiver != null) {
            unregisterReceiver(packageReceiver);
            packageReceiver = null;
        }
        if (alarmReceiver != null) {
            unregisterReceiver(alarmReceiver);
            alarmReceiver = null;
        }

        instance = null;
        if (shouldRestart) {
            long timeNext = 1000;
            // Passes 1000 as the time for the "action_repeat_service" alarm.
            AlarmUtils.setAlarm(this, "action_repeat_service", timeNext);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (batteryReceiver == null) {
            batteryReceiver = new BatteryStatusReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.SCREEN_OFF");
            filter.addAction("android.intent.action.SCREEN_ON");
            filter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
            filter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
            filter.addAction("android.intent.action.BATTERY_LOW");
            // BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
            // state as soon as it is registered.
            filter.addAction("android.intent.action.BATTERY_CHANGED");
            registerReceiver(batteryReceiver, filter);
        }

        if (packageReceiver == null) {
            packageReceiver = new PackageRecerver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.PACKAGE_ADDED");
            filter.addAction("android.intent.action.PACKAGE_REMOVED");
            // Package add and remove broadcasts carry a package: URI, so without this scheme the
            // filter would not match them.
            filter.addDataScheme("package");
            registerReceiver(packageReceiver, filter);
        }
        if (alarmReceiver == null) {
            alarmReceiver = new AlarmReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.app.action.alarmmanager");
            registerReceiver(alarmReceiver, filter);
        }

        return START_STICKY;
    }


    public final void prepare() {

    }

    /**
     * Button id comes from the extra, with -1 when absent, and isShowing is true when the target
     * screen is already current. Boost, cooldown and pin all check PhoneBoostActivity. Game and
     * unknown ids leave isShowing false, and unknown ids open MainActivity with no function extra.
     */
    public BroadcastReceiver clickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isShowing = false;
            boolean isOpen = false;

            Constants.OpenFunction func = null;
            int id = intent.getIntExtra("extra click button", -1);
            switch (id) {
                case R.id.ll_home:
                    if (CleanMasterApp.instance.getCurrentActivity() instanceof MainActivity) {
                        isShowing = true;
                    }
                    break;
                case R.id.ll_cleanup:
                    if (CleanMasterApp.instance.getCurrentActivity() instanceof JunkFileActivity) {
                        isShowing = true;
                    }
                    func=Constants.OpenFunction.JUNK_FILES;
                    break;
                case R.id.ll_boost:
                    if (CleanMasterApp.instance.getCurrentActivity() instanceof PhoneBoostActivity) {
                        isShowing = true;
                    }
                    func=Constants.OpenFunction.PHONE_BOOST;
                    break;
                case R.id.llGame:
                    func=Constants.OpenFunction.GAME_BOOSTER_MAIN;
                    break;
                case R.id.ll_cooldown:
                    if (CleanMasterApp.instance.getCurrentActivity() instanceof PhoneBoostActivity) {
                        isShowing = true;
                    }
                    func=Constants.OpenFunction.CPU_COOLER;
                    break;
                case R.id.ll_pin:
                    if (CleanMasterApp.instance.getCurrentActivity() instanceof PhoneBoostActivity) {
                        isShowing = true;
                    }
                    func=Constants.OpenFunction.POWER_SAVING;
                    break;
                case R.id.tv_clean_spam:
                    if (CleanMasterApp.instance.getCurrentActivity() instanceof NotificationCleanActivity) {
                        isShowing = true;
                    }
                    func=Constants.OpenFunction.NOTIFICATION_MANAGER;
                    break;
            }
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            boolean isAppForeground = false;
            // The app counts as foreground only if a process named exactly after the package has
            // IMPORTANCE_FOREGROUND; a null list leaves it false.
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
            if (runningAppProcesses != null) {
                String packageName = context.getPackageName();
                for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
                    if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && runningAppProcessInfo.processName.equals(packageName)) {
                        isAppForeground = true;
                        break;
                    }
                }
            }
            // Open the app unless the requested screen is already showing
            if ((isAppForeground && !isShowing) || (!isAppForeground && !isOpen)) {

                // Example: tapping home while MainActivity is current and the app is in the
                // foreground starts nothing, but the same tap from the background opens it.
                // NEW_TASK is required to start an activity from a service context.
                Intent i = new Intent(ServiceManager.this, MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                if(func!=null){
                    i.putExtra("data open function", func.id);
                }
                startActivity(i);
            }
            // Closes the notification shade after every tap, whether or not an activity was
            // started.
            context.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
        }
    };

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        long timeNext = 1000;
        // Removing the app's task always schedules the restart alarm, whatever shouldRestart
        // holds.
        AlarmUtils.setAlarm(this, "action_repeat_service", timeNext);
        super.onTaskRemoved(rootIntent);
    }
}
