/*
 * Binds the lock's main screen. The root is the DrawerLayout itself, the navigation view is found
 * by id, and the included app bar is bound through AppBarMainBinding.
 */
package com.security.applock.databinding;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.soltezo.cleaner.masters.R;

public final class ActivityMainLockBinding implements ViewBinding {
    public final AppBarMainBinding appBarMain;
    public final DrawerLayout drawerLayout;
    public final NavigationView navView;

    private ActivityMainLockBinding(AppBarMainBinding appBarMain, DrawerLayout drawerLayout, NavigationView navView) {
        this.appBarMain = appBarMain;
        this.drawerLayout = drawerLayout;
        this.navView = navView;
    }

    @Override
    public View getRoot() {
        return drawerLayout;
    }

    /**
     * view must be the inflated DrawerLayout root, or the cast throws; the app_bar_main child must
     * exist for the nested bind.
     */
    public static ActivityMainLockBinding bind(View view) {
        return new ActivityMainLockBinding(AppBarMainBinding.bind(view.findViewById(R.id.app_bar_main)),
                (DrawerLayout) view, view.findViewById(R.id.nav_view));
    }
}
