/*
 * Generated ButterKnife binding for WithdrawalActivity. The constructor resolves each view id
 * under the source view into one of the activity's fields and gives eight of those views a
 * debouncing click listener that calls the activity's single onClick. It keeps those eight views
 * in its own fields so unbind can detach them later. unbind nulls every field it set, strips the
 * listeners and marks itself cleared, so it can succeed only once.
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

public class WithdrawalActivity_ViewBinding implements Unbinder {
  private WithdrawalActivity target;

  /**
   * Each of these eight views gets a listener in the constructor; holding them lets unbind remove
   * exactly those listeners.
   */
  private View ivBreakView;
  private View clWechatView;
  private View ivTipsView;
  private View clBankView;
  private View tvBoundJumpView;
  private View tvWholeView;
  private View tvInitiateApplicationView;
  private View ivTipsVxView;

  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    // Convenience form for an activity: the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched untyped first and then cast, so one lookup serves both the field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
    target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
    ivBreakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Unlike in the result screen's binding, tv_set_up here is only a field and gets no click
    // listener.
    target.mTvSetUp = Utils.findRequiredViewAsType(source, R.id.tv_set_up, "field 'mTvSetUp'", TextView.class);
    target.mIvSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'mIvSetUp'", ImageView.class);
    target.mTvSelectMethod = Utils.findRequiredViewAsType(source, R.id.tv_select_method, "field 'mTvSelectMethod'", TextView.class);
    target.mIvWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'mIvWechat'", ImageView.class);
    target.mTvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
    // rb_wechat_choice and rb_bank_choice are bound as ImageView, so the layout elements must be
    // ImageView or a subclass, or the cast throws.
    target.mRbWechatChoice = Utils.findRequiredViewAsType(source, R.id.rb_wechat_choice, "field 'mRbWechatChoice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_wechat, "field 'mClWechat' and method 'onClick'");
    target.mClWechat = Utils.castView(view, R.id.cl_wechat, "field 'mClWechat'", ConstraintLayout.class);
    clWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mIvBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'mIvBank'", ImageView.class);
    target.mTvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mTvBank'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    // iv_tips is both a field and a click target, while tv_tips beside it is display only.
    view = Utils.findRequiredView(source, R.id.iv_tips, "field 'mIvTips' and method 'onClick'");
    target.mIvTips = Utils.castView(view, R.id.iv_tips, "field 'mIvTips'", ImageView.class);
    ivTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRbBankChoice = Utils.findRequiredViewAsType(source, R.id.rb_bank_choice, "field 'mRbBankChoice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_bank, "field 'mClBank' and method 'onClick'");
    target.mClBank = Utils.castView(view, R.id.cl_bank, "field 'mClBank'", ConstraintLayout.class);
    clBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Container layouts are bound as ConstraintLayout fields; only cl_wechat and cl_bank among
    // them receive clicks.
    target.mClSelectMethod = Utils.findRequiredViewAsType(source, R.id.cl_select_method, "field 'mClSelectMethod'", ConstraintLayout.class);
    target.mTvWithdrawalTo = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_to, "field 'mTvWithdrawalTo'", TextView.class);
    target.mTvWithdrawalAccount = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_account, "field 'mTvWithdrawalAccount'", TextView.class);
    target.mTvUnboundPrompt = Utils.findRequiredViewAsType(source, R.id.tv_unbound_prompt, "field 'mTvUnboundPrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bound_jump, "field 'mTvBoundJump' and method 'onClick'");
    target.mTvBoundJump = Utils.castView(view, R.id.tv_bound_jump, "field 'mTvBoundJump'", TextView.class);
    tvBoundJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvWithdrawalTips = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_tips, "field 'mTvWithdrawalTips'", TextView.class);
    target.mClWithdrawalTo = Utils.findRequiredViewAsType(source, R.id.cl_withdrawal_to, "field 'mClWithdrawalTo'", ConstraintLayout.class);
    target.mTvWithdrawalAmount = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_amount, "field 'mTvWithdrawalAmount'", TextView.class);
    target.mTvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'mTvCurrency'", TextView.class);
    target.mEtNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'mEtNumber'", EditText.class);
    // mViewDividingLine is a plain View, so the untyped lookup is assigned directly with no cast.
    target.mViewDividingLine = Utils.findRequiredView(source, R.id.view_dividing_line, "field 'mViewDividingLine'");
    target.mTvCurrentBalance = Utils.findRequiredViewAsType(source, R.id.tv_current_balance, "field 'mTvCurrentBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_whole, "field 'mTvWhole' and method 'onClick'");
    target.mTvWhole = Utils.castView(view, R.id.tv_whole, "field 'mTvWhole'", TextView.class);
    tvWholeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mClWithdrawalAmount = Utils.findRequiredViewAsType(source, R.id.cl_withdrawal_amount, "field 'mClWithdrawalAmount'", ConstraintLayout.class);
    // All eight listeners call the same onClick, which has to tell the sources apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_initiate_application, "field 'mTvInitiateApplication' and method 'onClick'");
    target.mTvInitiateApplication = Utils.castView(view, R.id.tv_initiate_application, "field 'mTvInitiateApplication'", TextView.class);
    tvInitiateApplicationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvWithdrawalRule = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_rule, "field 'mTvWithdrawalRule'", TextView.class);
    target.mTvTipsVx = Utils.findRequiredViewAsType(source, R.id.tv_tips_vx, "field 'mTvTipsVx'", TextView.class);
    // iv_tips_vx is the last clickable view; its listener is wired like the others and detached
    // last in unbind.
    view = Utils.findRequiredView(source, R.id.iv_tips_vx, "field 'mIvTipsVx' and method 'onClick'");
    target.mIvTipsVx = Utils.castView(view, R.id.iv_tips_vx, "field 'mIvTipsVx'", ImageView.class);
    ivTipsVxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalActivity target = this.target;
    // target is nulled before anything else, so a second unbind throws instead of touching already
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field clearing follows the constructor's order and covers every field it set, so the
    // activity holds no view after unbinding.
    target.mIvBreak = null;
    target.mTvTitle = null;
    target.mTvSetUp = null;
    target.mIvSetUp = null;
    target.mTvSelectMethod = null;
    target.mIvWechat = null;
    target.mTvWechat = null;
    target.mRbWechatChoice = null;
    target.mClWechat = null;
    target.mIvBank = null;
    target.mTvBank = null;
    target.mTvTips = null;
    target.mIvTips = null;
    target.mRbBankChoice = null;
    target.mClBank = null;
    target.mClSelectMethod = null;
    target.mTvWithdrawalTo = null;
    target.mTvWithdrawalAccount = null;
    target.mTvUnboundPrompt = null;
    target.mTvBoundJump = null;
    target.mTvWithdrawalTips = null;
    target.mClWithdrawalTo = null;
    target.mTvWithdrawalAmount = null;
    target.mTvCurrency = null;
    target.mEtNumber = null;
    target.mViewDividingLine = null;
    target.mTvCurrentBalance = null;
    target.mTvWhole = null;
    target.mClWithdrawalAmount = null;
    target.mTvInitiateApplication = null;
    target.mTvWithdrawalRule = null;
    target.mTvTipsVx = null;
    target.mIvTipsVx = null;

    // Listeners are removed after the fields are nulled; the stored view references make this
    // possible even though the activity's own fields are already gone.
    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
    clWechatView.setOnClickListener(null);
    clWechatView = null;
    ivTipsView.setOnClickListener(null);
    ivTipsView = null;
    clBankView.setOnClickListener(null);
    clBankView = null;
    tvBoundJumpView.setOnClickListener(null);
    tvBoundJumpView = null;
    tvWholeView.setOnClickListener(null);
    tvWholeView = null;
    tvInitiateApplicationView.setOnClickListener(null);
    tvInitiateApplicationView = null;
    ivTipsVxView.setOnClickListener(null);
    ivTipsVxView = null;
  }
}
