/*
 * Holds the theme screen's RecyclerView list and its save text view inside a FrameLayout root that
 * getRoot returns. The constructor only stores the given views and checks none of them for null.
 */
package shared.security.applock.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ThemesBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final RecyclerView rcvTheme;
    public final AppCompatTextView tvSave;

    public ThemesBinding(FrameLayout rootView, RecyclerView rcvTheme, AppCompatTextView tvSave) {
        this.rootView = rootView;
        this.rcvTheme = rcvTheme;
        this.tvSave = tvSave;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
