/*
 * Butter Knife binding for ImSearchAct: it looks up each annotated view by id, assigns it to the
 * matching field and attaches debounced click listeners that call deleteHistory, onBackClick and
 * onSearchClick. The views that carry listeners are kept in fields so that unbind can detach them.
 * unbind clears every field and listener, and a second call throws.
 */
package com.lemon.apairofdoctors.ui.activity.consultation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseEt;
import com.lemon.apairofdoctors.views.flowlayout.FlowLayout;

public class ImSearchAct_ViewBinding implements Unbinder {
  private ImSearchAct target;

  private View ivDeleteView;

  private View backView;

  private View searchView;

  public ImSearchAct_ViewBinding(ImSearchAct target) {
    // Uses the window's decor view as the root in which to search for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public ImSearchAct_ViewBinding(final ImSearchAct target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or the view has the wrong
    // type, so a layout change shows up when the screen opens.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_searchResult_ImSearchAct, "field 'rv'", RecyclerView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.et_search_ImSearchAct, "field 'searchEt'", BaseEt.class);
    target.shLLy = Utils.findRequiredView(source, R.id.lly_searchHistory, "field 'shLLy'");
    target.mFlLabel = Utils.findRequiredViewAsType(source, R.id.fl_label, "field 'mFlLabel'", FlowLayout.class);
    target.mTvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'mTvHistory'", TextView.class);
    // The delete icon serves both as the field mIvDelete and as the click target for
    // deleteHistory, so one lookup is then cast.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'deleteHistory'");
    target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_ImSearchAct, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_ImSearchAct, "method 'onSearchClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
  }

  @Override
  public void unbind() {
    ImSearchAct target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.searchEt = null;
    target.shLLy = null;
    target.mFlLabel = null;
    target.mTvHistory = null;
    target.mIvDelete = null;

    // Detaching the listeners stops the views from keeping the activity reachable after unbinding.
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
