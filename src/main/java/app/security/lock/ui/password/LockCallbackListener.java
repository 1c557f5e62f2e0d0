/*
 * Reads and changes the fragment's state: action selects the branch, isConfirming and firstPattern
 * hold the two-entry set-up, and action itself is rewritten when a checked change moves on to a
 * new pattern. Saved codes go to AppSettings.preferences, and each path either navigates within
 * the lock graph or finishes the activity.
 */
package app.security.lock.ui.password;

import android.app.Activity;
import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import com.security.applock.ui.password.PatternCodeFragment;
import com.security.applock.widget.PatternLockView;
import com.soltezo.cleaner.masters.R;

import app.common.support.helper.SharedPrefsHelper;
import app.security.lock.data.AppSettings;

/**
 * Takes a finished pattern and does what the screen's action asks: set a pattern in two entries,
 * check the current pattern before a change or a switch, or check it to unlock. Returns the
 * state the view shows.
 */
public final class LockCallbackListener implements PatternLockView.CallBack {
    public final PatternCodeFragment fragment;

    public LockCallbackListener(PatternCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int onFinish(String pattern) {
        PatternCodeFragment f = fragment;
        switch (f.action) {
            case "action set up pattern code":
            case "action set up pattern code when change":
            // Switching from PIN to pattern also needs a new pattern entered twice.
            case "action check pin code switch":
                // The first entry is handed to the fragment and shown in the default state,
                // waiting for the repeat.
                if (!f.isConfirming) {
                    f.onFirstPatternEntered(pattern);
                    return PatternLockView.STATE_DEFAULT;
                }
                // A repeat that differs from the first entry is shown as wrong.
                if (!pattern.equals(f.firstPattern)) {
                    f.onPatternMismatch();
                    return PatternLockView.STATE_WRONG;
                }
                if (f.action.equals("action set up pattern code")) {
                    // First set-up: the pattern is saved with the security question.
                    Bundle args = new Bundle();
                    args.putInt("change question", 2);
                    args.putString("pattern code", pattern);
                    NavHostFragment.findNavController(f).navigate(R.id.nav_question, args);
                } else {
                    // Storing the pattern and clearing the PIN makes AppSettings.isPatternLock
                    // true, since it only checks whether the PIN is empty.
                    SharedPrefsHelper.putString(AppSettings.preferences, "pattern code", pattern);
                    AppSettings.preferences.edit().putString("pin code", "").apply();
                    f.showMessage(f.getString(R.string.message_confirm_pattern_code_success));
                    // Hands RESULT_OK to the activity that started this screen for a result.
                    f.requireActivity().setResult(Activity.RESULT_OK);
                    f.requireActivity().finish();
                }
                return PatternLockView.STATE_CORRECT;
            case "action change pattern code":
            case "action check pattern code switch":
                // These branches check against the stored pattern instead of a first entry.
                if (!pattern.equals(AppSettings.getPatternCode())) {
                    return f.onWrongPattern(pattern);
                }
                if (f.action.equals("action change pattern code")) {
                    // Rewriting action sends the next finished pattern down the set-up branch
                    // above.
                    f.action = "action set up pattern code when change";
                    f.headerBinding.tvTitle.setText(R.string.enter_new_pattern_code);
                } else {
                    // A correct pattern for a switch goes on to the PIN screen; this code leaves
                    // the stored pattern in place.
                    NavHostFragment.findNavController(f).navigate(R.id.nav_pin_code);
                }
                return PatternLockView.STATE_CORRECT;
            default:
                // Any other action checks the stored pattern to unlock; the returned state comes
                // from the fragment's finish or wrong-pattern handler.
                return pattern.equals(AppSettings.getPatternCode()) ? f.stopAntiTheftAndFinish() : f.onWrongPattern(pattern);
        }
    }
}
