/*
 * Binds views from a layout into fields of a ShoppingDetailsAct and routes clicks on six of them
 * to its onClick method. The constructor looks up each view by id, stores typed references in the
 * activity's fields and attaches debounced click listeners. The clickable views are also kept in
 * this object so unbind can later detach their listeners. unbind nulls the activity fields and
 * listeners and may be called only once.
 */
package com.lemon.apairofdoctors.ui.activity.shopping;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

public class ShoppingDetailsAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private ShoppingDetailsAct target;

  /**
   * The click-wired views are held here so unbind can remove their listeners, including the frame
   * layout and add-to-cart views, which have no activity field.
   */
  private View ivBreakView;

  private View tvServiceView;

  private View tvBuyView;

  private View ivTopView;

  private View frameLayoutView;

  private View addShoppingCartView;

  public ShoppingDetailsAct_ViewBinding(ShoppingDetailsAct target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingDetailsAct_ViewBinding(final ShoppingDetailsAct target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception if the id is absent; the quoted description names
    // the field in that error.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
    target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
    ivBreakView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", LoadLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'mTvService' and method 'onClick'");
    target.mTvService = Utils.castView(view, R.id.tv_service, "field 'mTvService'", BaseTv.class);
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'mTvBuy' and method 'onClick'");
    target.mTvBuy = Utils.castView(view, R.id.tv_buy, "field 'mTvBuy'", BaseTv.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mClButtomTab = Utils.findRequiredViewAsType(source, R.id.cl_buttom_tab, "field 'mClButtomTab'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'mIvTop' and method 'onClick'");
    target.mIvTop = Utils.castView(view, R.id.iv_top, "field 'mIvTop'", ImageView.class);
    ivTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", BaseTv.class);
    // This view is only wired for clicks and is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.frame_layout, "method 'onClick'");
    frameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_shopping_cart, "method 'onClick'");
    addShoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingDetailsAct target = this.target;
    // Calling unbind a second time throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mIvBreak = null;
    target.mLoadLayout = null;
    target.mTvService = null;
    target.mTvBuy = null;
    target.mClButtomTab = null;
    target.mIvTop = null;
    target.countTv = null;

    // Removing the listeners drops the anonymous click handlers, which hold a reference to the
    // activity.
    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    ivTopView.setOnClickListener(null);
    ivTopView = null;
    frameLayoutView.setOnClickListener(null);
    frameLayoutView = null;
    addShoppingCartView.setOnClickListener(null);
    addShoppingCartView = null;
  }
}
