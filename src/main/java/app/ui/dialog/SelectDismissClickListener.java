package app.ui.dialog;

import android.view.View;

/**
 * Attached to the close icon; it goes through dismiss() and not through submit, so the callback never
 * runs.
 */
public final class SelectDismissClickListener implements View.OnClickListener {
    public final SelectItemDialog dialog;

    public SelectDismissClickListener(SelectItemDialog selectItemDialog) {
        this.dialog = selectItemDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
