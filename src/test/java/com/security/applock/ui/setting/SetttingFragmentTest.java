/*
 * Opens MainActivity with a stored pattern, goes to settings through the drawer, and checks what
 * tapping each row or its action icon changes. The effects checked are started activities, toasts,
 * stored flags, dialogs and the current screen. Rows are found by id, and the asserted effect of
 * each id is taken from the code, not from its label. A second test checks that the switch row's
 * title is refreshed when the switch activity returns OK.
 */
package com.security.applock.ui.setting;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.security.applock.LockTestSupport;
import com.security.applock.ui.main.MainActivity;
import com.security.applock.ui.question.QuestionConfirmFragment;
import com.security.applock.widget.MenuFunction;
import com.soltezo.cleaner.masters.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.security.lock.data.AppSettings;
import app.ui.dialog.SelectItemDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetttingFragmentTest extends LockTestSupport {
    /**
     * Both fields are assigned in openSettings before each test.
     */
    private MainActivity activity;
    private Fragment settings;

    @Before
    public void openSettings() {
        store("pattern code", "0123");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Discards the activity MainActivity starts during setup, so later getNextStartedActivity
        // calls see only what the rows start.
        shadowOf(activity).getNextStartedActivity();
        // Fires the drawer's nav_setting item as a tap would. The idle lets the fragment
        // transaction finish before currentScreen reads it.
        activity.<com.google.android.material.navigation.NavigationView>findViewById(R.id.nav_view).getMenu().performIdentifierAction(R.id.nav_setting, 0);
        idle();
        settings = currentScreen(activity);
    }

    private MenuFunction row(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void eachRowDoesWhatItsListenerSays() {
        assertEquals(activity.getString(R.string.setting), activity.getTitleView().getText().toString());

        // Some entries react to a click on the whole row and others only to their ivAction icon,
        // so each is clicked the way the code wires it.
        row(R.id.func_change_password).performClick();
        assertEquals("action change pattern code", shadowOf(activity).getNextStartedActivity().getAction());

        row(R.id.func_language).performClick();
        assertTrue(AppSettings.getBoolean("hide pattern ", false));
        assertEquals(activity.getString(R.string.turned_on), ShadowToast.getTextOfLatestToast());
        row(R.id.func_advanced_detection).performClick();
        assertTrue(AppSettings.getBoolean("fingerprint unlock", false));
        row(R.id.func_intruder_selfie).ivAction.performClick();
        assertTrue(AppSettings.getBoolean("lock new app", false));

        // Without the CAMERA permission, the click leaves intruder selfie off and starts the
        // system permission request. Once the shadow application grants the permission, the same
        // click turns it on.
        row(R.id.func_limit_time).performClick();
        assertFalse(AppSettings.getBoolean("intruder selfie ", false));
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        row(R.id.func_limit_time).performClick();
        assertTrue(AppSettings.getBoolean("intruder selfie ", false));

        row(R.id.func_rate).performClick();
        idle();
        SelectItemDialog entries = (SelectItemDialog) settings.getChildFragmentManager().findFragmentByTag("SelectItemDialog");
        // Choosing position 4 in the entries dialog stores 5 under "intruder selfie entries".
        entries.adapter.selectedPosition = 4;
        entries.getPositiveButton().performClick();
        assertEquals(5, AppSettings.getInt("intruder selfie entries", 0));

        row(R.id.func_lock_new_app).ivAction.performClick();
        // This icon starts a view intent on the market details URI for the app's own package. The
        // next icon starts nothing.
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        row(R.id.func_hide_pattern).ivAction.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        row(R.id.func_sercurity_question).performClick();
        idle();
        // This row opens LanguageDialog in the settings fragment's child manager.
        assertNotNull(settings.getChildFragmentManager().findFragmentByTag("LanguageDialog"));

        row(R.id.func_intruder_selfie).performClick();
        idle();
        // This row replaces settings with the question screen in change mode.
        assertTrue(((QuestionConfirmFragment) currentScreen(activity)).isChangeMode);
    }

    @Test
    public void switchingRetitlesItsRowWhenItSucceeds() {
        assertEquals(activity.getString(R.string.switch_to_pin), row(R.id.func_sercurity_question).tvTitle.getText().toString());
        row(R.id.func_fingerprint).ivAction.performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The switch row starts the pattern check in switch mode for a result.
        assertEquals("action check pattern code switch", request.intent.getAction());
        // Before the result returns, the stored codes are set as a finished switch leaves them:
        // PIN "2580" and an empty pattern. RESULT_OK then retitles the row to switch-to-pattern.
        store("pin code", "2580");
        store("pattern code", "");
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        assertEquals(activity.getString(R.string.switch_to_patern), row(R.id.func_sercurity_question).tvTitle.getText().toString());
    }
}
