/*
 * Handles a click on a dialog's negative button by running the action from the dialog's args
 * through onAction, if an action is set, and then dismissing the dialog.
 */
package app.ui.dialog;

import android.view.View;

import app.ui.screen.action.ActionHandler;

public final class ActionClickListener implements View.OnClickListener {
    public final BaseDialog dialog;

    public ActionClickListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        BaseDialog dialog = this.dialog;
        DialogAction action = dialog.args.action;
        if (action != null) {
            // the negative action is expected to be an ActionHandler
            ActionHandler handler = (ActionHandler) action;
            handler.onAction();
        }
        // The dialog is dismissed even when no action is set.
        dialog.dismiss();
    }
}
