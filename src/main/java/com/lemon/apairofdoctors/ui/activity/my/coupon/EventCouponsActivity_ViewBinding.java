/*
 * Binds EventCouponsActivity's fields to views found by id under the source view, and routes
 * back-icon clicks to its onClick, which closes the screen. Every lookup is required, so a layout
 * missing any of these ids fails during binding instead of later through a null field. unbind
 * nulls all nine fields, drops the back icon's listener and throws if called a second time.
 */
package com.lemon.apairofdoctors.ui.activity.my.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

public class EventCouponsActivity_ViewBinding implements Unbinder {
  private EventCouponsActivity target;

  /**
   * Kept so unbind can remove the back icon's listener after the field is cleared.
   */
  private View ivBreakView;

  public EventCouponsActivity_ViewBinding(EventCouponsActivity target) {
    // The window's decor view is the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public EventCouponsActivity_ViewBinding(final EventCouponsActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names both the field and the click method, so a missing view reports which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
    target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
    ivBreakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSetUp = Utils.findRequiredViewAsType(source, R.id.tv_set_up, "field 'mTvSetUp'", TextView.class);
    target.mIvSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'mIvSetUp'", ImageView.class);
    target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mIvBanner'", ImageView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    // castView and findRequiredViewAsType throw if the found view is not of the expected type,
    // here BaseTv.
    target.mTvActivityRules = Utils.findRequiredViewAsType(source, R.id.tv_activity_rules, "field 'mTvActivityRules'", BaseTv.class);
    // The field is a plain View, so the view is assigned without a cast.
    target.mViewDividingLine = Utils.findRequiredView(source, R.id.view_dividing_line, "field 'mViewDividingLine'");
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", LoadLayout.class);
  }

  @Override
  public void unbind() {
    EventCouponsActivity target = this.target;
    // A null target means unbind already ran; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBreak = null;
    target.mTvTitle = null;
    target.mTvSetUp = null;
    target.mIvSetUp = null;
    target.mIvBanner = null;
    target.mRecycleView = null;
    target.mTvActivityRules = null;
    target.mViewDividingLine = null;
    target.mLoadLayout = null;

    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
  }
}
