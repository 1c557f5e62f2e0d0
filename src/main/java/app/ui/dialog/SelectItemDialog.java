/*
 * Shows an item picker that displays SelectItemArgs.items in a RecyclerView through
 * SelectItemAdapter, starting from the given selected position. The positive button submits the
 * adapter's current selectedPosition under "item save". The close icon dismisses the dialog
 * without a result through SelectDismissClickListener. bindText creates the adapter and
 * setupListeners then attaches SelectItemListener to it, so the base class's
 * bindText-then-setupListeners order is required.
 */
package app.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.soltezo.cleaner.masters.R;

import app.ui.adapter.SelectItemAdapter;
import app.ui.databinding.SelectItemDialogBinding;
import app.ui.model.SelectItem;

import java.util.Arrays;
import java.util.HashMap;

public class SelectItemDialog extends BaseDialog {
    /**
     * Same object as the base args, kept with its concrete type so items and selected can be read.
     */
    public final SelectItemArgs selectItemArgs;
    public SelectItemAdapter adapter;

    public SelectItemDialog(SelectItemArgs args) {
        super(args);
        this.selectItemArgs = args;
    }

    public TextView getPositiveButton() {
        return ((SelectItemDialogBinding)this.binding).tvPositive;
    }

    public ViewBinding createBinding() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_item, null, false);
        // missingId moves ahead of each lookup, so the exception names the first of the four
        // required views that is missing.
        int missingId = R.id.im_close;
        AppCompatImageView imClose = (AppCompatImageView) root.findViewById(R.id.im_close);
        if (imClose != null) {
            missingId = R.id.rcv_data;
            RecyclerView rcvData = (RecyclerView) root.findViewById(R.id.rcv_data);
            if (rcvData != null) {
                missingId = R.id.tv_positive;
                AppCompatTextView tvPositive = (AppCompatTextView) root.findViewById(R.id.tv_positive);
                if (tvPositive != null) {
                    missingId = R.id.tv_title;
                    AppCompatTextView tvTitle = (AppCompatTextView) root.findViewById(R.id.tv_title);
                    if (tvTitle != null) {
                        return new SelectItemDialogBinding((LinearLayout) root, imClose, rcvData, tvPositive, tvTitle);
                    }
                }
            }
        }
        String name = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public TextView getTitleView() {
        return ((SelectItemDialogBinding)this.binding).tvTitle;
    }

    public void submit(HashMap data) {
        // Stores the adapter's selection at submit time; when called from SubmitClickListener the
        // map starts empty, so it becomes, for example, {"item save": 2} when position 2 is
        // selected.
        data.put("item save", this.adapter.selectedPosition);
        if (this.selectItemArgs.callback != null) {
            this.selectItemArgs.callback.onResult(this, data);
        }
    }

    public void setupListeners() {
        // adapter already exists here because onCreateDialog calls bindText before setupListeners.
        this.adapter.itemSelectListener = new SelectItemListener(this);
        ((SelectItemDialogBinding)this.binding).imClose.setOnClickListener(new SelectDismissClickListener(this));
    }

    public void bindText() {
        super.bindText();
        // Arrays.asList wraps the items array as a fixed-size list backed by it, so items must be
        // non-null.
        this.adapter = new SelectItemAdapter(getContext(), Arrays.asList(this.selectItemArgs.items));
        // Seeds the adapter's selection from args.selected; submit later reads this same field.
        this.adapter.selectedPosition = this.selectItemArgs.selected;
        ((SelectItemDialogBinding)this.binding).rcvData.setAdapter(this.adapter);
    }

    public static class SelectItemArgs extends DialogArgs {
        public SelectItem[] items;
        public int selected;
    }

    public void onDestroy() {
        super.onDestroy();
    }
}
