/*
 * Binds views of EpidemicSituationActivity to its fields by id and routes the back icon's clicks
 * to onClick; unbind reverses this once. Header and footer views are not covered here, as the
 * activity inflates them itself.
 */
package com.lemon.apairofdoctors.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

public class EpidemicSituationActivity_ViewBinding implements Unbinder {
  private EpidemicSituationActivity target;

  /**
   * Kept so unbind can detach the click listener from the back icon.
   */
  private View view7f090375;

  @UiThread
  public EpidemicSituationActivity_ViewBinding(EpidemicSituationActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EpidemicSituationActivity_ViewBinding(final EpidemicSituationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
    target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
    view7f090375 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the one already handled
    // has been cleared by its posted reset.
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
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", LoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EpidemicSituationActivity target = this.target;
    // A second unbind throws rather than clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBreak = null;
    target.mTvTitle = null;
    target.mTvSetUp = null;
    target.mIvSetUp = null;
    target.mViewDividingLine = null;
    target.mRecycleview = null;
    target.mLoadLayout = null;

    // Clearing the listener drops its reference to the activity.
    view7f090375.setOnClickListener(null);
    view7f090375 = null;
  }
}
