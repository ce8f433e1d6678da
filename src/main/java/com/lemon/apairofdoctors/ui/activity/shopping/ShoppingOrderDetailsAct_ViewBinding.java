/*
 * Wires the order-details activity to its layout. The constructor looks up each required view
 * under the source view, stores it in the matching field of the activity, and gives five views
 * debounced click listeners that all forward to the activity's single onClick handler. unbind
 * undoes this by clearing the activity's view fields and detaching those five listeners, and it
 * may run only once per binding. The activity must keep every field and the onClick method
 * assigned here, and a view that is missing or of the wrong type makes construction throw.
 */
package com.lemon.apairofdoctors.ui.activity.shopping;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

public class ShoppingOrderDetailsAct_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private ShoppingOrderDetailsAct target;

  /**
   * Kept apart from the activity's field so that unbind can still reach the view to remove its
   * listener after the activity's fields are nulled; the other four View fields below serve the
   * same purpose.
   */
  private View ivBreakView;

  private View tvRollNumMoneyView;

  private View tvRollView;

  private View tvToPayView;

  private View tvOtherView;

  public ShoppingOrderDetailsAct_ViewBinding(ShoppingOrderDetailsAct target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingOrderDetailsAct_ViewBinding(final ShoppingOrderDetailsAct target, View source) {
    this.target = target;

    View view;
    // Throws an exception carrying this description if iv_break is absent, so a layout that drops
    // the view fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
    // castView checks that the found view really is an ImageView before assigning it.
    target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
    ivBreakView = view;
    // The debouncing listener drops repeat taps that arrive before the previous click has been
    // handled. It then passes the view to onClick, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handling need only a type-checked lookup, so they use the single-call
    // form and keep no extra reference here.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSetUp = Utils.findRequiredViewAsType(source, R.id.tv_set_up, "field 'mTvSetUp'", BaseTv.class);
    target.mIvSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'mIvSetUp'", ImageView.class);
    target.mImgAddress = Utils.findRequiredViewAsType(source, R.id.img_address, "field 'mImgAddress'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", BaseTv.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", BaseTv.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    // This view and tv_roll, tv_to_pay and tv_other below all forward to the same onClick, so that
    // method must branch on each of these ids.
    view = Utils.findRequiredView(source, R.id.tv_roll_num_money, "field 'mTvRollNumMoney' and method 'onClick'");
    target.mTvRollNumMoney = Utils.castView(view, R.id.tv_roll_num_money, "field 'mTvRollNumMoney'", BaseTv.class);
    tvRollNumMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_roll, "field 'mTvRoll' and method 'onClick'");
    target.mTvRoll = Utils.castView(view, R.id.tv_roll, "field 'mTvRoll'", BaseTv.class);
    tvRollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", BaseTv.class);
    target.mTvTransport = Utils.findRequiredViewAsType(source, R.id.tv_transport, "field 'mTvTransport'", BaseTv.class);
    target.mTvPreferential = Utils.findRequiredViewAsType(source, R.id.tv_preferential, "field 'mTvPreferential'", BaseTv.class);
    target.mTvNumMoney = Utils.findRequiredViewAsType(source, R.id.tv_num_money, "field 'mTvNumMoney'", BaseTv.class);
    target.mClDetailed = Utils.findRequiredViewAsType(source, R.id.cl_detailed, "field 'mClDetailed'", ConstraintLayout.class);
    target.mRecycleViewMsg = Utils.findRequiredViewAsType(source, R.id.recycle_view_msg, "field 'mRecycleViewMsg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_pay, "field 'mTvToPay' and method 'onClick'");
    target.mTvToPay = Utils.castView(view, R.id.tv_to_pay, "field 'mTvToPay'", BaseTv.class);
    tvToPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other, "field 'mTvOther' and method 'onClick'");
    target.mTvOther = Utils.castView(view, R.id.tv_other, "field 'mTvOther'", BaseTv.class);
    tvOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining lookups are plain required bindings with no listeners.
    target.mClButtomTab = Utils.findRequiredViewAsType(source, R.id.cl_buttom_tab, "field 'mClButtomTab'", ConstraintLayout.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", LoadLayout.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", BaseTv.class);
    target.mTvRollOpen = Utils.findRequiredViewAsType(source, R.id.tv_roll_open, "field 'mTvRollOpen'", BaseTv.class);
  }

  @Override
  public void unbind() {
    // Reads target and clears it before anything else, so a repeated unbind hits the
    // IllegalStateException instead of running a second time.
    ShoppingOrderDetailsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views so that the activity holds none after
    // unbinding.
    target.mIvBreak = null;
    target.mTvTitle = null;
    target.mTvSetUp = null;
    target.mIvSetUp = null;
    target.mImgAddress = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mRecycleView = null;
    target.mTvRollNumMoney = null;
    target.mTvRoll = null;
    target.mTvMoney = null;
    target.mTvTransport = null;
    target.mTvPreferential = null;
    target.mTvNumMoney = null;
    target.mClDetailed = null;
    target.mRecycleViewMsg = null;
    target.mTvToPay = null;
    target.mTvOther = null;
    target.mClButtomTab = null;
    target.mLoadLayout = null;
    target.mTvAddress = null;
    target.mTvRollOpen = null;

    // Removing each listener releases the anonymous listener that captured the activity, and
    // nulling the field drops this binding's own hold on the view.
    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
    tvRollNumMoneyView.setOnClickListener(null);
    tvRollNumMoneyView = null;
    tvRollView.setOnClickListener(null);
    tvRollView = null;
    tvToPayView.setOnClickListener(null);
    tvToPayView = null;
    tvOtherView.setOnClickListener(null);
    tvOtherView = null;
  }
}
