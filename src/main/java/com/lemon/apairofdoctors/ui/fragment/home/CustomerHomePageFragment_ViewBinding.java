/*
 * Connects a CustomerHomePageFragment to the views of its layout: image and text views, constraint
 * layouts, a TabLayout and ViewPager, an AppBarLayout, a LoadLayout and a SwipeRefreshLayout. The
 * constructor finds each view by ID in source and writes it to a fragment field. Seven tappable
 * views also get a debouncing listener that passes the clicked view to the fragment's single
 * onClick, and are kept here. unbind must follow the constructor and works only once. It nulls
 * every field and removes those listeners.
 */
package com.lemon.apairofdoctors.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.CircleImageView;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

public class CustomerHomePageFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind treats null as already cleared.
   */
  private CustomerHomePageFragment target;

  /**
   * These seven fields keep the views that received a click listener, so unbind can detach it.
   */
  private View ivBackView;

  private View civHeadPortraitView;

  private View tvFollowView;

  private View tvBeGoodAtView;

  private View ivMoreView;

  private View tvStartView;

  private View tvContinueView;

  @UiThread
  public CustomerHomePageFragment_ViewBinding(final CustomerHomePageFragment target, View source) {
    this.target = target;

    View view;
    target.mClTransitionZone = Utils.findRequiredViewAsType(source, R.id.cl_transition_zone, "field 'mClTransitionZone'", ConstraintLayout.class);
    // One lookup serves both the field and the listener: findRequiredView fetches the view,
    // castView checks it is an ImageView, and it is then stored for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener forwards the tapped view p0, so the single onClick receives which of the
        // seven views was pressed.
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mClHomepager = Utils.findRequiredViewAsType(source, R.id.cl_homepager, "field 'mClHomepager'", ConstraintLayout.class);
    // Same pattern as the back view, but the cast checks for a CircleImageView.
    view = Utils.findRequiredView(source, R.id.civ_head_portrait, "field 'mCivHeadPortrait' and method 'onClick'");
    target.mCivHeadPortrait = Utils.castView(view, R.id.civ_head_portrait, "field 'mCivHeadPortrait'", CircleImageView.class);
    civHeadPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain lookups for views that get no listener here and are not tracked for unbind.
    target.mIvBadge = Utils.findRequiredViewAsType(source, R.id.iv_badge, "field 'mIvBadge'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvOccupation = Utils.findRequiredViewAsType(source, R.id.tv_occupation, "field 'mTvOccupation'", TextView.class);
    target.mTvWorkAddress = Utils.findRequiredViewAsType(source, R.id.tv_work_address, "field 'mTvWorkAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'mTvFollow' and method 'onClick'");
    target.mTvFollow = Utils.castView(view, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
    tvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Number and label text views are bound as separate fields, four of each.
    target.mTvWaitForNumber = Utils.findRequiredViewAsType(source, R.id.tv_wait_for_number, "field 'mTvWaitForNumber'", TextView.class);
    target.mTvConsultingServiceNumber = Utils.findRequiredViewAsType(source, R.id.tv_consulting_service_number, "field 'mTvConsultingServiceNumber'", TextView.class);
    target.mTvScoreNumber = Utils.findRequiredViewAsType(source, R.id.tv_score_number, "field 'mTvScoreNumber'", TextView.class);
    target.mTvFansNumber = Utils.findRequiredViewAsType(source, R.id.tv_fans_number, "field 'mTvFansNumber'", TextView.class);
    target.mTvWaitFor = Utils.findRequiredViewAsType(source, R.id.tv_wait_for, "field 'mTvWaitFor'", TextView.class);
    target.mTvConsultingService = Utils.findRequiredViewAsType(source, R.id.tv_consulting_service, "field 'mTvConsultingService'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'mTvFans'", TextView.class);
    target.mClCard = Utils.findRequiredViewAsType(source, R.id.cl_card, "field 'mClCard'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_be_good_at, "field 'mTvBeGoodAt' and method 'onClick'");
    target.mTvBeGoodAt = Utils.castView(view, R.id.tv_be_good_at, "field 'mTvBeGoodAt'", TextView.class);
    tvBeGoodAtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onClick'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Divider views are bound without a type check, so their fields are plain View.
    target.mViewDividingLine = Utils.findRequiredView(source, R.id.view_dividing_line, "field 'mViewDividingLine'");
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'mTvStart' and method 'onClick'");
    // tv_start and tv_continue below follow the same tappable pattern, with a TextView check; if
    // the layout uses another class, binding throws.
    target.mTvStart = Utils.castView(view, R.id.tv_start, "field 'mTvStart'", TextView.class);
    tvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewDividingLine2 = Utils.findRequiredView(source, R.id.view_dividing_line2, "field 'mViewDividingLine2'");
    view = Utils.findRequiredView(source, R.id.tv_continue, "field 'mTvContinue' and method 'onClick'");
    target.mTvContinue = Utils.castView(view, R.id.tv_continue, "field 'mTvContinue'", TextView.class);
    tvContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewDividingLine0 = Utils.findRequiredView(source, R.id.view_dividing_line0, "field 'mViewDividingLine0'");
    // The app bar, empty-state LoadLayout and refresh layout are found by ID like the rest but get
    // no listener here.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mViewDividingLine4 = Utils.findRequiredView(source, R.id.view_dividing_line4, "field 'mViewDividingLine4'");
    target.mSpaceAround = Utils.findRequiredViewAsType(source, R.id.space_around, "field 'mSpaceAround'", Space.class);
    target.mViewDividingLine1 = Utils.findRequiredView(source, R.id.view_dividing_line1, "field 'mViewDividingLine1'");
    target.mClTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'mClTitle'", ConstraintLayout.class);
    target.mIvGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
    target.mTvOrdinaryName = Utils.findRequiredViewAsType(source, R.id.tv_ordinary_name, "field 'mTvOrdinaryName'", TextView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LoadLayout.class);
    target.mIvOrdinaryGender = Utils.findRequiredViewAsType(source, R.id.iv_ordinary_gender, "field 'mIvOrdinaryGender'", ImageView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // This is the last lookup. If any ID above is missing, the constructor stops at that point,
    // leaving the earlier fields already set on the fragment.
    target.mTvDoctorAge = Utils.findRequiredViewAsType(source, R.id.tv_doctor_age, "field 'mTvDoctorAge'", TextView.class);
  }

  /**
   * Undoes what the constructor set: all fragment fields first, then the seven listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    CustomerHomePageFragment target = this.target;
    // A repeated call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this first makes any later unbind call hit the check above.
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added there needs a matching
    // line in this list.
    target.mClTransitionZone = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mClHomepager = null;
    target.mCivHeadPortrait = null;
    target.mIvBadge = null;
    target.mTvName = null;
    target.mTvOccupation = null;
    target.mTvWorkAddress = null;
    target.mTvFollow = null;
    target.mTvWaitForNumber = null;
    target.mTvConsultingServiceNumber = null;
    target.mTvScoreNumber = null;
    target.mTvFansNumber = null;
    target.mTvWaitFor = null;
    target.mTvConsultingService = null;
    target.mTvScore = null;
    target.mTvFans = null;
    target.mClCard = null;
    target.mTvBeGoodAt = null;
    target.mIvMore = null;
    target.mViewDividingLine = null;
    target.mTab = null;
    target.mViewpager = null;
    target.mTvStart = null;
    target.mViewDividingLine2 = null;
    target.mTvContinue = null;
    target.mViewDividingLine0 = null;
    target.mAppBarLayout = null;
    target.mViewDividingLine4 = null;
    target.mSpaceAround = null;
    target.mViewDividingLine1 = null;
    target.mClTitle = null;
    target.mIvGender = null;
    target.mTvOrdinaryName = null;
    target.mEmptyLayout = null;
    target.mIvOrdinaryGender = null;
    target.mSwipeRefreshLayout = null;
    target.mTvDoctorAge = null;

    // Each tracked view loses its listener, whose captured target would otherwise keep the
    // fragment reachable from the view. Then the stored reference is dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    civHeadPortraitView.setOnClickListener(null);
    civHeadPortraitView = null;
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    tvBeGoodAtView.setOnClickListener(null);
    tvBeGoodAtView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    tvStartView.setOnClickListener(null);
    tvStartView = null;
    // The last of the seven tracked views; each field declared above needs a matching pair of
    // lines in this list.
    tvContinueView.setOnClickListener(null);
    tvContinueView = null;
  }
}
