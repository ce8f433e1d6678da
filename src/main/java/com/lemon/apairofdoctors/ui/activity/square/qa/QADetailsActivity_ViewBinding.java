/*
 * Binds QADetailsActivity's views from its layout through ButterKnife and gives five of them
 * debounced click listeners that call the activity's onClick(View). Those five views are kept here
 * so unbind() can detach the listeners. The constructor must run after the layout exists, because
 * every id here is required. unbind() then clears the activity's thirteen view fields and the
 * listeners, and refuses a second call.
 */
package com.lemon.apairofdoctors.ui.activity.square.qa;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

public class QADetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null in unbind() to mark the binding as released.
   */
  private QADetailsActivity target;

  /**
   * The five views holding a click listener, retained only so unbind() can remove it; each is
   * non-null once the constructor returns.
   */
  private View backViewRef;
  private View functionViewRef;
  private View leftTitleViewRef;
  private View followViewRef;
  private View answerViewRef;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run, or
   * the required lookups throw.
   */
  public QADetailsActivity_ViewBinding(QADetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any absent id or class mismatch throws IllegalStateException naming the field, so layout and
   * activity must agree on every view listed here.
   */
  public QADetailsActivity_ViewBinding(final QADetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backViewRef = view;
    // Debounced so that clicks arriving before its main-thread re-enable post are ignored. All
    // five listeners call the same onClick, which has to distinguish the views itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_function, "field 'mIvFunction' and method 'onClick'");
    target.mIvFunction = Utils.castView(view, R.id.iv_function, "field 'mIvFunction'", ImageView.class);
    functionViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left_title, "field 'mTvLeftTitle' and method 'onClick'");
    target.mTvLeftTitle = Utils.castView(view, R.id.tv_left_title, "field 'mTvLeftTitle'", TextView.class);
    leftTitleViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mClTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'mClTitle'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'mTvFollow' and method 'onClick'");
    target.mTvFollow = Utils.castView(view, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
    followViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_answer, "field 'mTvAnswer' and method 'onClick'");
    // castView requires the layout's tv_answer view to be an ImageView or a subclass; any other
    // class throws here.
    target.mTvAnswer = Utils.castView(view, R.id.tv_answer, "field 'mTvAnswer'", ImageView.class);
    answerViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", LoadLayout.class);
    target.mViewDividingLine = Utils.findRequiredView(source, R.id.view_dividing_line, "field 'mViewDividingLine'");
    // Plain View binding: no cast, so any view type with this id is accepted.
    target.mViewInputImageNotAct = Utils.findRequiredView(source, R.id.view_input_ImageNotAct, "field 'mViewInputImageNotAct'");
    target.mClQaDetails = Utils.findRequiredViewAsType(source, R.id.cl_qa_details, "field 'mClQaDetails'", ConstraintLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * Single-use teardown; calling it again throws IllegalStateException because target is already
   * null.
   */
  @Override
  public void unbind() {
    QADetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvBack = null;
    target.mIvFunction = null;
    target.mTvLeftTitle = null;
    target.mClTitle = null;
    target.mTvFollow = null;
    target.mRecycleview = null;
    target.mTvAnswer = null;
    target.mLoadLayout = null;
    target.mViewDividingLine = null;
    target.mViewInputImageNotAct = null;
    target.mClQaDetails = null;
    target.mSwipeRefreshLayout = null;

    // Removing the listeners drops their captured reference to target, so the views no longer keep
    // the activity reachable.
    backViewRef.setOnClickListener(null);
    backViewRef = null;
    functionViewRef.setOnClickListener(null);
    functionViewRef = null;
    leftTitleViewRef.setOnClickListener(null);
    leftTitleViewRef = null;
    followViewRef.setOnClickListener(null);
    followViewRef = null;
    answerViewRef.setOnClickListener(null);
    answerViewRef = null;
  }
}
