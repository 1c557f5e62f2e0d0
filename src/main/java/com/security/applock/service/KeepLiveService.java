package com.security.applock.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.security.lock.data.AppSettings;
import app.security.lock.service.ServiceManager;

/**
 * Sticky service started by the lock's main screen; while kid zone is on it keeps the app
 * watcher running.
 */
public class KeepLiveService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Starts the watcher only when "enable kidzone" is on. With the flag off, a watcher that
        // is already running is left alone.
        if (AppSettings.getBoolean("enable kidzone", false)) {
            ServiceManager.getInstance(this).startService(AntiTheftService.class);
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
