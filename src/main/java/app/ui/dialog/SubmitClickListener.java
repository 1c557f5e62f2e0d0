/*
 * Handles a positive-button click by calling the dialog's submit with a new empty HashMap, which
 * subclasses may fill before the callback runs.
 */
package app.ui.dialog;

import android.view.View;

import java.util.HashMap;

public final class SubmitClickListener implements View.OnClickListener {
    public final BaseDialog dialog;

    public SubmitClickListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.submit(new HashMap<>());
    }
}
