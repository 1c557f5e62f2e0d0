/*
 * Home screen that shows the app name and opens a feature screen chosen by the integer extra "data
 * open function". The extra is read both on creation and in onNewIntent, so an intent delivered to
 * an instance that already exists still opens the chosen screen.
 */
package com.soltezo.cleaner.masters.screen.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltezo.cleaner.masters.R;
import com.soltezo.cleaner.masters.screen.cleanNotification.NotificationCleanActivity;
import com.soltezo.cleaner.masters.screen.junkfile.JunkFileActivity;
import com.soltezo.cleaner.masters.screen.phoneboost.PhoneBoostActivity;

import app.booster.cleaner.core.utils.Constants;

/**
 * The cleaner's home; opens the function given as "data open function".
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.app_name);
        setContentView(title);
        openFunction(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openFunction(intent);
    }

    public void openFunction(Intent intent) {
        // Gives -1 when the extra is absent. An id that matches no branch opens nothing, and the
        // home screen stays.
        int id = intent.getIntExtra("data open function", -1);
        Class<?> screen = null;
        if (id == Constants.OpenFunction.JUNK_FILES.id) {
            screen = JunkFileActivity.class;
        } else if (id == Constants.OpenFunction.PHONE_BOOST.id || id == Constants.OpenFunction.CPU_COOLER.id
                || id == Constants.OpenFunction.POWER_SAVING.id) {
            // Phone boost, CPU cooler and power saving all share this one screen.
            screen = PhoneBoostActivity.class;
        } else if (id == Constants.OpenFunction.NOTIFICATION_MANAGER.id) {
            screen = NotificationCleanActivity.class;
        }
        if (screen != null) {
            startActivity(new Intent(this, screen));
        }
    }
}
