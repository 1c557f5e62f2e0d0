/*
 * Checks where the splash screen sends the user. With no stored answer, it starts PasswordActivity
 * with the pattern set-up action and finishes itself. Once an answer is stored under "question
 * anser", a new splash starts MainActivity instead.
 */
package com.security.applock.ui.splash;

import android.app.Activity;
import android.content.Intent;

import com.security.applock.LockTestSupport;
import com.security.applock.ui.main.MainActivity;
import com.security.applock.ui.password.PasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends LockTestSupport {
    @Test
    public void aFirstLaunchSetsUpAPatternAndALaterOneOpensTheMainScreen() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(PasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("action set up pattern code", next.getAction());
        assertTrue(splash.isFinishing());

        // Only the stored answer changes between the two launches, so here it alone decides the
        // route.
        store("question anser", "pizza");
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
