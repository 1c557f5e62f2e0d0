/*
 * Appends the digit 6 to the PIN view's text on each tap; the view is read from the fragment's
 * binding when clicked, not when the listener is built.
 */
package app.security.lock.ui.password;

import android.view.View;

import com.security.applock.ui.password.PinCodeFragment;
import com.security.applock.widget.PinView;

import app.security.lock.databinding.FragmentPinCodeBinding;

public final class Digit6ClickListener implements View.OnClickListener {
    public final PinCodeFragment fragment;

    public Digit6ClickListener(PinCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PinView pinView = ((FragmentPinCodeBinding) fragment.binding).pinView;
        pinView.setText(pinView.getText() + "6");
    }
}
