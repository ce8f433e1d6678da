/*
 * Connects ReportAct's annotated fields and click methods to views in the layout and detaches them
 * again. The constructor looks each view up under source with a required-view lookup, casting it
 * to the declared field type, and attaches debounced click listeners: the type row and the
 * right-hand type icon both call onChooseReport, and the submit text calls submit. The three
 * clickable views are kept so unbind can remove their listeners, and unbind may run only once.
 */
package com.lemon.apairofdoctors.ui.activity.my;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseEt;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.TextItemLayout;

public class ReportAct_ViewBinding implements Unbinder {
  private ReportAct target;

  private View itemTypeView;

  private View submitView;

  private View rightTypeView;

  /**
   * Uses the activity window's decor view as the search root, so the content layout must already
   * be set when this runs.
   */
  public ReportAct_ViewBinding(ReportAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportAct_ViewBinding(ReportAct target, View source) {
    this.target = target;

    target.tb = Utils.findRequiredView(source, R.id.tb_ReportAct, "field 'tb'");
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_image_ReportAct, "field 'rv'", RecyclerView.class);
    // One lookup serves both the field and the click method, so the same view is cast to
    // TextItemLayout and also given the listener.
    View view = Utils.findRequiredView(source, R.id.item_type_ReportAct, "field 'reportTypeItem' and method 'onChooseReport'");
    target.reportTypeItem = Utils.castView(view, R.id.item_type_ReportAct, "field 'reportTypeItem'", TextItemLayout.class);
    itemTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseReport();
      }
    });
    target.descEt = Utils.findRequiredViewAsType(source, R.id.et_desc_ReportAct, "field 'descEt'", BaseEt.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.tv_descCount_ReportAct, "field 'countTv'", BaseTv.class);
    target.reportImageTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_reportImageTitle_ReportAct, "field 'reportImageTitleTv'", BaseTv.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_ReportAct, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rightType_ReportAct, "method 'onChooseReport'");
    rightTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseReport();
      }
    });
  }

  @Override
  public void unbind() {
    ReportAct target = this.target;
    // Nulling target first makes a second unbind fail with this exception instead of touching
    // already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.rv = null;
    target.reportTypeItem = null;
    target.descEt = null;
    target.countTv = null;
    target.reportImageTitleTv = null;

    // Removing the listeners drops their references to the activity so it is not held after
    // unbinding.
    itemTypeView.setOnClickListener(null);
    itemTypeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    rightTypeView.setOnClickListener(null);
    rightTypeView = null;
  }
}
