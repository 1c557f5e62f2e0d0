/*
 * Toggles the "intruder selfie " flag and reports the new state in a toast. When the flag is off
 * and the camera permission is not granted, the click only requests the camera with request code
 * 0, and nothing is toggled.
 */
package shared.security.applock.ui.setting;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import com.security.applock.ui.setting.SetttingFragment;
import com.soltezo.cleaner.masters.R;

import app.security.lock.data.AppSettings;

/**
 * Turns the intruder selfie on or off; turning it on asks for the camera first.
 */
public final class AdvancedDetectionClickListener implements View.OnClickListener {
    public final SetttingFragment fragment;

    public AdvancedDetectionClickListener(SetttingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Turning the feature off never needs the permission, because this check applies only
        // while the flag is false.
        if (!AppSettings.getBoolean("intruder selfie ", false)
                && fragment.requireContext().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 0);
            return;
        }
        fragment.showMessage(fragment.getString(AppSettings.toggle("intruder selfie ") ? R.string.turned_on : R.string.turned_off));
    }
}
