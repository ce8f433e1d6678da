/*
 * Binds FastConsultationDepartmentActivity's five view fields from its layout and makes the back
 * image call the activity's no-argument onClick. unbind clears both again. A lookup throws
 * IllegalStateException when an id is missing or the view has the wrong type. unbind throws if it
 * is called a second time.
 */
package com.lemon.apairofdoctors.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseTv;

public class FastConsultationDepartmentActivity_ViewBinding implements Unbinder {
  private FastConsultationDepartmentActivity target;

  private View breakClickView;

  @UiThread
  public FastConsultationDepartmentActivity_ViewBinding(
      FastConsultationDepartmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastConsultationDepartmentActivity_ViewBinding(
      final FastConsultationDepartmentActivity target, View source) {
    // unbind nulls this field and checks it to refuse a repeat call.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
    target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
    breakClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // No view is passed, because the activity's onClick takes no arguments and iv_break is its
        // only source.
        target.onClick();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSetUp = Utils.findRequiredViewAsType(source, R.id.tv_set_up, "field 'mTvSetUp'", BaseTv.class);
    target.mIvSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'mIvSetUp'", ImageView.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FastConsultationDepartmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBreak = null;
    target.mTvTitle = null;
    target.mTvSetUp = null;
    target.mIvSetUp = null;
    target.mRecycleview = null;

    // Detaching the listener drops the anonymous listener's captured reference to the activity
    // from the view.
    breakClickView.setOnClickListener(null);
    breakClickView = null;
  }
}
