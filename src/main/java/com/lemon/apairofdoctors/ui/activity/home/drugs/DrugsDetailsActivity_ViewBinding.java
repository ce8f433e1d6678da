/*
 * Connects DrugsDetailsActivity to its layout. The constructor finds each required id under a root
 * view, casts it to the field's type and stores it on the activity: text views, an image, several
 * card containers, sixteen include sections, a custom nested scroll view, a RecyclerView, a
 * LoadLayout and a FlowLayout. The back arrow is the only view given a click handler, and it calls
 * the activity's no-argument onClick(). unbind nulls every one of these fields and detaches that
 * one listener, and it throws if called a second time.
 */
package com.lemon.apairofdoctors.ui.activity.home.drugs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.MyNestedScrollView;
import com.lemon.apairofdoctors.views.flowlayout.FlowLayout;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

public class DrugsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards, which is how a repeated unbind is
   * detected.
   */
  private DrugsDetailsActivity target;

  /**
   * Only the back arrow has a listener, so it is the only view kept for unbind to clean up.
   */
  private View ivBackView;

  @UiThread
  public DrugsDetailsActivity_ViewBinding(DrugsDetailsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrugsDetailsActivity_ViewBinding(final DrugsDetailsActivity target, View source) {
    // Stored first so unbind can later tell whether this binding is still live.
    this.target = target;

    // Reused only for iv_back, which needs both a cast into a field and a click listener.
    View view;
    // Each findRequiredViewAsType throws IllegalStateException with the quoted field name if the
    // id is missing or the view is not of the given class. Every view here is therefore mandatory
    // in the layout.
    target.mTvDrugsName = Utils.findRequiredViewAsType(source, R.id.tv_drugs_name, "field 'mTvDrugsName'", TextView.class);
    target.mTvDrugsNameEnglish = Utils.findRequiredViewAsType(source, R.id.tv_drugs_name_english, "field 'mTvDrugsNameEnglish'", TextView.class);
    target.mTvGyzz = Utils.findRequiredViewAsType(source, R.id.tv_gyzz, "field 'mTvGyzz'", TextView.class);
    target.mTvManufacturingEnterprise = Utils.findRequiredViewAsType(source, R.id.tv_manufacturing_enterprise, "field 'mTvManufacturingEnterprise'", TextView.class);
    target.mTvExecutiveStandard = Utils.findRequiredViewAsType(source, R.id.tv_executive_standard, "field 'mTvExecutiveStandard'", TextView.class);
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    target.mClCard = Utils.findRequiredViewAsType(source, R.id.cl_card, "field 'mClCard'", ConstraintLayout.class);
    target.mTvDrugsInformation = Utils.findRequiredViewAsType(source, R.id.tv_drugs_information, "field 'mTvDrugsInformation'", TextView.class);
    // Plain View fields need no cast, so findRequiredView alone is enough; any view type in the
    // layout is accepted.
    target.mViewDividingLine = Utils.findRequiredView(source, R.id.view_dividing_line, "field 'mViewDividingLine'");
    target.mClInformation = Utils.findRequiredViewAsType(source, R.id.cl_information, "field 'mClInformation'", ConstraintLayout.class);
    target.mTvDrugsExplain = Utils.findRequiredViewAsType(source, R.id.tv_drugs_explain, "field 'mTvDrugsExplain'", TextView.class);
    target.mClDrugsExplain = Utils.findRequiredViewAsType(source, R.id.cl_drugs_explain, "field 'mClDrugsExplain'", ConstraintLayout.class);
    target.mTvDrugsMattersNeedingAttention = Utils.findRequiredViewAsType(source, R.id.tv_drugs_matters_needing_attention, "field 'mTvDrugsMattersNeedingAttention'", TextView.class);
    target.mViewNavigationBar = Utils.findRequiredView(source, R.id.view_navigation_bar, "field 'mViewNavigationBar'");
    // Found once and used twice: cast into mIvBack, then given the click listener below.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Debounced, so rapid repeated taps on the back arrow result in one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument onClick, so the activity never receives the tapped view; adding
        // more click targets would need a different signature.
        target.onClick();
      }
    });
    target.mClTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'mClTitle'", ConstraintLayout.class);
    // Each include section is stored as an untyped View. Views nested inside these includes are
    // not bound here, so they must be looked up from these roots.
    target.mIncludeRelatedDiseases = Utils.findRequiredView(source, R.id.include_related_diseases, "field 'mIncludeRelatedDiseases'");
    target.mIncludeDrugsIndications = Utils.findRequiredView(source, R.id.include_drugs_indications, "field 'mIncludeDrugsIndications'");
    target.mIncludeFunctionalIndications = Utils.findRequiredView(source, R.id.include_functional_indications, "field 'mIncludeFunctionalIndications'");
    target.mIncludeDrugsIndication = Utils.findRequiredView(source, R.id.include_drugs_indication, "field 'mIncludeDrugsIndication'");
    target.mIncludeDrugsUsageDosage = Utils.findRequiredView(source, R.id.include_drugs_usage_dosage, "field 'mIncludeDrugsUsageDosage'");
    target.mIncludeDrugsAdverseReactions = Utils.findRequiredView(source, R.id.include_drugs_adverse_reactions, "field 'mIncludeDrugsAdverseReactions'");
    target.mIncludeDrugsTaboo = Utils.findRequiredView(source, R.id.include_drugs_taboo, "field 'mIncludeDrugsTaboo'");
    target.mIncludeExternalMedication = Utils.findRequiredView(source, R.id.include_external_medication, "field 'mIncludeExternalMedication'");
    target.mIncludeDrugsChildren = Utils.findRequiredView(source, R.id.include_drugs_children, "field 'mIncludeDrugsChildren'");
    target.mIncludeDrugsOldAge = Utils.findRequiredView(source, R.id.include_drugs_old_age, "field 'mIncludeDrugsOldAge'");
    target.mIncludeDrugsWoman = Utils.findRequiredView(source, R.id.include_drugs_woman, "field 'mIncludeDrugsWoman'");
    target.mIncludeDrugsMattersNeedingAttention = Utils.findRequiredView(source, R.id.include_drugs_matters_needing_attention, "field 'mIncludeDrugsMattersNeedingAttention'");
    target.mIncludeDrugsInteraction = Utils.findRequiredView(source, R.id.include_drugs_interaction, "field 'mIncludeDrugsInteraction'");
    target.mIncludeDrugsOverdose = Utils.findRequiredView(source, R.id.include_drugs_overdose, "field 'mIncludeDrugsOverdose'");
    target.mIncludeDrugsToxicology = Utils.findRequiredView(source, R.id.include_drugs_toxicology, "field 'mIncludeDrugsToxicology'");
    target.mIncludeDrugsDynamics = Utils.findRequiredView(source, R.id.include_drugs_dynamics, "field 'mIncludeDrugsDynamics'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Cast to the custom MyNestedScrollView class, so the layout must declare that exact class or
    // a subclass, or binding throws.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mNestedScrollView'", MyNestedScrollView.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", LoadLayout.class);
    target.mClDrugsMattersNeedingAttention = Utils.findRequiredViewAsType(source, R.id.cl_drugs_matters_needing_attention, "field 'mClDrugsMattersNeedingAttention'", ConstraintLayout.class);
    // The FlowLayout and its surrounding LinearLayout are bound separately, so each can be shown,
    // hidden or filled on its own.
    target.mFlLabel = Utils.findRequiredViewAsType(source, R.id.fl_label, "field 'mFlLabel'", FlowLayout.class);
    target.mLlLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'mLlLabel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrugsDetailsActivity target = this.target;
    // Guards against a double unbind; the second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above already sees the released state
    // even if a later step fails.
    this.target = null;

    // Dropping each view reference keeps the activity from holding its view tree after unbinding.
    // Every field set in the constructor is nulled here, including the include roots.
    target.mTvDrugsName = null;
    target.mTvDrugsNameEnglish = null;
    target.mTvGyzz = null;
    target.mTvManufacturingEnterprise = null;
    target.mTvExecutiveStandard = null;
    target.mIvImage = null;
    target.mClCard = null;
    target.mTvDrugsInformation = null;
    target.mViewDividingLine = null;
    target.mClInformation = null;
    target.mTvDrugsExplain = null;
    target.mClDrugsExplain = null;
    target.mTvDrugsMattersNeedingAttention = null;
    target.mViewNavigationBar = null;
    target.mIvBack = null;
    target.mClTitle = null;
    target.mIncludeRelatedDiseases = null;
    target.mIncludeDrugsIndications = null;
    target.mIncludeFunctionalIndications = null;
    target.mIncludeDrugsIndication = null;
    target.mIncludeDrugsUsageDosage = null;
    target.mIncludeDrugsAdverseReactions = null;
    target.mIncludeDrugsTaboo = null;
    target.mIncludeExternalMedication = null;
    target.mIncludeDrugsChildren = null;
    target.mIncludeDrugsOldAge = null;
    target.mIncludeDrugsWoman = null;
    target.mIncludeDrugsMattersNeedingAttention = null;
    target.mIncludeDrugsInteraction = null;
    target.mIncludeDrugsOverdose = null;
    target.mIncludeDrugsToxicology = null;
    target.mIncludeDrugsDynamics = null;
    target.mTvTitle = null;
    target.mNestedScrollView = null;
    target.mRecycleview = null;
    target.mLoadLayout = null;
    target.mClDrugsMattersNeedingAttention = null;
    target.mFlLabel = null;
    target.mLlLabel = null;

    // Only the back arrow had a listener, so only it needs detaching; the other views were bound
    // without handlers.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
