/*
 * Connects an OrderDetailsActivity's fields to the views in its layout and sends clicks on seven
 * of those views to the activity's onClick, then undoes all of it in unbind. The constructor looks
 * up every view by resource id under a root view, checks it against the field's type and assigns
 * it straight into the activity. For each clickable view it also keeps its own reference, so that
 * unbind can later detach the listener it installed. Build the binding only after the activity's
 * layout is in place, and call unbind at most once.
 */
package com.lemon.apairofdoctors.ui.activity.my.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.CircleImageView;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

/**
 * Implements Unbinder so the owner can release every binding through the single unbind call.
 */
public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind, which sets it to null; a null value
   * means the bindings are already cleared.
   */
  private OrderDetailsActivity target;

  /**
   * This field and the six below keep only the views that received click listeners. Without them,
   * unbind would have no way to reach those listeners and remove them.
   */
  private View civHeadPortraitView;

  private View tvAgainView;

  private View tvEvaluateView;

  private View tvContinueView;

  private View tvPaymentActualView;

  private View ivMoreView;

  private View ivTpisView;

  /**
   * Uses the window's decor view as the search root, so the activity must already have set its
   * content view, or the first required lookup fails.
   */
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds views found under source; every lookup is required, so a layout without any listed id
   * stops construction with an exception whose message carries the quoted field description.
   */
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view, which must be held as a plain View before it is
    // cast so the same object can also get a listener.
    View view;
    // Finds and casts in one step; a view whose class does not match the field's type also fails
    // here rather than later in the activity.
    target.mIvBreak = Utils.findRequiredViewAsType(source, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSetUp = Utils.findRequiredViewAsType(source, R.id.tv_set_up, "field 'mTvSetUp'", TextView.class);
    target.mIvSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'mIvSetUp'", ImageView.class);
    // Kept as a plain View because the field needs no narrower type, so no cast is done.
    target.mViewDividingLine = Utils.findRequiredView(source, R.id.view_dividing_line, "field 'mViewDividingLine'");
    // Found first as a plain View, then cast separately, because the same object is needed both
    // for the field and for attaching the click listener.
    view = Utils.findRequiredView(source, R.id.civ_head_portrait, "field 'mCivHeadPortrait' and method 'onClick'");
    target.mCivHeadPortrait = Utils.castView(view, R.id.civ_head_portrait, "field 'mCivHeadPortrait'", CircleImageView.class);
    // Saved so unbind can clear this view's listener.
    civHeadPortraitView = view;
    // The debouncing listener discards repeated taps that come in quick succession, so a double
    // tap does not run the click handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view here calls the same onClick with itself as the argument, so the
        // activity tells them apart by the view it receives, for example a tap on tv_evaluate
        // passes the mTvEvaluate TextView.
        target.onClick(v);
      }
    });
    target.mIvBadge = Utils.findRequiredViewAsType(source, R.id.iv_badge, "field 'mIvBadge'", ImageView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.tv_head_portrait, "field 'mTvHeadPortrait'", TextView.class);
    target.mTvOccupation = Utils.findRequiredViewAsType(source, R.id.tv_occupation, "field 'mTvOccupation'", TextView.class);
    target.mTvWorkAddress = Utils.findRequiredViewAsType(source, R.id.tv_work_address, "field 'mTvWorkAddress'", TextView.class);
    target.mTvPatient = Utils.findRequiredViewAsType(source, R.id.tv_patient, "field 'mTvPatient'", TextView.class);
    target.mTvIllness = Utils.findRequiredViewAsType(source, R.id.tv_illness, "field 'mTvIllness'", TextView.class);
    target.mTvMaterialScience = Utils.findRequiredViewAsType(source, R.id.tv_material_science, "field 'mTvMaterialScience'", TextView.class);
    // Only the RecyclerView instance is bound here; its adapter and layout manager are not set by
    // this code.
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mTvOpinion = Utils.findRequiredViewAsType(source, R.id.tv_opinion, "field 'mTvOpinion'", TextView.class);
    target.mClConsultationInformation = Utils.findRequiredViewAsType(source, R.id.cl_consultation_information, "field 'mClConsultationInformation'", ConstraintLayout.class);
    target.mTvPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tv_payment_method, "field 'mTvPaymentMethod'", TextView.class);
    target.mTvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'mTvPayment'", TextView.class);
    target.mTvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'mTvOrder'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mTvPlaceAnOrder = Utils.findRequiredViewAsType(source, R.id.tv_place_an_order, "field 'mTvPlaceAnOrder'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mClOrderInformation = Utils.findRequiredViewAsType(source, R.id.cl_order_information, "field 'mClOrderInformation'", ConstraintLayout.class);
    // Starts the same find, cast, store and listen sequence for the next clickable view; the
    // pattern repeats for tv_evaluate, tv_continue, tv_payment_actual, iv_more and iv_tpis.
    view = Utils.findRequiredView(source, R.id.tv_again, "field 'mTvAgain' and method 'onClick'");
    target.mTvAgain = Utils.castView(view, R.id.tv_again, "field 'mTvAgain'", TextView.class);
    tvAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evaluate, "field 'mTvEvaluate' and method 'onClick'");
    target.mTvEvaluate = Utils.castView(view, R.id.tv_evaluate, "field 'mTvEvaluate'", TextView.class);
    tvEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_continue, "field 'mTvContinue' and method 'onClick'");
    target.mTvContinue = Utils.castView(view, R.id.tv_continue, "field 'mTvContinue'", TextView.class);
    tvContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The bottom, price and discount containers are bound as fields only and get no listeners.
    target.mClBottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'mClBottom'", ConstraintLayout.class);
    target.mTvPayOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_original_price, "field 'mTvPayOriginalPrice'", TextView.class);
    target.mTvPayDiscount = Utils.findRequiredViewAsType(source, R.id.tv_pay_discount, "field 'mTvPayDiscount'", TextView.class);
    // The payment amount view is clickable as well, so its taps go to the same onClick as the
    // buttons.
    view = Utils.findRequiredView(source, R.id.tv_payment_actual, "field 'mTvPaymentActual' and method 'onClick'");
    target.mTvPaymentActual = Utils.castView(view, R.id.tv_payment_actual, "field 'mTvPaymentActual'", TextView.class);
    tvPaymentActualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mTvPayTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onClick'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Cast to the app's LoadLayout class, so the layout must declare that exact view type for this
    // id.
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", LoadLayout.class);
    target.mTvTakeAPercentage = Utils.findRequiredViewAsType(source, R.id.tv_take_a_percentage, "field 'mTvTakeAPercentage'", TextView.class);
    // The iv_tpis view is the last clickable one; its reference is kept for unbind like the
    // others.
    view = Utils.findRequiredView(source, R.id.iv_tpis, "field 'mIvTpis' and method 'onClick'");
    target.mIvTpis = Utils.castView(view, R.id.iv_tpis, "field 'mIvTpis'", ImageView.class);
    ivTpisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTakeAPercentageNum = Utils.findRequiredViewAsType(source, R.id.tv_take_a_percentage_num, "field 'mTvTakeAPercentageNum'", TextView.class);
    target.mClTakeAPercentage = Utils.findRequiredViewAsType(source, R.id.cl_take_a_percentage, "field 'mClTakeAPercentage'", ConstraintLayout.class);
    // These four lines use plain findRequiredView, so the fields get untyped View objects and no
    // type check is done.
    target.mViewDividingLine2 = Utils.findRequiredView(source, R.id.view_dividing_line2, "field 'mViewDividingLine2'");
    target.mLayoutOrginalPrice = Utils.findRequiredView(source, R.id.layout_original_price, "field 'mLayoutOrginalPrice'");
    target.mLayoutDiscount = Utils.findRequiredView(source, R.id.layout_discount, "field 'mLayoutDiscount'");
    target.mLayoutServiceCharge = Utils.findRequiredView(source, R.id.layout_service_charge, "field 'mLayoutServiceCharge'");
    target.mClPatientInformation = Utils.findRequiredViewAsType(source, R.id.cl_patient_information, "field 'mClPatientInformation'", ConstraintLayout.class);
    target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mTvStart'", TextView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'mTvEnd'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mTvDoctorAge = Utils.findRequiredViewAsType(source, R.id.tv_doctor_age, "field 'mTvDoctorAge'", TextView.class);
    // Checked against BaseTv, so a plain TextView under tv_type would fail the cast.
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", BaseTv.class);
  }

  /**
   * Releases everything the constructor set up; after this returns, activity code that reads any
   * bound field sees null.
   */
  @Override
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // A second call throws instead of silently doing nothing, because target was already set to
    // null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so an exception part way through still marks the
    // binding as used.
    this.target = null;

    // Setting each field to null drops the activity's references to its views; this group must
    // list every field the constructor assigned.
    target.mIvBreak = null;
    target.mTvTitle = null;
    target.mTvSetUp = null;
    target.mIvSetUp = null;
    target.mViewDividingLine = null;
    target.mCivHeadPortrait = null;
    target.mIvBadge = null;
    target.mTvState = null;
    target.mTvHeadPortrait = null;
    target.mTvOccupation = null;
    target.mTvWorkAddress = null;
    target.mTvPatient = null;
    target.mTvIllness = null;
    target.mTvMaterialScience = null;
    target.mRecycleview = null;
    target.mTvOpinion = null;
    target.mClConsultationInformation = null;
    target.mTvPaymentMethod = null;
    target.mTvPayment = null;
    target.mTvOrder = null;
    target.mTvNumber = null;
    target.mTvPlaceAnOrder = null;
    target.mTvTime = null;
    target.mClOrderInformation = null;
    target.mTvAgain = null;
    target.mTvEvaluate = null;
    target.mTvContinue = null;
    target.mClBottom = null;
    target.mTvPayOriginalPrice = null;
    target.mTvPayDiscount = null;
    target.mTvPaymentActual = null;
    target.mTvUserName = null;
    target.mTvPay = null;
    target.mTvPayTime = null;
    target.mIvMore = null;
    target.mLoadLayout = null;
    target.mTvTakeAPercentage = null;
    target.mIvTpis = null;
    target.mTvTakeAPercentageNum = null;
    target.mClTakeAPercentage = null;
    target.mViewDividingLine2 = null;
    target.mLayoutOrginalPrice = null;
    target.mLayoutDiscount = null;
    target.mLayoutServiceCharge = null;
    target.mClPatientInformation = null;
    target.mTvStart = null;
    target.mTvStartTime = null;
    target.mTvEnd = null;
    target.mTvEndTime = null;
    target.mTvDoctorAge = null;
    target.mTvType = null;

    // Each listener captured the activity, so clearing listeners and then the stored views removes
    // the last references this binding holds; these lines assume the constructor completed and
    // every stored view is non-null.
    civHeadPortraitView.setOnClickListener(null);
    civHeadPortraitView = null;
    tvAgainView.setOnClickListener(null);
    tvAgainView = null;
    tvEvaluateView.setOnClickListener(null);
    tvEvaluateView = null;
    tvContinueView.setOnClickListener(null);
    tvContinueView = null;
    tvPaymentActualView.setOnClickListener(null);
    tvPaymentActualView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    ivTpisView.setOnClickListener(null);
    ivTpisView = null;
  }
}
