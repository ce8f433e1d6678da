/*
 * Assigns ImgVerifyAct's five view fields from a root view and installs debouncing click
 * listeners. The back view calls back, while the info text and the change view both call
 * changeImage. The binding keeps its own references to the three clicked views so unbind can
 * remove their listeners after it nulls the activity's fields, and a second unbind throws.
 */
package com.lemon.apairofdoctors.ui.activity.my.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.VerifyInterLayout;

public class ImgVerifyAct_ViewBinding implements Unbinder {
  private ImgVerifyAct target;

  private View backView;

  private View imageInfoView;

  private View changeView;

  public ImgVerifyAct_ViewBinding(ImgVerifyAct target) {
    // With no explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ImgVerifyAct_ViewBinding(final ImgVerifyAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_ImgVerifyAct, "field 'backIv' and method 'back'");
    target.backIv = view;
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.verifyCodeView = Utils.findRequiredViewAsType(source, R.id.vily_ImgVerifyAct, "field 'verifyCodeView'", VerifyInterLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_imageInfo_ImgVerifyAct, "field 'imageInfoTv' and method 'changeImage'");
    // The view is first found as a plain View for the listener, then castView checks its type and
    // casts it to TextView for the field.
    target.imageInfoTv = Utils.castView(view, R.id.tv_imageInfo_ImgVerifyAct, "field 'imageInfoTv'", TextView.class);
    imageInfoView = view;
    // This click handler is what makes the info text's retry prompt tappable in the failed state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeImage();
      }
    });
    target.verifyIv = Utils.findRequiredViewAsType(source, R.id.iv_verify_ImgVerifyAct, "field 'verifyIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_ImgVerifyAct, "field 'changeTv' and method 'changeImage'");
    target.changeTv = Utils.castView(view, R.id.tv_change_ImgVerifyAct, "field 'changeTv'", TextView.class);
    changeView = view;
    // Shares its handler with the info text, so both start a fresh image load.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeImage();
      }
    });
  }

  @Override
  public void unbind() {
    ImgVerifyAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.verifyCodeView = null;
    target.imageInfoTv = null;
    target.verifyIv = null;
    target.changeTv = null;

    // The listeners are removed after the fields are cleared, using the binding's own view
    // references.
    backView.setOnClickListener(null);
    backView = null;
    imageInfoView.setOnClickListener(null);
    imageInfoView = null;
    changeView.setOnClickListener(null);
    changeView = null;
  }
}
