/*
 * Shows a simple message dialog with a title and a single positive button, built from the
 * dialog_setup_password layout through SetPasswordBinding. It adds no listeners and has no
 * negative button. Through BaseDialog's wiring, the positive click submits an empty map to the
 * callback.
 */
package app.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import com.soltezo.cleaner.masters.R;

import app.ui.databinding.SetPasswordBinding;

import java.util.HashMap;

public class MessageDialog extends BaseDialog {

    public static class MessageDialogBuilder extends DialogArgs {

    }

    public MessageDialog(MessageDialogBuilder args) {
        super(args);
    }

    public TextView getPositiveButton() {
            return ((SetPasswordBinding)binding).tvPositive;
    }

    /**
     * Title view; BaseDialog sets the title on it only when args.title is non-empty.
     */
    public TextView getTitleView() {
            return ((SetPasswordBinding)binding).tvTitle;
    }

    public ViewBinding createBinding() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_setup_password, null, false);
        // Each lookup first records its id, so the thrown message names the view that is missing.
        int missingId = R.id.tv_positive;
        AppCompatTextView tvPositive = (AppCompatTextView) root.findViewById(R.id.tv_positive);
        if (tvPositive != null) {
            missingId = R.id.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView) root.findViewById(R.id.tv_title);
            if (tvTitle != null) {
                return new SetPasswordBinding((LinearLayout) root, tvPositive, tvTitle);
            }
        }
        String name = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }


    /**
     * Behaves like the base submit: forwards the map to the callback, if any, without dismissing.
     */
    public void submit(HashMap data) {
        if (this.args.callback != null) {
            this.args.callback.onResult(this, data);
        }
    }

    public void setupListeners() {
    }

    public void bindText() {
        super.bindText();
    }
}
