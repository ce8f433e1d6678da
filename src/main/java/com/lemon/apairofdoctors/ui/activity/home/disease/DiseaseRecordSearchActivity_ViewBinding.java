/*
 * Connects seven views of the record search screen to the fields of a DiseaseRecordSearchActivity,
 * and sends a click on any of them to that activity's single onClick method. The constructor finds
 * each view by id, casts it into the activity's field and keeps its own reference so that unbind
 * can detach the listener later. unbind clears the activity's fields and every listener, and may
 * run only once for each binding.
 */
package com.lemon.apairofdoctors.ui.activity.home.disease;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.flowlayout.FlowLayout;

public class DiseaseRecordSearchActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null, which marks the binding as cleared.
   */
  private DiseaseRecordSearchActivity target;

  /**
   * These view references are kept apart from the activity's fields so that unbind can still reach
   * each view to remove its click listener after those fields are nulled.
   */
  private View viewIvBack;

  private View viewEtHistorySearch;

  private View viewTvConfirmSearch;

  private View viewTvHistory;

  private View viewIvDelete;

  private View viewFlLabel;

  private View viewIvEliminate;

  public DiseaseRecordSearchActivity_ViewBinding(DiseaseRecordSearchActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole
    // hierarchy can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  public DiseaseRecordSearchActivity_ViewBinding(final DiseaseRecordSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws with the given description if the layout has no view with this id, so a missing view
    // fails at bind time rather than as a later NullPointerException.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    // Fails if the found view is not an ImageView, so the layout and the field type must agree.
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops rapid repeat clicks. The surviving click goes to the
    // activity's onClick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The edit field is bound for clicks as well, so tapping it reaches the same onClick as the
    // buttons.
    view = Utils.findRequiredView(source, R.id.et_history_search, "field 'mEtHistorySearch' and method 'onClick'");
    target.mEtHistorySearch = Utils.castView(view, R.id.et_history_search, "field 'mEtHistorySearch'", EditText.class);
    viewEtHistorySearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_search, "field 'mTvConfirmSearch' and method 'onClick'");
    target.mTvConfirmSearch = Utils.castView(view, R.id.tv_confirm_search, "field 'mTvConfirmSearch'", TextView.class);
    viewTvConfirmSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'mTvHistory' and method 'onClick'");
    target.mTvHistory = Utils.castView(view, R.id.tv_history, "field 'mTvHistory'", TextView.class);
    viewTvHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClick'");
    target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    viewIvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The FlowLayout container has a listener of its own and reports its clicks through the shared
    // onClick.
    view = Utils.findRequiredView(source, R.id.fl_label, "field 'mFlLabel' and method 'onClick'");
    target.mFlLabel = Utils.castView(view, R.id.fl_label, "field 'mFlLabel'", FlowLayout.class);
    viewFlLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eliminate, "field 'mIvEliminate' and method 'onClick'");
    target.mIvEliminate = Utils.castView(view, R.id.iv_eliminate, "field 'mIvEliminate'", ImageView.class);
    viewIvEliminate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DiseaseRecordSearchActivity target = this.target;
    // A second call to unbind ends here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so the activity no longer points at views after unbinding.
    target.mIvBack = null;
    target.mEtHistorySearch = null;
    target.mTvConfirmSearch = null;
    target.mTvHistory = null;
    target.mIvDelete = null;
    target.mFlLabel = null;
    target.mIvEliminate = null;

    // Removes each listener because the anonymous listeners capture target. Leaving them would
    // keep the activity reachable from its views.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewEtHistorySearch.setOnClickListener(null);
    viewEtHistorySearch = null;
    viewTvConfirmSearch.setOnClickListener(null);
    viewTvConfirmSearch = null;
    viewTvHistory.setOnClickListener(null);
    viewTvHistory = null;
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
    viewFlLabel.setOnClickListener(null);
    viewFlLabel = null;
    viewIvEliminate.setOnClickListener(null);
    viewIvEliminate = null;
  }
}
