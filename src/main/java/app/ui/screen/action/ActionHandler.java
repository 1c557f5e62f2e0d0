package app.ui.screen.action;

import app.ui.dialog.DialogAction;

/**
 * The dialog action that ActionClickListener expects: it runs when the negative button is tapped,
 * before the dialog closes.
 */
public interface ActionHandler extends DialogAction {
    /**
     * The dialog closes only after this returns.
     */
    void onAction();
}
