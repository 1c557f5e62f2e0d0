/*
 * Opens the security question screen through the settings fragment's navigation controller and
 * passes the value 2 under "change question" for that screen to read.
 */
package shared.security.applock.ui.setting;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.security.applock.ui.setting.SetttingFragment;
import com.soltezo.cleaner.masters.R;

/**
 * Opens the security question to change it.
 */
public final class SecurityQuestionClickListener implements View.OnClickListener {
    public final SetttingFragment fragment;

    public SecurityQuestionClickListener(SetttingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Bundle args = new Bundle();
        args.putInt("change question", 2);
        // findNavController searches the fragment's parents for a NavHostFragment, so the fragment
        // must be hosted by one.
        NavHostFragment.findNavController(fragment).navigate(R.id.nav_question, args);
    }
}
