/*
 * Shows a language picker that lists LanguageUtil's names as a single-choice list. It pre-checks
 * the entry whose code matches the saved KEY_LANGUAGE preference and records each tap in
 * selectedIndex through LanguageItemClickListener. OK submits, which calls the callback and then
 * switches the app language to the code at selectedIndex. Cancel goes through ActionClickListener.
 * The binding is built by hand and fails with the resource name of the first missing view.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.soltezo.cleaner.masters.R;

import app.ui.databinding.SelectLanguageBinding;
import app.ui.util.LanguageUtil;

import java.util.HashMap;

public class LanguageDialog extends BaseDialog {
    public ArrayAdapter adapter;

    public static class LanguageArgs extends DialogArgs {

    }

    /**
     * Index into LanguageUtil.languageCodes. If the saved code matches none of them, bindText
     * leaves it unchanged, which is 0 on the first bind.
     */
    public int selectedIndex;

    public LanguageDialog(LanguageArgs args) {
        super(args);
    }

    /**
     * Cancel button; bindText pairs it with ActionClickListener when negative text is set.
     */
    public TextView getNegativeButton() {
            return ((SelectLanguageBinding)binding).tvCancel;
    }

    public TextView getPositiveButton()
    {
        return ((SelectLanguageBinding)binding).tvOk;
    }

    public ViewBinding createBinding() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_language, null, false);
        // missingId is advanced before each lookup so the exception names the first view not
        // found; for example, a layout without tv_ok reports that id.
        int missingId = R.id.rcv_data;
        ListView rcvData = (ListView) root.findViewById(R.id.rcv_data);
        if (rcvData != null) {
            missingId = R.id.tv_cancel;
            Button tvCancel = (Button) root.findViewById(R.id.tv_cancel);
            if (tvCancel != null) {
                missingId = R.id.tv_ok;
                Button tvOk = (Button) root.findViewById(R.id.tv_ok);
                if (tvOk != null) {
                    return new SelectLanguageBinding((LinearLayout) root, rcvData, tvCancel, tvOk);
                }
            }
        }
        String name = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }



    public void submit(HashMap data) {
        if (this.args.callback != null) {
            this.args.callback.onResult(this, data);
        }
        // The language change runs after the callback and uses the last tapped row, or the
        // preselected one if nothing was tapped.
        LanguageUtil.changeLanguage(getContext(), LanguageUtil.languageCodes[selectedIndex]);
    }

    public void setupListeners() {
    }

    public void bindText() {
        super.bindText();
        Context context = getContext();
        //check vị trí đang chọn
        String savedItem = context.getSharedPreferences(getContext().getPackageName(), Context.MODE_MULTI_PROCESS).getString("KEY_LANGUAGE", "en");
        for (int i = 0; i < LanguageUtil.languageCodes.length; i++) {
            if (savedItem.equals(LanguageUtil.languageCodes[i])) {
                selectedIndex = i;
                break;
            }
        }
        // The anonymous adapter recolors each row's text and check mark after the default
        // single-choice layout has built the row.
        adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_single_choice, LanguageUtil.languageNames) {
            public View getView(int position, View convertView, ViewGroup parent) {
                CheckedTextView itemView = (CheckedTextView) super.getView(position, convertView, parent);
                itemView.setTextColor(getContext().getResources().getColor(R.color.color_333333));
                itemView.setCheckMarkTintList(ColorStateList.valueOf(getContext().getResources().getColor(R.color.color_2D9CFF)));
                return itemView;
            }
        };

        ((SelectLanguageBinding)binding).rcvData.setAdapter(adapter);
        ((SelectLanguageBinding)binding).rcvData.setDividerHeight(0);
        ((SelectLanguageBinding)binding).rcvData.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        ((SelectLanguageBinding)binding).rcvData.setItemChecked(selectedIndex, true);
        ((SelectLanguageBinding)binding).rcvData.setOnItemClickListener(new LanguageItemClickListener(this));
    }
}
