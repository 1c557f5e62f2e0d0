/*
 * Holds a language picker's views: a ListView for the entries and OK and Cancel buttons, under a
 * LinearLayout root returned by getRoot. The caller supplies every view through the constructor.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;

public final class SelectLanguageBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ListView rcvData;
    public final Button tvCancel;
    public final Button tvOk;

    public SelectLanguageBinding(LinearLayout rootView, ListView rcvData, Button tvCancel, Button tvOk) {
        this.rootView = rootView;
        this.rcvData = rcvData;
        this.tvCancel = tvCancel;
        this.tvOk = tvOk;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
