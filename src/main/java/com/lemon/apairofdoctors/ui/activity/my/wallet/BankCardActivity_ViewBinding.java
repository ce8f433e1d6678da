/*
 * Binds the bank card screen's layout views to the activity's fields, wires seven clickable views
 * to the activity's single onClick handler, and undoes both on unbind. The constructor looks up
 * each view by resource id in a source view, casts it to the field's type and stores it on the
 * target. For each clickable view it also keeps its own reference so the listener can be removed
 * later. unbind may run only once; afterwards the target's bound fields are null and those seven
 * views carry no listener.
 */
package com.lemon.apairofdoctors.ui.activity.my.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.spaceedittext.ContentWithSpaceEditText;

public class BankCardActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, and that null is how a second
   * unbind is detected.
   */
  private BankCardActivity target;

  /**
   * Held only so unbind can remove the click listener; the six fields below serve the same purpose
   * for the other clickable views.
   */
  private View ivBreakView;

  private View clBankCardTypeView;

  private View clBranchOfBankOfDepositView;

  private View clCocationView;

  private View clCardNumberView;

  private View clEnterNameView;

  private View tvInitiateApplicationView;

  /**
   * Uses the window's decor view as the search root, so every id bound below must exist somewhere
   * in the activity's window.
   */
  public BankCardActivity_ViewBinding(BankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankCardActivity_ViewBinding(final BankCardActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source; the quoted text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
    target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
    ivBreakView = view;
    // The debouncing listener filters rapid repeat clicks and forwards the clicked view, so the
    // activity's one onClick can tell the seven sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views are found and cast in one step and get no listener, so unbind only nulls
    // their fields.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSetUp = Utils.findRequiredViewAsType(source, R.id.tv_set_up, "field 'mTvSetUp'", TextView.class);
    target.mIvSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'mIvSetUp'", ImageView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_bank_card_type, "field 'mClBankCardType' and method 'onClick'");
    target.mClBankCardType = Utils.castView(view, R.id.cl_bank_card_type, "field 'mClBankCardType'", ConstraintLayout.class);
    clBankCardTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_branch_of_bank_of_deposit, "field 'mClBranchOfBankOfDeposit' and method 'onClick'");
    target.mClBranchOfBankOfDeposit = Utils.castView(view, R.id.cl_branch_of_bank_of_deposit, "field 'mClBranchOfBankOfDeposit'", ConstraintLayout.class);
    clBranchOfBankOfDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_cocation, "field 'mClCocation' and method 'onClick'");
    target.mClCocation = Utils.castView(view, R.id.cl_cocation, "field 'mClCocation'", ConstraintLayout.class);
    clCocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_card_number, "field 'mClCardNumber' and method 'onClick'");
    target.mClCardNumber = Utils.castView(view, R.id.cl_card_number, "field 'mClCardNumber'", ConstraintLayout.class);
    clCardNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_enter_name, "field 'mClEnterName' and method 'onClick'");
    target.mClEnterName = Utils.castView(view, R.id.cl_enter_name, "field 'mClEnterName'", ConstraintLayout.class);
    clEnterNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mClFunction = Utils.findRequiredViewAsType(source, R.id.cl_function, "field 'mClFunction'", ConstraintLayout.class);
    target.mTvBankSelection = Utils.findRequiredViewAsType(source, R.id.tv_bank_selection, "field 'mTvBankSelection'", TextView.class);
    target.mTvCocation = Utils.findRequiredViewAsType(source, R.id.tv_cocation, "field 'mTvCocation'", TextView.class);
    target.mTvTipsBind = Utils.findRequiredViewAsType(source, R.id.tv_tips_bind, "field 'mTvTipsBind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_initiate_application, "field 'mTvInitiateApplication' and method 'onClick'");
    target.mTvInitiateApplication = Utils.castView(view, R.id.tv_initiate_application, "field 'mTvInitiateApplication'", TextView.class);
    tvInitiateApplicationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The card number field must be the custom spacing edit text; a plain EditText under this id
    // would fail the cast.
    target.mEtCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'mEtCardNumber'", ContentWithSpaceEditText.class);
    target.mEtBankOfDeposit = Utils.findRequiredViewAsType(source, R.id.et_bank_of_deposit, "field 'mEtBankOfDeposit'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
  }

  @Override
  public void unbind() {
    BankCardActivity target = this.target;
    // A second call finds target already null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBreak = null;
    target.mTvTitle = null;
    target.mTvSetUp = null;
    target.mIvSetUp = null;
    target.mTvTips = null;
    target.mClBankCardType = null;
    target.mClBranchOfBankOfDeposit = null;
    target.mClCocation = null;
    target.mClCardNumber = null;
    target.mClEnterName = null;
    target.mClFunction = null;
    target.mTvBankSelection = null;
    target.mTvCocation = null;
    target.mTvTipsBind = null;
    target.mTvInitiateApplication = null;
    target.mEtCardNumber = null;
    target.mEtBankOfDeposit = null;
    target.mEtName = null;

    // Each listener is removed before the reference is dropped, so these views no longer hold
    // callbacks into the activity.
    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
    clBankCardTypeView.setOnClickListener(null);
    clBankCardTypeView = null;
    clBranchOfBankOfDepositView.setOnClickListener(null);
    clBranchOfBankOfDepositView = null;
    clCocationView.setOnClickListener(null);
    clCocationView = null;
    clCardNumberView.setOnClickListener(null);
    clCardNumberView = null;
    clEnterNameView.setOnClickListener(null);
    clEnterNameView = null;
    tvInitiateApplicationView.setOnClickListener(null);
    tvInitiateApplicationView = null;
  }
}
