/*
 * Wraps FingerprintManager authentication. startListening begins a scan with a fresh cancellation
 * signal and forwards a success and each failed match to the callback. stopListening cancels that
 * scan. Call stopListening before starting again, since startListening replaces the stored signal
 * and only the newest one can be cancelled.
 */
package app.security.lock.util;

import android.app.Activity;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

/**
 * Listens for an enrolled finger on the sensor while the lock screen shows.
 */
public class FingerprintHelper {
    public interface FingerprintCallback {
        void onAuthenticated();

        void onAuthenticationFailed();
    }

    private final Activity activity;
    private final FingerprintCallback callback;
    private CancellationSignal cancellationSignal;

    public FingerprintHelper(Activity activity, FingerprintCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void startListening() {
        FingerprintManager manager = activity.getSystemService(FingerprintManager.class);
        // Without a fingerprint service there is no scan and no callback at all.
        if (manager == null) {
            return;
        }
        cancellationSignal = new CancellationSignal();
        // A null crypto object means success is not tied to any key; flags are 0.
        manager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                callback.onAuthenticated();
            }

            @Override
            public void onAuthenticationFailed() {
                // This fires for each finger that is read but not recognised; the scan goes on
                // listening.
                callback.onAuthenticationFailed();
            }
        }, null);
    }

    public void stopListening() {
        // Does nothing when no scan was started or it was already stopped.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }
}
