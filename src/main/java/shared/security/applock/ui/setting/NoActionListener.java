package shared.security.applock.ui.setting;

import android.view.View;

/**
 * For a row whose action icon does nothing.
 */
public final class NoActionListener implements View.OnClickListener {
    /**
     * Holds no state, so one shared instance serves every row.
     */
    public static final NoActionListener INSTANCE = new NoActionListener();

    @Override
    public final void onClick(View view) {
    }
}
