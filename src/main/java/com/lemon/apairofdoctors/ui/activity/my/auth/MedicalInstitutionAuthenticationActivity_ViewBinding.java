/*
 * Looks up the views of MedicalInstitutionAuthenticationActivity by id under a root view and
 * stores them in the activity's fields. Four of them (back, set-up, region and next-step) also get
 * debouncing click listeners that all forward to target.onClick. The constructor must run after
 * the activity's layout exists. unbind must then be called at most once: it clears every field and
 * detaches the four listeners, and a second call throws.
 */
package com.lemon.apairofdoctors.ui.activity.my.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.InputTextLayout;
import com.lemon.apairofdoctors.views.TextItemLayout;

public class MedicalInstitutionAuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null marks the bindings as already cleared.
   */
  private MedicalInstitutionAuthenticationActivity target;

  /**
   * Clickable views are kept here as well as in the target's fields, so unbind can still detach
   * their listeners after the target's fields are nulled.
   */
  private View viewIvBreak;

  private View viewTvNextStep;

  private View viewItlRegion;

  private View viewTvSetUp;

  public MedicalInstitutionAuthenticationActivity_ViewBinding(
      MedicalInstitutionAuthenticationActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MedicalInstitutionAuthenticationActivity_ViewBinding(
      final MedicalInstitutionAuthenticationActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message thrown when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
    // castView checks that the found view really is an ImageView before assigning it to the field.
    target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
    viewIvBreak = view;
    // A debouncing listener ignores further clicks that arrive before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views share target.onClick, which has to tell them apart by the
        // passed view.
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_set_up, "field 'mTvSetUp' and method 'onClick'");
    target.mTvSetUp = Utils.castView(view, R.id.tv_set_up, "field 'mTvSetUp'", BaseTv.class);
    viewTvSetUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'mIvSetUp'", ImageView.class);
    target.mItlCompany = Utils.findRequiredViewAsType(source, R.id.itl_company, "field 'mItlCompany'", InputTextLayout.class);
    // Divider views are bound as plain View with no type check.
    target.mViewDividingLineCompany = Utils.findRequiredView(source, R.id.view_dividing_line_company, "field 'mViewDividingLineCompany'");
    view = Utils.findRequiredView(source, R.id.itl_region, "field 'mItlRegion' and method 'onClick'");
    target.mItlRegion = Utils.castView(view, R.id.itl_region, "field 'mItlRegion'", TextItemLayout.class);
    viewItlRegion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mViewDividingLineRegion = Utils.findRequiredView(source, R.id.view_dividing_line_region, "field 'mViewDividingLineRegion'");
    target.mItlPhone = Utils.findRequiredViewAsType(source, R.id.itl_phone, "field 'mItlPhone'", InputTextLayout.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mTvIps = Utils.findRequiredViewAsType(source, R.id.tv_ips, "field 'mTvIps'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'mTvNextStep' and method 'onClick'");
    target.mTvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'mTvNextStep'", BaseTv.class);
    viewTvNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MedicalInstitutionAuthenticationActivity target = this.target;
    // Calling unbind a second time fails here, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBreak = null;
    target.mTvTitle = null;
    target.mTvSetUp = null;
    target.mIvSetUp = null;
    target.mItlCompany = null;
    target.mViewDividingLineCompany = null;
    target.mItlRegion = null;
    target.mViewDividingLineRegion = null;
    target.mItlPhone = null;
    target.mViewLine = null;
    target.mTvIps = null;
    target.mTvNextStep = null;

    // Removing the listeners drops the anonymous classes that still reference the activity.
    viewIvBreak.setOnClickListener(null);
    viewIvBreak = null;
    viewTvSetUp.setOnClickListener(null);
    viewTvSetUp = null;
    viewItlRegion.setOnClickListener(null);
    viewItlRegion = null;
    viewTvNextStep.setOnClickListener(null);
    viewTvNextStep = null;
  }
}
