/*
 * Application that, at process start, shares one private SharedPreferences (named after the
 * package) with AppSettings and PreferenceUtils. It then applies the saved language and starts
 * ServiceManager. It registers itself for activity lifecycle callbacks, so getCurrentActivity
 * returns the resumed activity, or null after it pauses until another one resumes.
 */
package com.soltezo.cleaner.masters;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.soltezo.cleaner.masters.service.ServiceManager;

import app.booster.cleaner.core.utils.PreferenceUtils;
import app.security.lock.data.AppSettings;
import app.ui.util.LanguageUtil;

/**
 * Opens the settings, applies the saved language, starts the cleaner's service and tracks the
 * activity in front.
 */
public class CleanMasterApp extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Static handle to the application; it stays null until onCreate runs.
     */
    public static CleanMasterApp instance;
    private Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Assigned to both static holders before anything else in onCreate, so every later reader
        // in the process gets this same instance.
        SharedPreferences preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        AppSettings.preferences = preferences;
        PreferenceUtils.preferences = preferences;
        // Falls back to "en" when no language has been saved.
        LanguageUtil.changeLanguage(this, preferences.getString("KEY_LANGUAGE", "en"));
        registerActivityLifecycleCallbacks(this);
        startService(new Intent(this, ServiceManager.class));
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Clears only when the paused activity is the recorded one, so a pause that arrives after
        // another activity resumed keeps the newer one.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
