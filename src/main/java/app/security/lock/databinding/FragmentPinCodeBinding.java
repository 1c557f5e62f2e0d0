/*
 * Holds the views of the PIN lock screen: ten digit buttons, a delete button, the PIN display and
 * the shared header, all passed in by the caller. The digit and backspace listeners reach pinView
 * through the fragment's binding field at click time, so this binding must be in place before a
 * button is tapped.
 */
package app.security.lock.databinding;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.security.applock.widget.PinView;

public final class FragmentPinCodeBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * One button per digit; the DigitNClickListener classes each append their digit to pinView's
     * text.
     */
    public final AppCompatButton btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9;
    public final ImageButton btnX;
    public final ConstraintLayout llContent;
    public final FrameLayout llHeader;
    /**
     * Nested header binding with the title and icon.
     */
    public final LockViewBinding llHeaderLockview;
    public final LinearLayout lnNumber;
    /**
     * The entered PIN as text, edited in place by the digit and backspace listeners.
     */
    public final PinView pinView;
    public final TextureView textureview;
    public final AppCompatTextView tvForgotPassword;

    /**
     * Arguments are stored as given with no null checks.
     */
    public FragmentPinCodeBinding(ConstraintLayout rootView, AppCompatButton btn0, AppCompatButton btn1,
                                  AppCompatButton btn2, AppCompatButton btn3, AppCompatButton btn4,
                                  AppCompatButton btn5, AppCompatButton btn6, AppCompatButton btn7,
                                  AppCompatButton btn8, AppCompatButton btn9, ImageButton btnX,
                                  ConstraintLayout llContent, FrameLayout llHeader, LockViewBinding llHeaderLockview,
                                  LinearLayout lnNumber, PinView pinView, TextureView textureview,
                                  AppCompatTextView tvForgotPassword) {
        this.rootView = rootView;
        this.btn0 = btn0;
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.btn3 = btn3;
        this.btn4 = btn4;
        this.btn5 = btn5;
        this.btn6 = btn6;
        this.btn7 = btn7;
        this.btn8 = btn8;
        this.btn9 = btn9;
        this.btnX = btnX;
        this.llContent = llContent;
        this.llHeader = llHeader;
        this.llHeaderLockview = llHeaderLockview;
        this.lnNumber = lnNumber;
        this.pinView = pinView;
        this.textureview = textureview;
        this.tvForgotPassword = tvForgotPassword;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
