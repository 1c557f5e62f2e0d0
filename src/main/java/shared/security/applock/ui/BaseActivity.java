/*
 * Template for the lock screens. onCreate builds the subclass's binding, sets it as content and
 * paints the root with the drawable stored under "setting value theme". It then registers the
 * activity in AppLockRegistry.activities and calls initViews and then initListeners. onDestroy
 * removes the activity from the registry again. getTitleView and isBackEnabled default to no title
 * view and no up navigation. checkPermissions holds back a task until ServiceManager reports
 * nothing missing.
 */
package shared.security.applock.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.soltezo.cleaner.masters.R;

import app.security.lock.AppLockRegistry;
import app.security.lock.data.AppSettings;
import app.security.lock.service.ServiceManager;
import app.ui.dialog.PermissionDialog;

/**
 * Base of the lock screens: binds the view, shows the saved theme behind it and keeps the screen
 * in AppLockRegistry while it lives.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public ViewBinding binding;

    public abstract ViewBinding createBinding();

    public abstract void initViews();

    public abstract void initListeners();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before setContentView and before either init hook, so both hooks can use binding.
        binding = createBinding();
        setContentView(binding.getRoot());
        // The stored value is a drawable resource id; without one the default theme drawable is
        // used.
        getRootView().setBackgroundResource(AppSettings.getInt("setting value theme", R.drawable.bg_theme_defatult));
        // Added before the init hooks and removed in onDestroy, so the registry holds the activity
        // only between these two points.
        AppLockRegistry.activities.add(this);
        initViews();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        AppLockRegistry.activities.remove(this);
        super.onDestroy();
    }

    public View getRootView() {
        return binding.getRoot();
    }

    public TextView getTitleView() {
        return null;
    }

    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Only returns the flag; nothing here navigates or finishes, so up navigation does nothing
        // unless a subclass handles it.
        return isBackEnabled();
    }

    public void closeScreen() {
        finish();
    }

    /**
     * Runs the task when usage access and overlay are granted; otherwise asks for the first
     * missing one, and its OK opens that Settings screen.
     */
    public void checkPermissions(Runnable onGranted) {
        // Null means nothing is missing. Otherwise the value is a Settings intent action, used
        // both as the dialog's permission and as the action of the intent it opens.
        String permission = ServiceManager.getInstance(this).getMissingPermission();
        if (permission == null) {
            onGranted.run();
            return;
        }
        PermissionDialog.PermissionArgs args = new PermissionDialog.PermissionArgs();
        args.permission = permission;
        args.title = getString(R.string.permission_title);
        args.positiveText = getString(R.string.ok);
        // The task is not run again when the user comes back from Settings; checkPermissions has
        // to be called again.
        args.callback = (dialog, data) -> {
            dialog.dismiss();
            Intent intent = new Intent(permission);
            // Only the overlay screen gets a "package:" URI, so it opens for this app; other
            // actions open without data.
            if (Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(permission)) {
                intent.setData(Uri.parse("package:" + getPackageName()));
            }
            startActivity(intent);
        };
        new PermissionDialog(args).show(getSupportFragmentManager(), null);
    }
}
