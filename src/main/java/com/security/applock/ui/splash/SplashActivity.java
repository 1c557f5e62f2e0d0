/*
 * Splash screen that inflates a logo-and-name layout and then routes the user at once. With no
 * stored security-question answer it opens first-time password setup, otherwise the main screen,
 * and it finishes itself in either case.
 */
package com.security.applock.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.soltezo.cleaner.masters.R;
import com.security.applock.ui.main.MainActivity;
import com.security.applock.ui.password.PasswordActivity;

import app.security.lock.data.AppSettings;
import shared.security.applock.databinding.SplashBinding;
import shared.security.applock.ui.BaseActivity;

public class SplashActivity extends BaseActivity {
  @Override
  public ViewBinding createBinding() {
    // No parent is given; the root must be a RelativeLayout for the cast below, and a missing view
    // throws with the ID held in id.
    View inflate =
        LayoutInflater.from(this).inflate(R.layout.activity_splash_lock, null, false);
    int id = R.id.im_logo;
    ImageView imageView = inflate.findViewById(R.id.im_logo);
    if (imageView != null) {
      id = R.id.tv_appname;
      TextView textView = inflate.findViewById(R.id.tv_appname);
      if (textView != null) {
        return new SplashBinding((RelativeLayout) inflate, imageView, textView);
      }
    }
    throw new NullPointerException(
        "Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
  }

  @Override
  public void initViews() {
    // TextUtils.isEmpty treats a missing and an empty stored answer alike, so both send the user
    // into setup.
    if (TextUtils.isEmpty(AppSettings.preferences.getString("question anser", ""))) {
      Intent intent = new Intent(this, PasswordActivity.class);
      intent.putExtra("first setup pass", true);
      intent.setAction("action set up pattern code");
      // SINGLE_TOP stops a second PasswordActivity from being launched when one is already at the
      // top of the task.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
      startActivity(intent);
    } else {
      startActivity(new Intent(this, MainActivity.class));
    }
    // Finishing removes the splash from the back stack, so Back from the next screen does not
    // return here.
    finish();
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
  }

  @Override
  public void initListeners() {}
}
