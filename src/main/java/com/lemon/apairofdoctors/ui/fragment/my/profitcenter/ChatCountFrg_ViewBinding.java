/*
 * Connects ChatCountFrg's fields to views found by id in the source view. Clicks on the date view
 * go through a debouncing listener to showDatePickDialog. Each lookup is required, so a missing id
 * or a wrong view type fails here instead of leaving a null field. unbind clears the fields and
 * the click listener. A second call throws IllegalStateException because target is already null.
 */
package com.lemon.apairofdoctors.ui.fragment.my.profitcenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

import lecho.lib.hellocharts.view.LineChartView;

public class ChatCountFrg_ViewBinding implements Unbinder {
  private ChatCountFrg target;

  /**
   * Kept so unbind can detach the click listener from the date view.
   */
  private View dateClickView;

  public ChatCountFrg_ViewBinding(final ChatCountFrg target, View source) {
    this.target = target;

    View view;
    target.infoView = Utils.findRequiredView(source, R.id.include_topInfo_ChatCountFrg, "field 'infoView'");
    target.lcv = Utils.findRequiredViewAsType(source, R.id.lcv_ChatCountFrg, "field 'lcv'", LineChartView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_ChatCountFrg, "field 'loadLayout'", LoadLayout.class);
    // The date view is looked up once and used both as the dateTv field and as the click source.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'dateTv' and method 'showDatePickDialog'");
    target.dateTv = Utils.castView(view, R.id.tv_date, "field 'dateTv'", BaseTv.class);
    dateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDatePickDialog();
      }
    });
    target.chatCountTv = Utils.findRequiredViewAsType(source, R.id.tv_chatCount, "field 'chatCountTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatCountFrg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoView = null;
    target.lcv = null;
    target.loadLayout = null;
    target.dateTv = null;
    target.chatCountTv = null;

    dateClickView.setOnClickListener(null);
    dateClickView = null;
  }
}
