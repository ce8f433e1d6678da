/*
 * Connects MedicalInstitutionAuthActivity's fields and click handling to the views under a source
 * view, and reverses that in unbind. The constructor looks up each required id, casts the view to
 * the field's type and assigns it. The back and change views also get a DebouncingOnClickListener
 * that forwards to target.onClick. Those two views are kept in fields so unbind can remove their
 * listeners. A binding is used once: unbind clears target, and a second unbind throws.
 */
package com.lemon.apairofdoctors.ui.activity.my.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

/**
 * 医疗机构认证
 */

public class MedicalInstitutionAuthActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MedicalInstitutionAuthActivity target;

  /**
   * These two views are kept only so unbind can detach their click listeners.
   */
  private View ivBreakView;
  private View toChangeView;

  /**
   * Activity form: it binds against the window's decor view, so each id is searched in the whole
   * window.
   */
  public MedicalInstitutionAuthActivity_ViewBinding(MedicalInstitutionAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MedicalInstitutionAuthActivity_ViewBinding(final MedicalInstitutionAuthActivity target
      , View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, when the id is absent. A layout
    // missing any of these ids therefore cannot be bound.
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
    target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
    ivBreakView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step. A view of the wrong class
    // fails with the quoted field name in the message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'"
        , TextView.class);
    target.mTvSetUp = Utils.findRequiredViewAsType(source, R.id.tv_set_up, "field 'mTvSetUp'"
        , BaseTv.class);
    target.mIvSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'mIvSetUp'"
        , ImageView.class);
    target.mTvStatusPersonalAuthAct = Utils.findRequiredViewAsType(source
        , R.id.tv_status_PersonalAuthAct, "field 'mTvStatusPersonalAuthAct'"
        , BaseTv.class);
    view = Utils.findRequiredView(source, R.id.tv_toChange_PersonAuthAct
        , "field 'mTvToChangePersonAuthAct' and method 'onClick'");
    target.mTvToChangePersonAuthAct = Utils.castView(view, R.id.tv_toChange_PersonAuthAct
        , "field 'mTvToChangePersonAuthAct'", BaseTv.class);
    toChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvFailedReasonPersonAutoAct = Utils.findRequiredViewAsType(source
        , R.id.tv_failedReason_PersonAutoAct, "field 'mTvFailedReasonPersonAutoAct'"
        , BaseTv.class);
    target.mTvHospitalName = Utils.findRequiredViewAsType(source
        , R.id.tv_hospital_name, "field 'mTvHospitalName'"
        , BaseTv.class);
    target.mTvHospitalLevel = Utils.findRequiredViewAsType(source
        , R.id.tv_hospital_level, "field 'mTvHospitalLevel'"
        , BaseTv.class);
    target.mTvHospitalAddress = Utils.findRequiredViewAsType(source
        , R.id.tv_hospital_address, "field 'mTvHospitalAddress'"
        , BaseTv.class);
    target.mLlyInfoPersonalAuthAct = Utils.findRequiredViewAsType(source
        , R.id.lly_info_PersonalAuthAct, "field 'mLlyInfoPersonalAuthAct'"
        , LinearLayout.class);
    target.mFlContentGroupPersonAuthAct = Utils.findRequiredViewAsType(source
        , R.id.fl_contentGroup_PersonAuthAct, "field 'mFlContentGroupPersonAuthAct'"
        , LinearLayout.class);
    target.mLoadUserAuthAct = Utils.findRequiredViewAsType(source
        , R.id.load_UserAuthAct, "field 'mLoadUserAuthAct'", LoadLayout.class);
    target.mTvDoctorAuthHintPersonalAuth = Utils.findRequiredViewAsType(source,
        R.id.tv_doctorAuthHint_PersonalAuth, "field 'mTvDoctorAuthHintPersonalAuth'",
        BaseTv.class);
  }

  /**
   * Clears each bound field so the activity no longer holds its views after teardown.
   */
  @Override
  public void unbind() {
    MedicalInstitutionAuthActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIvBreak = null;
    target.mTvTitle = null;
    target.mTvSetUp = null;
    target.mIvSetUp = null;
    target.mTvStatusPersonalAuthAct = null;
    target.mTvToChangePersonAuthAct = null;
    target.mTvFailedReasonPersonAutoAct = null;
    target.mTvHospitalName = null;
    target.mTvHospitalLevel = null;
    target.mTvHospitalAddress = null;
    target.mLlyInfoPersonalAuthAct = null;
    target.mFlContentGroupPersonAuthAct = null;
    target.mLoadUserAuthAct = null;
    target.mTvDoctorAuthHintPersonalAuth = null;

    // Listeners are removed before the references are dropped, because the views cannot be reached
    // afterward.
    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
    toChangeView.setOnClickListener(null);
    toChangeView = null;
  }
}
