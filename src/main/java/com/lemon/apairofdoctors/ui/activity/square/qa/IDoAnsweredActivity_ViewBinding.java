/*
 * Connects IDoAnsweredActivity to its inflated layout through ButterKnife. The constructor looks
 * up each view by id, casts it to the type of the field it fills, and assigns it to the activity.
 * Seven of these views also get a debounced click listener that forwards to the activity's
 * onClick(View), and those seven are kept here so unbind() can detach the listeners later. The
 * binding must be built after the layout exists, and unbind() may run only once; it clears both
 * the activity's view fields and the listeners.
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
import com.lemon.apairofdoctors.views.CircleImageView;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

public class IDoAnsweredActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views. unbind() sets this to null, which is how a second
   * unbind() call is detected.
   */
  private IDoAnsweredActivity target;

  /**
   * Views that were given a click listener, held only so unbind() can call
   * setOnClickListener(null) on them. Each is non-null after construction, because
   * findRequiredView throws instead of returning null.
   */
  private View releaseViewRef;
  private View headPortraitViewRef;
  private View nameViewRef;
  private View questionsOpenViewRef;
  private View answerViewRef;
  private View backViewRef;
  private View questionsContentViewRef;

  /**
   * Binds against the window's decor view, so each id is searched across the whole window. Call
   * this after setContentView; before that the required lookups throw IllegalStateException.
   */
  public IDoAnsweredActivity_ViewBinding(IDoAnsweredActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. Each findRequired call throws IllegalStateException
   * naming the field if the id is absent, and castView throws if the view is not of the requested
   * class. A layout change that drops or retypes one of these views therefore fails here, not
   * later as a null or wrong-typed field.
   */
  public IDoAnsweredActivity_ViewBinding(final IDoAnsweredActivity target, View source) {
    this.target = target;

    // Shared holder for views that need both a field and a listener: each one is read into its
    // field and its ...ViewRef before the next lookup overwrites it.
    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'mTvRelease' and method 'onClick'");
    target.mTvRelease = Utils.castView(view, R.id.tv_release, "field 'mTvRelease'", TextView.class);
    releaseViewRef = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable post runs on the main
    // thread, so a fast double tap reaches onClick once. All seven clickable views share one
    // onClick, which has to tell them apart by the view passed in, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mClTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'mClTitle'", ConstraintLayout.class);
    target.mIvQuestions = Utils.findRequiredViewAsType(source, R.id.iv_questions, "field 'mIvQuestions'", ImageView.class);
    target.mTvQuestionsTitle = Utils.findRequiredViewAsType(source, R.id.tv_questions_title, "field 'mTvQuestionsTitle'", TextView.class);
    target.mTvInformation = Utils.findRequiredViewAsType(source, R.id.tv_information, "field 'mTvInformation'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvQuestionsContent = Utils.findRequiredViewAsType(source, R.id.tv_questions_content, "field 'mTvQuestionsContent'", TextView.class);
    target.mIvOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'mIvOpen'", ImageView.class);
    target.mTitleRecycleview = Utils.findRequiredViewAsType(source, R.id.title_recycleview, "field 'mTitleRecycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.civ_head_portrait, "field 'mCivHeadPortrait' and method 'onClick'");
    target.mCivHeadPortrait = Utils.castView(view, R.id.civ_head_portrait, "field 'mCivHeadPortrait'", CircleImageView.class);
    headPortraitViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'onClick'");
    target.mTvName = Utils.castView(view, R.id.tv_name, "field 'mTvName'", TextView.class);
    nameViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_questions_open, "field 'mIvQuestionsOpen' and method 'onClick'");
    target.mIvQuestionsOpen = Utils.castView(view, R.id.iv_questions_open, "field 'mIvQuestionsOpen'", ImageView.class);
    questionsOpenViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mClQuestions = Utils.findRequiredViewAsType(source, R.id.cl_questions, "field 'mClQuestions'", ConstraintLayout.class);
    // The answer EditText is bound as clickable too, so taps on it are also routed to
    // onClick(View).
    view = Utils.findRequiredView(source, R.id.et_answer, "field 'mEtAnswer' and method 'onClick'");
    target.mEtAnswer = Utils.castView(view, R.id.et_answer, "field 'mEtAnswer'", EditText.class);
    answerViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvAnswerCount = Utils.findRequiredViewAsType(source, R.id.tv_answer_count, "field 'mTvAnswerCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mClQuestionsDetails = Utils.findRequiredViewAsType(source, R.id.cl_questions_details, "field 'mClQuestionsDetails'", ConstraintLayout.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", LoadLayout.class);
    view = Utils.findRequiredView(source, R.id.cl_questions_content, "field 'mClQuestionsContent' and method 'onClick'");
    target.mClQuestionsContent = Utils.castView(view, R.id.cl_questions_content, "field 'mClQuestionsContent'", ConstraintLayout.class);
    questionsContentViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View with no cast, so a view of any type with this id is accepted.
    target.mViewDividingLine = Utils.findRequiredView(source, R.id.view_dividing_line, "field 'mViewDividingLine'");
    target.mClNested = Utils.findRequiredViewAsType(source, R.id.cl_nested, "field 'mClNested'", ConstraintLayout.class);
  }

  /**
   * Tears the binding down exactly once; a second call finds target null and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    IDoAnsweredActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a repeated call is rejected even though the local copy is
    // still used below.
    this.target = null;

    // Drops the activity's references to its views; any activity code that reads these fields
    // afterwards gets null.
    target.mTvTitle = null;
    target.mTvRelease = null;
    target.mClTitle = null;
    target.mIvQuestions = null;
    target.mTvQuestionsTitle = null;
    target.mTvInformation = null;
    target.mTvTime = null;
    target.mTvQuestionsContent = null;
    target.mIvOpen = null;
    target.mTitleRecycleview = null;
    target.mCivHeadPortrait = null;
    target.mTvName = null;
    target.mIvQuestionsOpen = null;
    target.mClQuestions = null;
    target.mEtAnswer = null;
    target.mTvAnswerCount = null;
    target.mIvBack = null;
    target.mClQuestionsDetails = null;
    target.mLoadLayout = null;
    target.mClQuestionsContent = null;
    target.mViewDividingLine = null;
    target.mClNested = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the activity reachable through them.
    releaseViewRef.setOnClickListener(null);
    releaseViewRef = null;
    headPortraitViewRef.setOnClickListener(null);
    headPortraitViewRef = null;
    nameViewRef.setOnClickListener(null);
    nameViewRef = null;
    questionsOpenViewRef.setOnClickListener(null);
    questionsOpenViewRef = null;
    answerViewRef.setOnClickListener(null);
    answerViewRef = null;
    backViewRef.setOnClickListener(null);
    backViewRef = null;
    questionsContentViewRef.setOnClickListener(null);
    questionsContentViewRef = null;
  }
}
