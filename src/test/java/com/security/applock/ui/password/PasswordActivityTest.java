/*
 * Checks that PasswordActivity shows the pattern or PIN screen that matches the stored code and
 * the check action. Also checks that up and back behave differently for a change action and a
 * check action.
 */
package com.security.applock.ui.password;

import android.app.Activity;

import com.security.applock.LockTestSupport;
import com.security.applock.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest extends LockTestSupport {
    @Test
    public void theStoredLockKindPicksTheScreen() {
        store("pattern code", "0123");
        assertTrue(currentScreen(openPassword("action check pattern code").get()) instanceof PatternCodeFragment);
        store("pin code", "2580");
        assertTrue(currentScreen(openPassword("action check pin code").get()) instanceof PinCodeFragment);
    }

    @Test
    public void backClosesOnlyThisScreenWhenAllowedAndEveryScreenOtherwise() {
        store("pattern code", "0123");
        Activity below = Robolectric.buildActivity(MainActivity.class).setup().get();
        PasswordActivity change = openPassword("action change pattern code").get();
        // A change screen handles up by finishing itself and leaves the MainActivity beneath it
        // open.
        assertTrue(change.onSupportNavigateUp());
        assertTrue(change.isFinishing());
        assertFalse(below.isFinishing());
        PasswordActivity check = openPassword("action check pattern code").get();
        // A check screen refuses up; back then finishes it along with the MainActivity beneath it.
        assertFalse(check.onSupportNavigateUp());
        check.onBackPressed();
        assertTrue(check.isFinishing());
        assertTrue(below.isFinishing());
    }
}
