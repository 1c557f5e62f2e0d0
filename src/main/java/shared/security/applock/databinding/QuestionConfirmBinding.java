/*
 * Holds the security question screen's views as final fields set by the constructor, with the root
 * ConstraintLayout returned by getRoot. OkClickListener and MenuClickListener cast the fragment's
 * binding to this type and work through tvQuestion and edtAnswer.
 */
package shared.security.applock.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rengwuxian.materialedittext.MaterialEditText;

public final class QuestionConfirmBinding implements ViewBinding {
    /**
     * Private, so callers reach the root only through getRoot.
     */
    private final ConstraintLayout rootView;
    public final AppCompatTextView btnOk;
    /**
     * Answer field; OkClickListener trims its text and shows empty-answer and wrong-answer errors
     * on it.
     */
    public final MaterialEditText edtAnswer;
    public final AppCompatImageView imMenu;
    public final ConstraintLayout llTop;
    /**
     * Shows the chosen question. MenuClickListener writes it and matches it against the question
     * array; OkClickListener saves or compares it.
     */
    public final AppCompatTextView tvQuestion;
    public final AppCompatTextView tvTitleAnswer;
    public final TextView tvTitleQuestion;

    public QuestionConfirmBinding(ConstraintLayout rootView, AppCompatTextView btnOk, MaterialEditText edtAnswer,
                                  AppCompatImageView imMenu, ConstraintLayout llTop, AppCompatTextView tvQuestion,
                                  AppCompatTextView tvTitleAnswer, TextView tvTitleQuestion) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.edtAnswer = edtAnswer;
        this.imMenu = imMenu;
        this.llTop = llTop;
        this.tvQuestion = tvQuestion;
        this.tvTitleAnswer = tvTitleAnswer;
        this.tvTitleQuestion = tvTitleQuestion;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
