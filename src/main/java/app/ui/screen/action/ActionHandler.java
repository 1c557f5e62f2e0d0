package app.ui.screen.action;

import app.ui.dialog.DialogAction;

/**
 * The dialog action that ActionClickListener expects: a dialog whose args carry one closes on its
 * negative button.
 */
public interface ActionHandler extends DialogAction {
}
