/*
 * Tests the security question screen in two roles. In first set-up it finishes the flow after the
 * pattern is drawn twice. In the forgot-password path it must accept the answer before a new
 * pattern can be set. answer types into the answer field, presses OK and idles, so each call
 * leaves the screen after validation has run.
 */
package com.security.applock.ui.question;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.security.applock.LockTestSupport;
import com.security.applock.ui.main.MainActivity;
import com.soltezo.cleaner.masters.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.security.lock.AppLockRegistry;
import app.security.lock.data.AppSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuestionConfirmFragmentTest extends LockTestSupport {
    private static void answer(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.edt_answer)).setText(text);
        activity.findViewById(R.id.btn_ok).performClick();
        idle();
    }

    @Test
    public void firstSetUpSavesQuestionAnswerAndPatternThenOpensTheMainScreen() {
        Activity activity = openPassword("action set up pattern code").get();
        draw(activity.findViewById(R.id.pattern_code), 0, 1, 2);
        draw(activity.findViewById(R.id.pattern_code), 0, 1, 2);
        // The menu opens a SelectItemDialog in the question fragment's child manager. Setting
        // selectedPosition to 2 before pressing the positive button picks the third entry of
        // security_questions.
        activity.findViewById(R.id.im_menu).performClick();
        idle();
        app.ui.dialog.SelectItemDialog pick = (app.ui.dialog.SelectItemDialog) currentScreen(activity).getChildFragmentManager().findFragmentByTag("SelectItemDialog");
        pick.adapter.selectedPosition = 2;
        pick.getPositiveButton().performClick();
        answer(activity, "Hanoi");
        // After OK, the chosen question, the answer "Hanoi" and the pattern "012" are stored, the
        // registry is unlocked and MainActivity is started.
        assertEquals(activity.getResources().getStringArray(R.array.security_questions)[2], AppSettings.preferences.getString("question", ""));
        assertEquals("Hanoi", AppSettings.preferences.getString("question anser", ""));
        assertEquals("012", AppSettings.getPatternCode());
        assertTrue(AppLockRegistry.getInstance().unlocked);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgotConfirmsTheAnswerBeforeANewCodeIsSet() {
        store("pattern code", "0123");
        store("question", "What is your favourite food?");
        store("question anser", "pizza");
        Activity activity = openPassword("action check pattern code").get();
        // Drawing 8,7,6 does not match the stored "0123", which makes the forgot link available to
        // tap.
        draw(activity.findViewById(R.id.pattern_code), 8, 7, 6);
        activity.findViewById(R.id.tv_forgot_password).performClick();
        idle();
        // An empty answer sets the empty-answer error and a wrong one sets the wrong-answer error.
        // Neither starts an activity.
        answer(activity, "");
        EditText field = activity.findViewById(R.id.edt_answer);
        assertEquals(activity.getString(R.string.error_empty_answer), field.getError().toString());
        answer(activity, "soup");
        assertEquals(activity.getString(R.string.error_wrong_answer), field.getError().toString());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        answer(activity, "pizza");
        // The right answer starts pattern set-up for a result, with the "when change" action.
        ShadowActivity.IntentForResult reset = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("action set up pattern code when change", reset.intent.getAction());
        // Delivering RESULT_OK back to the activity returns it to the pattern fragment.
        shadowOf(activity).receiveResult(reset.intent, Activity.RESULT_OK, new Intent());
        idle();
        assertTrue(currentScreen(activity) instanceof com.security.applock.ui.password.PatternCodeFragment);
    }
}
