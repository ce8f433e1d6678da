/*
 * Binds HealthySearchActivity's nine annotated fields to views in its layout with Butter Knife.
 * Clicks on the back icon, the search box and the more icon go to the activity's onClick(View).
 * Those three views are also kept here so unbind() can remove their listeners. unbind() clears the
 * activity's fields and throws IllegalStateException if it is called a second time.
 */
package com.lemon.apairofdoctors.ui.activity.home.healthy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

public class HealthySearchActivity_ViewBinding implements Unbinder {
  private HealthySearchActivity target;

  private View ivBackView;

  private View etHistorySearchView;

  private View ivMoreView;

  @UiThread
  public HealthySearchActivity_ViewBinding(HealthySearchActivity target) {
    // Searches the whole window from its decor view, so each id below must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthySearchActivity_ViewBinding(final HealthySearchActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of a different class, makes binding fail at once with an
    // IllegalStateException whose text names the field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_history_search, "field 'mEtHistorySearch' and method 'onClick'");
    // Bound as TextView to match the field type that the activity declares.
    target.mEtHistorySearch = Utils.castView(view, R.id.et_history_search, "field 'mEtHistorySearch'", TextView.class);
    etHistorySearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The clear icon, title bar, tabs, pager, load layout and backdrop are bound without click
    // handlers.
    target.mIvEliminate = Utils.findRequiredViewAsType(source, R.id.iv_eliminate, "field 'mIvEliminate'", ImageView.class);
    target.mClTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'mClTitle'", ConstraintLayout.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onClick'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", LoadLayout.class);
    target.mViewBack = Utils.findRequiredView(source, R.id.view_back, "field 'mViewBack'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthySearchActivity target = this.target;
    // Reading and nulling the target first makes a second unbind throw instead of touching fields
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mEtHistorySearch = null;
    target.mIvEliminate = null;
    target.mClTitle = null;
    target.mTablayout = null;
    target.mIvMore = null;
    target.mViewpager = null;
    target.mLoadLayout = null;
    target.mViewBack = null;

    // Detaching the debounced listeners drops their references back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    etHistorySearchView.setOnClickListener(null);
    etHistorySearchView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
  }
}
