/*
 * Connects an EvaluateActivity to its layout. The constructor looks up twenty views by id and
 * stores each one in the activity's fields. It gives the back icon, the submit text and the
 * balance-choice row debounced click listeners, and each listener forwards the clicked view to the
 * activity's onClick(View). Those three views are also kept here so unbind can detach their
 * listeners. unbind may run once; a second call throws.
 */
package com.lemon.apairofdoctors.ui.activity.my.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.CircleImageView;
import com.lemon.apairofdoctors.views.ratingbar.ScaleRatingBar;

public class EvaluateActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the binding as already released.
   */
  private EvaluateActivity target;

  /**
   * This and the next two fields keep the clickable views apart from the activity's fields, so
   * unbind can still remove their listeners after those fields are nulled.
   */
  private View viewIvBreak;

  private View viewTvSubmit;

  private View viewLlBalanceChoice;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * every required lookup fails.
   */
  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can capture it. Each lookup throws
   * IllegalStateException naming the field if the id is absent from source, and the cast throws if
   * the view has a different type.
   */
  public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
    target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
    viewIvBreak = view;
    // After a click, the debouncing listener ignores further clicks until the main thread runs the
    // re-enable it posts, so a fast double tap on back calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the view itself, so the single onClick(View) on the activity receives whichever
        // of the three clickable views fired.
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSetUp = Utils.findRequiredViewAsType(source, R.id.tv_set_up, "field 'mTvSetUp'", TextView.class);
    target.mIvSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'mIvSetUp'", ImageView.class);
    target.mCivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.civ_head_portrait, "field 'mCivHeadPortrait'", CircleImageView.class);
    target.mIvBadge = Utils.findRequiredViewAsType(source, R.id.iv_badge, "field 'mIvBadge'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvBriefIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_brief_introduction, "field 'mTvBriefIntroduction'", TextView.class);
    target.mTvWorkAddress = Utils.findRequiredViewAsType(source, R.id.tv_work_address, "field 'mTvWorkAddress'", TextView.class);
    // Bound as the custom ScaleRatingBar; any other widget type at bar_fraction makes this cast
    // fail at bind time.
    target.mBarFraction = Utils.findRequiredViewAsType(source, R.id.bar_fraction, "field 'mBarFraction'", ScaleRatingBar.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mEtDetails = Utils.findRequiredViewAsType(source, R.id.et_details, "field 'mEtDetails'", EditText.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mClInformation = Utils.findRequiredViewAsType(source, R.id.cl_information, "field 'mClInformation'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    viewTvSubmit = view;
    // Debouncing here keeps a fast double tap on submit from reaching onClick twice before the
    // re-enable post runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    // Bound as a plain ImageView; the ll_balance_choice row below carries the click listener, not
    // this image.
    target.mRbBalanceChoice = Utils.findRequiredViewAsType(source, R.id.rb_balance_choice, "field 'mRbBalanceChoice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_balance_choice, "field 'mLlBalanceChoice' and method 'onClick'");
    target.mLlBalanceChoice = Utils.castView(view, R.id.ll_balance_choice, "field 'mLlBalanceChoice'", LinearLayout.class);
    viewLlBalanceChoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mClBottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'mClBottom'", ConstraintLayout.class);
    target.mTvDoctorAge = Utils.findRequiredViewAsType(source, R.id.tv_doctor_age, "field 'mTvDoctorAge'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local and clears the field first, so a second unbind sees null and
    // throws instead of running again.
    EvaluateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's view references; any later use of these fields in
    // the activity gets null.
    target.mIvBreak = null;
    target.mTvTitle = null;
    target.mTvSetUp = null;
    target.mIvSetUp = null;
    target.mCivHeadPortrait = null;
    target.mIvBadge = null;
    target.mTvName = null;
    target.mTvBriefIntroduction = null;
    target.mTvWorkAddress = null;
    target.mBarFraction = null;
    target.mTvScore = null;
    target.mEtDetails = null;
    target.mTvCount = null;
    target.mClInformation = null;
    target.mTvSubmit = null;
    target.mRecycleview = null;
    target.mRbBalanceChoice = null;
    target.mLlBalanceChoice = null;
    target.mClBottom = null;
    target.mTvDoctorAge = null;

    // The anonymous listeners hold the activity, so removing them breaks the link from the views
    // back to it. The saved views are needed here because the activity fields were just nulled.
    viewIvBreak.setOnClickListener(null);
    viewIvBreak = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewLlBalanceChoice.setOnClickListener(null);
    viewLlBalanceChoice = null;
  }
}
