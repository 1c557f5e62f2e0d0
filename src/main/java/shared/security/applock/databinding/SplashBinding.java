/*
 * Holds the splash screen's logo image and app-name text inside a RelativeLayout root that getRoot
 * returns; the constructor only stores the views.
 */
package shared.security.applock.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SplashBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final ImageView imLogo;
    public final TextView tvAppname;

    public SplashBinding(RelativeLayout rootView, ImageView imLogo, TextView tvAppname) {
        this.rootView = rootView;
        this.imLogo = imLogo;
        this.tvAppname = tvAppname;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
