/*
 * Holds the settings screen's MenuFunction rows, one field per setting, inside a NestedScrollView
 * root that getRoot returns. The constructor only stores the views it is given, so the code that
 * builds it decides which view goes into which field.
 */
package shared.security.applock.databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.security.applock.widget.MenuFunction;

public final class SettingBinding implements ViewBinding {
    /**
     * Scrolling root, returned as a plain View by getRoot.
     */
    private final NestedScrollView rootView;
    public final MenuFunction funcAdvancedDetection;
    public final MenuFunction funcChangePassword;
    public final MenuFunction funcFingerprint;
    public final MenuFunction funcHidePattern;
    public final MenuFunction funcIntruderSelfie;
    public final MenuFunction funcLanguage;
    public final MenuFunction funcLimitTime;
    public final MenuFunction funcLockNewApp;
    public final MenuFunction funcRate;
    public final MenuFunction funcSercurityQuestion;
    public final MenuFunction funcSwitchPassword;

    /**
     * Takes the eleven rows in the alphabetical order of their field names. All of them have the
     * same type, so swapping two arguments still compiles and binds the wrong row without any
     * error.
     */
    public SettingBinding(NestedScrollView rootView, MenuFunction funcAdvancedDetection, MenuFunction funcChangePassword,
                          MenuFunction funcFingerprint, MenuFunction funcHidePattern, MenuFunction funcIntruderSelfie,
                          MenuFunction funcLanguage, MenuFunction funcLimitTime, MenuFunction funcLockNewApp,
                          MenuFunction funcRate, MenuFunction funcSercurityQuestion, MenuFunction funcSwitchPassword) {
        this.rootView = rootView;
        this.funcAdvancedDetection = funcAdvancedDetection;
        this.funcChangePassword = funcChangePassword;
        this.funcFingerprint = funcFingerprint;
        this.funcHidePattern = funcHidePattern;
        this.funcIntruderSelfie = funcIntruderSelfie;
        this.funcLanguage = funcLanguage;
        this.funcLimitTime = funcLimitTime;
        this.funcLockNewApp = funcLockNewApp;
        this.funcRate = funcRate;
        this.funcSercurityQuestion = funcSercurityQuestion;
        this.funcSwitchPassword = funcSwitchPassword;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
