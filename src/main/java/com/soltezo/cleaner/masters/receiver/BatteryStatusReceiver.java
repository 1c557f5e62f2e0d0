/*
 * Saves the battery level from each ACTION_BATTERY_CHANGED broadcast under "battery level".
 */
package com.soltezo.cleaner.masters.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import app.booster.cleaner.core.utils.PreferenceUtils;

/**
 * Keeps the last battery level the system reported.
 */
public class BatteryStatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            // Stores -1 when the level extra is missing. It relies on PreferenceUtils.preferences
            // having been set in CleanMasterApp.onCreate.
            PreferenceUtils.preferences.edit().putInt("battery level", intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)).apply();
        }
    }
}
