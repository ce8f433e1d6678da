/*
 * Binds HomeFragment's view fields by their layout ids and wires the search, gold and sign-in
 * views to the fragment's click handlers. The constructor looks up each required view in the
 * source and casts it to its field type. Clicks go through debouncing listeners, to onClick() for
 * search and to onClick(View) for the other two. The three clickable views are kept so that unbind
 * can detach their listeners. Unbind also nulls the fragment's fields and throws if called a
 * second time.
 */
package com.lemon.apairofdoctors.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as already released, which unbind checks first.
   */
  private HomeFragment target;

  private View tvSearchView;

  private View ivGoldView;

  private View tvSignInView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // The quoted description names the field and method in the error raised when the id is missing
    // from the layout.
    target.mRvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'mRvHome'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClick'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    tvSearchView = view;
    // Debouncing keeps rapid repeated taps from opening the search screen more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mViewDividingLine = Utils.findRequiredView(source, R.id.view_dividing_line, "field 'mViewDividingLine'");
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LoadLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_gold, "field 'mIvGold' and method 'onClick'");
    target.mIvGold = Utils.castView(view, R.id.iv_gold, "field 'mIvGold'", ImageView.class);
    ivGoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so the fragment can tell the gold icon from the sign-in text by
        // id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_in, "field 'mTvSignIn' and method 'onClick'");
    target.mTvSignIn = Utils.castView(view, R.id.tv_sign_in, "field 'mTvSignIn'", BaseTv.class);
    tvSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.view_titleLine, "field 'mViewTitleLine'");
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvHome = null;
    target.mTvSearch = null;
    target.mViewDividingLine = null;
    target.mEmptyLayout = null;
    target.mIvGold = null;
    target.mTvSignIn = null;
    target.mViewTitleLine = null;

    // Clearing the listeners drops their references to the fragment held by these views.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivGoldView.setOnClickListener(null);
    ivGoldView = null;
    tvSignInView.setOnClickListener(null);
    tvSignInView = null;
  }
}
