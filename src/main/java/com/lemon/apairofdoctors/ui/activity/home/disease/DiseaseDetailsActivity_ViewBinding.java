/*
 * Connects DiseaseDetailsActivity's annotated fields to views found under a source view, and
 * routes clicks on the back icon to the activity's onClick. The one-argument constructor uses the
 * window's decor view as the source. Each lookup is required, so a missing view makes construction
 * fail. unbind nulls the bound fields and removes the click listener, and it may run only once.
 */
package com.lemon.apairofdoctors.ui.activity.home.disease;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

public class DiseaseDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private DiseaseDetailsActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View viewIvBreak;

  public DiseaseDetailsActivity_ViewBinding(DiseaseDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiseaseDetailsActivity_ViewBinding(final DiseaseDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
    target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
    viewIvBreak = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSetUp = Utils.findRequiredViewAsType(source, R.id.tv_set_up, "field 'mTvSetUp'", TextView.class);
    target.mIvSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'mIvSetUp'", ImageView.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", LoadLayout.class);
  }

  @Override
  public void unbind() {
    DiseaseDetailsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBreak = null;
    target.mTvTitle = null;
    target.mTvSetUp = null;
    target.mIvSetUp = null;
    target.mRecycleview = null;
    target.mLoadLayout = null;

    viewIvBreak.setOnClickListener(null);
    viewIvBreak = null;
  }
}
