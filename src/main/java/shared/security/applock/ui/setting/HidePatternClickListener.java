/*
 * Flips the stored "hide pattern " setting when the row is tapped and reports the outcome: a true
 * result from AppSettings.toggle shows turned_on, and false shows turned_off.
 */
package shared.security.applock.ui.setting;

import android.view.View;

import com.security.applock.ui.setting.SetttingFragment;
import com.soltezo.cleaner.masters.R;

import app.security.lock.data.AppSettings;

/**
 * Turns drawing the pattern off or on.
 */
public final class HidePatternClickListener implements View.OnClickListener {
    public final SetttingFragment fragment;

    public HidePatternClickListener(SetttingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.showMessage(fragment.getString(AppSettings.toggle("hide pattern ") ? R.string.turned_on : R.string.turned_off));
    }
}
