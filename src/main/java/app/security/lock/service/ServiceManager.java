/*
 * Checks the two special permissions the lock services need, and starts or looks up a service by
 * class. getInstance builds a new object on each call, wrapping the application context.
 * getMissingPermission checks usage access first and overlay second, and isServiceEnabled only
 * asks whether it returned null.
 */
package app.security.lock.service;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;

/**
 * Starts the lock services and tells whether the permissions they need are granted.
 */
public class ServiceManager {
    private final Context context;

    private ServiceManager(Context context) {
        // The application context is kept so no activity is held by this object.
        this.context = context.getApplicationContext();
    }

    public static ServiceManager getInstance(Context context) {
        return new ServiceManager(context);
    }

    /**
     * The first of usage access and overlay that is not granted, as its Settings action, or null.
     */
    public String getMissingPermission() {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Any mode but MODE_ALLOWED, MODE_DEFAULT included, counts as not granted.
        if (appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName()) != AppOpsManager.MODE_ALLOWED) {
            return Settings.ACTION_USAGE_ACCESS_SETTINGS;
        }
        if (!Settings.canDrawOverlays(context)) {
            return Settings.ACTION_MANAGE_OVERLAY_PERMISSION;
        }
        return null;
    }

    public boolean isServiceEnabled() {
        return getMissingPermission() == null;
    }

    public boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service the system reports; on newer Android
        // versions it reports only the caller's own.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Services are matched by fully qualified class name.
            if (serviceClass.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public void startService(Class<?> serviceClass) {
        context.startService(new Intent(context, serviceClass));
    }
}
