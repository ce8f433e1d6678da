/*
 * Binds eight views from the UserQuestionFrg layout to the fragment's fields, finding each by id
 * in the source view and casting it to the field's type. unbind sets all of them back to null.
 * Butter Knife's findRequiredViewAsType throws if an id is missing or has another type, so the
 * layout must hold every listed view, including ones the fragment later hides. The fragment's
 * initView uses these fields, so binding has to happen before initView runs.
 */
package com.lemon.apairofdoctors.ui.fragment.my.userprofile;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.loadlayout.ListLoadLayout;

public class UserQuestionFrg_ViewBinding implements Unbinder {
  private UserQuestionFrg target;

  public UserQuestionFrg_ViewBinding(UserQuestionFrg target, View source) {
    this.target = target;

    target.mRbAnswer = Utils.findRequiredViewAsType(source, R.id.rb_answer, "field 'mRbAnswer'", RadioButton.class);
    target.mRgUserNoteFrg = Utils.findRequiredViewAsType(source, R.id.rg_UserNoteFrg, "field 'mRgUserNoteFrg'", RadioGroup.class);
    target.mLoadUserNoteFrg = Utils.findRequiredViewAsType(source, R.id.load_UserNoteFrg, "field 'mLoadUserNoteFrg'", ListLoadLayout.class);
    target.mRbCollect = Utils.findRequiredViewAsType(source, R.id.rb_collect, "field 'mRbCollect'", RadioButton.class);
    target.mLlFrgUser = Utils.findRequiredViewAsType(source, R.id.ll_frg_user, "field 'mLlFrgUser'", ConstraintLayout.class);
    target.mRbQuestion = Utils.findRequiredViewAsType(source, R.id.rb_question, "field 'mRbQuestion'", RadioButton.class);
    target.mRbFollow = Utils.findRequiredViewAsType(source, R.id.rb_follow, "field 'mRbFollow'", RadioButton.class);
    target.mRbZan = Utils.findRequiredViewAsType(source, R.id.rb_zan, "field 'mRbZan'", RadioButton.class);
  }

  @Override
  public void unbind() {
    UserQuestionFrg target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRbAnswer = null;
    target.mRgUserNoteFrg = null;
    target.mLoadUserNoteFrg = null;
    target.mRbCollect = null;
    target.mLlFrgUser = null;
    target.mRbQuestion = null;
    target.mRbFollow = null;
    target.mRbZan = null;
  }
}
