/*
 * Handles the close icon for PatternDialog by dismissing it directly, so neither submit nor the
 * callback is reached.
 */
package app.ui.dialog;

import android.view.View;

public final class SoundDismissClickListener implements View.OnClickListener {
    public final PatternDialog dialog;

    public SoundDismissClickListener(PatternDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
