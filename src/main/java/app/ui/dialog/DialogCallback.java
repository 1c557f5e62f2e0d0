/*
 * Receives the submitting dialog and its result map when the positive button is used.
 */
package app.ui.dialog;

import java.util.HashMap;

public interface DialogCallback {
     void onResult(BaseDialog dialog, HashMap<String, Object> data);
}
