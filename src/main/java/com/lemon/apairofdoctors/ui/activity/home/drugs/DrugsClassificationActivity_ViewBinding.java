/*
 * Connects DrugsClassificationActivity to its layout. The constructor finds each required id under
 * a root view, casts it into the activity's field, and routes back-arrow and search taps through
 * debouncing listeners to the activity's onClick(View). unbind reverses this: it nulls every field
 * and detaches both listeners, and it may run only once per binding.
 */
package com.lemon.apairofdoctors.ui.activity.home.drugs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

public class DrugsClassificationActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private DrugsClassificationActivity target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View ivBackView;

  private View tvSearchView;

  @UiThread
  public DrugsClassificationActivity_ViewBinding(DrugsClassificationActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrugsClassificationActivity_ViewBinding(final DrugsClassificationActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout has no iv_back, naming both the field and the
    // click method that need it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores taps that come in quick succession, so a double tap cannot
    // call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClick'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mClTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'mClTitle'", ConstraintLayout.class);
    target.mRvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'mRvMenu'", RecyclerView.class);
    target.mRvDoctorsList = Utils.findRequiredViewAsType(source, R.id.rv_doctors_list, "field 'mRvDoctorsList'", RecyclerView.class);
    target.mTvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'mTvDepartment'", TextView.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", LoadLayout.class);
    target.mLoadLayoutAct = Utils.findRequiredViewAsType(source, R.id.load_layout_act, "field 'mLoadLayoutAct'", LoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrugsClassificationActivity target = this.target;
    // A second unbind fails fast instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvSearch = null;
    target.mClTitle = null;
    target.mRvMenu = null;
    target.mRvDoctorsList = null;
    target.mTvDepartment = null;
    target.mLoadLayout = null;
    target.mLoadLayoutAct = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
