/*
 * Subclasses get resetRegistry run before each test, because the registry is static and would
 * otherwise carry an unlock or tracked activities into the next test. The other helpers are
 * static. openPassword and draw both end with idle, so their effects are visible as soon as they
 * return.
 */
package com.security.applock;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.security.applock.ui.password.PasswordActivity;
import com.soltezo.cleaner.masters.R;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.security.lock.AppLockRegistry;
import app.security.lock.data.AppSettings;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the lock tests: a clean registry, stored codes, the password screen as the app
 * starts it, and drawing on the pattern view.
 */
public abstract class LockTestSupport {
    @Before
    public void resetRegistry() {
        AppLockRegistry.activities.clear();
        AppLockRegistry.getInstance().unlocked = false;
    }

    public static void store(String key, String value) {
        // commit writes synchronously, so an activity built right afterwards sees the code.
        AppSettings.preferences.edit().putString(key, value).commit();
    }

    public static ActivityController<PasswordActivity> openPassword(String action) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PasswordActivity.class).setAction(action);
        // setup drives the activity to resumed; PasswordActivityTest shows that the intent's
        // action and the stored code decide which screen appears.
        ActivityController<PasswordActivity> controller = Robolectric.buildActivity(PasswordActivity.class, intent).setup();
        idle();
        return controller;
    }

    public static Fragment currentScreen(Activity activity) {
        // The screen in front is the nav host's primary navigation fragment, so the activity must
        // contain a nav_host_fragment.
        return ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * The last start of the given service, or null.
     */
    public static Intent startedService(Class<?> service) {
        Intent found = null;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
            if (intent.getComponent().getClassName().equals(service.getName())) {
                found = intent;
            }
        }
        return found;
    }

    public static void idle() {
        // Runs main-looper tasks that come due within the next two seconds, including tasks posted
        // with delays up to that length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Draws through the given dots (0-8, row by row) with one touch.
     */
    public static void draw(View view, int... dots) {
        // The 3x3 grid is a square of side min(width, height), centred in the view: for a 600 by
        // 900 view, cell is 200, left is 0 and top is 150.
        float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
        float left = (view.getWidth() - cell * 3) / 2f;
        float top = (view.getHeight() - cell * 3) / 2f;
        for (int i = 0; i < dots.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // The column is dot % 3 and the row is dot / 3, aimed at the cell centre: dot 5 is
            // column 2, row 1, so x = 0 + 200 * 2.5 = 500 and y = 150 + 200 * 1.5 = 450.
            float x = left + cell * (dots[i] % 3 + 0.5f);
            float y = top + cell * (dots[i] / 3 + 0.5f);
            view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
            // The up event comes at the last point and ends the gesture; a single dot produces
            // just a down and an up.
            if (i == dots.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        idle();
    }
}
