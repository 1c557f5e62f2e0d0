/*
 * Holds a set-password dialog's title and positive button under a LinearLayout root returned by
 * getRoot. The caller passes in views already found, through the constructor.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class SetPasswordBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AppCompatTextView tvPositive;
    public final AppCompatTextView tvTitle;

    public SetPasswordBinding(LinearLayout rootView, AppCompatTextView tvPositive, AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.tvPositive = tvPositive;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
