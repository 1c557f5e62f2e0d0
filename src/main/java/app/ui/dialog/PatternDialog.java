/*
 * Shows a sound-level dialog whose seek bar starts at the "setting value sound" value from
 * AppSettings, or 50 when that value is absent. Submitting puts the bar's progress under "set
 * sound" in the result map before calling the callback. The close icon dismisses the dialog
 * through SoundDismissClickListener without submitting. The dialog_sound layout is bound by hand
 * through SoundDialogBinding.
 */
package app.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import com.soltezo.cleaner.masters.R;
import com.warkiz.widget.IndicatorSeekBar;

import app.security.lock.data.AppSettings;
import app.ui.databinding.SoundDialogBinding;

import java.util.HashMap;

public class PatternDialog extends BaseDialog {

    protected PatternDialog() {
        super(null);
    }

    public TextView getPositiveButton()
    {
        return ((SoundDialogBinding)binding).tvPositive;
    }

    public TextView getTitleView()
    {
        return ((SoundDialogBinding)binding).tvTitle;
    }

    public ViewBinding createBinding() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sound, null, false);
        // missingId tracks the view being looked up, so the exception reports the first of the
        // five views absent from the layout.
        int missingId = R.id.im_close;
        AppCompatImageView imClose = (AppCompatImageView) root.findViewById(R.id.im_close);
        if (imClose != null) {
            missingId = R.id.ll_seekbar;
            LinearLayout llSeekbar = (LinearLayout) root.findViewById(R.id.ll_seekbar);
            if (llSeekbar != null) {
                missingId = R.id.seekbar_sound;
                IndicatorSeekBar seekbarSound = (IndicatorSeekBar) root.findViewById(R.id.seekbar_sound);
                if (seekbarSound != null) {
                    missingId = R.id.tv_positive;
                    AppCompatTextView tvPositive = (AppCompatTextView) root.findViewById(R.id.tv_positive);
                    if (tvPositive != null) {
                        missingId = R.id.tv_title;
                        AppCompatTextView tvTitle = (AppCompatTextView) root.findViewById(R.id.tv_title);
                        if (tvTitle != null) {
                            return new SoundDialogBinding((LinearLayout) root, imClose, llSeekbar, seekbarSound, tvPositive, tvTitle);
                        }
                    }
                }
            }
        }
        String name = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }


    public void submit(HashMap data) {
        // When called from SubmitClickListener the map starts empty, so it ends up holding only
        // this entry; for example, {"set sound": 50} if the bar was left at the default.
        data.put("set sound", Integer.valueOf(((SoundDialogBinding)binding).seekbarSound.getProgress()));
        if (this.args.callback != null) {
            this.args.callback.onResult(this, data);
        }
    }

    /**
     * Only the close icon gets a listener here; BaseDialog.bindText wires the positive button.
     */
    public void setupListeners() {
        ((SoundDialogBinding)binding).imClose.setOnClickListener(new SoundDismissClickListener(this));
    }

    public void bindText() {
        super.bindText();
        // The value is read through AppSettings; this dialog does not write it back itself, it
        // only reports the new value in the submitted map.
        int value = AppSettings.getInt("setting value sound", 50);
        ((SoundDialogBinding)binding).seekbarSound.setProgress(value);
    }
}
