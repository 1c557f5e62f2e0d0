/*
 * Removes the last character of the PIN view's text on tap; an empty text is left as it is.
 */
package app.security.lock.ui.password;

import android.view.View;

import com.security.applock.ui.password.PinCodeFragment;
import com.security.applock.widget.PinView;

import app.security.lock.databinding.FragmentPinCodeBinding;

public final class BackspaceClickListener implements View.OnClickListener {
    public final PinCodeFragment fragment;

    public BackspaceClickListener(PinCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // fragment.binding must be a FragmentPinCodeBinding or the cast throws.
        PinView pinView = ((FragmentPinCodeBinding) fragment.binding).pinView;
        CharSequence text = pinView.getText();
        if (text.length() > 0) {
            pinView.setText(text.subSequence(0, text.length() - 1));
        }
    }
}
