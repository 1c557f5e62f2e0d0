/*
 * Polls once a second on the main looper for the package that most recently moved to the
 * foreground in the last ten seconds of usage events. When a newly foreground package is locked in
 * AppSettings, it starts PasswordActivity with the service check action. Three strings carry state
 * between polls: the last foreground package, the package the lock was last shown for, and the
 * package let through. A start with the stop anti theft action lets the locked package through. A
 * force stop action ends the service.
 */
package com.security.applock.service;

import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.security.applock.ui.password.PasswordActivity;

import app.security.lock.data.AppSettings;

/**
 * While kid zone is on, watches the app in the foreground and puts the lock screen over a locked
 * one. The app just unlocked stays open until another app comes to the foreground.
 */
public class AntiTheftService extends Service {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public String foregroundPackage = "";
    public String lockedPackage = "";
    public String allowedPackage = "";

    public final Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            checkForegroundApp();
            // The runnable reschedules itself after each check, so polling runs until
            // removeCallbacks in onStartCommand or onDestroy.
            handler.postDelayed(this, 1000L);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart can deliver a null intent, which is treated as a plain start.
        String action = intent == null ? null : intent.getAction();
        if ("force stop service".equals(action)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        if ("stop anti theft".equals(action)) {
            allowedPackage = lockedPackage;
        }
        // Removing before posting keeps a single polling loop however many times the service is
        // started.
        handler.removeCallbacks(checkRunnable);
        handler.post(checkRunnable);
        return START_STICKY;
    }

    public void checkForegroundApp() {
        long endTime = System.currentTimeMillis();
        UsageStatsManager usageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        // If no foreground move happened within the ten seconds, result stays empty and the poll
        // changes nothing.
        UsageEvents events = usageStatsManager.queryEvents(endTime - 10000, endTime);
        UsageEvents.Event event = new UsageEvents.Event();
        String result = "";
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                result = event.getPackageName();
            }
        }
        // Only a change of foreground app is acted on, so a locked app that stays in front is not
        // prompted again every second.
        if (TextUtils.isEmpty(result) || result.equals(foregroundPackage)) {
            return;
        }
        foregroundPackage = result;
        // Example: the lock is shown for X, and a correct entry sends stop anti theft, which
        // allows X. The lock screen comes to the front, then X returns and matches allowedPackage,
        // so it passes. Opening Y then clears the allowance, and a later return to X locks again.
        if (!result.equals(allowedPackage)) {
            allowedPackage = "";
            if (AppSettings.isAppLocked(result)) {
                lockedPackage = result;
                Intent intent = new Intent(this, PasswordActivity.class);
                intent.setAction("action check password from service");
                intent.putExtra("package name", result);
                // A service has no task of its own, so the activity must be started in a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(checkRunnable);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
