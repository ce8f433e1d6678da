/*
 * Binds the hospital details screen's views to fields of a HospitalDetailsActivity and wires its
 * clickable views to that activity's onClick. The constructor looks up each view by id in the
 * given root, stores it on the activity and keeps its own reference to every view that gets a
 * click listener. unbind reverses this: it clears the activity's fields, then detaches those
 * listeners. The binding is meant to be created once the layout is in place and unbound once; a
 * second unbind throws.
 */
package com.lemon.apairofdoctors.ui.activity.home.hospotal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.flowlayout.FlowLayout;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

public class HospitalDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null here means the bindings are already
   * cleared and unbind refuses to run again.
   */
  private HospitalDetailsActivity target;

  /**
   * Each of these fields keeps a view that has a click listener. unbind nulls the activity's
   * fields before it detaches listeners, so it detaches them through these references. There are
   * fourteen, one per listener set in the constructor.
   */
  private View mBriefIntroductionOpenView;

  private View mBriefIntroductionContentView;

  private View mRelevantOpenView;

  private View mRelevantContentView;

  private View mCharacteristicOpenView;

  private View mCharacteristicContentView;

  private View mIndicationsOpenView;

  private View mIndicationsContentView;

  private View mRouteOpenView;

  private View mRouteContentView;

  private View mContactOpenView;

  private View mContactContentView;

  private View mBackView;

  private View mSettleView;

  /**
   * Uses the window's decor view as the lookup root. The ids resolve only after the activity's
   * content view is attached, so this must run after the layout has been set, or the first
   * required lookup throws.
   */
  public HospitalDetailsActivity_ViewBinding(HospitalDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds each id in a fixed sequence. Every lookup is required, so an id missing from the layout
   * under source, or a view of the wrong class, throws at once and stops the binding part way. The
   * final parameter lets the anonymous listeners below capture the activity.
   */
  public HospitalDetailsActivity_ViewBinding(final HospitalDetailsActivity target, View source) {
    this.target = target;

    // Reused scratch reference: each clickable view is found as a plain View, then cast, stored
    // and given a listener before the next lookup overwrites it.
    View view;
    // findRequiredViewAsType combines the lookup with a checked cast. The quoted text names the
    // field only for the exception message, and the lookup has no effect on the view itself.
    target.mIvBackdrop = Utils.findRequiredViewAsType(source, R.id.iv_backdrop, "field 'mIvBackdrop'", ImageView.class);
    target.mTvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'mTvHospitalName'", TextView.class);
    // Kept as a plain View with no cast, so any view class with this id is accepted.
    target.mViewDividingLine = Utils.findRequiredView(source, R.id.view_dividing_line, "field 'mViewDividingLine'");
    target.mTvBed = Utils.findRequiredViewAsType(source, R.id.tv_bed, "field 'mTvBed'", TextView.class);
    target.mViewDividingLineOne = Utils.findRequiredView(source, R.id.view_dividing_line_one, "field 'mViewDividingLineOne'");
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mClHospital = Utils.findRequiredViewAsType(source, R.id.cl_hospital, "field 'mClHospital'", ConstraintLayout.class);
    target.mTvBriefIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_brief_introduction, "field 'mTvBriefIntroduction'", TextView.class);
    // Clickable views follow a four-step pattern: find untyped, cast for the activity's field,
    // keep the untyped reference here for unbind, then attach the listener. The message names both
    // the field and the method because a missing view breaks both.
    view = Utils.findRequiredView(source, R.id.tv_brief_introduction_open, "field 'mTvBriefIntroductionOpen' and method 'onClick'");
    target.mTvBriefIntroductionOpen = Utils.castView(view, R.id.tv_brief_introduction_open, "field 'mTvBriefIntroductionOpen'", TextView.class);
    mBriefIntroductionOpenView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, then
    // forwards to the activity. Every clickable view in this binding forwards to the same
    // target.onClick(v), so onClick has to tell the sources apart from v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The content text is also clickable and shares the same handler as its "open" view. Tapping
    // either one reaches onClick, which receives the tapped view.
    view = Utils.findRequiredView(source, R.id.tv_brief_introduction_content, "field 'mTvBriefIntroductionContent' and method 'onClick'");
    target.mTvBriefIntroductionContent = Utils.castView(view, R.id.tv_brief_introduction_content, "field 'mTvBriefIntroductionContent'", TextView.class);
    mBriefIntroductionContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each section binds the same way: a title TextView, a clickable "open" view, a clickable
    // content TextView, then the ConstraintLayout that holds them. The relevant, characteristic,
    // indications, route and contact sections repeat this pattern.
    target.mClBriefIntroduction = Utils.findRequiredViewAsType(source, R.id.cl_brief_introduction, "field 'mClBriefIntroduction'", ConstraintLayout.class);
    target.mTvRelevant = Utils.findRequiredViewAsType(source, R.id.tv_relevant, "field 'mTvRelevant'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_relevant_open, "field 'mTvRelevantOpen' and method 'onClick'");
    target.mTvRelevantOpen = Utils.castView(view, R.id.tv_relevant_open, "field 'mTvRelevantOpen'", TextView.class);
    mRelevantOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_relevant_content, "field 'mTvRelevantContent' and method 'onClick'");
    target.mTvRelevantContent = Utils.castView(view, R.id.tv_relevant_content, "field 'mTvRelevantContent'", TextView.class);
    mRelevantContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This container is bound last in its section. Like every container here, it has no listener
    // and is not stored in a listener field of this class.
    target.mClRelevant = Utils.findRequiredViewAsType(source, R.id.cl_relevant, "field 'mClRelevant'", ConstraintLayout.class);
    target.mTvCharacteristic = Utils.findRequiredViewAsType(source, R.id.tv_characteristic, "field 'mTvCharacteristic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_characteristic_open, "field 'mTvCharacteristicOpen' and method 'onClick'");
    target.mTvCharacteristicOpen = Utils.castView(view, R.id.tv_characteristic_open, "field 'mTvCharacteristicOpen'", TextView.class);
    mCharacteristicOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_characteristic_content, "field 'mTvCharacteristicContent' and method 'onClick'");
    target.mTvCharacteristicContent = Utils.castView(view, R.id.tv_characteristic_content, "field 'mTvCharacteristicContent'", TextView.class);
    mCharacteristicContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The characteristic section is complete here; the indications, route and contact sections
    // that follow bind in the same order.
    target.mClCharacteristic = Utils.findRequiredViewAsType(source, R.id.cl_characteristic, "field 'mClCharacteristic'", ConstraintLayout.class);
    target.mTvIndications = Utils.findRequiredViewAsType(source, R.id.tv_indications, "field 'mTvIndications'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_indications_open, "field 'mTvIndicationsOpen' and method 'onClick'");
    target.mTvIndicationsOpen = Utils.castView(view, R.id.tv_indications_open, "field 'mTvIndicationsOpen'", TextView.class);
    mIndicationsOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_indications_content, "field 'mTvIndicationsContent' and method 'onClick'");
    target.mTvIndicationsContent = Utils.castView(view, R.id.tv_indications_content, "field 'mTvIndicationsContent'", TextView.class);
    mIndicationsContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mClIndications = Utils.findRequiredViewAsType(source, R.id.cl_indications, "field 'mClIndications'", ConstraintLayout.class);
    target.mTvRoute = Utils.findRequiredViewAsType(source, R.id.tv_route, "field 'mTvRoute'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_route_open, "field 'mTvRouteOpen' and method 'onClick'");
    target.mTvRouteOpen = Utils.castView(view, R.id.tv_route_open, "field 'mTvRouteOpen'", TextView.class);
    mRouteOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_route_content, "field 'mTvRouteContent' and method 'onClick'");
    target.mTvRouteContent = Utils.castView(view, R.id.tv_route_content, "field 'mTvRouteContent'", TextView.class);
    mRouteContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mClRoute = Utils.findRequiredViewAsType(source, R.id.cl_route, "field 'mClRoute'", ConstraintLayout.class);
    target.mTvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'mTvContact'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_contact_open, "field 'mTvContactOpen' and method 'onClick'");
    target.mTvContactOpen = Utils.castView(view, R.id.tv_contact_open, "field 'mTvContactOpen'", TextView.class);
    mContactOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_content, "field 'mTvContactContent' and method 'onClick'");
    target.mTvContactContent = Utils.castView(view, R.id.tv_contact_content, "field 'mTvContactContent'", TextView.class);
    mContactContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mClContact = Utils.findRequiredViewAsType(source, R.id.cl_contact, "field 'mClContact'", ConstraintLayout.class);
    // The scroll container is bound as a typed field only, with no listener attached.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
    // The back icon uses the same shared onClick as the section views, so that handler also
    // receives taps on this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv_, "field 'mIv'", ImageView.class);
    target.mClTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'mClTitle'", ConstraintLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // LoadLayout and FlowLayout are this application's own view classes. The typed lookup throws
    // if the view with the id is not of that class.
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", LoadLayout.class);
    target.mFlLabel = Utils.findRequiredViewAsType(source, R.id.fl_label, "field 'mFlLabel'", FlowLayout.class);
    target.mLlLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'mLlLabel'", LinearLayout.class);
    // The last clickable view. Its reference goes into mSettleView, and unbind detaches it last.
    view = Utils.findRequiredView(source, R.id.tv_settle, "field 'mTvSettle' and method 'onClick'");
    target.mTvSettle = Utils.castView(view, R.id.tv_settle, "field 'mTvSettle'", TextView.class);
    mSettleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Two phases: first the activity's view fields are cleared, then the kept click views have their
   * listeners removed. The bindings cannot be reused afterwards.
   */
  @Override
  public void unbind() {
    HospitalDetailsActivity target = this.target;
    // Guards against a second call. Repeating the nulling is harmless, but the kept view fields
    // would already be null and the listener detaching below would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work so that a later call always hits the guard above, even if this
    // one stops part way.
    this.target = null;

    // Every field the constructor set on the activity is nulled, so the activity no longer holds
    // the view tree through these fields.
    target.mIvBackdrop = null;
    target.mTvHospitalName = null;
    target.mViewDividingLine = null;
    target.mTvBed = null;
    target.mViewDividingLineOne = null;
    target.mTvAddress = null;
    target.mClHospital = null;
    target.mTvBriefIntroduction = null;
    target.mTvBriefIntroductionOpen = null;
    target.mTvBriefIntroductionContent = null;
    target.mClBriefIntroduction = null;
    target.mTvRelevant = null;
    target.mTvRelevantOpen = null;
    target.mTvRelevantContent = null;
    target.mClRelevant = null;
    target.mTvCharacteristic = null;
    target.mTvCharacteristicOpen = null;
    target.mTvCharacteristicContent = null;
    target.mClCharacteristic = null;
    target.mTvIndications = null;
    target.mTvIndicationsOpen = null;
    target.mTvIndicationsContent = null;
    target.mClIndications = null;
    target.mTvRoute = null;
    target.mTvRouteOpen = null;
    target.mTvRouteContent = null;
    target.mClRoute = null;
    target.mTvContact = null;
    target.mTvContactOpen = null;
    target.mTvContactContent = null;
    target.mClContact = null;
    target.mNestedScrollView = null;
    target.mIvBack = null;
    target.mIv = null;
    target.mClTitle = null;
    target.mTvTitle = null;
    target.mLoadLayout = null;
    target.mFlLabel = null;
    target.mLlLabel = null;
    target.mTvSettle = null;

    // Each listener is an anonymous class that captured the activity. Removing it from the view
    // ends the view's reference to the activity, and nulling the field ends this binding's
    // reference to the view.
    mBriefIntroductionOpenView.setOnClickListener(null);
    mBriefIntroductionOpenView = null;
    mBriefIntroductionContentView.setOnClickListener(null);
    mBriefIntroductionContentView = null;
    mRelevantOpenView.setOnClickListener(null);
    mRelevantOpenView = null;
    mRelevantContentView.setOnClickListener(null);
    mRelevantContentView = null;
    mCharacteristicOpenView.setOnClickListener(null);
    mCharacteristicOpenView = null;
    mCharacteristicContentView.setOnClickListener(null);
    mCharacteristicContentView = null;
    mIndicationsOpenView.setOnClickListener(null);
    mIndicationsOpenView = null;
    mIndicationsContentView.setOnClickListener(null);
    mIndicationsContentView = null;
    mRouteOpenView.setOnClickListener(null);
    mRouteOpenView = null;
    mRouteContentView.setOnClickListener(null);
    mRouteContentView = null;
    mContactOpenView.setOnClickListener(null);
    mContactOpenView = null;
    mContactContentView.setOnClickListener(null);
    mContactContentView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
    mSettleView.setOnClickListener(null);
    mSettleView = null;
  }
}
