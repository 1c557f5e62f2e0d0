package com.security.applock.ui.password;

import java.util.List;

import app.security.lock.AppLockRegistry;
import shared.security.applock.ui.BaseActivity;

/**
 * Back on a password screen that allows it: closes that screen, the newest registered one.
 */
public class PasswordBackHandler {
    public static void onBack() {
        List<BaseActivity> activities = AppLockRegistry.activities;
        if (!activities.isEmpty()) {
            // Only the newest registered screen closes; with none registered, back does nothing.
            activities.get(activities.size() - 1).closeScreen();
        }
    }
}
