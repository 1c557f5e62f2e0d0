/*
 * Hosts the navigation drawer and toolbar, and forces a lock screen whenever it resumes without a
 * fresh unlock. initViews binds the app bar and wires the NavController to the toolbar and drawer
 * with five top-level destinations. It also keeps the custom title view in sync with each
 * destination's label and starts KeepLiveService. onResume launches PasswordActivity in pattern or
 * PIN mode when AppLockRegistry's unlocked flag is false, then clears the flag so the next resume
 * checks again.
 */
package com.security.applock.ui.main;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import androidx.viewbinding.ViewBinding;

import com.soltezo.cleaner.masters.R;
import app.security.lock.AppLockRegistry;
import app.security.lock.data.AppSettings;
import com.security.applock.databinding.ActivityMainLockBinding;
import com.security.applock.databinding.AppBarMainBinding;
import com.security.applock.service.KeepLiveService;
import shared.security.applock.ui.BaseActivity;
import com.security.applock.ui.password.PasswordActivity;

public class MainActivity extends BaseActivity {

    public AppBarConfiguration appBarConfiguration;
    public AppBarMainBinding appBarBinding;

    @Override
    public void initViews() {
        appBarBinding = AppBarMainBinding.bind(((ActivityMainLockBinding) binding).appBarMain.getRoot());
        setSupportActionBar(appBarBinding.toolbar);
        // The built-in toolbar title is made invisible; tvTitle shows destination labels instead,
        // via the listener below.
        appBarBinding.toolbar.setTitleTextColor(getResources().getColor(android.R.color.transparent));

        // These five destinations count as top level, so they show the drawer toggle rather than
        // an up arrow, with drawerLayout as the openable.
        appBarConfiguration =
                new AppBarConfiguration.Builder(
                        R.id.nav_home, R.id.nav_theme, R.id.nav_app_mask,
                        R.id.nav_advanced_protection, R.id.nav_setting
                )
                        .setOpenableLayout(((ActivityMainLockBinding) binding).drawerLayout)
                        .build();

        NavController navController = Navigation.findNavController(MainActivity.this, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(((ActivityMainLockBinding) binding).navView, navController);
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            TextView titleView = getTitleView();
            if (titleView != null) {
                titleView.setText(destination.getLabel());
            }
        });
        // startService can throw, for example when the platform refuses background starts. The
        // exception is swallowed so the screen still opens.
        try {
            Intent serviceIntent = new Intent(this, KeepLiveService.class);
            startService(serviceIntent);
        } catch (Exception e) {
            //Let it quiet
        }
    }

    @Override
    public ViewBinding createBinding() {
        return ActivityMainLockBinding.bind(LayoutInflater.from(this).inflate(R.layout.activity_main_lock, null, false));
    }

    @Override
    public View getRootView() {
        return ((ActivityMainLockBinding) binding).drawerLayout;
    }

    @Override
    public void initListeners() {
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // At a top-level destination this opens the drawer; elsewhere it pops back, falling back
        // to the default when navigation does nothing.
        return NavigationUI.navigateUp(navController, appBarConfiguration)
                || super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // Menu items whose id matches a navigation destination navigate there; others go to the
        // default handling.
        return NavigationUI.onNavDestinationSelected(item, navController)
                || super.onOptionsItemSelected(item);
    }

    @Override
    public TextView getTitleView() {
        // Null until initViews has bound the app bar.
        return appBarBinding == null ? null : appBarBinding.tvTitle;
    }


    @Override
    public void onResume() {
        super.onResume();

        if (!AppLockRegistry.getInstance().unlocked) {
            Intent intent = new Intent(this, PasswordActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            if (AppSettings.isPatternLock()) {
                intent.setAction("action check pattern code");
            } else {
                intent.setAction("action check pin code");
            }
            startActivity(intent);
        }
        // Reset after every check, so a resume skips the prompt only if unlocked was set true
        // since the previous resume.
        AppLockRegistry.getInstance().unlocked = false;
    }
}
