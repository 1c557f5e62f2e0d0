/*
 * Wraps an already inflated header view, looking up its title and icon by id once.
 */
package app.security.lock.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.soltezo.cleaner.masters.R;

/**
 * The lock screens' header: the icon and the title that asks for the code.
 */
public final class LockViewBinding implements ViewBinding {
    public final View rootView;
    public final TextView tvTitle;
    public final ImageView ivIcon;

    private LockViewBinding(View rootView, TextView tvTitle, ImageView ivIcon) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.ivIcon = ivIcon;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LockViewBinding bind(View view) {
        // Missing ids give null fields rather than an error, so a view without this header layout
        // yields a binding whose tvTitle and ivIcon are null.
        return new LockViewBinding(view, view.findViewById(R.id.tv_title), view.findViewById(R.id.iv_icon));
    }
}
