/*
 * Passes the PIN fragment's camera helper and context to the parent task; requireContext throws if
 * the fragment is not attached.
 */
package app.security.lock.ui.password;

import com.security.applock.ui.password.PinCodeFragment;

public class PinIntruderSelfieTask extends IntruderSelfieTask {
    public PinIntruderSelfieTask(PinCodeFragment fragment, String wrongCode) {
        super(fragment.cameraHelper, fragment.requireContext());
    }
}
