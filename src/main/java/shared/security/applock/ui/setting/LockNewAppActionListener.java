/*
 * Flips the stored "lock new app" setting when the row is tapped and reports the outcome: a true
 * result from toggle shows turned_on, and false shows turned_off.
 */
package shared.security.applock.ui.setting;

import android.view.View;

import com.security.applock.ui.setting.SetttingFragment;
import com.soltezo.cleaner.masters.R;

import app.security.lock.data.AppSettings;

/**
 * Turns locking of newly installed apps on or off.
 */
public final class LockNewAppActionListener implements View.OnClickListener {
    public final SetttingFragment fragment;

    public LockNewAppActionListener(SetttingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.showMessage(fragment.getString(AppSettings.toggle("lock new app") ? R.string.turned_on : R.string.turned_off));
    }
}
