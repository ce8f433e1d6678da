/*
 * Binds the profit fragment's fields to views found under the given root view, and sends clicks on
 * the date text to the fragment's showDatePickDialog through a debouncing listener. The
 * constructor needs the inflated layout, since a missing required view fails at lookup. unbind
 * clears every bound field and the click listener. A second call to unbind throws
 * IllegalStateException.
 */
package com.lemon.apairofdoctors.ui.fragment.my.profitcenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

import lecho.lib.hellocharts.view.LineChartView;

public class MyProfitFrg_ViewBinding implements Unbinder {
  private MyProfitFrg target;

  /**
   * Kept so unbind can take the click listener off the same date view later.
   */
  private View view7f090790;

  public MyProfitFrg_ViewBinding(final MyProfitFrg target, View source) {
    this.target = target;

    View view;
    target.infoView = Utils.findRequiredView(source, R.id.include_topInfo_MyProfitFrg, "field 'infoView'");
    target.lcv = Utils.findRequiredViewAsType(source, R.id.lcv_MyProfitFrg, "field 'lcv'", LineChartView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_MyProfitFrg, "field 'loadLayout'", LoadLayout.class);
    // Looked up once as a plain View so that one instance serves as both the typed dateTv field
    // and the click target.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'dateTv' and method 'showDatePickDialog'");
    target.dateTv = Utils.castView(view, R.id.tv_date, "field 'dateTv'", BaseTv.class);
    view7f090790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDatePickDialog();
      }
    });
    target.profitCountTv = Utils.findRequiredViewAsType(source, R.id.tv_profitCount, "field 'profitCountTv'", BaseTv.class);
  }

  @Override
  public void unbind() {
    MyProfitFrg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind fail at the null check above.
    this.target = null;

    target.infoView = null;
    target.lcv = null;
    target.loadLayout = null;
    target.dateTv = null;
    target.profitCountTv = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    view7f090790.setOnClickListener(null);
    view7f090790 = null;
  }
}
