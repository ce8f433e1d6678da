/*
 * Binds the shopping-cart activity's layout views into the activity's fields and routes clicks on
 * six of them to the activity's single onClick handler. The constructor looks up each id under the
 * source view and casts it to the field's declared type. It keeps its own reference to every
 * clickable view so the listener can be removed later. unbind reverses this: it nulls the
 * activity's fields first and then detaches the listeners through those references. It may be
 * called only once.
 */
package com.lemon.apairofdoctors.ui.activity.shopping;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

public class ShoppingCartAct_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ShoppingCartAct target;

  /**
   * The private *View fields hold the raw views that got click listeners. They stay reachable by
   * unbind even after the target's typed fields have been nulled.
   */
  private View ivBreakView;

  private View tvSetUpView;

  private View tvToLookView;

  private View llSelectAllView;

  private View tvSettlementView;

  private View tvDeleteView;

  /**
   * Binds against the activity window's decor view, so every id is searched across the whole
   * window hierarchy.
   */
  public ShoppingCartAct_ViewBinding(ShoppingCartAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingCartAct_ViewBinding(final ShoppingCartAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the source view. The description string
    // only feeds that error message.
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onClick'");
    target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    ivBreakView = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable has run on the main
    // thread, so a rapid double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one call and are not kept locally,
    // because unbind has no listener to remove from them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_set_up, "field 'tvSetUp' and method 'onClick'");
    target.tvSetUp = Utils.castView(view, R.id.tv_set_up, "field 'tvSetUp'", BaseTv.class);
    tvSetUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'ivSetUp'", ImageView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_to_look, "field 'tvToLook' and method 'onClick'");
    target.tvToLook = Utils.castView(view, R.id.tv_to_look, "field 'tvToLook'", BaseTv.class);
    tvToLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llCartNull = Utils.findRequiredViewAsType(source, R.id.ll_cart_null, "field 'llCartNull'", LinearLayout.class);
    target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_all, "field 'llSelectAll' and method 'onClick'");
    target.llSelectAll = Utils.castView(view, R.id.ll_select_all, "field 'llSelectAll'", LinearLayout.class);
    llSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settlement, "field 'tvSettlement' and method 'onClick'");
    target.tvSettlement = Utils.castView(view, R.id.tv_settlement, "field 'tvSettlement'", BaseTv.class);
    tvSettlementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNumMoney = Utils.findRequiredViewAsType(source, R.id.tv_num_money, "field 'tvNumMoney'", BaseTv.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", BaseTv.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", BaseTv.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.clButton = Utils.findRequiredViewAsType(source, R.id.cl_button, "field 'clButton'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ShoppingCartAct target = this.target;
    // Fails loudly on a repeated unbind instead of clearing an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means any later unbind hits the check above, even
    // if a step below throws.
    this.target = null;

    target.ivBreak = null;
    target.tvTitle = null;
    target.tvSetUp = null;
    target.ivSetUp = null;
    target.recycleView = null;
    target.loadLayout = null;
    target.tvToLook = null;
    target.llCartNull = null;
    target.flMain = null;
    target.checkBox = null;
    target.llSelectAll = null;
    target.tvSettlement = null;
    target.tvNumMoney = null;
    target.tvNum = null;
    target.tvDelete = null;
    target.clButton = null;

    // Listeners are removed through the locally kept views, since the target's fields are already
    // null at this point.
    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
    tvSetUpView.setOnClickListener(null);
    tvSetUpView = null;
    tvToLookView.setOnClickListener(null);
    tvToLookView = null;
    llSelectAllView.setOnClickListener(null);
    llSelectAllView = null;
    tvSettlementView.setOnClickListener(null);
    tvSettlementView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
