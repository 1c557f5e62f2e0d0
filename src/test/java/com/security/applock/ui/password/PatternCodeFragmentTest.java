/*
 * Tests the pattern lock screen. Each test opens it with openPassword and an action string, then
 * draws dot sequences with draw. Results are read from the title text, AppSettings, the activity's
 * result code and finishing state, and the registry's unlocked flag. Set-up flows need the same
 * pattern twice in a row. Check flows compare against a code put with store beforehand. A drawn
 * pattern is recorded as its dot indices joined, so dots 0,1,2,5 become "0125".
 */
package com.security.applock.ui.password;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.security.applock.LockTestSupport;
import com.security.applock.ui.question.QuestionConfirmFragment;
import com.security.applock.widget.PatternLockView;
import com.soltezo.cleaner.masters.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.security.lock.AppLockRegistry;
import app.security.lock.data.AppSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PatternCodeFragmentTest extends LockTestSupport {
    /**
     * Looked up again before every draw rather than cached, so each draw goes to the pattern view
     * the current screen holds.
     */
    private static PatternLockView patternView(Activity activity) {
        return activity.findViewById(R.id.pattern_code);
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void firstSetUpAsksTwiceThenGoesToTheQuestionWithThePattern() {
        // The first draw moves the title to the confirm prompt. The matching second draw leaves
        // the pattern screen for QuestionConfirmFragment in change mode, which carries the drawn
        // code as "0125".
        Activity activity = openPassword("action set up pattern code").get();
        draw(patternView(activity), 0, 1, 2, 5);
        assertEquals(activity.getString(R.string.message_confirm_pattern_code), title(activity));
        draw(patternView(activity), 0, 1, 2, 5);
        QuestionConfirmFragment question = (QuestionConfirmFragment) currentScreen(activity);
        assertTrue(question.isChangeMode);
        assertEquals("0125", question.patternCode);
    }

    @Test
    public void aMismatchStartsTheSetUpOver() {
        Activity activity = openPassword("action set up pattern code when change").get();
        // Drawing 0,1,2 and then 0,4,8 is a mismatch, so the title returns to the enter-new prompt
        // and the next two draws form a fresh pair. Drawing 6,7,8 twice stores "678" and sets
        // RESULT_OK.
        draw(patternView(activity), 0, 1, 2);
        draw(patternView(activity), 0, 4, 8);
        assertEquals(activity.getString(R.string.enter_new_pattern_code), title(activity));
        draw(patternView(activity), 6, 7, 8);
        draw(patternView(activity), 6, 7, 8);
        assertEquals("678", AppSettings.getPatternCode());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void theRightPatternUnlocksAndAWrongOneShowsForgot() {
        store("pattern code", "0123");
        Activity activity = openPassword("action check pattern code").get();
        // Against the stored "0123", the wrong pattern 0,4,8 shows the forgot link and keeps the
        // activity open. The right pattern finishes it and sets unlocked.
        draw(patternView(activity), 0, 4, 8);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_forgot_password).getVisibility());
        assertTrue(!activity.isFinishing());
        draw(patternView(activity), 0, 1, 2, 3);
        assertTrue(activity.isFinishing());
        assertTrue(AppLockRegistry.getInstance().unlocked);
    }

    @Test
    public void theSelfieCountRestartsAtTheThreshold() {
        store("pattern code", "0123");
        // Turns on intruder selfie with a threshold of 2 entries. The first wrong draw leaves
        // failedAttempts at 1, and the second reaches 2, which resets the count to 0.
        AppSettings.putBoolean("intruder selfie ", true);
        AppSettings.putInt("intruder selfie entries", 2);
        Activity activity = openPassword("action check pattern code").get();
        PatternCodeFragment fragment = (PatternCodeFragment) currentScreen(activity);
        draw(patternView(activity), 0, 4, 8);
        assertEquals(1, fragment.failedAttempts);
        draw(patternView(activity), 0, 4, 8);
        assertEquals(0, fragment.failedAttempts);
    }

    @Test
    public void changeChecksTheCurrentPatternThenSetsANewOne() {
        store("pattern code", "0123");
        // Change mode first checks the current "0123". The title then asks for a new pattern, and
        // two equal draws of 2,4,6 store "246" and finish the activity.
        Activity activity = openPassword("action change pattern code").get();
        draw(patternView(activity), 0, 1, 2, 3);
        assertEquals(activity.getString(R.string.enter_new_pattern_code), title(activity));
        draw(patternView(activity), 2, 4, 6);
        draw(patternView(activity), 2, 4, 6);
        assertEquals("246", AppSettings.getPatternCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void switchChecksThePatternThenSetsUpAPin() {
        store("pattern code", "0123");
        // After the current pattern checks out, the switch action replaces the screen with the PIN
        // fragment, still inside the same activity.
        Activity activity = openPassword("action check pattern code switch").get();
        draw(patternView(activity), 0, 1, 2, 3);
        assertTrue(currentScreen(activity) instanceof PinCodeFragment);
        // Two rounds of the keys 1,2,3,4: the first enters the PIN and the second confirms it. The
        // result is PIN "1234", an empty stored pattern and RESULT_OK.
        for (int i = 0; i < 2; i++) {
            for (int id : new int[]{R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4}) {
                activity.findViewById(id).performClick();
            }
        }
        assertEquals("1234", AppSettings.getPinCode());
        assertEquals("", AppSettings.getPatternCode());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void hidePatternDrawsNoDots() {
        // With hide pattern on, the widget is set up with no normal-dot drawable and a selected
        // colour of 0.
        AppSettings.putBoolean("hide pattern ", true);
        PatternLockView view = patternView(openPassword("action check pattern code").get());
        assertNull(view.dotNormal);
        assertEquals(0, view.colorSelected);
    }
}
