/*
 * Checks that the theme picker marks the stored background and saves a newly picked one, and that
 * the lock screen then shows it. The theme is stored under "setting value theme" as a drawable
 * resource id.
 */
package com.security.applock.ui.themes;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.security.applock.LockTestSupport;
import com.security.applock.ui.main.MainActivity;
import com.security.applock.ui.password.PasswordActivity;
import com.soltezo.cleaner.masters.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.security.lock.data.AppSettings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThemesFragmentTest extends LockTestSupport {
    @Test
    public void theSavedBackgroundIsMarkedStoredAndShownBehindTheScreens() {
        store("pattern code", "0123");
        // Stores bg_theme_2 as the current theme. The asserts show it maps to list position 3:
        // that row's check mark is visible and position 0's is gone.
        AppSettings.putInt("setting value theme", R.drawable.bg_theme_2);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.<com.google.android.material.navigation.NavigationView>findViewById(R.id.nav_view).getMenu().performIdentifierAction(R.id.nav_theme, 0);
        idle();
        RecyclerView list = activity.findViewById(R.id.rcvTheme);
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_selected).getVisibility());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_selected).getVisibility());

        // Tapping position 6 and then Save stores bg_theme_5, so for both themes checked the
        // position is the theme number plus one.
        list.findViewHolderForAdapterPosition(6).itemView.performClick();
        activity.findViewById(R.id.tvSave).performClick();
        assertEquals(R.drawable.bg_theme_5, AppSettings.getInt("setting value theme", 0));
        PasswordActivity lock = openPassword("action check pattern code").get();
        // getCreatedFromResId gives the drawable resource the lock screen's root background was
        // built from.
        assertEquals(R.drawable.bg_theme_5, shadowOf(lock.getRootView().getBackground()).getCreatedFromResId());
    }
}
