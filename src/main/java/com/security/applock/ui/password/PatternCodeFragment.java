/*
 * Shows the pattern screen used to check, set up or change an unlock pattern. initViews reads the
 * host activity's intent action and, depending on it, sets the header title, shows a set-up
 * prompt, shows the locked app's icon and name, or starts fingerprint listening. The listener
 * objects made in initListeners receive this fragment. The public methods here track wrong-entry
 * counts and the confirm step in shared fields, and finish the host activity on success. The
 * camera and fingerprint helpers created during setup are released in onDestroy.
 */
package com.security.applock.ui.password;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.hardware.camera2.CameraDevice;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.soltezo.cleaner.masters.R;
import com.security.applock.service.AntiTheftService;
import com.security.applock.widget.PatternLockView;

import app.security.lock.AppLockRegistry;
import app.security.lock.data.AppSettings;
import app.security.lock.databinding.FragmentPatternCodeBinding;
import app.security.lock.databinding.LockViewBinding;
import app.ui.dialog.MessageDialog;
import app.ui.dialog.PatternDialog;
import app.security.lock.service.ServiceManager;
import shared.security.applock.ui.BaseFragment;
import app.security.lock.ui.password.DialogDismissListener;
import app.security.lock.ui.password.ForgotPatternClickListener;
import app.security.lock.ui.password.IntruderSelfieTask;
import app.security.lock.ui.password.LockCallbackListener;
import app.security.lock.util.CameraHelper;
import app.security.lock.util.FingerprintHelper;

public class PatternCodeFragment extends BaseFragment {
    public CameraHelper cameraHelper;
    public FingerprintHelper fingerprintHelper;
    public LockViewBinding headerBinding;
    /**
     * True between the first entry of a new pattern and its confirmation. onFirstPatternEntered
     * sets it, and onPatternMismatch clears it.
     */
    public Boolean isConfirming = Boolean.FALSE;
    /**
     * Holds the first entry of a new pattern while isConfirming is true.
     */
    public String firstPattern = "";
    public String action = "";
    /**
     * Counts wrong entries only while the intruder selfie setting is on, and goes back to 0 after
     * each capture is started.
     */
    public int failedAttempts = 0;

    public static final int DEFAULT_STATE = 0;

    /**
     * Handles a wrong pattern: shows the forgot link, may start an intruder capture, and shakes
     * the title. With the default threshold of 3, attempts 1 and 2 only increment the counter, and
     * attempt 3 starts IntruderSelfieTask and resets the counter to 0. The method returns 2 in
     * every case.
     */
    public final int onWrongPattern(String str) {
        ((FragmentPatternCodeBinding) this.binding).tvForgotPassword.setVisibility(View.VISIBLE);
        // The key ends with a space. Preference lookups match keys exactly, so the same spelling
        // must be used wherever this setting is written.
        if (AppSettings.getBoolean("intruder selfie ", false)) {
            int maxAttempts = AppSettings.getInt("intruder selfie entries", 3);
            this.failedAttempts++;
            if (this.failedAttempts >= maxAttempts) {
                // The capture task runs on its own thread, so it does not block the UI thread.
                new Thread(new IntruderSelfieTask(this, str)).start();
                this.failedAttempts = 0;
            }
        }
        YoYo.with(Techniques.Shake).duration(700L).playOn(this.headerBinding.tvTitle);
        return 2;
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
     * Returns the same title resource as PinCodeFragment.
     */
    @Override // shared.security.applock.ui.BaseFragment
    public int getTitleRes() {
        return R.string.change_pin_code;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    @Override // shared.security.applock.ui.BaseFragment
    public ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Binds the layout by hand. Before each lookup, id is set to the view about to be looked
        // up, so the first missing view is the one named in the exception. For example, if
        // pattern_code is absent, id still holds R.id.pattern_code when control falls through to
        // the throw.
        View view = layoutInflater.inflate(R.layout.fragment_pattern_code, viewGroup, false);
        int id = R.id.ll_content;
        ConstraintLayout llContent = (ConstraintLayout) view.findViewById(R.id.ll_content);
        if (llContent != null) {
            id = R.id.ll_header;
            FrameLayout llHeader = (FrameLayout) view.findViewById(R.id.ll_header);
            if (llHeader != null) {
                id = R.id.ll_header_lockview;
                View headerView = view.findViewById(R.id.ll_header_lockview);
                if (headerView != null) {
                    LockViewBinding lockViewBinding = LockViewBinding.bind(headerView);
                    id = R.id.pattern_code;
                    PatternLockView patternCode = (PatternLockView) view.findViewById(R.id.pattern_code);
                    if (patternCode != null) {
                        id = R.id.textureview;
                        TextureView textureView = (TextureView) view.findViewById(R.id.textureview);
                        if (textureView != null) {
                            id = R.id.tv_forgot_password;
                            AppCompatTextView tvForgotPassword = (AppCompatTextView) view.findViewById(R.id.tv_forgot_password);
                            if (tvForgotPassword != null) {
                                return new FragmentPatternCodeBinding((ConstraintLayout) view, llContent, llHeader, lockViewBinding, patternCode, textureView, tvForgotPassword);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the fully qualified name of the missing view's ID for the error
        // message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Connects pattern completion and the forgot-password link to listener objects. Each listener
     * is given this fragment so it can call the fragment's public methods.
     */
    @Override // shared.security.applock.ui.BaseFragment
    public void initListeners() {
        ((FragmentPatternCodeBinding) this.binding).patternCode.setFinishInterruptable(false);
        ((FragmentPatternCodeBinding) this.binding).patternCode.setCallBack(new LockCallbackListener(this));
        ((FragmentPatternCodeBinding) this.binding).tvForgotPassword.setOnClickListener(new ForgotPatternClickListener(this));
    }

    @Override // shared.security.applock.ui.BaseFragment
    public void initViews() {
        ((FragmentPatternCodeBinding) this.binding).tvForgotPassword.setPaintFlags(((FragmentPatternCodeBinding) this.binding).tvForgotPassword.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // All later title and icon changes go through this header binding.
        this.headerBinding = LockViewBinding.bind(((FragmentPatternCodeBinding) this.binding).llHeaderLockview.rootView);
        // The camera helper is created for every action, whether or not a capture happens.
        // onDestroy closes its device if one was opened.
        this.cameraHelper = new CameraHelper(((FragmentPatternCodeBinding) this.binding).textureview, getActivity());
        // With "hide pattern " on, the dot drawables are cleared and the normal, selected and
        // wrong states all get the same transparent colour.
        if (AppSettings.getBoolean("hide pattern ", false)) {
            PatternLockView patternLockView = ((FragmentPatternCodeBinding) this.binding).patternCode;
            patternLockView.dotNormal = null;
            patternLockView.dotSelected = null;
            patternLockView.dotWrong = null;
            int color = patternLockView.getContext().getResources().getColor(R.color.color_transparent);
            patternLockView.colorNormal = color;
            patternLockView.colorSelected = color;
            patternLockView.colorWrong = color;
        }
        // A null action becomes "", which matches no case below and so takes the default branch.
        this.action = requireActivity().getIntent().getAction() != null ? requireActivity().getIntent().getAction() : "";
        String action = this.action;
        // The action string is first mapped to an index, then the index chooses the behaviour. The
        // starting value 65535 matches no case, so an unknown action reaches default.
        char c = 65535;
        switch (action) {
            case "action check pattern code":
                c = 5;
                break;
            case "action check pattern code switch":
                c = 6;
                break;
            case "action check password from service":
                c = 3;
                break;
            case "action set up pattern code when change":
                c = 2;
                break;
            case "action change pattern code":
                c = 0;
                break;
            case "action check password anti theft":
                c = 4;
                break;
            case "action set up pattern code":
                c = 1;
                break;
        }
        // Index 6 ("action check pattern code switch") has no case of its own. It falls to
        // default, which only sets the title and does not start fingerprint listening.
        switch (c) {
            case 0:
                this.headerBinding.tvTitle.setText(getResources().getString(R.string.enter_pattern_code));
                return;
            case 1:
            case 2:
                // The prompt dialog appears only when no pattern is stored yet. Either way, the
                // title then asks for a new pattern.
                if (TextUtils.isEmpty(AppSettings.getPatternCode())) {
                    MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder();
                    builder.title = getString(R.string.content_set_up_password);
                    String okText = getString(R.string.ok);
                    DialogDismissListener listener = DialogDismissListener.INSTANCE;
                    builder.positiveText = okText;
                    builder.callback = listener;
                    new MessageDialog(builder).show(getChildFragmentManager(), PatternDialog.class.getName());
                }
                this.headerBinding.tvTitle.setText(getResources().getString(R.string.enter_new_pattern_code));
                return;
            case 3:
                // If the package named in the extra cannot be found, the exception is only logged:
                // the header keeps its default icon and title, and fingerprint setup still runs.
                String stringExtra = requireActivity().getIntent().getStringExtra("package name");
                try {
                    this.headerBinding.ivIcon.setImageDrawable(AppSettings.getAppIcon(getContext(), stringExtra));
                    this.headerBinding.tvTitle.setText(AppSettings.getAppName(getContext(), stringExtra));
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                setUpFingerprint();
                return;
            case 4:
            // The anti-theft and plain-check actions start fingerprint listening before setting
            // the title.
            case 5:
                setUpFingerprint();
                this.headerBinding.tvTitle.setText(getResources().getString(R.string.enter_pattern_code));
                return;
            default:
                this.headerBinding.tvTitle.setText(getResources().getString(R.string.enter_pattern_code));
                return;
        }
    }

    /**
     * Shakes the title and returns to the first-entry step. firstPattern is left as it is, and the
     * next onFirstPatternEntered overwrites it.
     */
    public final void onPatternMismatch() {
        YoYo.with(Techniques.Shake).duration(700L).playOn(this.headerBinding.tvTitle);
        this.isConfirming = Boolean.FALSE;
        this.headerBinding.tvTitle.setText(getResources().getString(R.string.enter_new_pattern_code));
    }

    public final void onFirstPatternEntered(String str) {
        this.isConfirming = Boolean.TRUE;
        this.firstPattern = str;
        this.headerBinding.tvTitle.setText(getResources().getString(R.string.message_confirm_pattern_code));
    }

    /**
     * Does nothing unless "fingerprint unlock" is on. A successful match finishes the screen
     * through stopAntiTheftAndFinish, and a failed attempt is ignored. The helper is stored so
     * onDestroy can stop it.
     */
    public final void setUpFingerprint() {
        if (!AppSettings.getBoolean("fingerprint unlock", false)) {
            return;
        }
        FingerprintHelper fingerprintHelper = new FingerprintHelper(getActivity(), new FingerprintHelper.FingerprintCallback() {
            @Override
            public void onAuthenticationFailed() {
            }

            @Override
            public void onAuthenticated() {
                PatternCodeFragment.this.stopAntiTheftAndFinish();
            }
        });
        this.fingerprintHelper = fingerprintHelper;
        fingerprintHelper.startListening();
    }

    /**
     * The registry's unlocked flag is set only when the lock is active. "detection type" is always
     * reset to 0. The stop action is sent only if AntiTheftService is running, and the host
     * activity is then finished. The method returns 1 in every case.
     */
    public final int stopAntiTheftAndFinish() {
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
        return 1;
    }
}
