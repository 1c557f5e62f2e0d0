/*
 * Marker type with no members, used for a dialog's negative-button action.
 */
package app.ui.dialog;

public interface DialogAction {
}
