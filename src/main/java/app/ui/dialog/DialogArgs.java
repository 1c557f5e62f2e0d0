/*
 * Per-dialog settings read by BaseDialog: the texts, the result callback and the negative action.
 */
package app.ui.dialog;

public abstract class DialogArgs {
     public DialogAction action;
     public DialogCallback callback;
     public String title;
     public String positiveText;
     public String negativeText;
}
