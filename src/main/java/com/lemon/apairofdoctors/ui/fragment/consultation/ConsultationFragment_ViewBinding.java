/*
 * Connects a ConsultationFragment to the views of its layout and routes taps to its methods. The
 * constructor looks up each view by ID inside source and stores it in a fragment field. Each of
 * the seven tappable views gets a debouncing click listener that calls a fragment method, and is
 * also kept here. unbind reverses this: it clears the fragment's fields and removes the listeners.
 * It must follow the constructor and works only once.
 */
package com.lemon.apairofdoctors.ui.fragment.consultation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BadgeImageLayout;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.DoubleLineTv;
import com.lemon.apairofdoctors.views.SizeChangedLly;

public class ConsultationFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects a second call.
   */
  private ConsultationFragment target;

  /**
   * Each of these seven fields keeps a view that received a click listener, so unbind can remove
   * it later, including views with no field in the fragment.
   */
  private View ivMenuView;

  private View switchListenerView;

  private View myAppraiseView;

  private View searchView;

  private View incomeView;

  private View consultationCountView;

  private View startConsultationView;

  @UiThread
  public ConsultationFragment_ViewBinding(final ConsultationFragment target, View source) {
    this.target = target;

    // Reused for each tappable view so the same reference can be assigned, stored and given a
    // listener.
    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_ConsultationFrg, "field 'rv'", RecyclerView.class);
    target.statusGroupLly = Utils.findRequiredViewAsType(source, R.id.lly_statusGroup_ConsultationFrg, "field 'statusGroupLly'", LinearLayout.class);
    target.infoGroupLly = Utils.findRequiredViewAsType(source, R.id.lly_infoGroup_ConsultationFrg, "field 'infoGroupLly'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'showWorktable'");
    target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", BadgeImageLayout.class);
    ivMenuView = view;
    // Butterknife's debouncing listener drops repeat clicks that arrive in quick succession, then
    // calls the fragment's handler. The anonymous class captures target, so the view holds the
    // fragment until the listener is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showWorktable();
      }
    });
    target.lineUpCountTv = Utils.findRequiredViewAsType(source, R.id.tv_lineUpCount_ConsultationFrg, "field 'lineUpCountTv'", TextView.class);
    target.priceDlt = Utils.findRequiredViewAsType(source, R.id.dlt_price_ConsultationFrg, "field 'priceDlt'", DoubleLineTv.class);
    target.lineUpCountGroup = Utils.findRequiredViewAsType(source, R.id.lly_lineUpCountGroup_ConsultationFrg, "field 'lineUpCountGroup'", LinearLayout.class);
    target.doctorStatusSb = Utils.findRequiredViewAsType(source, R.id.sb_doctorStatus_ConsultationFrg, "field 'doctorStatusSb'", SwitchButton.class);
    target.infoGroup = Utils.findRequiredViewAsType(source, R.id.scy_InfoGroup_ConsultationFrg, "field 'infoGroup'", SizeChangedLly.class);
    view = Utils.findRequiredView(source, R.id.tv_switchListener_ConsultationFrg, "field 'sbListener' and method 'switchListener'");
    // sbListener is a plain View, so no cast step is needed here.
    target.sbListener = view;
    switchListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchListener();
      }
    });
    target.doctorTitleLly = Utils.findRequiredViewAsType(source, R.id.lly_doctorTitle_ConsultationFrg, "field 'doctorTitleLly'", LinearLayout.class);
    target.messageTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_messageTitle_ConsultationFrg, "field 'messageTitleTv'", BaseTv.class);
    view = Utils.findRequiredView(source, R.id.view_MyAppraise, "field 'viewMyAppraise' and method 'toRating'");
    target.viewMyAppraise = Utils.castView(view, R.id.view_MyAppraise, "field 'viewMyAppraise'", DoubleLineTv.class);
    myAppraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRating();
      }
    });
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl_ConsultationFrg, "field 'srl'", SwipeRefreshLayout.class);
    // This view gets only a listener, not a fragment field, so searchView is its only reference
    // here; the next three views are handled the same way.
    view = Utils.findRequiredView(source, R.id.lly_search_ConsultationFrg, "method 'toSearch'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_TodayRevenue, "method 'toIncome'");
    incomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toIncome();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_TodayConsultation, "method 'toConsultationCount'");
    consultationCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toConsultationCount();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_startConsultation_ConsultationFrg, "method 'startConsultation'");
    startConsultationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startConsultation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled before the fragment's fields are cleared.
    ConsultationFragment target = this.target;
    // A second unbind call fails here instead of touching views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's view references so they are neither used nor kept after unbinding.
    target.rv = null;
    target.statusGroupLly = null;
    target.infoGroupLly = null;
    target.ivMenu = null;
    target.lineUpCountTv = null;
    target.priceDlt = null;
    target.lineUpCountGroup = null;
    target.doctorStatusSb = null;
    target.infoGroup = null;
    target.sbListener = null;
    target.doctorTitleLly = null;
    target.messageTitleTv = null;
    target.viewMyAppraise = null;
    target.srl = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // captured target; then the stored view itself is released.
    ivMenuView.setOnClickListener(null);
    ivMenuView = null;
    switchListenerView.setOnClickListener(null);
    switchListenerView = null;
    myAppraiseView.setOnClickListener(null);
    myAppraiseView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    incomeView.setOnClickListener(null);
    incomeView = null;
    consultationCountView.setOnClickListener(null);
    consultationCountView = null;
    startConsultationView.setOnClickListener(null);
    startConsultationView = null;
  }
}
