/*
 * Shows the PIN screen used both to check a PIN and to set up a new one. initViews reads the host
 * activity's intent action to choose the header title and whether fingerprint listening starts.
 * Digit, backspace and check events go to listener objects that each hold this fragment. checkPin,
 * onPinEntered, onWrongPin and onPinMismatch share isConfirming, firstPin and failedAttempts to
 * run the check, the two-step entry of a new PIN, and intruder capture. Each success path finishes
 * the host activity, and onDestroy releases the camera device and fingerprint listener.
 */
package com.security.applock.ui.password;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.hardware.camera2.CameraDevice;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.soltezo.cleaner.masters.R;
import com.security.applock.service.AntiTheftService;
import com.security.applock.widget.PinView;

import app.common.support.helper.SharedPrefsHelper;
import app.security.lock.AppLockRegistry;
import app.security.lock.data.AppSettings;
import app.security.lock.databinding.FragmentPinCodeBinding;
import app.security.lock.databinding.LockViewBinding;
import app.security.lock.service.ServiceManager;
import shared.security.applock.ui.BaseFragment;
import app.security.lock.ui.password.BackspaceClickListener;
import app.security.lock.ui.password.Digit0ClickListener;
import app.security.lock.ui.password.Digit1ClickListener;
import app.security.lock.ui.password.Digit2ClickListener;
import app.security.lock.ui.password.Digit3ClickListener;
import app.security.lock.ui.password.Digit4ClickListener;
import app.security.lock.ui.password.Digit5ClickListener;
import app.security.lock.ui.password.Digit6ClickListener;
import app.security.lock.ui.password.Digit7ClickListener;
import app.security.lock.ui.password.Digit8ClickListener;
import app.security.lock.ui.password.Digit9ClickListener;
import app.security.lock.ui.password.ForgotPinClickListener;
import app.security.lock.ui.password.PinCodeCheckListener;
import app.security.lock.ui.password.PinIntruderSelfieTask;
import app.security.lock.util.CameraHelper;
import app.security.lock.util.FingerprintHelper;

public class PinCodeFragment extends BaseFragment {
    public CameraHelper cameraHelper;
    public FingerprintHelper fingerprintHelper;
    public LockViewBinding headerBinding;
    /**
     * True after the first entry of a new PIN, meaning the next call to onPinEntered is treated as
     * the confirmation.
     */
    public Boolean isConfirming = Boolean.FALSE;
    /**
     * Holds the first entry of a new PIN. It is cleared to "" on a mismatch or a wrong PIN.
     */
    public String firstPin = "";
    public String action = "";
    /**
     * Counts wrong PINs only while intruder selfie is on, and is reset to 0 once a capture is
     * started.
     */
    public int failedAttempts = 0;

    public static final int DEFAULT_STATE = 0;

    /**
     * Compares the entered PIN with the stored one by exact string equality, so str must not be
     * null. On a match, unlocked is set without the isLockActive check that stopAntiTheftAndFinish
     * makes, and the activity finishes with no result code. Any other input goes to onWrongPin.
     */
    public final void checkPin(String str) {
        if (str.equals(AppSettings.getPinCode())) {
            AppLockRegistry.getInstance().unlocked = true;
            requireActivity().finish();
            return;
        }
        onWrongPin(str);
    }

    /**
     * Called when the confirmation does not match the first entry. It clears the PIN view and
     * firstPin and drops back to first-entry mode, so the user must type the new PIN twice again.
     * The title shows the error text until the next entry replaces it.
     */
    public final void onPinMismatch() {
        YoYo.with(Techniques.Shake).duration(700L).playOn(this.headerBinding.tvTitle);
        ((FragmentPinCodeBinding) this.binding).pinView.resetState();
        ((FragmentPinCodeBinding) this.binding).pinView.setText("");
        this.isConfirming = Boolean.FALSE;
        this.firstPin = "";
        this.headerBinding.tvTitle.setText(getResources().getString(R.string.error_message_confirm_pin_code));
    }

    /**
     * Runs the two-step PIN set-up. For example, entering 1234 stores it in firstPin and asks for
     * confirmation. Entering 1234 again saves it and finishes with RESULT_OK. Entering 4321
     * instead calls onPinMismatch, and the next entry is treated as a new first entry.
     */
    public final void onPinEntered(String str) {
        if (this.isConfirming.booleanValue()) {
            if (str.equals(this.firstPin)) {
                // The new PIN is saved, then the stored pattern code is set to "", so only the PIN
                // remains stored.
                SharedPrefsHelper.putString(AppSettings.preferences, "pin code", str);
                AppSettings.preferences.edit().putString("pattern code", "").apply();
                showMessage(getResources().getString(R.string.message_confirm_pin_code_success));
                // RESULT_OK tells the caller that setup succeeded.
                requireActivity().setResult(Activity.RESULT_OK);
                requireActivity().finish();
                return;
            }
            onPinMismatch();
            return;
        }
        this.isConfirming = Boolean.TRUE;
        this.firstPin = str;
        ((FragmentPinCodeBinding) this.binding).pinView.setText("");
        this.headerBinding.tvTitle.setText(getResources().getString(R.string.message_confirm_pin_code));
    }

    /**
     * Does nothing unless "fingerprint unlock" is on. A successful match calls
     * stopAntiTheftAndFinish, and a failed attempt is ignored. The stored helper is stopped in
     * onDestroy.
     */
    public final void setUpFingerprint() {
        if (!AppSettings.getBoolean("fingerprint unlock", false)) {
            return;
        }
        FingerprintHelper fingerprintHelper = new FingerprintHelper(getActivity(), new FingerprintHelper.FingerprintCallback() {
            @Override
            public void onAuthenticated() {
                PinCodeFragment.this.stopAntiTheftAndFinish();
            }

            @Override
            public void onAuthenticationFailed() {
            }
        });
        this.fingerprintHelper = fingerprintHelper;
        fingerprintHelper.startListening();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        CameraHelper cameraHelper = this.cameraHelper;
        if (cameraHelper != null) {
            CameraDevice cameraDevice = cameraHelper.cameraDevice;
            if (cameraDevice != null) {
                cameraDevice.close();
                cameraHelper.cameraDevice = null;
            }
        }
        FingerprintHelper fingerprintHelper = this.fingerprintHelper;
        if (fingerprintHelper != null) {
            fingerprintHelper.stopListening();
        }
    }

    /**
     * Shows the forgot link and handles intruder capture. With the default threshold of 3, the
     * third wrong PIN starts PinIntruderSelfieTask on a new thread and resets the count. Every
     * wrong PIN also shakes the title, empties the PIN view, and cancels any set-up confirmation
     * in progress.
     */
    public final void onWrongPin(String str) {
        ((FragmentPinCodeBinding) this.binding).tvForgotPassword.setVisibility(View.VISIBLE);
        // The key ends with a space, and lookups only match that exact spelling.
        if (AppSettings.getBoolean("intruder selfie ", false)) {
            int maxAttempts = AppSettings.getInt("intruder selfie entries", 3);
            this.failedAttempts++;
            if (this.failedAttempts >= maxAttempts) {
                new Thread(new PinIntruderSelfieTask(this, str)).start();
                this.failedAttempts = 0;
            }
        }
        YoYo.with(Techniques.Shake).duration(700L).playOn(this.headerBinding.tvTitle);
        ((FragmentPinCodeBinding) this.binding).pinView.resetState();
        ((FragmentPinCodeBinding) this.binding).pinView.setText("");
        this.isConfirming = Boolean.FALSE;
        this.firstPin = "";
    }

    /**
     * unlocked is set only while the lock is active, and "detection type" is always reset to 0.
     * AntiTheftService receives the stop action only if it is already running, and the host
     * activity is then finished.
     */
    public final void stopAntiTheftAndFinish() {
        if (AppSettings.isLockActive(getBaseActivity())) {
            AppLockRegistry.getInstance().unlocked = true;
        }
        AppSettings.putInt("detection type", 0);
        if (ServiceManager.getInstance(getActivity()).isServiceRunning(AntiTheftService.class)) {
            Intent intent = new Intent(getActivity(), AntiTheftService.class);
            intent.setAction("stop anti theft");
            getActivity().startService(intent);
        }
        requireActivity().finish();
    }

    @Override // shared.security.applock.ui.BaseFragment
    public int getTitleRes() {
        return R.string.change_pin_code;
    }

    @Override // shared.security.applock.ui.BaseFragment
    public ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Binds all 18 required views in order. id always names the view currently being looked
        // up, so the exception reports the first one missing. For example, if btn5 is absent, the
        // message names btn5 even though btn0 to btn4 were found.
        View view = layoutInflater.inflate(R.layout.fragment_pin_code, viewGroup, false);
        int id = R.id.btn0;
        AppCompatButton btn0 = (AppCompatButton) view.findViewById(R.id.btn0);
        if (btn0 != null) {
            id = R.id.btn1;
            AppCompatButton btn1 = (AppCompatButton) view.findViewById(R.id.btn1);
            if (btn1 != null) {
                id = R.id.btn2;
                AppCompatButton btn2 = (AppCompatButton) view.findViewById(R.id.btn2);
                if (btn2 != null) {
                    id = R.id.btn3;
                    AppCompatButton btn3 = (AppCompatButton) view.findViewById(R.id.btn3);
                    if (btn3 != null) {
                        id = R.id.btn4;
                        AppCompatButton btn4 = (AppCompatButton) view.findViewById(R.id.btn4);
                        if (btn4 != null) {
                            id = R.id.btn5;
                            AppCompatButton btn5 = (AppCompatButton) view.findViewById(R.id.btn5);
                            if (btn5 != null) {
                                id = R.id.btn6;
                                AppCompatButton btn6 = (AppCompatButton) view.findViewById(R.id.btn6);
                                if (btn6 != null) {
                                    id = R.id.btn7;
                                    AppCompatButton btn7 = (AppCompatButton) view.findViewById(R.id.btn7);
                                    if (btn7 != null) {
                                        id = R.id.btn8;
                                        AppCompatButton btn8 = (AppCompatButton) view.findViewById(R.id.btn8);
                                        if (btn8 != null) {
                                            id = R.id.btn9;
                                            AppCompatButton btn9 = (AppCompatButton) view.findViewById(R.id.btn9);
                                            if (btn9 != null) {
                                                id = R.id.btn_x;
                                                ImageButton btnX = (ImageButton) view.findViewById(R.id.btn_x);
                                                if (btnX != null) {
                                                    id = R.id.ll_content;
                                                    ConstraintLayout llContent = (ConstraintLayout) view.findViewById(R.id.ll_content);
                                                    if (llContent != null) {
                                                        id = R.id.ll_header;
                                                        FrameLayout llHeader = (FrameLayout) view.findViewById(R.id.ll_header);
                                                        if (llHeader != null) {
                                                            id = R.id.ll_header_lockview;
                                                            View headerView = view.findViewById(R.id.ll_header_lockview);
                                                            if (headerView != null) {
                                                                LockViewBinding lockViewBinding = LockViewBinding.bind(headerView);
                                                                id = R.id.ln_number;
                                                                LinearLayout lnNumber = (LinearLayout) view.findViewById(R.id.ln_number);
                                                                if (lnNumber != null) {
                                                                    id = R.id.pin_view;
                                                                    PinView pinView = (PinView) view.findViewById(R.id.pin_view);
                                                                    if (pinView != null) {
                                                                        id = R.id.textureview;
                                                                        TextureView textureView = (TextureView) view.findViewById(R.id.textureview);
                                                                        if (textureView != null) {
                                                                            id = R.id.tv_forgot_password;
                                                                            AppCompatTextView tvForgotPassword = (AppCompatTextView) view.findViewById(R.id.tv_forgot_password);
                                                                            if (tvForgotPassword != null) {
                                                                                return new FragmentPinCodeBinding((ConstraintLayout) view, btn0,
                                                                                        btn1, btn2, btn3, btn4,
                                                                                        btn5, btn6, btn7, btn8,
                                                                                        btn9, btnX, llContent, llHeader, lockViewBinding,
                                                                                        lnNumber, pinView, textureView, tvForgotPassword);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup above returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Each digit button gets its own listener class, and backspace, the completed-PIN check and
     * the forgot link each get another. All of them receive this fragment.
     */
    @Override // shared.security.applock.ui.BaseFragment
    public void initListeners() {
        ((FragmentPinCodeBinding) this.binding).btn0.setOnClickListener(new Digit0ClickListener(this));
        ((FragmentPinCodeBinding) this.binding).btn1.setOnClickListener(new Digit1ClickListener(this));
        ((FragmentPinCodeBinding) this.binding).btn2.setOnClickListener(new Digit2ClickListener(this));
        ((FragmentPinCodeBinding) this.binding).btn3.setOnClickListener(new Digit3ClickListener(this));
        ((FragmentPinCodeBinding) this.binding).btn4.setOnClickListener(new Digit4ClickListener(this));
        ((FragmentPinCodeBinding) this.binding).btn5.setOnClickListener(new Digit5ClickListener(this));
        ((FragmentPinCodeBinding) this.binding).btn6.setOnClickListener(new Digit6ClickListener(this));
        ((FragmentPinCodeBinding) this.binding).btn7.setOnClickListener(new Digit7ClickListener(this));
        ((FragmentPinCodeBinding) this.binding).btn8.setOnClickListener(new Digit8ClickListener(this));
        ((FragmentPinCodeBinding) this.binding).btn9.setOnClickListener(new Digit9ClickListener(this));
        ((FragmentPinCodeBinding) this.binding).btnX.setOnClickListener(new BackspaceClickListener(this));
        ((FragmentPinCodeBinding) this.binding).pinView.setOnCheckPinCode(new PinCodeCheckListener(this));
        ((FragmentPinCodeBinding) this.binding).tvForgotPassword.setOnClickListener(new ForgotPinClickListener(this));
    }

    @Override // shared.security.applock.ui.BaseFragment
    public void initViews() {
        ((FragmentPinCodeBinding) this.binding).tvForgotPassword.setPaintFlags(((FragmentPinCodeBinding) this.binding).tvForgotPassword.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Title and icon updates below go through this header binding.
        this.headerBinding = LockViewBinding.bind(((FragmentPinCodeBinding) this.binding).llHeaderLockview.rootView);
        // The camera helper is created for every action, and onDestroy closes its device if one
        // was opened.
        this.cameraHelper = new CameraHelper(((FragmentPinCodeBinding) this.binding).textureview, getActivity());
        ((FragmentPinCodeBinding) this.binding).pinView.setAnimationEnable(true);
        ((FragmentPinCodeBinding) this.binding).pinView.setText("");
        // A null action becomes "", which takes the default branch.
        this.action = requireActivity().getIntent().getAction() != null ? requireActivity().getIntent().getAction() : "";
        String action = this.action;
        // The starting value 65535 matches none of the cases, so any action not listed reaches
        // default.
        char c = 65535;
        switch (action) {
            case "action check pattern code switch":
                c = 0;
                break;
            case "action check password from service":
                c = 1;
                break;
            case "action set up pin code when change":
                c = 2;
                break;
            case "action change pin code":
                c = 3;
                break;
        }
        // "action set up pin code" has no case of its own, so it takes the default branch, which
        // starts fingerprint listening and asks for the existing PIN. Index 0 is the pattern
        // "switch" action, and it shares the new-PIN title with index 2.
        switch (c) {
            case 0:
            // Both set-up cases only change the title and never start fingerprint listening.
            case 2:
                this.headerBinding.tvTitle.setText(getResources().getString(R.string.enter_new_pin_code));
                return;
            case 1:
                // If the package in the extra cannot be found, the error is only logged and the
                // default header stays. Fingerprint listening is still started.
                String stringExtra = requireActivity().getIntent().getStringExtra("package name");
                try {
                    this.headerBinding.ivIcon.setImageDrawable(AppSettings.getAppIcon(getContext(), stringExtra));
                    this.headerBinding.tvTitle.setText(AppSettings.getAppName(getContext(), stringExtra));
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                setUpFingerprint();
                return;
            // The change-PIN action asks for the current PIN first, and no fingerprint prompt is
            // started.
            case 3:
                this.headerBinding.tvTitle.setText(getResources().getString(R.string.enter_pin_code));
                return;
            default:
                // Fingerprint listening starts before the title is set, for every action not
                // matched above, including an empty one.
                setUpFingerprint();
                this.headerBinding.tvTitle.setText(getResources().getString(R.string.enter_pin_code));
                return;
        }
    }
}
