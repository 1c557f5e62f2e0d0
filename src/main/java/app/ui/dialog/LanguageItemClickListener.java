/*
 * Records the tapped row position in the language dialog's selectedIndex; nothing is applied until
 * the positive button submits.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

public final class LanguageItemClickListener implements AdapterView.OnItemClickListener {
    public final LanguageDialog dialog;

    public LanguageItemClickListener(LanguageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long l) {
        this.dialog.selectedIndex = i;
    }
}
