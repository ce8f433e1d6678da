/*
 * Fills MyFragment's view fields from a root view and attaches click handlers, then undoes both in
 * unbind. Every lookup goes through ButterKnife's required-view helpers with a text naming the
 * field or method. That text becomes part of the error if the id is missing or the view has the
 * wrong type, so a layout mismatch fails while binding. Each view that gets a listener is also
 * kept in a private field, because unbind must clear that listener even when the fragment holds no
 * field for the view. The constructor binds once, and unbind must follow exactly once.
 */
package com.lemon.apairofdoctors.ui.fragment.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.lemon.apairofdoctors.views.BadgeTextLayout;
import com.lemon.apairofdoctors.views.CircleImageView;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;

/**
 * View binder for MyFragment. The constructor sets the fields and listeners, and unbind clears
 * them.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to mark the bindings as
   * cleared.
   */
  private MyFragment target;

  /**
   * These fields each hold a view with a click handler so that unbind can remove it. Four of them,
   * for goods order, consult order, my questioning and homepage, are kept only here, since the
   * fragment has no field for those views.
   */
  private View tvSetUpView;

  private View clBalanceView;

  private View tvGoodsOrderView;

  private View tvConsultOrderView;

  private View tvRealNameAuthenticationView;

  private View tvMedicalInstitutionView;

  private View tvDoctorCertificationView;

  private View tvCustomerServiceView;

  private View tvGoldeCoinView;

  private View tvMedicalBeanView;

  private View tvGuideToUseView;

  private View tvMyQuestioningView;

  private View clCouponView;

  private View tvMoreView;

  private View clTitleView;

  private View tvHomepageView;

  private View clTitleDoctorView;

  /**
   * Plain fields are bound first, then each clickable view in turn: look it up, cast it into a
   * fragment field where there is one, remember it here, and attach a handler.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Reused for each clickable view below; once a block has stored it in its field here, the
    // local can be overwritten.
    View view;
    // Views that the fragment only reads or styles get no listener and so need no field here.
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", LoadLayout.class);
    // Bound without a type, so the fragment field receives a plain View.
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.view_titleLine, "field 'mViewTitleLine'");
    // The typed helper checks the found view against the given class, here CircleImageView, so a
    // layout using another class fails at this line.
    target.mCivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.civ_head_portrait, "field 'mCivHeadPortrait'", CircleImageView.class);
    target.mIvBadge = Utils.findRequiredViewAsType(source, R.id.iv_badge, "field 'mIvBadge'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvTitleBadge = Utils.findRequiredViewAsType(source, R.id.iv_title_badge, "field 'mIvTitleBadge'", ImageView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mTvBalanceNum = Utils.findRequiredViewAsType(source, R.id.tv_balance_num, "field 'mTvBalanceNum'", TextView.class);
    target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mTvCoupon'", TextView.class);
    target.mTvCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'mTvCouponNum'", TextView.class);
    target.mTvNameFail = Utils.findRequiredViewAsType(source, R.id.tv_name_fail, "field 'mTvNameFail'", TextView.class);
    target.mTvHospitalFail = Utils.findRequiredViewAsType(source, R.id.tv_hospital_fail, "field 'mTvHospitalFail'", TextView.class);
    target.mTvDoctorFail = Utils.findRequiredViewAsType(source, R.id.tv_doctor_fail, "field 'mTvDoctorFail'", TextView.class);
    target.mTvPersonalInformation = Utils.findRequiredViewAsType(source, R.id.tv_personal_information, "field 'mTvPersonalInformation'", TextView.class);
    target.mTvMoreFeatures = Utils.findRequiredViewAsType(source, R.id.tv_more_features, "field 'mTvMoreFeatures'", TextView.class);
    target.mViewDividingLine3 = Utils.findRequiredView(source, R.id.view_dividing_line3, "field 'mViewDividingLine3'");
    target.mClMoreFeatures = Utils.findRequiredViewAsType(source, R.id.cl_more_features, "field 'mClMoreFeatures'", ConstraintLayout.class);
    // Lists, the refresh layout and containers are bound the same way; only their classes differ.
    target.mRvMyFollow = Utils.findRequiredViewAsType(source, R.id.rv_my_follow, "field 'mRvMyFollow'", RecyclerView.class);
    target.mClMyWallet = Utils.findRequiredViewAsType(source, R.id.cl_my_wallet, "field 'mClMyWallet'", ConstraintLayout.class);
    target.mTvMyWallet = Utils.findRequiredViewAsType(source, R.id.tv_my_wallet, "field 'mTvMyWallet'", TextView.class);
    // SwipeRefreshLayout is bound here like any other field; no handler for its refresh gesture is
    // attached in this binder.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mClMyTitle = Utils.findRequiredViewAsType(source, R.id.cl_my_title, "field 'mClMyTitle'", ConstraintLayout.class);
    target.mClPersonalHomepage = Utils.findRequiredViewAsType(source, R.id.cl_personal_homepage, "field 'mClPersonalHomepage'", ConstraintLayout.class);
    target.mClFollow = Utils.findRequiredViewAsType(source, R.id.cl_follow, "field 'mClFollow'", ConstraintLayout.class);
    // The description names both the field and the method, so an error for this id tells which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.tv_set_up, "field 'mTvSetUp' and method 'onClick'");
    target.mTvSetUp = Utils.castView(view, R.id.tv_set_up, "field 'mTvSetUp'", TextView.class);
    tvSetUpView = view;
    // ButterKnife's debouncing listener lets a quick double tap run the handler once; it calls
    // doClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The only handler here that calls the no-argument onClick; all the others pass the tapped
        // view to onClick(View).
        target.onClick();
      }
    });
    // Balance is both a fragment field and a click source, so the same found view is cast into
    // mClBalance and kept in clBalanceView.
    view = Utils.findRequiredView(source, R.id.cl_balance, "field 'mClBalance' and method 'onClick'");
    target.mClBalance = Utils.castView(view, R.id.cl_balance, "field 'mClBalance'", ConstraintLayout.class);
    clBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Found only to attach a listener, so there is no cast and no fragment field; tvGoodsOrderView
    // is the sole reference unbind can use.
    view = Utils.findRequiredView(source, R.id.tv_goods_order, "method 'onClick'");
    tvGoodsOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same click-only binding as goods order.
    view = Utils.findRequiredView(source, R.id.tv_consult_order, "method 'onClick'");
    tvConsultOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as BadgeTextLayout rather than TextView; the two certification rows below use the same
    // class.
    view = Utils.findRequiredView(source, R.id.tv_real_name_authentication, "field 'mTvRealNameAuthentication' and method 'onClick'");
    target.mTvRealNameAuthentication = Utils.castView(view, R.id.tv_real_name_authentication, "field 'mTvRealNameAuthentication'", BadgeTextLayout.class);
    tvRealNameAuthenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_medical_institution, "field 'mTvMedicalInstitution' and method 'onClick'");
    target.mTvMedicalInstitution = Utils.castView(view, R.id.tv_medical_institution, "field 'mTvMedicalInstitution'", BadgeTextLayout.class);
    tvMedicalInstitutionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_doctor_certification, "field 'mTvDoctorCertification' and method 'onClick'");
    target.mTvDoctorCertification = Utils.castView(view, R.id.tv_doctor_certification, "field 'mTvDoctorCertification'", BadgeTextLayout.class);
    tvDoctorCertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From customer service to guide to use, each row follows the balance pattern: field, kept
    // view, debounced handler into onClick(View).
    view = Utils.findRequiredView(source, R.id.tv_customer_service, "field 'mTvCustomerService' and method 'onClick'");
    target.mTvCustomerService = Utils.castView(view, R.id.tv_customer_service, "field 'mTvCustomerService'", TextView.class);
    tvCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_golde_coin, "field 'mTvGoldeCoin' and method 'onClick'");
    target.mTvGoldeCoin = Utils.castView(view, R.id.tv_golde_coin, "field 'mTvGoldeCoin'", TextView.class);
    tvGoldeCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_medical_bean, "field 'mTvMedicalBean' and method 'onClick'");
    target.mTvMedicalBean = Utils.castView(view, R.id.tv_medical_bean, "field 'mTvMedicalBean'", TextView.class);
    tvMedicalBeanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guide_to_use, "field 'mTvGuideToUse' and method 'onClick'");
    target.mTvGuideToUse = Utils.castView(view, R.id.tv_guide_to_use, "field 'mTvGuideToUse'", TextView.class);
    tvGuideToUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Another click-only view, like goods order and consult order.
    view = Utils.findRequiredView(source, R.id.tv_my_questioning, "method 'onClick'");
    tvMyQuestioningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_coupon, "field 'mClCoupon' and method 'onClick'");
    target.mClCoupon = Utils.castView(view, R.id.cl_coupon, "field 'mClCoupon'", ConstraintLayout.class);
    clCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onClick'");
    target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title container is clickable as a whole, separately from the doctor title container
    // bound last.
    view = Utils.findRequiredView(source, R.id.cl_title, "field 'mClTitle' and method 'onClick'");
    target.mClTitle = Utils.castView(view, R.id.cl_title, "field 'mClTitle'", ConstraintLayout.class);
    clTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last click-only view; its listener is removed in unbind through tvHomepageView.
    view = Utils.findRequiredView(source, R.id.tv_homepage, "method 'onClick'");
    tvHomepageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound last here but nulled among the first in unbind; the two lists do not follow the same
    // order.
    view = Utils.findRequiredView(source, R.id.cl_title_doctor, "field 'mClTitleDoctor' and method 'onClick'");
    target.mClTitleDoctor = Utils.castView(view, R.id.cl_title_doctor, "field 'mClTitleDoctor'", ConstraintLayout.class);
    clTitleDoctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because the first one clears target before
   * anything else.
   */
  @Override
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a later call sees the bindings as gone even if this one stops
    // part-way.
    this.target = null;

    // Every view field set in the constructor is nulled, so the fragment holds no views from this
    // root after unbind.
    target.mLoadLayout = null;
    target.mViewTitleLine = null;
    target.mCivHeadPortrait = null;
    target.mIvBadge = null;
    target.mClTitleDoctor = null;
    target.mTvName = null;
    target.mTvTitle = null;
    target.mIvTitleBadge = null;
    target.mTvBalance = null;
    target.mTvBalanceNum = null;
    target.mClBalance = null;
    target.mTvCoupon = null;
    target.mTvCouponNum = null;
    target.mClCoupon = null;
    target.mTvRealNameAuthentication = null;
    target.mTvNameFail = null;
    target.mTvMedicalInstitution = null;
    target.mTvHospitalFail = null;
    target.mTvDoctorCertification = null;
    target.mTvDoctorFail = null;
    target.mTvPersonalInformation = null;
    target.mTvCustomerService = null;
    target.mTvGoldeCoin = null;
    target.mTvMedicalBean = null;
    target.mTvGuideToUse = null;
    target.mTvSetUp = null;
    target.mTvMoreFeatures = null;
    target.mViewDividingLine3 = null;
    target.mClMoreFeatures = null;
    target.mClTitle = null;
    target.mRvMyFollow = null;
    target.mTvMore = null;
    target.mClMyWallet = null;
    target.mTvMyWallet = null;
    target.mSwipeRefreshLayout = null;
    target.mClMyTitle = null;
    target.mClPersonalHomepage = null;
    target.mClFollow = null;

    // Listeners are removed before the references are dropped; each of these fields was set by a
    // required lookup, so none is null here.
    tvSetUpView.setOnClickListener(null);
    tvSetUpView = null;
    clBalanceView.setOnClickListener(null);
    clBalanceView = null;
    tvGoodsOrderView.setOnClickListener(null);
    tvGoodsOrderView = null;
    tvConsultOrderView.setOnClickListener(null);
    tvConsultOrderView = null;
    tvRealNameAuthenticationView.setOnClickListener(null);
    tvRealNameAuthenticationView = null;
    tvMedicalInstitutionView.setOnClickListener(null);
    tvMedicalInstitutionView = null;
    tvDoctorCertificationView.setOnClickListener(null);
    tvDoctorCertificationView = null;
    tvCustomerServiceView.setOnClickListener(null);
    tvCustomerServiceView = null;
    tvGoldeCoinView.setOnClickListener(null);
    tvGoldeCoinView = null;
    tvMedicalBeanView.setOnClickListener(null);
    tvMedicalBeanView = null;
    tvGuideToUseView.setOnClickListener(null);
    tvGuideToUseView = null;
    tvMyQuestioningView.setOnClickListener(null);
    tvMyQuestioningView = null;
    clCouponView.setOnClickListener(null);
    clCouponView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    clTitleView.setOnClickListener(null);
    clTitleView = null;
    tvHomepageView.setOnClickListener(null);
    tvHomepageView = null;
    clTitleDoctorView.setOnClickListener(null);
    // After this the binder keeps no reference to the fragment or its views.
    clTitleDoctorView = null;
  }
}
