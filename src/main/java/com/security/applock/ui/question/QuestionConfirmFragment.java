/*
 * Shows the security-question screen, which confirms by default or saves when opened with change
 * type 2. createBinding inflates the layout and checks each required view before wrapping them in
 * a QuestionConfirmBinding. initViews reads the navigation arguments into the public fields.
 * initListeners gives this fragment to the menu and OK click listeners, so they can reach those
 * fields. A successful result for request code 3 pops this screen off the navigation back stack.
 */
package com.security.applock.ui.question;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.soltezo.cleaner.masters.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import androidx.navigation.Navigation;

import shared.security.applock.databinding.QuestionConfirmBinding;
import shared.security.applock.ui.BaseFragment;
import shared.security.applock.ui.question.MenuClickListener;
import shared.security.applock.ui.question.OkClickListener;

public class QuestionConfirmFragment extends BaseFragment {
  /**
   * Set to true only in initViews, when the argument type is 2; it stays false otherwise.
   */
  public boolean isChangeMode;
  /**
   * Stays -1 when there are no arguments or the "change question" key is absent.
   */
  public int changeQuestionType = -1;
  /**
   * Null unless the arguments carry a "pattern code" string.
   */
  public String patternCode;

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    // Both the OK result and request code 3 must match; any other result leaves the user on this
    // screen.
    if (resultCode == Activity.RESULT_OK && requestCode == 3) {
      Navigation.findNavController(getView()).navigateUp();
    }
  }

  @Override
  public ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
    View inflate = layoutInflater.inflate(R.layout.fragment_question, viewGroup, false);
    // id always holds the ID of the view being looked up, so a null lookup makes the exception
    // below name exactly that view. For example, a missing edt_answer puts its resource name after
    // the message prefix.
    int id = R.id.btn_ok;
    AppCompatTextView appCompatTextView = inflate.findViewById(R.id.btn_ok);
    if (appCompatTextView != null) {
      id = R.id.edt_answer;
      MaterialEditText materialEditText = inflate.findViewById(R.id.edt_answer);
      if (materialEditText != null) {
        id = R.id.im_menu;
        AppCompatImageView appCompatImageView = inflate.findViewById(R.id.im_menu);
        if (appCompatImageView != null) {
          id = R.id.ll_top;
          ConstraintLayout constraintLayout = inflate.findViewById(R.id.ll_top);
          if (constraintLayout != null) {
            id = R.id.tv_question;
            AppCompatTextView questionView = inflate.findViewById(R.id.tv_question);
            if (questionView != null) {
              id = R.id.tv_title_answer;
              AppCompatTextView answerTitleView = inflate.findViewById(R.id.tv_title_answer);
              if (answerTitleView != null) {
                id = R.id.tv_title_question;
                TextView textView = inflate.findViewById(R.id.tv_title_question);
                if (textView != null) {
                  // The cast assumes fragment_question has a ConstraintLayout as its root; any
                  // other root type throws ClassCastException here.
                  return new QuestionConfirmBinding(
                      (ConstraintLayout) inflate,
                      appCompatTextView,
                      materialEditText,
                      appCompatImageView,
                      constraintLayout,
                      questionView,
                      answerTitleView,
                      textView);
                }
              }
            }
          }
        }
      }
    }
    throw new NullPointerException(
        "Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
  }

  @Override
  public void initListeners() {
    ((QuestionConfirmBinding) this.binding).imMenu.setOnClickListener(new MenuClickListener(this));
    ((QuestionConfirmBinding) this.binding)
        .btnOk
        .setOnClickListener(new OkClickListener(this));
  }

  @Override
  public void initViews() {
    ((QuestionConfirmBinding) this.binding)
        .btnOk
        .setText(getResources().getString(R.string.action_confirm));
    // Arguments are optional; with none, the fields keep their defaults and the button keeps the
    // confirm label set just above.
    Bundle bundle = getArguments();
    if (bundle != null) {
      this.changeQuestionType = bundle.getInt("change question", -1);
      this.patternCode = getArguments().getString("pattern code");
    }
    // Type 2 is the only value that changes behaviour: it turns on change mode and replaces the
    // confirm label with the save label.
    if (this.changeQuestionType == 2) {
      this.isChangeMode = true;
      ((QuestionConfirmBinding) this.binding)
          .btnOk
          .setText(getString(R.string.save));
    }
  }

  @Override
  public int getTitleRes() {
    return R.string.sercurity_question;
  }
}
