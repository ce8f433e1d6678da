/*
 * Wires the customer home page activity's views into its fields by resource id, and sends clicks
 * on nine of them to the activity's single onClick method. The constructor looks up each required
 * view under a root, which is the window's decor view by default, and assigns it to a field on the
 * activity. For each clickable view it also keeps its own reference, so the listener can be
 * removed later. unbind reverses both steps: it nulls every activity field, then detaches each
 * listener and drops the kept references, after which the binding cannot be used again.
 */
package com.lemon.apairofdoctors.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.CircleImageView;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

public class CustomerHomePageActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private CustomerHomePageActivity target;

    /**
     * Each of these nine holds a view whose click listener this binding installed, so unbind can
     * still clear the listener after the activity's own field has been nulled.
     */
    private View ivBackView;
    private View civHeadPortraitView;
    private View tvFollowView;
    private View tvBeGoodAtView;
    private View tvStartView;
    private View tvContinueView;
    private View clImgTextView;
    private View clVideoView;
    private View ivShapeView;

    /**
     * Uses the decor view as the search root, so the activity's layout must already be set; every
     * lookup below is required, and binding fails when an id is absent.
     */
    public CustomerHomePageActivity_ViewBinding(CustomerHomePageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous click listeners capture it; they call target.onClick
     * directly rather than reading this.target, so they keep reaching the activity until unbind
     * removes them from their views.
     */
    public CustomerHomePageActivity_ViewBinding(final CustomerHomePageActivity target, View source) {
        this.target = target;

        // Each required lookup aborts the whole constructor if its id is missing, leaving the
        // fields that come after it unset.
        target.mClTransitionZone = Utils.findRequiredViewAsType(source, R.id.cl_transition_zone, "field 'mClTransitionZone'", ConstraintLayout.class);
        // Reused for each clickable view: it is found once as a plain View, cast into the
        // activity's field, remembered in a binding field, then given a listener.
        View view;
        // The description names both the field and the onClick method, so an error about a missing
        // view reports both uses.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        // The debouncing wrapper drops clicks that arrive too quickly after an earlier one. All
        // nine listeners pass the clicked view to the same onClick, so that method is where the
        // sources are told apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mClHomepager = Utils.findRequiredViewAsType(source, R.id.cl_homepager, "field 'mClHomepager'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.civ_head_portrait, "field 'mCivHeadPortrait' and method 'onClick'");
        target.mCivHeadPortrait = Utils.castView(view, R.id.civ_head_portrait, "field 'mCivHeadPortrait'", CircleImageView.class);
        civHeadPortraitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mIvBadge = Utils.findRequiredViewAsType(source, R.id.iv_badge, "field 'mIvBadge'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvOccupation = Utils.findRequiredViewAsType(source, R.id.tv_occupation, "field 'mTvOccupation'", TextView.class);
        target.mTvWorkAddress = Utils.findRequiredViewAsType(source, R.id.tv_work_address, "field 'mTvWorkAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_follow, "field 'mTvFollow' and method 'onClick'");
        target.mTvFollow = Utils.castView(view, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
        tvFollowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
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
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.tv_start, "field 'mTvStart' and method 'onClick'");
        target.mTvStart = Utils.castView(view, R.id.tv_start, "field 'mTvStart'", TextView.class);
        tvStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The dividing lines are kept as plain View with no cast, so the layout may use any view
        // type for these ids.
        target.mViewDividingLine2 = Utils.findRequiredView(source, R.id.view_dividing_line2, "field 'mViewDividingLine2'");
        view = Utils.findRequiredView(source, R.id.tv_continue, "field 'mTvContinue' and method 'onClick'");
        target.mTvContinue = Utils.castView(view, R.id.tv_continue, "field 'mTvContinue'", TextView.class);
        tvContinueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Plain lookups run in the listed order; the order only decides which missing id is
        // reported first.
        target.mViewDividingLine0 = Utils.findRequiredView(source, R.id.view_dividing_line0, "field 'mViewDividingLine0'");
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
        target.mTvDoctorAge = Utils.findRequiredViewAsType(source, R.id.tv_doctor_age, "field 'mTvDoctorAge'", TextView.class);
        target.mTvHospitalFans = Utils.findRequiredViewAsType(source, R.id.tv_hospital_fans, "field 'mTvHospitalFans'", TextView.class);
        target.mTvHospitalOccupation = Utils.findRequiredViewAsType(source, R.id.tv_hospital_occupation, "field 'mTvHospitalOccupation'", TextView.class);
        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.mIvImImgTxt = Utils.findRequiredViewAsType(source, R.id.iv_im_img_txt, "field 'mIvImImgTxt'", ImageView.class);
        // The price and title texts are cast to the app's BaseTv class, not plain TextView, so a
        // layout that uses another text view type for these ids fails the cast when binding.
        target.mTvImImgTxtMoney = Utils.findRequiredViewAsType(source, R.id.tv_im_img_txt_money, "field 'mTvImImgTxtMoney'", BaseTv.class);
        // Both consult entries are clickable containers, so a tap anywhere in the block, including
        // on the icon and price inside it, reaches onClick unless a child handles the click
        // itself.
        view = Utils.findRequiredView(source, R.id.cl_img_text, "field 'mClImgText' and method 'onClick'");
        target.mClImgText = Utils.castView(view, R.id.cl_img_text, "field 'mClImgText'", ConstraintLayout.class);
        clImgTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mIvImVideo = Utils.findRequiredViewAsType(source, R.id.iv_im_video, "field 'mIvImVideo'", ImageView.class);
        target.mTvImVideoMoney = Utils.findRequiredViewAsType(source, R.id.tv_im_video_money, "field 'mTvImVideoMoney'", BaseTv.class);
        view = Utils.findRequiredView(source, R.id.cl_video, "field 'mClVideo' and method 'onClick'");
        target.mClVideo = Utils.castView(view, R.id.cl_video, "field 'mClVideo'", ConstraintLayout.class);
        clVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mTvImgTextTitle = Utils.findRequiredViewAsType(source, R.id.tv_img_text_title, "field 'mTvImgTextTitle'", BaseTv.class);
        target.mTvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'mTvVideoTitle'", BaseTv.class);
        target.mLlConsultDoctor = Utils.findRequiredViewAsType(source, R.id.ll_consult_doctor, "field 'mLlConsultDoctor'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_shape, "field 'mIvShape' and method 'onClick'");
        target.mIvShape = Utils.castView(view, R.id.iv_shape, "field 'mIvShape'", ImageView.class);
        ivShapeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target into a local before clearing the field, so the rest of unbind can still
        // reach the activity after the binding is marked cleared.
        CustomerHomePageActivity target = this.target;
        // A second call throws here, before any listener is touched; the listener references below
        // are already null after the first run and could not be used again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the layout's views; any later use
        // of these fields in the activity throws NullPointerException.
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
        target.mTvHospitalFans = null;
        target.mTvHospitalOccupation = null;
        target.mCollapsingToolbarLayout = null;
        target.mIvImImgTxt = null;
        target.mTvImImgTxtMoney = null;
        target.mClImgText = null;
        target.mIvImVideo = null;
        target.mTvImVideoMoney = null;
        target.mClVideo = null;
        target.mTvImgTextTitle = null;
        target.mTvVideoTitle = null;
        target.mLlConsultDoctor = null;
        target.mIvShape = null;

        // Listeners are removed through the binding's own references because the activity fields
        // were nulled just above. Removing them stops the anonymous listeners, which hold the
        // activity, from outliving it through the views.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        civHeadPortraitView.setOnClickListener(null);
        civHeadPortraitView = null;
        tvFollowView.setOnClickListener(null);
        tvFollowView = null;
        tvBeGoodAtView.setOnClickListener(null);
        tvBeGoodAtView = null;
        tvStartView.setOnClickListener(null);
        tvStartView = null;
        tvContinueView.setOnClickListener(null);
        tvContinueView = null;
        clImgTextView.setOnClickListener(null);
        clImgTextView = null;
        clVideoView.setOnClickListener(null);
        clVideoView = null;
        // These nine clears must match the nine listeners set in the constructor; a clickable view
        // added there also needs its own field, listener removal and null here.
        ivShapeView.setOnClickListener(null);
        ivShapeView = null;
    }
}
