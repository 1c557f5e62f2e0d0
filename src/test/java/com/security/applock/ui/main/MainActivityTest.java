/*
 * Robolectric tests of MainActivity's drawer navigation and its code check on resume.
 * LockTestSupport clears the registry first, so unlocked starts false in each test.
 */
package com.security.applock.ui.main;

import android.content.Intent;
import android.view.View;

import com.security.applock.LockTestSupport;
import com.security.applock.service.KeepLiveService;
import com.security.applock.ui.password.PasswordActivity;
import com.soltezo.cleaner.masters.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.security.lock.AppLockRegistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends LockTestSupport {
    @Test
    public void theDrawerOpensEachScreenUnderItsTitle() {
        store("pattern code", "0123");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals(activity.getString(R.string.app_name), activity.getTitleView().getText().toString());
        // Tapping a drawer item swaps the screen, and the title view follows the new screen.
        activity.<com.google.android.material.navigation.NavigationView>findViewById(R.id.nav_view).getMenu().performIdentifierAction(R.id.nav_setting, 0);
        idle();
        assertEquals(activity.getString(R.string.setting), activity.getTitleView().getText().toString());
        activity.<com.google.android.material.navigation.NavigationView>findViewById(R.id.nav_view).getMenu().performIdentifierAction(R.id.nav_home, 0);
        idle();
        assertEquals(activity.getString(R.string.app_name), activity.getTitleView().getText().toString());
        // Starting the activity also starts KeepLiveService.
        assertNotNull(startedService(KeepLiveService.class));
    }

    @Test
    public void everyResumeAsksForTheCodeUnlessItWasJustEntered() {
        store("pin code", "2580");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // With a PIN stored, setup itself launches PasswordActivity with the PIN check action.
        Intent ask = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(PasswordActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals("action check pin code", ask.getAction());
        // Setting the registry to unlocked makes the next resume skip the check.
        AppLockRegistry.getInstance().unlocked = true;
        controller.pause().resume();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        // The flag lasts for only one resume, so the following pause and resume asks for the code
        // again.
        controller.pause().resume();
        assertEquals("action check pin code", shadowOf(controller.get()).getNextStartedActivity().getAction());
    }
}
