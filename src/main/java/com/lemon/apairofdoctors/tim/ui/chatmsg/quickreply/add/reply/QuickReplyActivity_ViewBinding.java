/*
 * Binds the quick-reply screen's views from a root view into the activity's fields, and routes
 * clicks on four of them to the activity's single onClick handler; unbind undoes both. The
 * one-argument constructor uses the window's decor view as the root, so it must run after the
 * activity's content view is set. Each field is looked up with Utils.findRequiredView or
 * findRequiredViewAsType, which fail with the given description when the id is missing or the view
 * has the wrong type. unbind may be called only once per binding.
 */
package com.lemon.apairofdoctors.tim.ui.chatmsg.quickreply.add.reply;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

public class QuickReplyActivity_ViewBinding implements Unbinder {
  private QuickReplyActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener after the activity's own
   * fields have been nulled.
   */
  private View ivBreakView;

  private View tvSetUpView;

  private View imgView;

  private View tvNotGroupingView;

  @UiThread
  public QuickReplyActivity_ViewBinding(QuickReplyActivity target) {
    // Looks up every view from the whole window, so all ids must be in the activity's current
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickReplyActivity_ViewBinding(final QuickReplyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
    target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
    ivBreakView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views share target.onClick, which must tell them apart by the view
        // passed in.
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_set_up, "field 'mTvSetUp' and method 'onClick'");
    target.mTvSetUp = Utils.castView(view, R.id.tv_set_up, "field 'mTvSetUp'", BaseTv.class);
    tvSetUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'mIvSetUp'", ImageView.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.img, "field 'mImg' and method 'onClick'");
    target.mImg = Utils.castView(view, R.id.img, "field 'mImg'", ImageView.class);
    imgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_not_grouping, "field 'mTvNotGrouping' and method 'onClick'");
    target.mTvNotGrouping = Utils.castView(view, R.id.tv_not_grouping, "field 'mTvNotGrouping'", TextView.class);
    tvNotGroupingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", LoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickReplyActivity target = this.target;
    // A second call throws rather than doing nothing, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBreak = null;
    target.mTvTitle = null;
    target.mTvSetUp = null;
    target.mIvSetUp = null;
    target.mTab = null;
    target.mImg = null;
    target.mViewPager = null;
    target.mTvNotGrouping = null;
    target.mLoadLayout = null;

    // Removing the listeners stops the views from holding the anonymous listeners, each of which
    // keeps a reference to the activity.
    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
    tvSetUpView.setOnClickListener(null);
    tvSetUpView = null;
    imgView.setOnClickListener(null);
    imgView = null;
    tvNotGroupingView.setOnClickListener(null);
    tvNotGroupingView = null;
  }
}
