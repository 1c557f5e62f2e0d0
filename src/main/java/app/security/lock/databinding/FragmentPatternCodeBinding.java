/*
 * Holds the views of the pattern lock screen, all passed in by the caller, and returns the root
 * from getRoot for the fragment to display.
 */
package app.security.lock.databinding;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.security.applock.widget.PatternLockView;

public final class FragmentPatternCodeBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout llContent;
    public final FrameLayout llHeader;
    /**
     * Nested binding for the included header with its title and icon.
     */
    public final LockViewBinding llHeaderLockview;
    /**
     * The pattern input view; a finished pattern goes to its CallBack, such as
     * LockCallbackListener.
     */
    public final PatternLockView patternCode;
    public final TextureView textureview;
    public final AppCompatTextView tvForgotPassword;

    /**
     * Every argument is stored as given with no null checks.
     */
    public FragmentPatternCodeBinding(ConstraintLayout rootView, ConstraintLayout llContent, FrameLayout llHeader,
                                      LockViewBinding llHeaderLockview, PatternLockView patternCode,
                                      TextureView textureview, AppCompatTextView tvForgotPassword) {
        this.rootView = rootView;
        this.llContent = llContent;
        this.llHeader = llHeader;
        this.llHeaderLockview = llHeaderLockview;
        this.patternCode = patternCode;
        this.textureview = textureview;
        this.tvForgotPassword = tvForgotPassword;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
