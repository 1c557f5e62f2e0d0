/*
 * Holds the views of a permission dialog: a Lottie animation view, a title, the content text and a
 * positive button, under a LinearLayout root that getRoot returns. Callers build it from views
 * already found, through the public constructor; none of the fields is checked for null.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class PermissionDialogBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LottieAnimationView imgCongratulations;
    public final TextView tvContent;
    public final TextView tvPositive;
    public final TextView tvTitle;

    public PermissionDialogBinding(LinearLayout rootView, LottieAnimationView imgCongratulations, TextView tvContent,
                                   TextView tvPositive, TextView tvTitle) {
        this.rootView = rootView;
        this.imgCongratulations = imgCongratulations;
        this.tvContent = tvContent;
        this.tvPositive = tvPositive;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
