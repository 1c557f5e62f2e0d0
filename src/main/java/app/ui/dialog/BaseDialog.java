package app.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import d.p.c.c0;

import java.util.HashMap;

/**
 * Subclasses supply the binding and the button views; args carries the texts and the callback.
 */
public abstract class BaseDialog<BD extends d.d0.a, B extends DialogArgs> extends d.p.c.l_2 {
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
    public Dialog P0(Bundle savedInstanceState) {
        // Order matters: binding must exist before bindText reads the views, and bindText runs
        // before setupListeners because SelectItemDialog creates its adapter in bindText and then
        // uses it in setupListeners.
        d.b.c.h_2.a builder = new d.b.c.h_2.a(j());
        binding = createBinding();
        builder.c(binding.b());
        bindText();
        setupListeners();
        return builder.a();
    }

    @Override
    public void R0(c0 fragmentManager, String tag) {
        // The tag argument is ignored and the simple class name is used instead; super.R0 runs
        // only when I(name) returns null.
        String name = getClass().getSimpleName();
        if (fragmentManager.I(name) == null) {
            super.R0(fragmentManager, name);
        }
    }

    /**
     * A null callback makes submit a no-op.
     */
    public void submit(HashMap<String, Object> data) {
        if (args.callback != null) {
            args.callback.onResult(this, data);
        }
    }

    public void bindText() {
        // Each text is applied only when it is non-empty and the view exists. With an empty
        // positiveText the button gets no submit listener here.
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
    public void q0() {
        super.q0();
        // Skipped entirely while p0 is null.
        Dialog dialog = p0;
        if (dialog != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // 0.70 dims the content behind the dialog to 70%.
            layoutParams.dimAmount = 0.70f;
            layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
            window.setAttributes(layoutParams);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            // Transparent window background, so only the inflated layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public abstract void setupListeners();
}
