/*
 * Shows a permission request dialog whose body text is chosen by matching
 * PermissionArgs.permission against Settings action strings and Manifest permission names, each
 * mapped to a string resource. The layout holds a Lottie animation, a title, the content text and
 * one positive button. The positive click submits through BaseDialog, and no negative button or
 * extra listeners are set. The typed args are kept in permissionArgs so the permission field can
 * be read without a cast.
 */
package app.ui.dialog;

import android.Manifest;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBinding;

import com.soltezo.cleaner.masters.R;

import app.ui.databinding.PermissionDialogBinding;

public class PermissionDialog extends BaseDialog {
    /**
     * Same object as the base args, kept with its concrete type.
     */
    public PermissionArgs permissionArgs;

    public PermissionDialog(PermissionArgs args) {
        super(args);
        this.permissionArgs = args;
    }

    @Override
    public TextView getPositiveButton() {
        return ((PermissionDialogBinding)binding).tvPositive;
    }

    @Override
    public ViewBinding createBinding() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_ask_permission_lock, null, false);
        // missingId is set before each lookup, so a layout missing tv_content, for example, fails
        // with that resource name.
        int missingId = R.id.img_congratulations;
        LottieAnimationView imgCongratulations = (LottieAnimationView) root.findViewById(R.id.img_congratulations);
        if (imgCongratulations != null) {
            missingId = R.id.tv_content;
            TextView tvContent = (TextView) root.findViewById(R.id.tv_content);
            if (tvContent != null) {
                missingId = R.id.tv_positive;
                TextView tvPositive = (TextView) root.findViewById(R.id.tv_positive);
                if (tvPositive != null) {
                    missingId = R.id.tv_title;
                    TextView tvTitle = (TextView) root.findViewById(R.id.tv_title);
                    if (tvTitle != null) {
                        return new PermissionDialogBinding((LinearLayout) root, imgCongratulations, tvContent, tvPositive, tvTitle);
                    }
                }
            }
        }
        String name = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public void bindText() {
        super.bindText();
        // The first equal string in the chain wins, and an unmatched value leaves tvContent with
        // the layout's text. permission must be non-null here, since equals is called on it.
        if (permissionArgs.permission.equals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)) {
            ((PermissionDialogBinding)binding).tvContent.setText(getString(R.string.overlay_permission));
        } else if (permissionArgs.permission.equals(Settings.ACTION_ACCESSIBILITY_SETTINGS)) {
            ((PermissionDialogBinding)binding).tvContent.setText(getString(R.string.accessibility_setting_permission));
        } else if (permissionArgs.permission.equals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)) {
            ((PermissionDialogBinding)binding).tvContent.setText(getString(R.string.listen_notification_permission));
        } else if (permissionArgs.permission.equals(Settings.ACTION_MANAGE_WRITE_SETTINGS)) {
            ((PermissionDialogBinding)binding).tvContent.setText(getString(R.string.write_setting_permission));
        } else if (permissionArgs.permission.equals(Settings.ACTION_USAGE_ACCESS_SETTINGS)) {
            ((PermissionDialogBinding)binding).tvContent.setText(getString(R.string.grant_app_permission));
        } else if (permissionArgs.permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ((PermissionDialogBinding)binding).tvContent.setText(getString(R.string.external_storage_permission));
        } else  if(permissionArgs.permission.equals(Manifest.permission.CAMERA)) {
            ((PermissionDialogBinding)binding).tvContent.setText(getString(R.string.camera_permission));
        }
    }

    @Override
    public void setupListeners() {
    }

    public static class PermissionArgs extends DialogArgs {
        /**
         * Either a Settings intent action or a Manifest permission name; bindText uses it only to
         * pick the body text.
         */
        public String permission;
    }
}
