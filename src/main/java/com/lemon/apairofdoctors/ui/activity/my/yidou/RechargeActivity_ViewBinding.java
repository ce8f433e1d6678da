/*
 * Connects RechargeActivity's view fields to views found under a root view, and routes taps on the
 * back icon and the recharge button to its onClick. unbind reverses both the fields and the
 * listeners.
 */
package com.lemon.apairofdoctors.ui.activity.my.yidou;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseTv;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * Kept so unbind can detach the back icon's listener.
   */
  private View view7f090375;

  /**
   * Kept so unbind can detach the recharge button's listener.
   */
  private View view7f0908c9;

  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Uses the activity window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field and method in
    // its message.
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
    target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
    view7f090375 = view;
    // DebouncingOnClickListener drops repeated taps that come within its debounce window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSetUp = Utils.findRequiredViewAsType(source, R.id.tv_set_up, "field 'mTvSetUp'", BaseTv.class);
    target.mIvSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'mIvSetUp'", ImageView.class);
    target.mViewDividingLine = Utils.findRequiredView(source, R.id.view_dividing_line, "field 'mViewDividingLine'");
    target.mTvMedicalBeanNum = Utils.findRequiredViewAsType(source, R.id.tv_medical_bean_num, "field 'mTvMedicalBeanNum'", BaseTv.class);
    target.mTvMedicalBean = Utils.findRequiredViewAsType(source, R.id.tv_medical_bean, "field 'mTvMedicalBean'", BaseTv.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge_now, "field 'mTvRechargeNow' and method 'onClick'");
    target.mTvRechargeNow = Utils.castView(view, R.id.tv_recharge_now, "field 'mTvRechargeNow'", TextView.class);
    view7f0908c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewDividingLine1 = Utils.findRequiredView(source, R.id.view_dividing_line1, "field 'mViewDividingLine1'");
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast.
    this.target = null;

    target.mIvBreak = null;
    target.mTvTitle = null;
    target.mTvSetUp = null;
    target.mIvSetUp = null;
    target.mViewDividingLine = null;
    target.mTvMedicalBeanNum = null;
    target.mTvMedicalBean = null;
    target.mRecycleview = null;
    target.mTvRechargeNow = null;
    target.mViewDividingLine1 = null;

    // Removing the listeners means the views no longer hold a reference to the activity.
    view7f090375.setOnClickListener(null);
    view7f090375 = null;
    view7f0908c9.setOnClickListener(null);
    view7f0908c9 = null;
  }
}
