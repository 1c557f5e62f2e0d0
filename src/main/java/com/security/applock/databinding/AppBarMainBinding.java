/*
 * Binds the app bar include: the view passed in as root, plus the toolbar and title found by id
 * under it. ActivityMainLockBinding calls bind with the app_bar_main view.
 */
package com.security.applock.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.soltezo.cleaner.masters.R;

public final class AppBarMainBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar toolbar;
    public final TextView tvTitle;

    private AppBarMainBinding(View rootView, Toolbar toolbar, TextView tvTitle) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static AppBarMainBinding bind(View view) {
        // A missing id leaves that field null rather than failing here.
        return new AppBarMainBinding(view, view.findViewById(R.id.toolbar), view.findViewById(R.id.tv_title));
    }
}
