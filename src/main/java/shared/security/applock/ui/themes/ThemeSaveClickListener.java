/*
 * Saves the adapter's current selection, a drawable resource id, under "setting value theme", sets
 * it as the background of the activity's root view, and shows a saved message.
 */
package shared.security.applock.ui.themes;

import android.view.View;

import com.security.applock.ui.themes.ThemesFragment;
import com.soltezo.cleaner.masters.R;

import app.security.lock.data.AppSettings;

/**
 * Stores the chosen background and shows it behind the screen at once.
 */
public final class ThemeSaveClickListener implements View.OnClickListener {
    public final ThemesFragment fragment;

    public ThemeSaveClickListener(ThemesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The selection is read only when Save is tapped, so taps in the list alone store nothing.
        int theme = fragment.themeAdapter.selected;
        AppSettings.putInt("setting value theme", theme);
        fragment.getBaseActivity().getRootView().setBackgroundResource(theme);
        fragment.showMessage(fragment.getString(R.string.saved));
    }
}
