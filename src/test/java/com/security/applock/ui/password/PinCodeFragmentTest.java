/*
 * Tests the PIN lock screen by clicking keypad buttons. It covers check, set-up with confirmation,
 * change, switching to a pattern, an unlock requested from the service, and fingerprint unlock.
 * Codes are placed beforehand with store and read back through AppSettings. Outcomes are read from
 * the title, the pin view, the forgot link, toasts and the activity's result or finishing state.
 */
package com.security.applock.ui.password;

import android.app.Activity;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.widget.TextView;

import com.security.applock.LockTestSupport;
import com.soltezo.cleaner.masters.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import app.security.lock.AppLockRegistry;
import app.security.lock.data.AppSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PinCodeFragmentTest extends LockTestSupport {
    /**
     * Indexed by digit value, so DIGITS[d] is the button for digit d and the order must stay 0
     * through 9.
     */
    private static final int[] DIGITS = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};

    private static void type(Activity activity, String pin) {
        for (char c : pin.toCharArray()) {
            // c - '0' turns a character into its index, for example '5' gives 5. Callers pass only
            // digit strings, since any other character falls outside 0..9.
            activity.findViewById(DIGITS[c - '0']).performClick();
        }
        // Runs pending main-looper work once all digits are in, so the outcome of a complete entry
        // is visible to the asserts that follow.
        idle();
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void theRightPinUnlocksAndAWrongOneClearsTheEntry() {
        store("pin code", "2580");
        Activity activity = openPassword("action check pin code").get();
        assertTrue(currentScreen(activity) instanceof PinCodeFragment);
        type(activity, "1111");
        // A wrong four-digit entry clears the pin view and shows the forgot link.
        assertEquals("", ((TextView) activity.findViewById(R.id.pin_view)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_forgot_password).getVisibility());
        // Relies on btn_x removing the last digit: 2, 5, delete, 5, 8, 0 spells the stored 2580
        // and unlocks.
        type(activity, "25");
        activity.findViewById(R.id.btn_x).performClick();
        type(activity, "580");
        assertTrue(activity.isFinishing());
        assertTrue(AppLockRegistry.getInstance().unlocked);
    }

    @Test
    public void setUpAsksTwiceAndAMismatchStartsOver() {
        store("pin code", "2580");
        // After 1234 and then 4321, the title shows the confirm error and the pair starts over.
        // Typing 1357 twice saves it, shows the success toast and sets RESULT_OK.
        Activity activity = openPassword("action set up pin code when change").get();
        type(activity, "1234");
        assertEquals(activity.getString(R.string.message_confirm_pin_code), title(activity));
        type(activity, "4321");
        assertEquals(activity.getString(R.string.error_message_confirm_pin_code), title(activity));
        type(activity, "1357");
        type(activity, "1357");
        assertEquals("1357", AppSettings.getPinCode());
        assertEquals(activity.getString(R.string.message_confirm_pin_code_success), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void changeChecksTheCurrentPinFirst() {
        store("pin code", "2580");
        Activity activity = openPassword("action change pin code").get();
        // A wrong current PIN keeps the activity open. Only after 2580 does the title ask for a
        // new PIN, and 9999 twice replaces it.
        type(activity, "0000");
        assertFalse(activity.isFinishing());
        type(activity, "2580");
        assertEquals(activity.getString(R.string.enter_new_pin_code), title(activity));
        type(activity, "9999");
        type(activity, "9999");
        assertEquals("9999", AppSettings.getPinCode());
    }

    @Test
    public void switchChecksThePinThenSetsUpAPattern() {
        store("pin code", "2580");
        Activity activity = openPassword("action check pin code switch").get();
        // Once the PIN checks out, the same activity shows a pattern view. Drawing 0,3,6 twice
        // stores "036", turns on pattern lock and sets RESULT_OK.
        type(activity, "2580");
        View pattern = activity.findViewById(R.id.pattern_code);
        draw(pattern, 0, 3, 6);
        draw(pattern, 0, 3, 6);
        assertEquals("036", AppSettings.getPatternCode());
        assertTrue(AppSettings.isPatternLock());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void anUnlockFromTheServiceLetsTheAppThrough() {
        store("pin code", "2580");
        Activity activity = openPassword("action check password from service").get();
        // The correct PIN finishes the activity and leaves 0 stored under "detection type".
        type(activity, "2580");
        assertTrue(activity.isFinishing());
        assertEquals(0, AppSettings.getInt("detection type", -1));
    }

    @Test
    public void aRecognisedFingerFinishes() {
        store("pin code", "2580");
        AppSettings.putBoolean("fingerprint unlock", true);
        Activity activity = openPassword("action check pin code").get();
        // With fingerprint unlock on, the shadow manager reports a successful authentication, and
        // that alone finishes the activity.
        FingerprintManager manager = activity.getSystemService(FingerprintManager.class);
        ((ShadowFingerprintManager) Shadow.extract(manager)).authenticationSucceeds();
        assertTrue(activity.isFinishing());
    }
}
