package shared.security.applock.ui.setting;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.security.applock.ui.password.PasswordActivity;

import app.security.lock.data.AppSettings;

/**
 * Asks for the current code, then sets up the other kind of lock; the settings screen hears the
 * result as 511 (from pattern) or 512 (from PIN).
 */
public final class SwitchPasswordActionListener implements View.OnClickListener {
    /**
     * Stateless; it finds its fragment from the clicked view each time.
     */
    public static final SwitchPasswordActionListener INSTANCE = new SwitchPasswordActionListener();

    @Override
    public final void onClick(View view) {
        // findFragment throws if the view is not inside a fragment's view; the result comes back
        // to that fragment, not the activity.
        Fragment fragment = FragmentManager.findFragment(view);
        Intent intent = new Intent(fragment.getContext(), PasswordActivity.class);
        // The check uses the lock kind in use now; the request code tells the result handler which
        // kind that was.
        if (AppSettings.isPatternLock()) {
            intent.setAction("action check pattern code switch");
            fragment.startActivityForResult(intent, 511);
        } else {
            intent.setAction("action check pin code switch");
            fragment.startActivityForResult(intent, 512);
        }
    }
}
