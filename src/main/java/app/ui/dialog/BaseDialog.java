/*
 * Serves as the base for the dialog fragments: a subclass inflates a view binding and exposes its
 * title and button views, and onCreateDialog wraps that root in an AlertDialog. The shared args
 * object carries the texts, the result callback and the negative action. bindText fills the views
 * from args and wires the positive button to submit via SubmitClickListener and the negative
 * button to ActionClickListener. onStart then styles the window.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import java.util.HashMap;

public abstract class BaseDialog<BD extends ViewBinding, B extends DialogArgs> extends DialogFragment {
    /**
     * Set in onCreateDialog and null before it, so the subclass view getters, which cast it, only
     * work after that point.
     */
    public BD binding;
    public B args;

    public abstract BD createBinding();

    public TextView getTitleView() {
        return null;
    }

    public abstract TextView getPositiveButton();

    public TextView getNegativeButton() {
        return null;
    }

    public BaseDialog(B args) {
        this.args = args;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The binding must exist before bindText and setupListeners run, because both reach their
        // views through it.
        binding = createBinding();
        builder.setView(binding.getRoot());
        bindText();
        setupListeners();
        return builder.create();
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // The tag argument is ignored and the simple class name is used instead; super.show runs
        // only when no fragment has that tag yet.
        String name = getClass().getSimpleName();
        if (fragmentManager.findFragmentByTag(name) == null) {
            super.show(fragmentManager, name);
        }
    }

    /**
     * Forwards the map to the callback, if one is set; this does not dismiss the dialog.
     */
    public void submit(HashMap<String, Object> data) {
        if (args.callback != null) {
            args.callback.onResult(this, data);
        }
    }

    public void bindText() {
        // Each block runs only when its text is non-empty and the subclass supplies the view;
        // otherwise the layout's own text stays and no listener is attached.
        if (!TextUtils.isEmpty(args.title) && getTitleView() != null) {
            getTitleView().setText(args.title);
        }

        if (!TextUtils.isEmpty(args.positiveText) && getPositiveButton() != null) {
            getPositiveButton().setText(this.args.positiveText);
            getPositiveButton().setOnClickListener(new SubmitClickListener(this));
        }

        if (!TextUtils.isEmpty(args.negativeText) && getNegativeButton() != null) {
            getNegativeButton().setText(args.negativeText);
            getNegativeButton().setOnClickListener(new ActionClickListener(this));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Skipped entirely while getDialog() is null.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.dimAmount = 0.70f;
            // Asks for the soft keyboard to be shown whenever the window gets input focus.
            layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
            window.setAttributes(layoutParams);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public abstract void setupListeners();
}
