/*
 * Connects an ImageVerifyAct to its layout. The back icon is wired to back(), and both the image
 * info text and the change text are wired to changeImage(). The code input and the captcha image
 * are only assigned to fields, with no click handling. The constructor keeps the three clickable
 * views in its own fields so that unbind can detach their listeners and clear the activity's view
 * fields. A second unbind call throws.
 */
package com.lemon.apairofdoctors.ui.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.VerifyInterLayout;

public class ImageVerifyAct_ViewBinding implements Unbinder {
  private ImageVerifyAct target;

  private View backView;

  private View imageInfoView;

  private View changeView;

  /**
   * Searches from the window's decor view, so the activity's content view must be set before this
   * is built.
   */
  public ImageVerifyAct_ViewBinding(ImageVerifyAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageVerifyAct_ViewBinding(final ImageVerifyAct target, View source) {
    this.target = target;

    View view;
    // backIv is a plain View, so it is stored without a cast; each lookup throws if its id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back_ImageVerifyAct, "field 'backIv' and method 'back'");
    target.backIv = view;
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.verifyCodeView = Utils.findRequiredViewAsType(source, R.id.vily_ImageVerifyAct, "field 'verifyCodeView'", VerifyInterLayout.class);
    // The info text shares changeImage with the change text, which is how tapping the error
    // message retries the load.
    view = Utils.findRequiredView(source, R.id.tv_imageInfo_ImageVerifyAct, "field 'imageInfoTv' and method 'changeImage'");
    target.imageInfoTv = Utils.castView(view, R.id.tv_imageInfo_ImageVerifyAct, "field 'imageInfoTv'", TextView.class);
    imageInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeImage();
      }
    });
    target.verifyIv = Utils.findRequiredViewAsType(source, R.id.iv_verify_ImageVerifyAct, "field 'verifyIv'", ImageView.class);
    // castView throws if the view with this id is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_change_ImageVerifyAct, "field 'changeTv' and method 'changeImage'");
    target.changeTv = Utils.castView(view, R.id.tv_change_ImageVerifyAct, "field 'changeTv'", TextView.class);
    changeView = view;
    // The debouncing listener collapses rapid repeated taps, so one burst does not start several
    // image loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeImage();
      }
    });
  }

  @Override
  public void unbind() {
    ImageVerifyAct target = this.target;
    // The target is cleared before the views are released, so a repeated unbind fails here instead
    // of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.verifyCodeView = null;
    target.imageInfoTv = null;
    target.verifyIv = null;
    target.changeTv = null;

    // Each stored view has its listener detached before the reference is dropped, so it no longer
    // calls into the activity.
    backView.setOnClickListener(null);
    backView = null;
    imageInfoView.setOnClickListener(null);
    imageInfoView = null;
    changeView.setOnClickListener(null);
    changeView = null;
  }
}
