/*
 * Holds a sound dialog's views: a close image, a title, a positive button, an IndicatorSeekBar and
 * the LinearLayout field llSeekbar, all under a LinearLayout root returned by getRoot. The public
 * constructor only stores the views the caller has already found, so any null passed in stays
 * null.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.warkiz.widget.IndicatorSeekBar;

public final class SoundDialogBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AppCompatImageView imClose;
    public final LinearLayout llSeekbar;
    public final IndicatorSeekBar seekbarSound;
    public final AppCompatTextView tvPositive;
    public final AppCompatTextView tvTitle;

    public SoundDialogBinding(LinearLayout rootView, AppCompatImageView imClose, LinearLayout llSeekbar,
                              IndicatorSeekBar seekbarSound, AppCompatTextView tvPositive, AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.imClose = imClose;
        this.llSeekbar = llSeekbar;
        this.seekbarSound = seekbarSound;
        this.tvPositive = tvPositive;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
