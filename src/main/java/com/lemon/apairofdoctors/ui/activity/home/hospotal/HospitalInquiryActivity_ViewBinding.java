/*
 * Binds the hospital search list screen's views to a HospitalInquiryActivity and routes taps from
 * five views to its onClick. The constructor's lookups are all required, so a missing id or wrong
 * view class throws. unbind clears the activity's fields, then detaches the five listeners through
 * references kept in this class.
 */
package com.lemon.apairofdoctors.ui.activity.home.hospotal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

public class HospitalInquiryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind reads it to tell whether the bindings
   * were already cleared.
   */
  private HospitalInquiryActivity target;

  /**
   * The five views with click listeners are kept here, separately from the activity's fields, so
   * that unbind can still reach them after it nulls those fields.
   */
  private View mBackView;

  private View mMultipleSearchView;

  private View mAddressView;

  private View mScreenView;

  private View mTypeView;

  /**
   * The lookup root is the window's decor view, so the activity's layout must already be attached
   * or the first lookup throws.
   */
  public HospitalInquiryActivity_ViewBinding(HospitalInquiryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each clickable view is found untyped, cast into the activity's field, kept here and given a
   * debouncing listener. Every listener forwards to target.onClick(v), which tells the sources
   * apart by the view passed in.
   */
  public HospitalInquiryActivity_ViewBinding(final HospitalInquiryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_multiple_search, "field 'mEtMultipleSearch' and method 'onClick'");
    // The search field is cast as TextView, so any view at this id that is a TextView passes the
    // check.
    target.mEtMultipleSearch = Utils.castView(view, R.id.et_multiple_search, "field 'mEtMultipleSearch'", TextView.class);
    mMultipleSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mClTitleSearch = Utils.findRequiredViewAsType(source, R.id.cl_title_search, "field 'mClTitleSearch'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'mTvAddress' and method 'onClick'");
    target.mTvAddress = Utils.castView(view, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    mAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_screen, "field 'mTvScreen' and method 'onClick'");
    target.mTvScreen = Utils.castView(view, R.id.tv_screen, "field 'mTvScreen'", TextView.class);
    mScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mClCondition = Utils.findRequiredViewAsType(source, R.id.cl_condition, "field 'mClCondition'", ConstraintLayout.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'mTvType' and method 'onClick'");
    target.mTvType = Utils.castView(view, R.id.tv_type, "field 'mTvType'", TextView.class);
    mTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Kept as a plain View with no cast or listener.
    target.mViewBack = Utils.findRequiredView(source, R.id.view_back, "field 'mViewBack'");
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", LoadLayout.class);
  }

  /**
   * Clears the activity's eleven fields, then removes the five listeners so that no view keeps a
   * reference to the activity.
   */
  @Override
  public void unbind() {
    HospitalInquiryActivity target = this.target;
    // A second call throws here instead of reaching the view fields, which the first call already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mEtMultipleSearch = null;
    target.mClTitleSearch = null;
    target.mTvAddress = null;
    target.mTvScreen = null;
    target.mClCondition = null;
    target.mRecycleview = null;
    target.mSwipeRefreshLayout = null;
    target.mTvType = null;
    target.mViewBack = null;
    target.mLoadLayout = null;

    mBackView.setOnClickListener(null);
    mBackView = null;
    mMultipleSearchView.setOnClickListener(null);
    mMultipleSearchView = null;
    mAddressView.setOnClickListener(null);
    mAddressView = null;
    mScreenView.setOnClickListener(null);
    mScreenView = null;
    mTypeView.setOnClickListener(null);
    mTypeView = null;
  }
}
