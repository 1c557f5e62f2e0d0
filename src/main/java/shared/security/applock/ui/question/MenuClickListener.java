/*
 * On a click, builds a SelectItemDialog from the security_questions string array and preselects
 * the question now shown. The question the user picks is written back into the binding's
 * tvQuestion.
 */
package shared.security.applock.ui.question;

import android.view.View;

import com.security.applock.ui.question.QuestionConfirmFragment;
import com.soltezo.cleaner.masters.R;

import java.util.Arrays;

import app.ui.dialog.SelectItemDialog;
import app.ui.model.SelectItem;
import shared.security.applock.databinding.QuestionConfirmBinding;

/**
 * Lets the user pick the security question from the list.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final QuestionConfirmFragment fragment;

    public MenuClickListener(QuestionConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        QuestionConfirmBinding binding = (QuestionConfirmBinding) fragment.binding;
        String[] questions = fragment.getResources().getStringArray(R.array.security_questions);
        SelectItemDialog.SelectItemArgs args = new SelectItemDialog.SelectItemArgs();
        args.items = new SelectItem[questions.length];
        for (int i = 0; i < questions.length; i++) {
            args.items[i] = new SelectItem(questions[i]);
        }
        // indexOf gives -1 when the shown text is not in the array, for example when it is empty
        // on first use, and max moves that to the first item.
        args.selected = Math.max(0, Arrays.asList(questions).indexOf(binding.tvQuestion.getText().toString()));
        args.title = fragment.getString(R.string.sercurity_question);
        args.positiveText = fragment.getString(R.string.ok);
        args.callback = (dialog, data) -> {
            // The dialog returns the picked index under "item save", and it indexes this same
            // questions array.
            binding.tvQuestion.setText(questions[(Integer) data.get("item save")]);
            dialog.dismiss();
        };
        // Shown with the child fragment manager, so the dialog belongs to this fragment.
        new SelectItemDialog(args).show(fragment.getChildFragmentManager(), null);
    }
}
