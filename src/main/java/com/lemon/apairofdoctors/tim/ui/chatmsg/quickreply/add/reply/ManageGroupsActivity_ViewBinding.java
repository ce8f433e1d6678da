/*
 * Connects ManageGroupsActivity to its layout. The constructor looks up each bound view by id,
 * casts it into the matching field, and routes taps on the back icon and header button to the
 * activity's onClick through debouncing listeners. unbind reverses this by nulling the fields and
 * detaching both listeners.
 */
package com.lemon.apairofdoctors.tim.ui.chatmsg.quickreply.add.reply;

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

public class ManageGroupsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind clears it first, so a second call throws instead of running
   * twice.
   */
  private ManageGroupsActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their click listeners.
   */
  private View viewIvBreak;

  private View viewTvSetUp;

  @UiThread
  public ManageGroupsActivity_ViewBinding(ManageGroupsActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageGroupsActivity_ViewBinding(final ManageGroupsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here with a message that names the field, instead of
    // failing later as a null or cast error.
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
    target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
    viewIvBreak = view;
    // DebouncingOnClickListener filters out rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_set_up, "field 'mTvSetUp' and method 'onClick'");
    target.mTvSetUp = Utils.castView(view, R.id.tv_set_up, "field 'mTvSetUp'", BaseTv.class);
    viewTvSetUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mIvSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'mIvSetUp'", ImageView.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", LoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageGroupsActivity target = this.target;
    // Guards against unbinding twice.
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
    viewTvSetUp.setOnClickListener(null);
    viewTvSetUp = null;
  }
}
