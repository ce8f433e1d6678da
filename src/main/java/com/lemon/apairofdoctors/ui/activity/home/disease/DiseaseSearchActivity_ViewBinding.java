/*
 * Connects the search screen's back icon, search field, title bar, list, refresh layout and load
 * layout to a DiseaseSearchActivity. Clicks on the back icon and the search field go to the
 * activity's onClick. unbind clears the fields and detaches both listeners, and may run only once.
 */
package com.lemon.apairofdoctors.ui.activity.home.disease;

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

public class DiseaseSearchActivity_ViewBinding implements Unbinder {
  private DiseaseSearchActivity target;

  private View viewIvBack;

  private View viewEtSearch;

  public DiseaseSearchActivity_ViewBinding(DiseaseSearchActivity target) {
    // Searches the window's decor view so that any view in the activity can be found.
    this(target, target.getWindow().getDecorView());
  }

  public DiseaseSearchActivity_ViewBinding(final DiseaseSearchActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the id is missing, so a layout that lacks the view fails as
    // soon as it is bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'onClick'");
    // The search field is bound as a TextView, which matches the field type in the activity.
    target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", TextView.class);
    viewEtSearch = view;
    // Clicks on the search field reach onClick, which opens the record search screen and does not
    // edit text in place.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four views take no clicks, so only the activity's fields hold them and no reference is
    // kept here.
    target.mClTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'mClTitle'", ConstraintLayout.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", LoadLayout.class);
  }

  @Override
  public void unbind() {
    DiseaseSearchActivity target = this.target;
    // Calling unbind again throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mEtSearch = null;
    target.mClTitle = null;
    target.mRecycleview = null;
    target.mSwipeRefreshLayout = null;
    target.mLoadLayout = null;

    // Detaching the listeners drops their captured reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewEtSearch.setOnClickListener(null);
    viewEtSearch = null;
  }
}
