package app.security.lock.ui.password;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.security.applock.ui.password.PinCodeFragment;
import com.soltezo.cleaner.masters.R;

/**
 * Opens the security question to confirm, which lets the user set a new PIN.
 */
public final class ForgotPinClickListener implements View.OnClickListener {
    public final PinCodeFragment fragment;

    public ForgotPinClickListener(PinCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Navigates with no arguments, so the question screen gets no code and no "change
        // question" value.
        NavHostFragment.findNavController(fragment).navigate(R.id.nav_question);
    }
}
