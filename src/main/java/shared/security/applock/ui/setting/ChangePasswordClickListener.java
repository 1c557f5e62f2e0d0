/*
 * Opens PasswordActivity in change mode. The pattern or PIN change action is chosen by
 * AppSettings.isPatternLock at click time, so the flow follows the lock type in use. No result is
 * requested.
 */
package shared.security.applock.ui.setting;

import android.content.Intent;
import android.view.View;

import com.security.applock.ui.password.PasswordActivity;
import com.security.applock.ui.setting.SetttingFragment;

import app.security.lock.data.AppSettings;

public final class ChangePasswordClickListener implements View.OnClickListener {
    public final SetttingFragment fragment;

    public ChangePasswordClickListener(SetttingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), PasswordActivity.class);
        intent.setAction(AppSettings.isPatternLock() ? "action change pattern code" : "action change pin code");
        fragment.startActivity(intent);
    }
}
