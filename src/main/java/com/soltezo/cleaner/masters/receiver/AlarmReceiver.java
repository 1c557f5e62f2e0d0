/*
 * Restarts ServiceManager whenever it receives the "action_repeat_service" alarm broadcast.
 */
package com.soltezo.cleaner.masters.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltezo.cleaner.masters.service.ServiceManager;

/**
 * Carries out the cleaner's alarms: "action_repeat_service" brings its service back.
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored; calling equals on the literal also handles a null action.
        if ("action_repeat_service".equals(intent.getAction())) {
            context.startService(new Intent(context, ServiceManager.class));
        }
    }
}
