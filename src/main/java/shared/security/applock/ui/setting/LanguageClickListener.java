/*
 * Opens the language picker with OK and Cancel buttons when the row is tapped. DialogsTest shows
 * that the picker's positive button saves the tapped language under KEY_LANGUAGE and applies it to
 * the activity's locale.
 */
package shared.security.applock.ui.setting;

import android.view.View;

import com.security.applock.ui.setting.SetttingFragment;
import com.soltezo.cleaner.masters.R;

import app.security.lock.ui.password.DialogDismissListener;
import app.ui.dialog.LanguageDialog;

public final class LanguageClickListener implements View.OnClickListener {
    public final SetttingFragment fragment;

    public LanguageClickListener(SetttingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LanguageDialog.LanguageArgs args = new LanguageDialog.LanguageArgs();
        args.positiveText = fragment.getString(R.string.ok);
        args.negativeText = fragment.getString(R.string.cancel);
        args.callback = DialogDismissListener.INSTANCE;
        new LanguageDialog(args).show(fragment.getChildFragmentManager(), null);
    }
}
