/*
 * Shows only a TextView with the phone_boost string; MainActivity opens it for the phone boost,
 * CPU cooler and power saving ids.
 */
package com.soltezo.cleaner.masters.screen.phoneboost;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltezo.cleaner.masters.R;

/**
 * The phone boost screen.
 */
public class PhoneBoostActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.phone_boost);
        setContentView(title);
    }
}
