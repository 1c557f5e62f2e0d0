/*
 * Handles the OK button of the question screen in two modes chosen by fragment.isChangeMode.
 * Change mode stores the question and trimmed answer. If the fragment also carries a pattern code,
 * that is stored too, the lock is marked unlocked, the app lock's main screen opens and the
 * current activity finishes; otherwise the screen navigates back. Confirm mode needs the question
 * and answer to equal the stored ones exactly, case included, before PasswordActivity starts to
 * set a new code.
 */
package shared.security.applock.ui.question;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.security.applock.ui.main.MainActivity;
import com.security.applock.ui.password.PasswordActivity;
import com.security.applock.ui.question.QuestionConfirmFragment;
import com.soltezo.cleaner.masters.R;

import app.common.support.helper.SharedPrefsHelper;
import app.security.lock.AppLockRegistry;
import app.security.lock.data.AppSettings;
import shared.security.applock.databinding.QuestionConfirmBinding;

/**
 * Change mode saves the question and answer (and, on first set-up, the pattern); confirm mode
 * checks them and lets the user set a new code.
 */
public final class OkClickListener implements View.OnClickListener {
    public final QuestionConfirmFragment fragment;

    public OkClickListener(QuestionConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        QuestionConfirmBinding binding = (QuestionConfirmBinding) fragment.binding;
        String question = binding.tvQuestion.getText().toString();
        // Trimmed, so spaces alone count as empty and " blue " is both stored and checked as
        // "blue".
        String answer = binding.edtAnswer.getText().toString().trim();
        if (TextUtils.isEmpty(answer)) {
            binding.edtAnswer.setError(fragment.getString(R.string.error_empty_answer));
            return;
        }
        if (fragment.isChangeMode) {
            SharedPrefsHelper.putString(AppSettings.preferences, "question", question);
            SharedPrefsHelper.putString(AppSettings.preferences, "question anser", answer);
            if (fragment.patternCode == null) {
                // Without a pattern code only the question changed, so the screen just goes back.
                NavHostFragment.findNavController(fragment).navigateUp();
                return;
            }
            SharedPrefsHelper.putString(AppSettings.preferences, "pattern code", fragment.patternCode);
            // The code was just set, so the main screen does not ask for it again.
            AppLockRegistry.getInstance().unlocked = true;
            fragment.startActivity(new Intent(fragment.getContext(), MainActivity.class));
            fragment.requireActivity().finish();
        } else if (question.equals(AppSettings.preferences.getString("question", "")) && answer.equals(AppSettings.preferences.getString("question anser", ""))) {
            Intent intent = new Intent(fragment.getContext(), PasswordActivity.class);
            // The set-up flow follows the current lock type, pattern or PIN.
            intent.setAction(AppSettings.isPatternLock() ? "action set up pattern code when change" : "action set up pin code when change");
            // Started for a result with request code 3, so the outcome returns to this fragment.
            fragment.startActivityForResult(intent, 3);
        } else {
            binding.edtAnswer.setError(fragment.getString(R.string.error_wrong_answer));
        }
    }
}
