/*
 * Connects CareerDoctorActivity's view fields to its layout and routes taps on the back icon to
 * its onClick. Each lookup fails when the id is missing or the view has the wrong type. unbind
 * clears the fields and removes the back icon's listener. It may run only once; a second call
 * throws IllegalStateException.
 */
package com.lemon.apairofdoctors.ui.activity.my.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

public class CareerDoctorActivity_ViewBinding implements Unbinder {
  private CareerDoctorActivity target;

  /**
   * Kept only so unbind can detach the click listener from the back icon.
   */
  private View ivBreakView;

  @UiThread
  public CareerDoctorActivity_ViewBinding(CareerDoctorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CareerDoctorActivity_ViewBinding(final CareerDoctorActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
    target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
    ivBreakView = view;
    // Debounced, so a repeat tap that arrives while the previous one is still being handled is
    // dropped instead of calling onClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSetUp = Utils.findRequiredViewAsType(source, R.id.tv_set_up, "field 'mTvSetUp'", TextView.class);
    target.mIvSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'mIvSetUp'", ImageView.class);
    target.mTvCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_customer_service, "field 'mTvCustomerService'", BaseTv.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", LoadLayout.class);
  }

  @Override
  public void unbind() {
    CareerDoctorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBreak = null;
    target.mTvTitle = null;
    target.mTvSetUp = null;
    target.mIvSetUp = null;
    target.mTvCustomerService = null;
    target.mRecycleview = null;
    target.mLoadLayout = null;

    // Removing the listener drops its reference to the activity, alongside the field resets above.
    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
  }
}
