/*
 * Connects the order-record activity to its layout. Required views are looked up under the source
 * view and stored in the activity's fields. The back, clear and search views get debounced
 * listeners that forward to the activity's onClick, which tells them apart by view id. unbind may
 * run only once; it nulls those fields and detaches the three listeners.
 * ShoppingOrderRecordAct.onCreate creates this binding through ButterKnife.bind(this).
 */
package com.lemon.apairofdoctors.ui.activity.shopping;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseTv;

public class ShoppingOrderRecordAct_ViewBinding implements Unbinder {
  /**
   * Activity being bound, set to null by unbind so that a second call throws.
   */
  private ShoppingOrderRecordAct target;

  /**
   * This field and the two below keep the clickable views so unbind can detach their listeners
   * after the activity's fields are cleared.
   */
  private View ivBreakView;

  private View ivEliminateView;

  private View tvSearchView;

  public ShoppingOrderRecordAct_ViewBinding(ShoppingOrderRecordAct target) {
    // Looks views up from the window's decor view, so the content layout must already be set on
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingOrderRecordAct_ViewBinding(final ShoppingOrderRecordAct target, View source) {
    this.target = target;

    View view;
    // Throws, naming this field and method, if iv_break is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
    target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
    ivBreakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSetUp = Utils.findRequiredViewAsType(source, R.id.tv_set_up, "field 'mTvSetUp'", BaseTv.class);
    target.mIvSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'mIvSetUp'", ImageView.class);
    // The search box gets no click listener here, because the activity attaches its own
    // editor-action listener and text watcher to it.
    target.mEtSearchBox = Utils.findRequiredViewAsType(source, R.id.et_search_box, "field 'mEtSearchBox'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eliminate, "field 'mIvEliminate' and method 'onClick'");
    target.mIvEliminate = Utils.castView(view, R.id.iv_eliminate, "field 'mIvEliminate'", ImageView.class);
    ivEliminateView = view;
    // A tap on the clear icon reaches onClick's iv_eliminate branch, which empties the box and
    // refreshes every fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClick'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mClSearch = Utils.findRequiredViewAsType(source, R.id.cl_search, "field 'mClSearch'", ConstraintLayout.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ShoppingOrderRecordAct target = this.target;
    // Throws if bindings were already cleared, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBreak = null;
    target.mTvTitle = null;
    target.mTvSetUp = null;
    target.mIvSetUp = null;
    target.mEtSearchBox = null;
    target.mIvEliminate = null;
    target.mTvSearch = null;
    target.mClSearch = null;
    target.mTablayout = null;
    target.mViewPager = null;

    // Detaching the listeners drops the views' references to the activity captured by the
    // anonymous listeners.
    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
    ivEliminateView.setOnClickListener(null);
    ivEliminateView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
