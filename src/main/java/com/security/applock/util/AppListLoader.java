/*
 * Feeds a Single. It queries the launcher activities, keeps one entry per package, leaves out this
 * app's own package and emits the list sorted by label.
 */
package com.security.applock.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.security.applock.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

/**
 * The apps the launcher shows, but this one, sorted by name.
 */
public class AppListLoader implements SingleOnSubscribe<List<AppInfo>> {
    public final Context context;

    public AppListLoader(Context context) {
        // The application context is kept so a pending subscription does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public void subscribe(SingleEmitter<List<AppInfo>> emitter) {
        PackageManager pm = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<AppInfo> apps = new ArrayList<>();
        // A package with several launcher activities appears once, with the label and icon of the
        // first activity returned.
        List<String> seen = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            String packageName = info.activityInfo.packageName;
            if (!packageName.equals(context.getPackageName()) && !seen.contains(packageName)) {
                seen.add(packageName);
                apps.add(new AppInfo(String.valueOf(info.loadLabel(pm)), packageName, info.loadIcon(pm)));
            }
        }
        // The sort ignores case, so "apple" comes before "Banana".
        apps.sort((a, b) -> a.appName.compareToIgnoreCase(b.appName));
        emitter.onSuccess(apps);
    }
}
