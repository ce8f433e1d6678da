/*
 * Connects LookingForDoctorActivity's bound fields to views in its layout and forwards clicks on
 * thirteen of those views to the activity's onClick. The constructor looks up each id under the
 * root and casts it to the field's declared type. For clickable views it also installs a
 * debouncing listener and keeps the view in a field. The other fifteen views (text and image
 * views, dividing lines, the refresh layout and both LoadLayouts) are only assigned. unbind nulls
 * all twenty-eight target fields, removes the thirteen listeners and may run only once.
 */
package com.lemon.apairofdoctors.ui.activity.home;

import android.view.View;
import android.widget.EditText;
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

public class LookingForDoctorActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private LookingForDoctorActivity target;

  /**
   * One field per view that received a click listener, kept only so unbind can detach it.
   */
  private View ivBackView;
  private View etMultipleSearchView;
  private View tvConfirmSearchView;
  private View clTitleView;
  private View viewDividingLineView;
  private View clWholeView;
  private View clCostView;
  private View clConsultationVolumeView;
  private View clScoreView;
  private View rvMenuView;
  private View rvDoctorsListView;
  private View ivEliminateView;
  private View rvFastView;

  /**
   * Looks up views under the activity window's decor view, so the activity's content must be set
   * before this runs.
   */
  public LookingForDoctorActivity_ViewBinding(LookingForDoctorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LookingForDoctorActivity_ViewBinding(final LookingForDoctorActivity target, View source) {
    this.target = target;

    View view;
    // Display-only views are fetched with findRequiredViewAsType, which finds and casts in one
    // call and throws if the id is missing or the view has another type.
    target.mTvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'mTvCost'", TextView.class);
    // Clickable views are found first and then cast, so the same untyped reference can be stored
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat clicks and passes the view on, so onClick
    // receives clicks from all thirteen sources and has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The search box itself also forwards plain clicks to onClick.
    view = Utils.findRequiredView(source, R.id.et_multiple_search, "field 'mEtMultipleSearch' and method 'onClick'");
    target.mEtMultipleSearch = Utils.castView(view, R.id.et_multiple_search, "field 'mEtMultipleSearch'", EditText.class);
    etMultipleSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_search, "field 'mTvConfirmSearch' and method 'onClick'");
    target.mTvConfirmSearch = Utils.castView(view, R.id.tv_confirm_search, "field 'mTvConfirmSearch'", TextView.class);
    tvConfirmSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_title, "field 'mClTitle' and method 'onClick'");
    target.mClTitle = Utils.castView(view, R.id.cl_title, "field 'mClTitle'", ConstraintLayout.class);
    clTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The dividing line is kept as a plain View with no cast, yet still gets a click listener.
    view = Utils.findRequiredView(source, R.id.view_dividing_line, "field 'mViewDividingLine' and method 'onClick'");
    target.mViewDividingLine = view;
    viewDividingLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvWhole = Utils.findRequiredViewAsType(source, R.id.tv_whole, "field 'mTvWhole'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_whole, "field 'mClWhole' and method 'onClick'");
    target.mClWhole = Utils.castView(view, R.id.cl_whole, "field 'mClWhole'", ConstraintLayout.class);
    clWholeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvCost = Utils.findRequiredViewAsType(source, R.id.iv_cost, "field 'mIvCost'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_cost, "field 'mClCost' and method 'onClick'");
    target.mClCost = Utils.castView(view, R.id.cl_cost, "field 'mClCost'", ConstraintLayout.class);
    clCostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvConsultationVolume = Utils.findRequiredViewAsType(source, R.id.tv_consultation_volume, "field 'mTvConsultationVolume'", TextView.class);
    target.mIvConsultationVolume = Utils.findRequiredViewAsType(source, R.id.iv_consultation_volume, "field 'mIvConsultationVolume'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_consultation_volume, "field 'mClConsultationVolume' and method 'onClick'");
    target.mClConsultationVolume = Utils.castView(view, R.id.cl_consultation_volume, "field 'mClConsultationVolume'", ConstraintLayout.class);
    clConsultationVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mIvScore = Utils.findRequiredViewAsType(source, R.id.iv_score, "field 'mIvScore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_score, "field 'mClScore' and method 'onClick'");
    target.mClScore = Utils.castView(view, R.id.cl_score, "field 'mClScore'", ConstraintLayout.class);
    clScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The listener is set on each RecyclerView as a whole.
    view = Utils.findRequiredView(source, R.id.rv_menu, "field 'mRvMenu' and method 'onClick'");
    target.mRvMenu = Utils.castView(view, R.id.rv_menu, "field 'mRvMenu'", RecyclerView.class);
    rvMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_doctors_list, "field 'mRvDoctorsList' and method 'onClick'");
    target.mRvDoctorsList = Utils.castView(view, R.id.rv_doctors_list, "field 'mRvDoctorsList'", RecyclerView.class);
    rvDoctorsListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // These dividing lines are fetched as plain Views, with no type check.
    target.mViewDividingLine3 = Utils.findRequiredView(source, R.id.view_dividing_line3, "field 'mViewDividingLine3'");
    view = Utils.findRequiredView(source, R.id.iv_eliminate, "field 'mIvEliminate' and method 'onClick'");
    target.mIvEliminate = Utils.castView(view, R.id.iv_eliminate, "field 'mIvEliminate'", ImageView.class);
    ivEliminateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mViewDividingLine2 = Utils.findRequiredView(source, R.id.view_dividing_line2, "field 'mViewDividingLine2'");
    // Both LoadLayout fields are bound from different ids, empty_layout and act_empty_layout.
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LoadLayout.class);
    target.mActEmptyLayout = Utils.findRequiredViewAsType(source, R.id.act_empty_layout, "field 'mActEmptyLayout'", LoadLayout.class);
    target.mViewDividingLine4 = Utils.findRequiredView(source, R.id.view_dividing_line4, "field 'mViewDividingLine4'");
    target.mTvFastDepartment = Utils.findRequiredViewAsType(source, R.id.tv_fast_department, "field 'mTvFastDepartment'", TextView.class);
    target.mTvFastMoney = Utils.findRequiredViewAsType(source, R.id.tv_fast_money, "field 'mTvFastMoney'", TextView.class);
    // rv_fast is cast to ConstraintLayout, so the layout must declare it as one or castView
    // throws.
    view = Utils.findRequiredView(source, R.id.rv_fast, "field 'mRvFast' and method 'onClick'");
    target.mRvFast = Utils.castView(view, R.id.rv_fast, "field 'mRvFast'", ConstraintLayout.class);
    rvFastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LookingForDoctorActivity target = this.target;
    // A second unbind throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above trips on any later call even if
    // clearing the fields fails partway.
    this.target = null;

    // Nulls all twenty-eight fields the constructor assigned, in the same order, so the activity
    // stops referring to the views.
    target.mTvCost = null;
    target.mIvBack = null;
    target.mEtMultipleSearch = null;
    target.mTvConfirmSearch = null;
    target.mClTitle = null;
    target.mViewDividingLine = null;
    target.mTvWhole = null;
    target.mClWhole = null;
    target.mIvCost = null;
    target.mClCost = null;
    target.mTvConsultationVolume = null;
    target.mIvConsultationVolume = null;
    target.mClConsultationVolume = null;
    target.mTvScore = null;
    target.mIvScore = null;
    target.mClScore = null;
    target.mRvMenu = null;
    target.mRvDoctorsList = null;
    target.mSwipeRefreshLayout = null;
    target.mViewDividingLine3 = null;
    target.mIvEliminate = null;
    target.mViewDividingLine2 = null;
    target.mEmptyLayout = null;
    target.mActEmptyLayout = null;
    target.mViewDividingLine4 = null;
    target.mTvFastDepartment = null;
    target.mTvFastMoney = null;
    target.mRvFast = null;

    // Each stored view drops its listener before its field is cleared. The listeners hold the
    // activity, so leaving them would keep the activity reachable from the view tree.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    etMultipleSearchView.setOnClickListener(null);
    etMultipleSearchView = null;
    tvConfirmSearchView.setOnClickListener(null);
    tvConfirmSearchView = null;
    clTitleView.setOnClickListener(null);
    clTitleView = null;
    viewDividingLineView.setOnClickListener(null);
    viewDividingLineView = null;
    clWholeView.setOnClickListener(null);
    clWholeView = null;
    clCostView.setOnClickListener(null);
    clCostView = null;
    clConsultationVolumeView.setOnClickListener(null);
    clConsultationVolumeView = null;
    clScoreView.setOnClickListener(null);
    clScoreView = null;
    rvMenuView.setOnClickListener(null);
    rvMenuView = null;
    rvDoctorsListView.setOnClickListener(null);
    rvDoctorsListView = null;
    ivEliminateView.setOnClickListener(null);
    ivEliminateView = null;
    rvFastView.setOnClickListener(null);
    rvFastView = null;
  }
}
