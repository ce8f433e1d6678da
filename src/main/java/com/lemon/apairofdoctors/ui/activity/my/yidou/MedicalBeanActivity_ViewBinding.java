/*
 * Connects MedicalBeanActivity's fields to the views of its layout and sends clicks on the back,
 * recharge and detail views to the activity's onClick method. The constructor looks up every view
 * under a source view and throws when one is missing. It also keeps the three clickable views so
 * that unbind can later detach their listeners. unbind undoes all of this and can be called only
 * once per instance.
 */
package com.lemon.apairofdoctors.ui.activity.my.yidou;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseTv;

public class MedicalBeanActivity_ViewBinding implements Unbinder {
  private MedicalBeanActivity target;

  /**
   * Kept only so that unbind can remove the click listeners; the matching target fields are
   * cleared separately.
   */
  private View viewIvBreak;
  private View viewTvRecharge;
  private View viewTvDetailed;

  public MedicalBeanActivity_ViewBinding(MedicalBeanActivity target) {
    // The activity's decor view is the root that is searched, so the layout must already be set on
    // the window before this binding is built, or the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MedicalBeanActivity_ViewBinding(final MedicalBeanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
    target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
    viewIvBreak = view;
    // The debouncing listener ignores a click that comes too soon after another, so a quick double
    // tap cannot open two screens or call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSetUp = Utils.findRequiredViewAsType(source, R.id.tv_set_up, "field 'mTvSetUp'", BaseTv.class);
    target.mIvSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'mIvSetUp'", ImageView.class);
    target.mTvMedicalBean = Utils.findRequiredViewAsType(source, R.id.tv_medical_bean, "field 'mTvMedicalBean'", BaseTv.class);
    target.mTvMedicalBeanNum = Utils.findRequiredViewAsType(source, R.id.tv_medical_bean_num, "field 'mTvMedicalBeanNum'", BaseTv.class);
    target.mIvYidou = Utils.findRequiredViewAsType(source, R.id.iv_yidou, "field 'mIvYidou'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'mTvRecharge' and method 'onClick'");
    target.mTvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'mTvRecharge'", TextView.class);
    viewTvRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detailed, "field 'mTvDetailed' and method 'onClick'");
    target.mTvDetailed = Utils.castView(view, R.id.tv_detailed, "field 'mTvDetailed'", TextView.class);
    viewTvDetailed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MedicalBeanActivity target = this.target;
    // A second call fails here, because the first call sets target to null before it clears
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBreak = null;
    target.mTvTitle = null;
    target.mTvSetUp = null;
    target.mIvSetUp = null;
    target.mTvMedicalBean = null;
    target.mTvMedicalBeanNum = null;
    target.mIvYidou = null;
    target.mTvRecharge = null;
    target.mTvDetailed = null;

    // Removing the listeners means the views no longer hold the activity through the anonymous
    // listener objects.
    viewIvBreak.setOnClickListener(null);
    viewIvBreak = null;
    viewTvRecharge.setOnClickListener(null);
    viewTvRecharge = null;
    viewTvDetailed.setOnClickListener(null);
    viewTvDetailed = null;
  }
}
