/*
 * Connects the activity's layout to its fields and click handler. The constructor looks up each
 * view by id, casts it into the matching field, and routes four views to onClick through
 * debouncing listeners. unbind clears the fields and listeners, and it may run only once.
 */
package com.lemon.apairofdoctors.tim.ui.chatmsg.quickreply.add.reply;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

public class EditQuickReplyActivity_ViewBinding implements Unbinder {
  private EditQuickReplyActivity target;

  private View ivBreakView;

  private View tvSetUpView;

  private View tvNotGroupingView;

  private View imgView;

  /**
   * Uses the window's decor view as the root for every id lookup.
   */
  public EditQuickReplyActivity_ViewBinding(EditQuickReplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditQuickReplyActivity_ViewBinding(final EditQuickReplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the message names the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
    target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
    ivBreakView = view;
    // DebouncingOnClickListener ignores further clicks that come in quick succession, so a double
    // tap does not open two screens or send two save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without click handling are found and cast in a single call.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_set_up, "field 'mTvSetUp' and method 'onClick'");
    target.mTvSetUp = Utils.castView(view, R.id.tv_set_up, "field 'mTvSetUp'", BaseTv.class);
    tvSetUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mIvSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'mIvSetUp'", ImageView.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_not_grouping, "field 'mTvNotGrouping' and method 'onClick'");
    target.mTvNotGrouping = Utils.castView(view, R.id.tv_not_grouping, "field 'mTvNotGrouping'", TextView.class);
    tvNotGroupingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img, "field 'mImg' and method 'onClick'");
    target.mImg = Utils.castView(view, R.id.img, "field 'mImg'", ImageView.class);
    imgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", LoadLayout.class);
    target.mTvTite = Utils.findRequiredViewAsType(source, R.id.tv_tite, "field 'mTvTite'", TextView.class);
  }

  /**
   * Clearing target first makes a second call throw instead of running on fields that are already
   * null.
   */
  @Override
  public void unbind() {
    EditQuickReplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBreak = null;
    target.mTvTitle = null;
    target.mTvSetUp = null;
    target.mIvSetUp = null;
    target.mTab = null;
    target.mTvNotGrouping = null;
    target.mImg = null;
    target.mViewPager = null;
    target.mLoadLayout = null;
    target.mTvTite = null;

    // The listeners are removed so the views no longer hold references back to the activity.
    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
    tvSetUpView.setOnClickListener(null);
    tvSetUpView = null;
    tvNotGroupingView.setOnClickListener(null);
    tvNotGroupingView = null;
    imgView.setOnClickListener(null);
    imgView = null;
  }
}
