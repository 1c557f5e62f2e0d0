/*
 * Shows a five-row picker labelled 1 to 5 and saves the count the user picks. Rows are zero-based,
 * so the stored count is the row index plus one, and the preselected row is the stored count minus
 * one.
 */
package shared.security.applock.ui.setting;

import android.view.View;

import com.security.applock.ui.setting.SetttingFragment;
import com.soltezo.cleaner.masters.R;

import app.security.lock.data.AppSettings;
import app.ui.dialog.SelectItemDialog;
import app.ui.model.SelectItem;

/**
 * Picks after how many wrong entries (1 to 5) the intruder selfie is taken.
 */
public final class LimitTimeClickListener implements View.OnClickListener {
    public final SetttingFragment fragment;

    public LimitTimeClickListener(SetttingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SelectItemDialog.SelectItemArgs args = new SelectItemDialog.SelectItemArgs();
        args.items = new SelectItem[5];
        for (int i = 0; i < args.items.length; i++) {
            args.items[i] = new SelectItem(String.valueOf(i + 1));
        }
        // The default of 3 preselects row 2, which is the "3" row; a stored 5 preselects row 4.
        args.selected = AppSettings.getInt("intruder selfie entries", 3) - 1;
        args.title = fragment.getString(R.string.intruder_selfie_entries);
        args.positiveText = fragment.getString(R.string.ok);
        args.callback = (dialog, data) -> {
            // The dialog reports the picked row under "item save", so picking row 0 stores 1.
            AppSettings.putInt("intruder selfie entries", (Integer) data.get("item save") + 1);
            dialog.dismiss();
        };
        new SelectItemDialog(args).show(fragment.getChildFragmentManager(), null);
    }
}
