/*
 * Connects PutQuestionsActivity to its inflated layout with ButterKnife. The constructor finds
 * each view by id, casts it to the type of the field it fills, and gives seven of them a debounced
 * listener that forwards clicks to onClick(View). Those seven views are also stored here, so that
 * unbind() can remove their listeners after clearing every view field on the activity. Construct
 * the binding only once the content view is set, and call unbind() at most once.
 */
package com.lemon.apairofdoctors.ui.activity.square.qa;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;

public class PutQuestionsActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bound views. It is nulled by unbind(), and that null is what rejects a
   * repeated unbind().
   */
  private PutQuestionsActivity target;

  /**
   * Views carrying a click listener, kept only so unbind() can detach it. None can be null after
   * construction, since a missing required view throws during the lookup.
   */
  private View breakViewRef;
  private View setUpViewRef;
  private View genderViewRef;
  private View ageViewRef;
  private View releaseViewRef;
  private View rewardAmountViewRef;
  private View questionSwitchViewRef;

  /**
   * Searches the window's decor view for every id. Before setContentView the ids are not there,
   * and the first required lookup throws IllegalStateException.
   */
  public PutQuestionsActivity_ViewBinding(PutQuestionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id, or a view whose class does not match the cast, throws
   * IllegalStateException naming the field, so a mismatched layout fails at bind time.
   */
  public PutQuestionsActivity_ViewBinding(final PutQuestionsActivity target, View source) {
    this.target = target;

    View view;
    // iv_break is both a field and a click target, so it takes the two-step path: findRequiredView
    // supplies the view for the listener, and castView supplies the typed field.
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
    target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
    breakViewRef = view;
    // The debouncing listener drops extra clicks until its main-thread re-enable post runs, so a
    // double tap calls onClick once. All seven clickable views share onClick, which must branch on
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_set_up, "field 'mTvSetUp' and method 'onClick'");
    target.mTvSetUp = Utils.castView(view, R.id.tv_set_up, "field 'mTvSetUp'", TextView.class);
    setUpViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'mIvSetUp'", ImageView.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    // Divider views are bound as plain View, with no type check.
    target.mViewDividingLine = Utils.findRequiredView(source, R.id.view_dividing_line, "field 'mViewDividingLine'");
    target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
    target.mIvGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_gender, "field 'mClGender' and method 'onClick'");
    target.mClGender = Utils.castView(view, R.id.cl_gender, "field 'mClGender'", ConstraintLayout.class);
    genderViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewDividingLineOne = Utils.findRequiredView(source, R.id.view_dividing_line_one, "field 'mViewDividingLineOne'");
    // et_age is cast to TextView rather than EditText, so the field only relies on TextView
    // behaviour; a TextView or any subclass in the layout passes the cast.
    view = Utils.findRequiredView(source, R.id.et_age, "field 'mEtAge' and method 'onClick'");
    target.mEtAge = Utils.castView(view, R.id.et_age, "field 'mEtAge'", TextView.class);
    ageViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewDividingLineTwo = Utils.findRequiredView(source, R.id.view_dividing_line_two, "field 'mViewDividingLineTwo'");
    // The content EditText has no listener here, so it is filled into its field only and unbind()
    // merely nulls it.
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvContentCount = Utils.findRequiredViewAsType(source, R.id.tv_content_count, "field 'mTvContentCount'", TextView.class);
    target.mViewDividingLineThree = Utils.findRequiredView(source, R.id.view_dividing_line_three, "field 'mViewDividingLineThree'");
    target.mTvImgTitle = Utils.findRequiredViewAsType(source, R.id.tv_img_title, "field 'mTvImgTitle'", TextView.class);
    target.mTvImgTips = Utils.findRequiredViewAsType(source, R.id.tv_img_tips, "field 'mTvImgTips'", TextView.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'mTvRelease' and method 'onClick'");
    target.mTvRelease = Utils.castView(view, R.id.tv_release, "field 'mTvRelease'", TextView.class);
    releaseViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitleCount = Utils.findRequiredViewAsType(source, R.id.tv_title_count, "field 'mTvTitleCount'", TextView.class);
    target.mTvQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'mTvQuestionType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reward_amount, "field 'mTvRewardAmount' and method 'onClick'");
    target.mTvRewardAmount = Utils.castView(view, R.id.tv_reward_amount, "field 'mTvRewardAmount'", TextView.class);
    rewardAmountViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question_switch, "field 'mTvQuestionSwitch' and method 'onClick'");
    target.mTvQuestionSwitch = Utils.castView(view, R.id.tv_question_switch, "field 'mTvQuestionSwitch'", TextView.class);
    questionSwitchViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mClType = Utils.findRequiredViewAsType(source, R.id.cl_type, "field 'mClType'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    PutQuestionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so the guard above trips on any later call, while the local copy is still used
    // to clear the fields.
    this.target = null;

    // After this the activity's view fields are all null; code that runs later and touches them
    // must check for null.
    target.mIvBreak = null;
    target.mTvTitle = null;
    target.mTvSetUp = null;
    target.mIvSetUp = null;
    target.mEtTitle = null;
    target.mViewDividingLine = null;
    target.mTvGender = null;
    target.mIvGender = null;
    target.mClGender = null;
    target.mViewDividingLineOne = null;
    target.mEtAge = null;
    target.mViewDividingLineTwo = null;
    target.mEtContent = null;
    target.mTvContentCount = null;
    target.mViewDividingLineThree = null;
    target.mTvImgTitle = null;
    target.mTvImgTips = null;
    target.mRecycleview = null;
    target.mTvRelease = null;
    target.mTvTitleCount = null;
    target.mTvQuestionType = null;
    target.mTvRewardAmount = null;
    target.mTvQuestionSwitch = null;
    target.mClType = null;

    // The listeners capture target, so detaching them keeps the views from holding the activity
    // reachable through them.
    breakViewRef.setOnClickListener(null);
    breakViewRef = null;
    setUpViewRef.setOnClickListener(null);
    setUpViewRef = null;
    genderViewRef.setOnClickListener(null);
    genderViewRef = null;
    ageViewRef.setOnClickListener(null);
    ageViewRef = null;
    releaseViewRef.setOnClickListener(null);
    releaseViewRef = null;
    rewardAmountViewRef.setOnClickListener(null);
    rewardAmountViewRef = null;
    questionSwitchViewRef.setOnClickListener(null);
    questionSwitchViewRef = null;
  }
}
