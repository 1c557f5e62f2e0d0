/*
 * Runs the password screen. It uses the launching intent's action to decide whether back
 * navigation is allowed, sets up the toolbar to match, and builds the navigation graph so it
 * starts on the pattern or the PIN fragment according to the stored lock type. Back presses either
 * go to PasswordBackHandler or close every activity held in AppLockRegistry. initViews casts
 * this.binding, so it relies on createBinding having already run.
 */
package com.security.applock.ui.password;

import android.view.LayoutInflater;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBinding;

import com.soltezo.cleaner.masters.R;

import app.security.lock.AppLockRegistry;
import app.security.lock.data.AppSettings;
import app.security.lock.databinding.ActivityPasswordBinding;
import shared.security.applock.ui.BaseActivity;

import java.util.Iterator;

/**
 * isBackEnabled starts true, but initViews sets it from the intent action, so it is true only for
 * the change-code and check-switch actions.
 */
public class PasswordActivity extends BaseActivity {
    public boolean isBackEnabled = true;

    /**
     * Returns false with no side effect when back is blocked. Otherwise it calls onBackPressed and
     * returns true, so calling it to check the flag also performs the back action.
     */
    @Override // shared.security.applock.ui.BaseActivity
    public boolean isBackEnabled() {
        if (!this.isBackEnabled) {
            return false;
        }
        onBackPressed();
        return true;
    }

    @Override // shared.security.applock.ui.BaseActivity
    public ViewBinding createBinding() {
        return ActivityPasswordBinding.inflate(LayoutInflater.from(this));
    }

    @Override // shared.security.applock.ui.BaseActivity
    public View getRootView() {
        return ((ActivityPasswordBinding) this.binding).rootLayout;
    }

    @Override // shared.security.applock.ui.BaseActivity
    public void initViews() {
        if (getIntent() != null && getIntent().getAction() != null) {
            // The check uses contains, not equals. "action check pattern code" does not contain
            // "action check pattern code switch", so that action sets the flag to false. A null
            // intent or action leaves the field at its initial true.
            this.isBackEnabled = getIntent().getAction().contains("action change pattern code") || getIntent().getAction().contains("action change pin code") || getIntent().getAction().contains("action check pattern code switch") || getIntent().getAction().contains("action check pin code switch");
        }
        if (getIntent() != null) {
            // The value read here is thrown away, so the extra has no effect on this screen.
            getIntent().getBooleanExtra("first setup pass", false);
        }

        setSupportActionBar(((ActivityPasswordBinding) this.binding).toolbar);
        getSupportActionBar().setElevation(0.0f);
        getSupportActionBar().setDisplayHomeAsUpEnabled(this.isBackEnabled);
        getSupportActionBar().setDisplayShowHomeEnabled(this.isBackEnabled);
        ((ActivityPasswordBinding) this.binding).toolbar.setTitleTextColor(getResources().getColor(android.R.color.transparent));
        NavController navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
        NavGraph navGraph = navController.getNavInflater().inflate(R.navigation.password_navigation);
        // The start destination is set on the inflated graph before setGraph, because that call
        // opens the graph at this destination.
        navGraph.setStartDestination(AppSettings.isPatternLock() ? R.id.nav_pattern_code : R.id.nav_pin_code);
        navController.setGraph(navGraph,null);
    }

    @Override // androidx.activity.ComponentActivity
    public void onBackPressed() {
        if (this.isBackEnabled) {
            PasswordBackHandler.onBack();
            return;
        }
        // When back is blocked, every non-null activity in the registry is asked to close. The
        // registry is then emptied after the loop rather than during it, so the iterator is never
        // invalidated by a removal.
        Iterator<BaseActivity> it = AppLockRegistry.activities.iterator();
        while (it.hasNext()) {
            BaseActivity next = it.next();
            if (next != null) {
                next.closeScreen();
            }
        }
        AppLockRegistry.activities.clear();
    }

    @Override // shared.security.applock.ui.BaseActivity
    public void initListeners() {
    }
}
