/*
 * Links the adapter's item-selection listener slot back to the owning SelectItemDialog; the
 * dialog's setupListeners installs it.
 */
package app.ui.dialog;

import app.ui.adapter.ItemAdapter;

public final class SelectItemListener implements ItemAdapter.ItemSelectListener {
    public final SelectItemDialog dialog;

    public SelectItemListener(SelectItemDialog selectItemDialog) {
        this.dialog = selectItemDialog;
    }
}
