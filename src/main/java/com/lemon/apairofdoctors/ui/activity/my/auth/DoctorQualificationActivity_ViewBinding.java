/*
 * Binds the qualification activity's views the way ButterKnife does. The constructor finds each
 * required view in the source view, casts it to the field's type and assigns it to the target. The
 * five clickable views also get debounced listeners that forward to target.onClick, and they are
 * kept in fields so that unbind can detach them. unbind clears the fields and listeners, and
 * calling it twice throws.
 */
package com.lemon.apairofdoctors.ui.activity.my.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseEt;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.InputTextLayout;
import com.lemon.apairofdoctors.views.TextItemLayout;

public class DoctorQualificationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then uses that null to detect a second call.
   */
  private DoctorQualificationActivity target;

  /**
   * Kept only so that unbind can remove the listener; the same applies to the next four view
   * fields.
   */
  private View viewIvBreak;

  private View viewTvSetUp;

  private View viewItlTitle;

  private View viewItlRegion;

  private View viewTvNextStep;

  /**
   * Searches the whole window's decor view, so the content view has to be set before this is
   * called.
   */
  public DoctorQualificationActivity_ViewBinding(DoctorQualificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoctorQualificationActivity_ViewBinding(final DoctorQualificationActivity target,
                                                 View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws, naming this field and method, if the id is missing
    // from the layout; castView checks the type in the same way.
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
    target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
    viewIvBreak = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread resets it, so
    // a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in a single call.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_set_up, "field 'mTvSetUp' and method 'onClick'");
    target.mTvSetUp = Utils.castView(view, R.id.tv_set_up, "field 'mTvSetUp'", TextView.class);
    viewTvSetUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'mIvSetUp'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.itl_title, "field 'mItlTitle' and method 'onClick'");
    target.mItlTitle = Utils.castView(view, R.id.itl_title, "field 'mItlTitle'", TextItemLayout.class);
    viewItlTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mItlCompany = Utils.findRequiredViewAsType(source, R.id.itl_company, "field 'mItlCompany'", InputTextLayout.class);
    // Bound as a plain View, so no cast is needed.
    target.mViewDividingLineCompany = Utils.findRequiredView(source, R.id.view_dividing_line_company, "field 'mViewDividingLineCompany'");
    view = Utils.findRequiredView(source, R.id.itl_region, "field 'mItlRegion' and method 'onClick'");
    target.mItlRegion = Utils.castView(view, R.id.itl_region, "field 'mItlRegion'", TextItemLayout.class);
    viewItlRegion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewDividingLineRegion = Utils.findRequiredView(source, R.id.view_dividing_line_region, "field 'mViewDividingLineRegion'");
    target.mClInformation = Utils.findRequiredViewAsType(source, R.id.cl_information, "field 'mClInformation'", ConstraintLayout.class);
    target.mTvAreasOfExpertise = Utils.findRequiredViewAsType(source, R.id.tv_areas_of_expertise, "field 'mTvAreasOfExpertise'", BaseTv.class);
    target.mEtAreasOfExpertise = Utils.findRequiredViewAsType(source, R.id.et_areas_of_expertise, "field 'mEtAreasOfExpertise'", BaseEt.class);
    target.mTvAreasOfExpertiseNum = Utils.findRequiredViewAsType(source, R.id.tv_areas_of_expertise_num, "field 'mTvAreasOfExpertiseNum'", BaseTv.class);
    target.mClAreasOfExpertise = Utils.findRequiredViewAsType(source, R.id.cl_areas_of_expertise, "field 'mClAreasOfExpertise'", ConstraintLayout.class);
    target.mTvPersonalProfile = Utils.findRequiredViewAsType(source, R.id.tv_personal_profile, "field 'mTvPersonalProfile'", BaseTv.class);
    target.mEtPersonalProfile = Utils.findRequiredViewAsType(source, R.id.et_personal_profile, "field 'mEtPersonalProfile'", BaseEt.class);
    target.mTvPersonalProfileNum = Utils.findRequiredViewAsType(source, R.id.tv_personal_profile_num, "field 'mTvPersonalProfileNum'", BaseTv.class);
    target.mClPersonalProfile = Utils.findRequiredViewAsType(source, R.id.cl_personal_profile, "field 'mClPersonalProfile'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'mTvNextStep' and method 'onClick'");
    target.mTvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'mTvNextStep'", BaseTv.class);
    viewTvNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mItlPhone = Utils.findRequiredViewAsType(source, R.id.itl_phone, "field 'mItlPhone'", InputTextLayout.class);
  }

  @Override
  public void unbind() {
    DoctorQualificationActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.mIvBreak = null;
    target.mTvTitle = null;
    target.mTvSetUp = null;
    target.mIvSetUp = null;
    target.mItlTitle = null;
    target.mItlCompany = null;
    target.mViewDividingLineCompany = null;
    target.mItlRegion = null;
    target.mViewDividingLineRegion = null;
    target.mClInformation = null;
    target.mTvAreasOfExpertise = null;
    target.mEtAreasOfExpertise = null;
    target.mTvAreasOfExpertiseNum = null;
    target.mClAreasOfExpertise = null;
    target.mTvPersonalProfile = null;
    target.mEtPersonalProfile = null;
    target.mTvPersonalProfileNum = null;
    target.mClPersonalProfile = null;
    target.mTvNextStep = null;
    target.mItlPhone = null;

    // Detaching the listeners means the views no longer hold the activity through the anonymous
    // classes.
    viewIvBreak.setOnClickListener(null);
    viewIvBreak = null;
    viewTvSetUp.setOnClickListener(null);
    viewTvSetUp = null;
    viewItlTitle.setOnClickListener(null);
    viewItlTitle = null;
    viewItlRegion.setOnClickListener(null);
    viewItlRegion = null;
    viewTvNextStep.setOnClickListener(null);
    viewTvNextStep = null;
  }
}
