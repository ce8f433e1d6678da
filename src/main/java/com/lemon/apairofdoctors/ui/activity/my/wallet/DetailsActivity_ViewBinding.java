/*
 * Connects DetailsActivity's view fields to the views in its layout and routes taps on the back
 * image to its no-argument onClick. unbind later reverses each of these assignments. Construction
 * must come after the activity's content view is set, because every lookup is required and fails
 * if its id is missing from the source tree.
 */
package com.lemon.apairofdoctors.ui.activity.my.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

public class DetailsActivity_ViewBinding implements Unbinder {
  private DetailsActivity target;

  private View view7f090375;

  /**
   * Uses the window's decor view as the search root, so every id looked up below must exist
   * somewhere in the activity's whole window.
   */
  public DetailsActivity_ViewBinding(DetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailsActivity_ViewBinding(final DetailsActivity target, View source) {
    this.target = target;

    View view;
    // The back image is looked up once and kept in view7f090375 so unbind can detach its listener;
    // the debouncing listener drops rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
    target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
    view7f090375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSetUp = Utils.findRequiredViewAsType(source, R.id.tv_set_up, "field 'mTvSetUp'", TextView.class);
    target.mIvSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'mIvSetUp'", ImageView.class);
    target.mTvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'mTvSource'", TextView.class);
    target.mTvAmountOfMoney = Utils.findRequiredViewAsType(source, R.id.tv_amount_of_money, "field 'mTvAmountOfMoney'", TextView.class);
    target.mClTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'mClTitle'", ConstraintLayout.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", LoadLayout.class);
  }

  @Override
  public void unbind() {
    DetailsActivity target = this.target;
    // A second unbind call throws instead of silently repeating, because target was cleared by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBreak = null;
    target.mTvTitle = null;
    target.mTvSetUp = null;
    target.mIvSetUp = null;
    target.mTvSource = null;
    target.mTvAmountOfMoney = null;
    target.mClTitle = null;
    target.mRecycleview = null;
    target.mLoadLayout = null;

    // Detaching the listener drops the anonymous listener's reference to the activity, so the view
    // no longer points back at it.
    view7f090375.setOnClickListener(null);
    view7f090375 = null;
  }
}
