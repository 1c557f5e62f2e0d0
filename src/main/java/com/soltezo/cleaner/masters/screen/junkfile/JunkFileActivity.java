/*
 * Shows only a TextView with the junk_files string; MainActivity opens it for the JUNK_FILES
 * function id.
 */
package com.soltezo.cleaner.masters.screen.junkfile;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltezo.cleaner.masters.R;

/**
 * The junk file screen.
 */
public class JunkFileActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.junk_files);
        setContentView(title);
    }
}
