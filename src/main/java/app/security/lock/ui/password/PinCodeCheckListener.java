/*
 * Handles each finished PIN entry according to the fragment's action string. The setup-on-change
 * and pattern-switch actions pass the PIN straight to the fragment. The change and PIN-switch
 * actions first compare the PIN with the stored PIN. The service and anti-theft actions compare it
 * and end the lock when it matches. Any other action falls to the fragment's own check. The
 * listener rewrites the fragment's action field, so the next entry on the same screen takes a
 * different branch.
 */
package app.security.lock.ui.password;

import androidx.navigation.fragment.NavHostFragment;

import com.security.applock.ui.password.PinCodeFragment;
import com.security.applock.widget.PinView;
import com.soltezo.cleaner.masters.R;

import app.security.lock.data.AppSettings;
import app.security.lock.databinding.FragmentPinCodeBinding;

/**
 * Takes the four digits and does what the screen's action asks: set a PIN in two entries, check
 * the current PIN before a change or a switch, or check it to unlock.
 */
public final class PinCodeCheckListener implements PinView.OnCheckPinCode {
    public final PinCodeFragment fragment;

    public PinCodeCheckListener(PinCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckPinCode(String pinCode) {
        PinCodeFragment f = fragment;
        switch (f.action) {
            case "action set up pin code when change":
            case "action check pattern code switch":
                f.onPinEntered(pinCode);
                return;
            case "action change pin code":
            case "action check pin code switch":
                if (!pinCode.equals(AppSettings.getPinCode())) {
                    f.onWrongPin(pinCode);
                } else if (f.action.equals("action change pin code")) {
                    // The current PIN was correct for a change, so the action becomes the setup
                    // action. The next four digits then reach onPinEntered through the first case,
                    // on a cleared field with a new title.
                    f.action = "action set up pin code when change";
                    ((FragmentPinCodeBinding) f.binding).pinView.setText("");
                    f.headerBinding.tvTitle.setText(R.string.enter_new_pin_code);
                } else {
                    // The current PIN was correct for a switch, so the screen moves on to the
                    // pattern screen.
                    NavHostFragment.findNavController(f).navigate(R.id.nav_pattern_code);
                }
                return;
            case "action check password from service":
            case "action check password anti theft":
                if (pinCode.equals(AppSettings.getPinCode())) {
                    f.stopAntiTheftAndFinish();
                } else {
                    f.onWrongPin(pinCode);
                }
                return;
            default:
                f.checkPin(pinCode);
        }
    }
}
