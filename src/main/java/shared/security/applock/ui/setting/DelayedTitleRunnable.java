/*
 * Sets the host's title view to the settings title when run. It does nothing once the fragment has
 * no activity, or when the host has no title view.
 */
package shared.security.applock.ui.setting;

import android.widget.TextView;

import com.security.applock.ui.setting.SetttingFragment;
import com.soltezo.cleaner.masters.R;

public final class DelayedTitleRunnable implements Runnable {
    public final SetttingFragment fragment;

    public DelayedTitleRunnable(SetttingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The screen may have been left within the delay.
        if (fragment.getActivity() == null) {
            return;
        }
        // getBaseActivity casts the host, so the host must be a BaseActivity.
        TextView titleView = fragment.getBaseActivity().getTitleView();
        if (titleView != null) {
            titleView.setText(R.string.setting);
        }
    }
}
