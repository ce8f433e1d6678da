/*
 * Connects the views of DescribeActivity's layout to the activity's fields and sends taps on six
 * of them to the activity's onClick(View), then undoes all of it in unbind. The constructor finds
 * each view by id under a root view, casts it to the field's type and stores it in the activity.
 * Views that also take clicks are kept in this object's own fields so that unbind can detach their
 * listeners later. unbind may run only once; after it, this object holds no reference to the
 * activity or to any view.
 */
package com.lemon.apairofdoctors.ui.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.CircleImageView;

public class DescribeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private DescribeActivity target;

  /**
   * This field and the five below hold the views that got a click listener. They are kept only so
   * unbind can remove those listeners, while the activity's own fields for the same views are
   * cleared separately.
   */
  private View breakClickView;

  private View genderClickView;

  private View ageClickView;

  private View etAgeClickView;

  private View startClickView;

  private View genderMenWomenClickView;

  /**
   * Searches from the activity window's decor view, so each id below has to exist somewhere in the
   * activity's whole view tree.
   */
  @UiThread
  public DescribeActivity_ViewBinding(DescribeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds views in layout order. findRequiredView and findRequiredViewAsType throw
   * IllegalStateException, quoting the description string, when the id is absent. The cast
   * variants also throw when the view is not of the requested class. A layout change that drops or
   * retypes a view therefore fails here, as soon as binding runs, rather than later with a null
   * field.
   */
  @UiThread
  public DescribeActivity_ViewBinding(final DescribeActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener, because the view must be
    // held long enough to cast it and attach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
    target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
    breakClickView = view;
    // A DebouncingOnClickListener ignores further clicks on any debounced view until the main
    // thread has handled a re-enable it posts. A fast double tap therefore does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The tapped view is passed on so that the activity's single onClick can tell the six
        // tappable views apart.
        target.onClick(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSetUp = Utils.findRequiredViewAsType(source, R.id.tv_set_up, "field 'mTvSetUp'", TextView.class);
    target.mIvSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'mIvSetUp'", ImageView.class);
    target.mViewDividingLine = Utils.findRequiredView(source, R.id.view_dividing_line, "field 'mViewDividingLine'");
    target.mTvSerialNumberOne = Utils.findRequiredViewAsType(source, R.id.tv_serial_number_one, "field 'mTvSerialNumberOne'", TextView.class);
    target.mTvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'mTvPayment'", TextView.class);
    target.mClPayment = Utils.findRequiredViewAsType(source, R.id.cl_payment, "field 'mClPayment'", ConstraintLayout.class);
    target.mIvNextStep1 = Utils.findRequiredViewAsType(source, R.id.iv_next_step1, "field 'mIvNextStep1'", ImageView.class);
    target.mTvSerialNumberTwo = Utils.findRequiredViewAsType(source, R.id.tv_serial_number_two, "field 'mTvSerialNumberTwo'", TextView.class);
    target.mTvFillIn = Utils.findRequiredViewAsType(source, R.id.tv_fill_in, "field 'mTvFillIn'", TextView.class);
    target.mClFillIn = Utils.findRequiredViewAsType(source, R.id.cl_fill_in, "field 'mClFillIn'", ConstraintLayout.class);
    // Looked up with ImageView.class, so the activity field mTvNextStep2 must be able to hold an
    // ImageView.
    target.mTvNextStep2 = Utils.findRequiredViewAsType(source, R.id.tv_next_step2, "field 'mTvNextStep2'", ImageView.class);
    target.mTvSerialNumberThree = Utils.findRequiredViewAsType(source, R.id.tv_serial_number_three, "field 'mTvSerialNumberThree'", TextView.class);
    target.mTvWaitFor = Utils.findRequiredViewAsType(source, R.id.tv_wait_for, "field 'mTvWaitFor'", TextView.class);
    target.mClTechnologicalProcess = Utils.findRequiredViewAsType(source, R.id.cl_technological_process, "field 'mClTechnologicalProcess'", ConstraintLayout.class);
    target.mCivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.civ_head_portrait, "field 'mCivHeadPortrait'", CircleImageView.class);
    target.mIvBadge = Utils.findRequiredViewAsType(source, R.id.iv_badge, "field 'mIvBadge'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvOccupation = Utils.findRequiredViewAsType(source, R.id.tv_occupation, "field 'mTvOccupation'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mViewDividingLine1 = Utils.findRequiredView(source, R.id.view_dividing_line1, "field 'mViewDividingLine1'");
    target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_gender, "field 'mIvGender' and method 'onClick'");
    target.mIvGender = Utils.castView(view, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
    genderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mViewDividingLine2 = Utils.findRequiredView(source, R.id.view_dividing_line2, "field 'mViewDividingLine2'");
    view = Utils.findRequiredView(source, R.id.tv_age, "field 'mTvAge' and method 'onClick'");
    target.mTvAge = Utils.castView(view, R.id.tv_age, "field 'mTvAge'", TextView.class);
    ageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_age, "field 'mEtAge' and method 'onClick'");
    // Found and cast as a TextView. Like tv_age just above, it forwards its taps to onClick.
    target.mEtAge = Utils.castView(view, R.id.et_age, "field 'mEtAge'", TextView.class);
    etAgeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mViewDividingLine3 = Utils.findRequiredView(source, R.id.view_dividing_line3, "field 'mViewDividingLine3'");
    target.mTvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'mTvDescribe'", TextView.class);
    target.mEtDescribe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'mEtDescribe'", EditText.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvUploadPhotos = Utils.findRequiredViewAsType(source, R.id.tv_upload_photos, "field 'mTvUploadPhotos'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mRvSelectPicture = Utils.findRequiredViewAsType(source, R.id.rv_select_picture, "field 'mRvSelectPicture'", RecyclerView.class);
    target.mTvAdvisoryOpinion = Utils.findRequiredViewAsType(source, R.id.tv_advisory_opinion, "field 'mTvAdvisoryOpinion'", TextView.class);
    target.mTvReminderSelection = Utils.findRequiredViewAsType(source, R.id.tv_reminder_selection, "field 'mTvReminderSelection'", TextView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mTvTipsUnsuited = Utils.findRequiredViewAsType(source, R.id.tv_tips_unsuited, "field 'mTvTipsUnsuited'", TextView.class);
    // tv_start is the fifth of the six click sources. tv_gender_men_women below is the last one.
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'mTvStart' and method 'onClick'");
    target.mTvStart = Utils.castView(view, R.id.tv_start, "field 'mTvStart'", TextView.class);
    startClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRvIntention = Utils.findRequiredViewAsType(source, R.id.rv_intention, "field 'mRvIntention'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_gender_men_women, "field 'mTvGenderMenWomen' and method 'onClick'");
    target.mTvGenderMenWomen = Utils.castView(view, R.id.tv_gender_men_women, "field 'mTvGenderMenWomen'", TextView.class);
    genderMenWomenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call. target is nulled before any other step, so even
   * a call that fails partway cannot be repeated.
   */
  @Override
  @CallSuper
  public void unbind() {
    DescribeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the views be collected even if the activity object
    // outlives its layout.
    target.mIvBreak = null;
    target.mTvTitle = null;
    target.mTvSetUp = null;
    target.mIvSetUp = null;
    target.mViewDividingLine = null;
    target.mTvSerialNumberOne = null;
    target.mTvPayment = null;
    target.mClPayment = null;
    target.mIvNextStep1 = null;
    target.mTvSerialNumberTwo = null;
    target.mTvFillIn = null;
    target.mClFillIn = null;
    target.mTvNextStep2 = null;
    target.mTvSerialNumberThree = null;
    target.mTvWaitFor = null;
    target.mClTechnologicalProcess = null;
    target.mCivHeadPortrait = null;
    target.mIvBadge = null;
    target.mTvName = null;
    target.mTvOccupation = null;
    target.mTvDate = null;
    target.mViewDividingLine1 = null;
    target.mTvGender = null;
    target.mIvGender = null;
    target.mViewDividingLine2 = null;
    target.mTvAge = null;
    target.mEtAge = null;
    target.mViewDividingLine3 = null;
    target.mTvDescribe = null;
    target.mEtDescribe = null;
    target.mTvCount = null;
    target.mTvUploadPhotos = null;
    target.mTvTips = null;
    target.mRvSelectPicture = null;
    target.mTvAdvisoryOpinion = null;
    target.mTvReminderSelection = null;
    target.mNestedScrollView = null;
    target.mTvTipsUnsuited = null;
    target.mTvStart = null;
    target.mRvIntention = null;
    target.mTvGenderMenWomen = null;

    // Each anonymous listener holds the activity through the captured target, so removing the
    // listeners cuts that link from the views. Nulling the fields afterwards makes this object let
    // go of the views as well.
    breakClickView.setOnClickListener(null);
    breakClickView = null;
    genderClickView.setOnClickListener(null);
    genderClickView = null;
    ageClickView.setOnClickListener(null);
    ageClickView = null;
    etAgeClickView.setOnClickListener(null);
    etAgeClickView = null;
    startClickView.setOnClickListener(null);
    startClickView = null;
    genderMenWomenClickView.setOnClickListener(null);
    genderMenWomenClickView = null;
  }
}
