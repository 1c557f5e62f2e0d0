/*
 * Holds the views of a select-item dialog: a close image, the RecyclerView that shows the rows, a
 * title and a positive button, under a LinearLayout root returned by getRoot. It is built from
 * views the caller has already found, through the public constructor, and nothing here checks them
 * for null.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SelectItemDialogBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AppCompatImageView imClose;
    public final RecyclerView rcvData;
    public final AppCompatTextView tvPositive;
    public final AppCompatTextView tvTitle;

    public SelectItemDialogBinding(LinearLayout rootView, AppCompatImageView imClose, RecyclerView rcvData,
                                   AppCompatTextView tvPositive, AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.imClose = imClose;
        this.rcvData = rcvData;
        this.tvPositive = tvPositive;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
