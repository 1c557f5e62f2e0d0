/*
 * Builds the settings screen, a scrolling column of MenuFunction rows bound through
 * SettingBinding, each wired to listeners that often receive this fragment. The security-question
 * row's title offers a switch to PIN while pattern lock is active and a switch to pattern
 * otherwise. initViews sets that title on creation, and onActivityResult refreshes it after an OK
 * result for request 511 or 512. A delayed DelayedTitleRunnable is also posted from initViews.
 * getTitleRes returns the settings string resource for the base class.
 */
package com.security.applock.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.soltezo.cleaner.masters.R;
import com.security.applock.widget.MenuFunction;

import app.security.lock.data.AppSettings;

import shared.security.applock.databinding.SettingBinding;
import shared.security.applock.ui.BaseFragment;
import shared.security.applock.ui.setting.AdvancedDetectionClickListener;
import shared.security.applock.ui.setting.ChangePasswordClickListener;
import shared.security.applock.ui.setting.DelayedTitleRunnable;
import shared.security.applock.ui.setting.FingerprintClickListener;
import shared.security.applock.ui.setting.HidePatternClickListener;
import shared.security.applock.ui.setting.LanguageClickListener;
import shared.security.applock.ui.setting.LimitTimeClickListener;
import shared.security.applock.ui.setting.LockNewAppActionListener;
import shared.security.applock.ui.setting.NoActionListener;
import shared.security.applock.ui.setting.RateActionListener;
import shared.security.applock.ui.setting.SecurityQuestionClickListener;
import shared.security.applock.ui.setting.SwitchPasswordActionListener;

public class SetttingFragment extends BaseFragment {
  public static final int DEFAULT_INT = 0;

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    // Only OK results for 511 or 512 re-read AppSettings.isPatternLock(), so the row title follows
    // the current lock type after those screens return; other results leave it unchanged.
    if (resultCode == Activity.RESULT_OK && (requestCode == 511 || requestCode == 512)) {
      ((SettingBinding) this.binding)
          .funcSercurityQuestion
          .setTitle(
              AppSettings.isPatternLock()
                  ? getResources().getString(R.string.switch_to_pin)
                  : getResources().getString(R.string.switch_to_patern));
    }
  }

  @Override
  public ViewBinding createBinding(
      LayoutInflater layoutInflater, ViewGroup viewGroup) {
    View inflate =
        layoutInflater.inflate(R.layout.fragment_setting, viewGroup, false);
    // id tracks the row being looked up so the exception can name the first missing one. All
    // eleven rows are required, and the nesting order decides which one is reported when several
    // are missing.
    int id = R.id.func_advanced_detection;
    MenuFunction advancedDetection = inflate.findViewById(R.id.func_advanced_detection);
    if (advancedDetection != null) {
      id = R.id.func_change_password;
      MenuFunction changePassword = inflate.findViewById(R.id.func_change_password);
      if (changePassword != null) {
        id = R.id.func_fingerprint;
        MenuFunction fingerprint = inflate.findViewById(R.id.func_fingerprint);
        if (fingerprint != null) {
          id = R.id.func_hide_pattern;
          MenuFunction hidePattern = inflate.findViewById(R.id.func_hide_pattern);
          if (hidePattern != null) {
            id = R.id.func_intruder_selfie;
            MenuFunction intruderSelfie = inflate.findViewById(R.id.func_intruder_selfie);
            if (intruderSelfie != null) {
              id = R.id.func_language;
              MenuFunction language = inflate.findViewById(R.id.func_language);
              if (language != null) {
                id = R.id.func_limit_time;
                MenuFunction limitTime = inflate.findViewById(R.id.func_limit_time);
                if (limitTime != null) {
                  id = R.id.func_lock_new_app;
                  MenuFunction lockNewApp = inflate.findViewById(R.id.func_lock_new_app);
                  if (lockNewApp != null) {
                    id = R.id.func_rate;
                    MenuFunction rate = inflate.findViewById(R.id.func_rate);
                    if (rate != null) {
                      id = R.id.func_sercurity_question;
                      MenuFunction securityQuestion = inflate.findViewById(R.id.func_sercurity_question);
                      if (securityQuestion != null) {
                        id = R.id.func_switch_password;
                        MenuFunction switchPassword = inflate.findViewById(R.id.func_switch_password);
                        if (switchPassword != null) {
                          // Argument order must match the SettingBinding constructor, and the root
                          // must be a NestedScrollView or the cast throws ClassCastException.
                          return new SettingBinding(
                              (NestedScrollView) inflate,
                              advancedDetection,
                              changePassword,
                              fingerprint,
                              hidePattern,
                              intruderSelfie,
                              language,
                              limitTime,
                              lockNewApp,
                              rate,
                              securityQuestion,
                              switchPassword);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    throw new NullPointerException(
        "Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
  }

  /**
   * Each row gets an item-click listener, an action listener, or both. Stateless action listeners
   * are shared through their INSTANCE singletons, while listeners that need this fragment are
   * created with it.
   */
  @Override
  public void initListeners() {
    ((SettingBinding) this.binding).funcLimitTime.setItemClickListener(new AdvancedDetectionClickListener(this));
    ((SettingBinding) this.binding)
        .funcChangePassword
        .setItemClickListener(new ChangePasswordClickListener(this));
    ((SettingBinding) this.binding).funcHidePattern.setActionListener(NoActionListener.INSTANCE);
    ((SettingBinding) this.binding)
        .funcSercurityQuestion
        .setItemClickListener(new LanguageClickListener(this));
    ((SettingBinding) this.binding)
        .funcLockNewApp
        .setActionListener(RateActionListener.INSTANCE);
    ((SettingBinding) this.binding)
        .funcRate
        .setItemClickListener(new LimitTimeClickListener(this));
    ((SettingBinding) this.binding)
        .funcAdvancedDetection
        .setItemClickListener(new FingerprintClickListener(this));
    ((SettingBinding) this.binding)
        .funcFingerprint
        .setActionListener(SwitchPasswordActionListener.INSTANCE);
    ((SettingBinding) this.binding)
        .funcLanguage
        .setItemClickListener(new HidePatternClickListener(this));
    // funcIntruderSelfie is the only row given both an action listener and an item-click listener.
    MenuFunction menuFunction = ((SettingBinding) this.binding).funcIntruderSelfie;
    menuFunction.setActionListener(new LockNewAppActionListener(this));
    ((SettingBinding) this.binding)
        .funcIntruderSelfie
        .setItemClickListener(new SecurityQuestionClickListener(this));
  }

  @Override
  public void initViews() {
    // new Handler() binds to the calling thread's Looper, so DelayedTitleRunnable runs on that
    // thread about 50 ms later, after the synchronous title set that follows.
    new Handler()
        .postDelayed(
            new DelayedTitleRunnable(this),
            50);
    ((SettingBinding) this.binding)
        .funcSercurityQuestion
        .setTitle(
            AppSettings.isPatternLock()
                ? getResources().getString(R.string.switch_to_pin)
                : getResources().getString(R.string.switch_to_patern));
  }

  /**
   * Adds nothing to the base implementation; BaseFragment's onViewCreated runs unchanged.
   */
  @Override
  public void onViewCreated(View view, Bundle bundle) {
    super.onViewCreated(view, bundle);
  }

  @Override
  public int getTitleRes() {
    return R.string.setting;
  }
}
