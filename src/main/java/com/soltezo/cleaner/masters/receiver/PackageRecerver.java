package com.soltezo.cleaner.masters.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.security.lock.data.AppSettings;

/**
 * An app was installed or removed: a new app is locked when "lock new app" is on, and the kid
 * zone list is told to reload.
 */
public class PackageRecerver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Updates (EXTRA_REPLACING) and removals lock nothing; the package name is the data URI's
        // scheme-specific part.
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)
                && AppSettings.getBoolean("lock new app", false)) {
            AppSettings.setAppLocked(intent.getData().getSchemeSpecificPart(), true);
        }
        // Sent for every broadcast this receiver gets, whatever its action.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("receiver new app"));
    }
}
