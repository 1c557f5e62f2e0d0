/*
 * Stateless dialog callback, shared through INSTANCE, that dismisses the dialog and ignores the
 * result data.
 */
package app.security.lock.ui.password;

import java.util.HashMap;

import app.ui.dialog.BaseDialog;
import app.ui.dialog.DialogCallback;

public final class DialogDismissListener implements DialogCallback {
    public static final DialogDismissListener INSTANCE = new DialogDismissListener();

    @Override
    public void onResult(BaseDialog dialog, HashMap<String, Object> data) {
        dialog.dismiss();
    }
}
