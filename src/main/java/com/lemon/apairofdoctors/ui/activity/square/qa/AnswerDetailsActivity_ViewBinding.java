/*
 * Looks up the views of the answer-details screen under a root view, stores each one in a field of
 * the AnswerDetailsActivity, and routes clicks on eighteen of them to that activity's single
 * onClick method. All lookups happen once, in the two-argument constructor, in layout-id order.
 * unbind undoes the work in reverse roles: it empties the activity's view fields, removes the
 * click listeners, and drops its own references. Calls must come in the order construct once, then
 * unbind once. A second unbind throws because the target has already been cleared.
 */
package com.lemon.apairofdoctors.ui.activity.square.qa;

import android.view.View;
import android.widget.FrameLayout;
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
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

/**
 * Implements ButterKnife's Unbinder so the owner can release every binding made here through one
 * unbind call.
 */
public class AnswerDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and set to null in unbind; a null value is how unbind detects that
     * the bindings were already cleared.
     */
    private AnswerDetailsActivity target;

    /**
     * Each of these fields keeps one clickable view that got a listener in the constructor. They
     * exist only so unbind can reach those views again and detach their listeners; nothing reads
     * them otherwise.
     */
    private View view7f090364;
    private View view7f0903b0;
    private View view7f0907db;
    private View view7f0900e1;
    private View view7f09085d;
    private View view7f090835;
    private View view7f09011c;
    private View view7f0908b0;
    private View view7f090799;
    private View view7f090353;
    private View view7f090455;
    private View view7f09044e;
    private View view7f09044f;
    private View view7f0900e0;
    private View view7f09070c;
    private View view7f09012d;
    private View view7f090945;
    private View view7f0907a7;

    /**
     * Uses the activity window's decor view as the lookup root, so the whole window hierarchy is
     * searched. The content view must already be set, because a required id that is not found
     * makes the lookup throw.
     */
    public AnswerDetailsActivity_ViewBinding(AnswerDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The root is passed in explicitly, which allows binding against any view tree that holds
     * these ids. The activity's fields are written directly, so they must not be private.
     */
    public AnswerDetailsActivity_ViewBinding(final AnswerDetailsActivity target, View source) {
        this.target = target;

        // A scratch reference reused for every clickable view, which is needed both as the typed
        // field value and as the listener holder.
        View view;
        // findRequiredViewAsType finds and casts in one call. The quoted text only describes the
        // field, and ButterKnife uses it in the exception message when the id is missing or the
        // view has the wrong type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // Clickable views are looked up untyped first, because the same View object is needed
        // three times: cast into the activity field, kept in a listener field, and given the
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        view7f090364 = view;
        // ButterKnife's debouncing listener ignores a click that arrives while an earlier click
        // from any debouncing listener is still pending on the main thread. This stops a fast
        // double tap from running onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every wired view calls the same target.onClick with itself as the argument, so
                // the activity has to tell the views apart, for example by p0's id.
                target.onClick(p0);
            }
        });
        // Same find, cast, keep and listen pattern as the back button; only the id and field
        // change.
        view = Utils.findRequiredView(source, R.id.iv_function, "field 'mIvFunction' and method 'onClick'");
        target.mIvFunction = Utils.castView(view, R.id.iv_function, "field 'mIvFunction'", ImageView.class);
        view7f0903b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_left_title, "field 'mTvLeftTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_follow, "field 'mTvFollow' and method 'onClick'");
        target.mTvFollow = Utils.castView(view, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
        view7f0907db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Containers and labels on this stretch are bound without listeners; the activity only
        // reads or updates them.
        target.mClTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'mClTitle'", ConstraintLayout.class);
        target.mIvQuestions = Utils.findRequiredViewAsType(source, R.id.iv_questions, "field 'mIvQuestions'", ImageView.class);
        target.mTvQuestionsTitle = Utils.findRequiredViewAsType(source, R.id.tv_questions_title, "field 'mTvQuestionsTitle'", TextView.class);
        target.mTvInformation = Utils.findRequiredViewAsType(source, R.id.tv_information, "field 'mTvInformation'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvQuestionsContent = Utils.findRequiredViewAsType(source, R.id.tv_questions_content, "field 'mTvQuestionsContent'", TextView.class);
        target.mIvOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'mIvOpen'", ImageView.class);
        target.mTitleRecycleview = Utils.findRequiredViewAsType(source, R.id.title_recycleview, "field 'mTitleRecycleview'", RecyclerView.class);
        // The head portrait is cast to the app's own CircleImageView, so the layout must declare
        // exactly that class or a subclass, or the cast fails while binding.
        view = Utils.findRequiredView(source, R.id.civ_head_portrait, "field 'mCivHeadPortrait' and method 'onClick'");
        target.mCivHeadPortrait = Utils.castView(view, R.id.civ_head_portrait, "field 'mCivHeadPortrait'", CircleImageView.class);
        view7f0900e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The name text and the portrait above both send clicks to onClick, giving two tap targets
        // for what onClick decides to do.
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'onClick'");
        target.mTvName = Utils.castView(view, R.id.tv_name, "field 'mTvName'", TextView.class);
        view7f09085d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'mTvFollowNum'", TextView.class);
        target.mClListTitle = Utils.findRequiredViewAsType(source, R.id.cl_list_title, "field 'mClListTitle'", ConstraintLayout.class);
        target.mIvAnswer = Utils.findRequiredViewAsType(source, R.id.iv_answer, "field 'mIvAnswer'", ImageView.class);
        target.mTvTheDoctorReplied = Utils.findRequiredViewAsType(source, R.id.tv_the_doctor_replied, "field 'mTvTheDoctorReplied'", TextView.class);
        target.mClTheDoctorReplied = Utils.findRequiredViewAsType(source, R.id.cl_the_doctor_replied, "field 'mClTheDoctorReplied'", ConstraintLayout.class);
        // Bound as a plain View with no cast, so any view type in the layout satisfies it.
        target.mViewDividingLine = Utils.findRequiredView(source, R.id.view_dividing_line, "field 'mViewDividingLine'");
        // From here to the end, clickable views keep alternating with plain lookups. The listener
        // fields are filled in the same order in which unbind later clears them.
        view = Utils.findRequiredView(source, R.id.tv_let_me_answer, "field 'mTvLetMeAnswer' and method 'onClick'");
        target.mTvLetMeAnswer = Utils.castView(view, R.id.tv_let_me_answer, "field 'mTvLetMeAnswer'", TextView.class);
        view7f090835 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvMoreAnswers = Utils.findRequiredViewAsType(source, R.id.tv_more_answers, "field 'mTvMoreAnswers'", TextView.class);
        // Here the whole ConstraintLayout receives the click, not a child, so taps anywhere inside
        // the container reach onClick.
        view = Utils.findRequiredView(source, R.id.cl_more_answers, "field 'mClMoreAnswers' and method 'onClick'");
        target.mClMoreAnswers = Utils.castView(view, R.id.cl_more_answers, "field 'mClMoreAnswers'", ConstraintLayout.class);
        view7f09011c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_post, "field 'mTvPost' and method 'onClick'");
        target.mTvPost = Utils.castView(view, R.id.tv_post, "field 'mTvPost'", TextView.class);
        view7f0908b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_department, "field 'mTvDepartment' and method 'onClick'");
        target.mTvDepartment = Utils.castView(view, R.id.tv_department, "field 'mTvDepartment'", TextView.class);
        view7f090799 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_answer_function, "field 'mIvAnswerFunction' and method 'onClick'");
        target.mIvAnswerFunction = Utils.castView(view, R.id.iv_answer_function, "field 'mIvAnswerFunction'", ImageView.class);
        view7f090353 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mTvAgreeWith = Utils.findRequiredViewAsType(source, R.id.tv_agree_with, "field 'mTvAgreeWith'", TextView.class);
        target.mIvFabulous = Utils.findRequiredViewAsType(source, R.id.iv_fabulous, "field 'mIvFabulous'", ImageView.class);
        target.mTvFabulous = Utils.findRequiredViewAsType(source, R.id.tv_fabulous, "field 'mTvFabulous'", TextView.class);
        // The like, collection and comment rows are each bound as a LinearLayout that takes the
        // click. The icon and count views inside them are bound separately, without listeners, so
        // that they can be updated.
        view = Utils.findRequiredView(source, R.id.ll_fabulous, "field 'mLlFabulous' and method 'onClick'");
        target.mLlFabulous = Utils.castView(view, R.id.ll_fabulous, "field 'mLlFabulous'", LinearLayout.class);
        view7f090455 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mIvCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'mIvCollection'", ImageView.class);
        target.mTvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'mTvCollection'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_collection, "field 'mLlCollection' and method 'onClick'");
        target.mLlCollection = Utils.castView(view, R.id.ll_collection, "field 'mLlCollection'", LinearLayout.class);
        view7f09044e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mIvComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'mIvComment'", ImageView.class);
        target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_comment, "field 'mLlComment' and method 'onClick'");
        target.mLlComment = Utils.castView(view, R.id.ll_comment, "field 'mLlComment'", LinearLayout.class);
        view7f09044f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvAnswerTime = Utils.findRequiredViewAsType(source, R.id.tv_answer_time, "field 'mTvAnswerTime'", TextView.class);
        // The second divider is bound before the first; the order of lookups has no effect because
        // each one is independent.
        target.mViewDividingLine2 = Utils.findRequiredView(source, R.id.view_dividing_line2, "field 'mViewDividingLine2'");
        target.mViewDividingLine1 = Utils.findRequiredView(source, R.id.view_dividing_line1, "field 'mViewDividingLine1'");
        view = Utils.findRequiredView(source, R.id.civ_answer_head_portrait, "field 'mCivAnswerHeadPortrait' and method 'onClick'");
        target.mCivAnswerHeadPortrait = Utils.castView(view, R.id.civ_answer_head_portrait, "field 'mCivAnswerHeadPortrait'", CircleImageView.class);
        view7f0900e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_answer_name, "field 'mTvAnswerName' and method 'onClick'");
        target.mTvAnswerName = Utils.castView(view, R.id.tv_answer_name, "field 'mTvAnswerName'", TextView.class);
        view7f09070c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mClAnswer = Utils.findRequiredViewAsType(source, R.id.cl_answer, "field 'mClAnswer'", ConstraintLayout.class);
        // Two separate LoadLayout instances are bound, this one and mAnswserLoadLayout further
        // down. Code that switches loading states must pick the right one.
        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", LoadLayout.class);
        target.mClButtomTab = Utils.findRequiredViewAsType(source, R.id.cl_buttom_tab, "field 'mClButtomTab'", ConstraintLayout.class);
        target.mIvBadge = Utils.findRequiredViewAsType(source, R.id.iv_badge, "field 'mIvBadge'", ImageView.class);
        // A plain View with no listener.
        target.mViewInputImageNotAct = Utils.findRequiredView(source, R.id.view_input_ImageNotAct, "field 'mViewInputImageNotAct'");
        // The question content container is clickable as a whole, separate from the text and
        // expand icon bound inside it earlier.
        view = Utils.findRequiredView(source, R.id.cl_questions_content, "field 'mClQuestionsContent' and method 'onClick'");
        target.mClQuestionsContent = Utils.castView(view, R.id.cl_questions_content, "field 'mClQuestionsContent'", ConstraintLayout.class);
        view7f09012d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mAnswserLoadLayout = Utils.findRequiredViewAsType(source, R.id.answser_load_layout, "field 'mAnswserLoadLayout'", LoadLayout.class);
        // The reward block is bound as a FrameLayout. Only the tips-reward and distribution-money
        // texts inside it get click handlers.
        target.mFlReward = Utils.findRequiredViewAsType(source, R.id.fl_reward, "field 'mFlReward'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_tips_reward, "field 'mTvTipsReward' and method 'onClick'");
        target.mTvTipsReward = Utils.castView(view, R.id.tv_tips_reward, "field 'mTvTipsReward'", TextView.class);
        view7f090945 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTipsMoney = Utils.findRequiredViewAsType(source, R.id.tv_tips_money, "field 'mTvTipsMoney'", TextView.class);
        target.mTvTipsRewardTime = Utils.findRequiredViewAsType(source, R.id.tv_tips_reward_time, "field 'mTvTipsRewardTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_distribution_money, "field 'mTvDistributionMoney' and method 'onClick'");
        target.mTvDistributionMoney = Utils.castView(view, R.id.tv_distribution_money, "field 'mTvDistributionMoney'", TextView.class);
        view7f0907a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The last two lookups take no listener, which leaves the click wiring at eighteen views,
        // matching the eighteen listener fields.
        target.mTvMoneyReward = Utils.findRequiredViewAsType(source, R.id.tv_money_reward, "field 'mTvMoneyReward'", TextView.class);
        target.mTvParticipateMoney = Utils.findRequiredViewAsType(source, R.id.tv_participate_money, "field 'mTvParticipateMoney'", TextView.class);
    }

    /**
     * Releases everything bound in the constructor. It may be called only once per instance.
     */
    @Override
    public void unbind() {
        // Copies the target to a local and clears the field before doing any work. A repeated call
        // then finds null and throws instead of clearing twice.
        AnswerDetailsActivity target = this.target;
        // The exception is the only way a double unbind is reported; callers must not call this
        // defensively more than once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting every view field in the activity to null lets the view tree be garbage-collected
        // while the activity object lives on. Code that touches these fields after unbind will hit
        // a NullPointerException.
        target.mTvTitle = null;
        target.mIvBack = null;
        target.mIvFunction = null;
        target.mTvLeftTitle = null;
        target.mTvFollow = null;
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
        target.mTvFollowNum = null;
        target.mClListTitle = null;
        target.mIvAnswer = null;
        target.mTvTheDoctorReplied = null;
        target.mClTheDoctorReplied = null;
        target.mViewDividingLine = null;
        target.mTvLetMeAnswer = null;
        target.mTvMoreAnswers = null;
        target.mClMoreAnswers = null;
        target.mTvPost = null;
        target.mTvDepartment = null;
        target.mIvAnswerFunction = null;
        target.mTvContent = null;
        target.mTvAgreeWith = null;
        target.mIvFabulous = null;
        target.mTvFabulous = null;
        target.mLlFabulous = null;
        target.mIvCollection = null;
        target.mTvCollection = null;
        target.mLlCollection = null;
        target.mIvComment = null;
        target.mTvComment = null;
        target.mLlComment = null;
        target.mTvAnswerTime = null;
        target.mViewDividingLine2 = null;
        target.mViewDividingLine1 = null;
        target.mCivAnswerHeadPortrait = null;
        target.mTvAnswerName = null;
        target.mClAnswer = null;
        target.mLoadLayout = null;
        target.mClButtomTab = null;
        target.mIvBadge = null;
        target.mViewInputImageNotAct = null;
        target.mClQuestionsContent = null;
        target.mAnswserLoadLayout = null;
        target.mFlReward = null;
        target.mTvTipsReward = null;
        target.mTvTipsMoney = null;
        target.mTvTipsRewardTime = null;
        target.mTvDistributionMoney = null;
        target.mTvMoneyReward = null;
        target.mTvParticipateMoney = null;

        // Each anonymous listener captured the final target, so a view that kept its listener
        // would keep the activity reachable. Each listener is detached first, and then the kept
        // reference is dropped.
        view7f090364.setOnClickListener(null);
        view7f090364 = null;
        view7f0903b0.setOnClickListener(null);
        view7f0903b0 = null;
        view7f0907db.setOnClickListener(null);
        view7f0907db = null;
        view7f0900e1.setOnClickListener(null);
        view7f0900e1 = null;
        view7f09085d.setOnClickListener(null);
        view7f09085d = null;
        view7f090835.setOnClickListener(null);
        view7f090835 = null;
        view7f09011c.setOnClickListener(null);
        view7f09011c = null;
        view7f0908b0.setOnClickListener(null);
        view7f0908b0 = null;
        view7f090799.setOnClickListener(null);
        view7f090799 = null;
        // Same detach-and-drop step for the answer menu icon; every kept view goes through this
        // identical pair of calls.
        view7f090353.setOnClickListener(null);
        view7f090353 = null;
        view7f090455.setOnClickListener(null);
        view7f090455 = null;
        view7f09044e.setOnClickListener(null);
        view7f09044e = null;
        view7f09044f.setOnClickListener(null);
        view7f09044f = null;
        view7f0900e0.setOnClickListener(null);
        view7f0900e0 = null;
        view7f09070c.setOnClickListener(null);
        view7f09070c = null;
        view7f09012d.setOnClickListener(null);
        view7f09012d = null;
        view7f090945.setOnClickListener(null);
        view7f090945 = null;
        // The final pair clears the distribution-money view, the last one wired in the
        // constructor. After this step the binding object holds no views and no target.
        view7f0907a7.setOnClickListener(null);
        view7f0907a7 = null;
    }
}
