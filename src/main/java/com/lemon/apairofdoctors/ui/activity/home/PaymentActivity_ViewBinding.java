/*
 * Binds the views of the payment screen into the fields of a PaymentActivity and routes taps on
 * six of them to its onClick(View), then undoes this on unbind. The constructor finds each view by
 * id under a root view and casts it to the field's declared type. It stores the result straight
 * into the activity's fields, so those fields must be reachable from this package. For the six
 * clickable views it also keeps its own reference, because unbind clears the listeners after the
 * activity's fields are already null. A binding can be unbound only once; after that, target is
 * null and a further call throws.
 */
package com.lemon.apairofdoctors.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, which also acts as the "still bound" flag: the first unbind sets it to
   * null.
   */
  private PaymentActivity target;

  /**
   * The clickable views are held here apart from the activity's fields, so their listeners can
   * still be removed after those fields are nulled.
   */
  private View ivBreakView;

  private View tvDiscountConsumptionView;

  private View tvStartView;

  private View clBalanceView;

  private View clWechatView;

  private View tvAvailableView;

  /**
   * Uses the window's decor view as the root, so the lookup can reach any view in the activity's
   * content hierarchy. The content must already be set, or the required lookups below find nothing
   * and throw.
   */
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id throws IllegalStateException, with the quoted field
   * description in its message, and a view of another class fails the cast in the same way. So the
   * layout and the field types must agree before the screen can open.
   */
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first, so the same object can be cast for the field and also kept for
    // removing its listener.
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
    target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
    ivBreakView = view;
    // The debouncing listener drops a second click that comes before the first one has been
    // handled, so a quick double tap reaches onClick once. The clicked view is passed on, so the
    // activity can tell the six sources apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSetUp = Utils.findRequiredViewAsType(source, R.id.tv_set_up, "field 'mTvSetUp'", TextView.class);
    target.mIvSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'mIvSetUp'", ImageView.class);
    target.mViewDividingLine = Utils.findRequiredView(source, R.id.view_dividing_line, "field 'mViewDividingLine'");
    target.mTvSerialNumberOne = Utils.findRequiredViewAsType(source, R.id.tv_serial_number_one, "field 'mTvSerialNumberOne'", TextView.class);
    target.mTvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'mTvPayment'", TextView.class);
    target.mClPayment = Utils.findRequiredViewAsType(source, R.id.cl_payment, "field 'mClPayment'", ConstraintLayout.class);
    target.mIvNextStep1 = Utils.findRequiredViewAsType(source, R.id.iv_next_step1, "field 'mIvNextStep1'", ImageView.class);
    target.mTvSerialNumberTwo = Utils.findRequiredViewAsType(source, R.id.tv_serial_number_two, "field 'mTvSerialNumberTwo'", TextView.class);
    target.mTvFillIn = Utils.findRequiredViewAsType(source, R.id.tv_fill_in, "field 'mTvFillIn'", TextView.class);
    target.mClFillIn = Utils.findRequiredViewAsType(source, R.id.cl_fill_in, "field 'mClFillIn'", ConstraintLayout.class);
    // Bound as an ImageView, so the activity's field must have a type that can hold an ImageView.
    target.mTvNextStep2 = Utils.findRequiredViewAsType(source, R.id.tv_next_step2, "field 'mTvNextStep2'", ImageView.class);
    target.mTvSerialNumberThree = Utils.findRequiredViewAsType(source, R.id.tv_serial_number_three, "field 'mTvSerialNumberThree'", TextView.class);
    target.mTvWaitFor = Utils.findRequiredViewAsType(source, R.id.tv_wait_for, "field 'mTvWaitFor'", TextView.class);
    target.mClTechnologicalProcess = Utils.findRequiredViewAsType(source, R.id.cl_technological_process, "field 'mClTechnologicalProcess'", ConstraintLayout.class);
    target.mTvConsultation = Utils.findRequiredViewAsType(source, R.id.tv_consultation, "field 'mTvConsultation'", TextView.class);
    target.mTvConsultationConsumption = Utils.findRequiredViewAsType(source, R.id.tv_consultation_consumption, "field 'mTvConsultationConsumption'", TextView.class);
    target.mTvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'mTvDiscount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_discount_consumption, "field 'mTvDiscountConsumption' and method 'onClick'");
    target.mTvDiscountConsumption = Utils.castView(view, R.id.tv_discount_consumption, "field 'mTvDiscountConsumption'", TextView.class);
    tvDiscountConsumptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvTotalPayment = Utils.findRequiredViewAsType(source, R.id.tv_total_payment, "field 'mTvTotalPayment'", TextView.class);
    target.mTvPaymentAmount = Utils.findRequiredViewAsType(source, R.id.tv_payment_amount, "field 'mTvPaymentAmount'", TextView.class);
    target.mTvDiscountCeiling = Utils.findRequiredViewAsType(source, R.id.tv_discount_ceiling, "field 'mTvDiscountCeiling'", TextView.class);
    target.mClTotalPayment = Utils.findRequiredViewAsType(source, R.id.cl_total_payment, "field 'mClTotalPayment'", ConstraintLayout.class);
    target.mClAmountOfMoney = Utils.findRequiredViewAsType(source, R.id.cl_amount_of_money, "field 'mClAmountOfMoney'", ConstraintLayout.class);
    target.mTvChoice = Utils.findRequiredViewAsType(source, R.id.tv_choice, "field 'mTvChoice'", TextView.class);
    target.mIvBalance = Utils.findRequiredViewAsType(source, R.id.iv_balance, "field 'mIvBalance'", ImageView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mIvWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'mIvWechat'", ImageView.class);
    target.mTvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
    target.mClPaymentMethod = Utils.findRequiredViewAsType(source, R.id.cl_payment_method, "field 'mClPaymentMethod'", ConstraintLayout.class);
    target.mTvNeedToPay = Utils.findRequiredViewAsType(source, R.id.tv_need_to_pay, "field 'mTvNeedToPay'", TextView.class);
    target.mTvDiscountAlreadyOffered = Utils.findRequiredViewAsType(source, R.id.tv_discount_already_offered, "field 'mTvDiscountAlreadyOffered'", TextView.class);
    target.mClNeedToPay = Utils.findRequiredViewAsType(source, R.id.cl_Need_to_pay, "field 'mClNeedToPay'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'mTvStart' and method 'onClick'");
    target.mTvStart = Utils.castView(view, R.id.tv_start, "field 'mTvStart'", TextView.class);
    tvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These two choice images get no listener of their own. A tap on them passes up to the
    // cl_balance or cl_wechat row bound below, whose listener then calls onClick.
    target.mRbBalanceChoice = Utils.findRequiredViewAsType(source, R.id.rb_balance_choice, "field 'mRbBalanceChoice'", ImageView.class);
    target.mRbWechatChoice = Utils.findRequiredViewAsType(source, R.id.rb_wechat_choice, "field 'mRbWechatChoice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_balance, "field 'mClBalance' and method 'onClick'");
    target.mClBalance = Utils.castView(view, R.id.cl_balance, "field 'mClBalance'", ConstraintLayout.class);
    clBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_wechat, "field 'mClWechat' and method 'onClick'");
    target.mClWechat = Utils.castView(view, R.id.cl_wechat, "field 'mClWechat'", ConstraintLayout.class);
    clWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Bound as a ConstraintLayout, so the field must have a type that can hold one.
    target.mTvWaitingForAConsultation = Utils.findRequiredViewAsType(source, R.id.tv_waiting_for_a_consultation, "field 'mTvWaitingForAConsultation'", ConstraintLayout.class);
    target.mTvBalanceInsufficient = Utils.findRequiredViewAsType(source, R.id.tv_balance_insufficient, "field 'mTvBalanceInsufficient'", TextView.class);
    // This is the last of the six clickable views; unbind clears the same six, in the same order.
    view = Utils.findRequiredView(source, R.id.tv_available, "field 'mTvAvailable' and method 'onClick'");
    target.mTvAvailable = Utils.castView(view, R.id.tv_available, "field 'mTvAvailable'", TextView.class);
    tvAvailableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvWechatNot = Utils.findRequiredViewAsType(source, R.id.tv_wechat_not, "field 'mTvWechatNot'", TextView.class);
    target.mTvTheBalanceIsEnough = Utils.findRequiredViewAsType(source, R.id.tv_the_balance_is_enough, "field 'mTvTheBalanceIsEnough'", TextView.class);
    target.mTvConsultType = Utils.findRequiredViewAsType(source, R.id.tv_consult_type, "field 'mTvConsultType'", TextView.class);
  }

  /**
   * Clears the activity's view fields first and then detaches each listener. A second call finds
   * target already null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    PaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before anything else, the binding counts as cleared even if a
    // later step throws, and a retry then throws.
    this.target = null;

    // Dropping these references lets the views, and the hierarchy they belong to, be collected
    // even while the activity object is still alive.
    target.mIvBreak = null;
    target.mTvTitle = null;
    target.mTvSetUp = null;
    target.mIvSetUp = null;
    target.mViewDividingLine = null;
    target.mTvSerialNumberOne = null;
    target.mTvPayment = null;
    target.mClPayment = null;
    target.mIvNextStep1 = null;
    target.mTvSerialNumberTwo = null;
    target.mTvFillIn = null;
    target.mClFillIn = null;
    target.mTvNextStep2 = null;
    target.mTvSerialNumberThree = null;
    target.mTvWaitFor = null;
    target.mClTechnologicalProcess = null;
    target.mTvConsultation = null;
    target.mTvConsultationConsumption = null;
    target.mTvDiscount = null;
    target.mTvDiscountConsumption = null;
    target.mTvTotalPayment = null;
    target.mTvPaymentAmount = null;
    target.mTvDiscountCeiling = null;
    target.mClTotalPayment = null;
    target.mClAmountOfMoney = null;
    target.mTvChoice = null;
    target.mIvBalance = null;
    target.mTvBalance = null;
    target.mIvWechat = null;
    target.mTvWechat = null;
    target.mClPaymentMethod = null;
    target.mTvNeedToPay = null;
    target.mTvDiscountAlreadyOffered = null;
    target.mClNeedToPay = null;
    target.mTvStart = null;
    target.mRbBalanceChoice = null;
    target.mRbWechatChoice = null;
    target.mClBalance = null;
    target.mClWechat = null;
    target.mTvWaitingForAConsultation = null;
    target.mTvBalanceInsufficient = null;
    target.mTvAvailable = null;
    target.mTvWechatNot = null;
    target.mTvTheBalanceIsEnough = null;
    target.mTvConsultType = null;

    // Each anonymous listener captured target, so removing it breaks the link from the view back
    // to the activity; the cached reference is then dropped as well.
    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
    tvDiscountConsumptionView.setOnClickListener(null);
    tvDiscountConsumptionView = null;
    tvStartView.setOnClickListener(null);
    tvStartView = null;
    clBalanceView.setOnClickListener(null);
    clBalanceView = null;
    clWechatView.setOnClickListener(null);
    clWechatView = null;
    tvAvailableView.setOnClickListener(null);
    tvAvailableView = null;
  }
}
