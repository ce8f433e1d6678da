/*
 * Wires the refund-details screen's views onto the activity's fields and routes clicks on the
 * iv_break image to the activity's onClick. One constructor looks views up under the window's
 * decor view, and the other under any given root. Both fill every field before returning, so the
 * activity can use them once binding is done. unbind reverses this: it clears each field and
 * detaches the click listener, and it may run only once per binding.
 */
package com.lemon.apairofdoctors.ui.activity.my.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;

public class RefundDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private RefundDetailsActivity target;

  /**
   * Keeps the iv_break view so unbind can still remove its click listener after the activity's own
   * field has been cleared.
   */
  private View view7f090375;

  /**
   * Searches the whole window, so the activity's content view must already be set when this runs,
   * or the required lookups throw.
   */
  public RefundDetailsActivity_ViewBinding(RefundDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RefundDetailsActivity_ViewBinding(final RefundDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if no view with this id exists under source,
    // and the description names the field and the method. castView then checks that the view is an
    // ImageView before assigning it.
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
    target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
    view7f090375 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has finished
    // being handled, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Each of the remaining lookups finds and type-checks in one call. A missing id, or a view of
    // another class, throws an exception naming the field instead of leaving the field null.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSetUp = Utils.findRequiredViewAsType(source, R.id.tv_set_up, "field 'mTvSetUp'", TextView.class);
    target.mIvSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'mIvSetUp'", ImageView.class);
    target.mTvTitleType = Utils.findRequiredViewAsType(source, R.id.tv_title_type, "field 'mTvTitleType'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mClTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'mClTitle'", ConstraintLayout.class);
    target.mTvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'mTvRefundAmount'", TextView.class);
    target.mTvRefundMethod = Utils.findRequiredViewAsType(source, R.id.tv_refund_method, "field 'mTvRefundMethod'", TextView.class);
    target.mTvRefundApplicant = Utils.findRequiredViewAsType(source, R.id.tv_refund_applicant, "field 'mTvRefundApplicant'", TextView.class);
    target.mTvRefundRefund = Utils.findRequiredViewAsType(source, R.id.tv_refund_refund, "field 'mTvRefundRefund'", TextView.class);
    target.mTvRefundDescription = Utils.findRequiredViewAsType(source, R.id.tv_refund_description, "field 'mTvRefundDescription'", TextView.class);
    target.mTvApplication = Utils.findRequiredViewAsType(source, R.id.tv_application, "field 'mTvApplication'", TextView.class);
    target.mTvTransaction = Utils.findRequiredViewAsType(source, R.id.tv_transaction, "field 'mTvTransaction'", TextView.class);
    target.mTvRefundAmountNumber = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount_number, "field 'mTvRefundAmountNumber'", TextView.class);
    target.mTvReturnMethodType = Utils.findRequiredViewAsType(source, R.id.tv_return_method_type, "field 'mTvReturnMethodType'", TextView.class);
    target.mTvRefundApplicantType = Utils.findRequiredViewAsType(source, R.id.tv_refund_applicant_type, "field 'mTvRefundApplicantType'", TextView.class);
    target.mTvRefundRefundDescribe = Utils.findRequiredViewAsType(source, R.id.tv_refund_refund_describe, "field 'mTvRefundRefundDescribe'", TextView.class);
    target.mTvRefundDescriptionText = Utils.findRequiredViewAsType(source, R.id.tv_refund_description_text, "field 'mTvRefundDescriptionText'", TextView.class);
    target.mTvApplicationTime = Utils.findRequiredViewAsType(source, R.id.tv_application_time, "field 'mTvApplicationTime'", TextView.class);
    target.mTvTransactionNumber = Utils.findRequiredViewAsType(source, R.id.tv_transaction_number, "field 'mTvTransactionNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    RefundDetailsActivity target = this.target;
    // A binding can be cleared only once, and a second call fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so the guard above trips on any later call.
    this.target = null;

    target.mIvBreak = null;
    target.mTvTitle = null;
    target.mTvSetUp = null;
    target.mIvSetUp = null;
    target.mTvTitleType = null;
    target.mTvEndTime = null;
    target.mClTitle = null;
    target.mTvRefundAmount = null;
    target.mTvRefundMethod = null;
    target.mTvRefundApplicant = null;
    target.mTvRefundRefund = null;
    target.mTvRefundDescription = null;
    target.mTvApplication = null;
    target.mTvTransaction = null;
    target.mTvRefundAmountNumber = null;
    target.mTvReturnMethodType = null;
    target.mTvRefundApplicantType = null;
    target.mTvRefundRefundDescribe = null;
    target.mTvRefundDescriptionText = null;
    target.mTvApplicationTime = null;
    target.mTvTransactionNumber = null;

    // Detaching the listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    view7f090375.setOnClickListener(null);
    view7f090375 = null;
  }
}
