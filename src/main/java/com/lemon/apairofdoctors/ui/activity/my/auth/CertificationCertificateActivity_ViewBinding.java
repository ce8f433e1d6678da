/*
 * Connects CertificationCertificateActivity's view fields to its layout. Taps from seven views all
 * go to the single method onClick(View): the back icon, the three recent-photo controls, the
 * agreement row, the submit button and the agreement text. Because all seven share that method,
 * the activity must tell them apart by the view passed in. Each lookup fails when the id is
 * missing or the view is of another type. unbind clears all sixteen fields and detaches the seven
 * listeners; it may run once, and a second call throws IllegalStateException.
 */
package com.lemon.apairofdoctors.ui.activity.my.auth;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

public class CertificationCertificateActivity_ViewBinding implements Unbinder {
  private CertificationCertificateActivity target;

  /**
   * This field and the six below hold the clickable views, so unbind can detach their listeners
   * after the activity's fields are cleared.
   */
  private View ivBreakView;

  private View llyAddRecentPhotoView;

  private View ivRecentPhotoView;

  private View ivDeleteRecentPhotoView;

  private View itemAgreementView;

  private View tvSubmitView;

  private View tvAgreementView;

  @UiThread
  public CertificationCertificateActivity_ViewBinding(CertificationCertificateActivity target) {
    // With no explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationCertificateActivity_ViewBinding(final CertificationCertificateActivity target,
      View source) {
    this.target = target;

    View view;
    // Each clickable lookup first fetches the plain view and then casts it to the field's type, so
    // a type mismatch is reported against that field name.
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
    target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
    ivBreakView = view;
    // Debounced listeners drop a tap that arrives while a previous one is still being handled; all
    // seven forward the tapped view itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSetUp = Utils.findRequiredViewAsType(source, R.id.tv_set_up, "field 'mTvSetUp'", TextView.class);
    target.mIvSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'mIvSetUp'", ImageView.class);
    target.mTvUploadMyPhoto = Utils.findRequiredViewAsType(source, R.id.tv_upload_my_photo, "field 'mTvUploadMyPhoto'", TextView.class);
    target.mTvPhotoTips = Utils.findRequiredViewAsType(source, R.id.tv_photo_tips, "field 'mTvPhotoTips'", TextView.class);
    // The add row, the photo image and its delete icon are separate targets, so onClick receives a
    // different view for each of the three recent-photo controls.
    view = Utils.findRequiredView(source, R.id.lly_addRecentPhotoPostIdCardAct, "field 'mLlyAddRecentPhotoPostIdCardAct' and method 'onClick'");
    target.mLlyAddRecentPhotoPostIdCardAct = Utils.castView(view, R.id.lly_addRecentPhotoPostIdCardAct, "field 'mLlyAddRecentPhotoPostIdCardAct'", LinearLayout.class);
    llyAddRecentPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_recentPhoto_PostIdCardAct, "field 'mIvRecentPhotoPostIdCardAct' and method 'onClick'");
    target.mIvRecentPhotoPostIdCardAct = Utils.castView(view, R.id.iv_recentPhoto_PostIdCardAct, "field 'mIvRecentPhotoPostIdCardAct'", ImageView.class);
    ivRecentPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_deleteRecentPhoto_PostIdCardAct, "field 'mIvDeleteRecentPhotoPostIdCardAct' and method 'onClick'");
    target.mIvDeleteRecentPhotoPostIdCardAct = Utils.castView(view, R.id.iv_deleteRecentPhoto_PostIdCardAct, "field 'mIvDeleteRecentPhotoPostIdCardAct'", ImageView.class);
    ivDeleteRecentPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Non-clickable containers are bound by type only, with no listener to detach later.
    target.mRecentPhotoGroupPostIdCardAct = Utils.findRequiredViewAsType(source, R.id.recentPhotoGroup_PostIdCardAct, "field 'mRecentPhotoGroupPostIdCardAct'", FrameLayout.class);
    target.mClPhoto = Utils.findRequiredViewAsType(source, R.id.cl_photo, "field 'mClPhoto'", ConstraintLayout.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    // The agreement row and the agreement text below are bound separately, so a tap on the row and
    // a tap on the text each reach onClick with their own view.
    view = Utils.findRequiredView(source, R.id.item_agreement_PostDoctorCardAct, "field 'mItemAgreementPostDoctorCardAct' and method 'onClick'");
    target.mItemAgreementPostDoctorCardAct = Utils.castView(view, R.id.item_agreement_PostDoctorCardAct, "field 'mItemAgreementPostDoctorCardAct'", LinearLayout.class);
    itemAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The submit button is a BaseTv, bound with the same cast-and-listen steps as the other
    // controls.
    view = Utils.findRequiredView(source, R.id.tv_submit_PostDoctorCardAct, "field 'mTvSubmitPostDoctorCardAct' and method 'onClick'");
    target.mTvSubmitPostDoctorCardAct = Utils.castView(view, R.id.tv_submit_PostDoctorCardAct, "field 'mTvSubmitPostDoctorCardAct'", BaseTv.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'mTvAgreement' and method 'onClick'");
    target.mTvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'mTvAgreement'", BaseTv.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Last lookup; a missing id earlier throws before this point and leaves the later fields
    // unset.
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", LoadLayout.class);
  }

  @Override
  public void unbind() {
    CertificationCertificateActivity target = this.target;
    // Guards against a second unbind, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBreak = null;
    target.mTvTitle = null;
    target.mTvSetUp = null;
    target.mIvSetUp = null;
    target.mTvUploadMyPhoto = null;
    target.mTvPhotoTips = null;
    target.mLlyAddRecentPhotoPostIdCardAct = null;
    target.mIvRecentPhotoPostIdCardAct = null;
    target.mIvDeleteRecentPhotoPostIdCardAct = null;
    target.mRecentPhotoGroupPostIdCardAct = null;
    target.mClPhoto = null;
    target.mRecycleview = null;
    target.mItemAgreementPostDoctorCardAct = null;
    target.mTvSubmitPostDoctorCardAct = null;
    target.mTvAgreement = null;
    target.mLoadLayout = null;

    // Listeners are removed through the saved view references, because the activity's fields,
    // already nulled above, no longer reach those views.
    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
    llyAddRecentPhotoView.setOnClickListener(null);
    llyAddRecentPhotoView = null;
    ivRecentPhotoView.setOnClickListener(null);
    ivRecentPhotoView = null;
    ivDeleteRecentPhotoView.setOnClickListener(null);
    ivDeleteRecentPhotoView = null;
    itemAgreementView.setOnClickListener(null);
    itemAgreementView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
  }
}
