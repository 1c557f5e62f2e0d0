/*
 * One launcher app: its display label, the package name that AppSettings uses as the lock key, and
 * its icon; AppListLoader sorts on appName.
 */
package com.security.applock.model;

import android.graphics.drawable.Drawable;

/**
 * An installed app in the kid zone list.
 */
public class AppInfo {
    public final String appName;
    public final String packageName;
    public final Drawable icon;

    public AppInfo(String appName, String packageName, Drawable icon) {
        this.appName = appName;
        this.packageName = packageName;
        this.icon = icon;
    }

    public String getAppName() {
        return appName;
    }
}
