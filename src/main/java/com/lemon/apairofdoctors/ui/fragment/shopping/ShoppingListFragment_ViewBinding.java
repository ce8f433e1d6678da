/*
 * Wires the shopping list fragment's views into its fields and sends clicks on five of them to its
 * single onClick(View) handler, then undoes both in unbind. The constructor looks up each id under
 * source, and a missing id or a view of the wrong type throws at bind time; the quoted field or
 * method name appears in the message. Clicks pass through DebouncingOnClickListener, so a second
 * tap that arrives before the main thread has handled the first is dropped. The five clickable
 * views are kept in private fields only so that unbind can detach their listeners, and unbind may
 * run just once per binding.
 */
package com.lemon.apairofdoctors.ui.fragment.shopping;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

public class ShoppingListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null value here to detect a second call.
   */
  private ShoppingListFragment target;

  private View tvSearchView;

  private View ivGoldView;

  private View ivShoppingCartView;

  private View countTvView;

  private View frameLayoutView;

  public ShoppingListFragment_ViewBinding(final ShoppingListFragment target, View source) {
    this.target = target;

    View view;
    // This view is needed both as the mTvSearch field and as a click source, so it is found once
    // with findRequiredView and then cast, instead of using findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClick'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class calls the same onClick(v), so the fragment must tell the
        // views apart by v's id.
        target.onClick(v);
      }
    });
    target.mViewDividingLine = Utils.findRequiredView(source, R.id.view_dividing_line, "field 'mViewDividingLine'");
    view = Utils.findRequiredView(source, R.id.iv_gold, "field 'mIvGold' and method 'onClick'");
    target.mIvGold = Utils.castView(view, R.id.iv_gold, "field 'mIvGold'", ImageView.class);
    ivGoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'mRvHome'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LoadLayout.class);
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.view_titleLine, "field 'mViewTitleLine'");
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_shopping_cart, "field 'ivShoppingCart' and method 'onClick'");
    target.ivShoppingCart = Utils.castView(view, R.id.iv_shopping_cart, "field 'ivShoppingCart'", ImageView.class);
    ivShoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.count_tv, "field 'countTv' and method 'onClick'");
    target.countTv = Utils.castView(view, R.id.count_tv, "field 'countTv'", BaseTv.class);
    countTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // frame_layout has no field on the fragment and is looked up only to attach the click
    // listener, but it must still exist in the layout or binding throws.
    view = Utils.findRequiredView(source, R.id.frame_layout, "method 'onClick'");
    frameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSearch = null;
    target.mViewDividingLine = null;
    target.mIvGold = null;
    target.mRvHome = null;
    target.mEmptyLayout = null;
    target.mViewTitleLine = null;
    target.mSwipeRefreshLayout = null;
    target.ivShoppingCart = null;
    target.countTv = null;

    // The anonymous listeners captured the constructor's target parameter, so nulling this.target
    // alone would leave the fragment reachable from these views; clearing each listener breaks
    // that link.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivGoldView.setOnClickListener(null);
    ivGoldView = null;
    ivShoppingCartView.setOnClickListener(null);
    ivShoppingCartView = null;
    countTvView.setOnClickListener(null);
    countTvView = null;
    frameLayoutView.setOnClickListener(null);
    frameLayoutView = null;
  }
}
