/*
 * Inflates the password screen layout and keeps its root and toolbar views for the activity.
 */
package app.security.lock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.soltezo.cleaner.masters.R;

public final class ActivityPasswordBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final Toolbar toolbar;

    private ActivityPasswordBinding(LinearLayout rootLayout, Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static ActivityPasswordBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the caller must attach the root itself, for example
        // through setContentView.
        View root = inflater.inflate(R.layout.activity_password, null, false);
        // The root must be a LinearLayout or the cast throws; toolbar is null if the layout has no
        // view with that id.
        return new ActivityPasswordBinding((LinearLayout) root, root.findViewById(R.id.toolbar));
    }
}
