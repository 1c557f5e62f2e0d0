package shared.security.applock.ui.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the app's page in the store.
 */
public final class RateActionListener implements View.OnClickListener {
    /**
     * Holds no state, so one shared instance can be reused.
     */
    public static final RateActionListener INSTANCE = new RateActionListener();

    @Override
    public final void onClick(View view) {
        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + view.getContext().getPackageName())));
    }
}
