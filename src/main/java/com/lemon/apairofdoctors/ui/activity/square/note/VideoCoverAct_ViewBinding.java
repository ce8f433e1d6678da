/*
 * Binds VideoCoverAct's frame strip and cover preview by id, and routes taps on the close, local
 * upload and confirm views to closeIv, chooseLocalImage and saveCover through debouncing
 * listeners. The three tappable views are kept in private fields so unbind can detach their
 * listeners and clear the activity's fields.
 */
package com.lemon.apairofdoctors.ui.activity.square.note;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;

public class VideoCoverAct_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind call is rejected.
   */
  private VideoCoverAct target;

  private View closeView;

  private View localUploadView;

  private View confirmView;

  public VideoCoverAct_ViewBinding(VideoCoverAct target) {
    // The window's decor view is the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  public VideoCoverAct_ViewBinding(final VideoCoverAct target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_VideoCoverAct, "field 'rv'", RecyclerView.class);
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.iv_cover_VideoCoverAct, "field 'coverIv'", ImageView.class);
    // This view has no activity field; it is kept only so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.iv_close_VideoCoverAct, "method 'closeIv'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeIv();
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_localUploadBg_VideoCoverAct, "method 'chooseLocalImage'");
    localUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseLocalImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_confirm_VideoCoverAct, "method 'saveCover'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveCover();
      }
    });
  }

  @Override
  public void unbind() {
    VideoCoverAct target = this.target;
    // A second unbind fails here before touching the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.coverIv = null;

    // Listeners hold the activity, so they are detached before the view references are dropped.
    closeView.setOnClickListener(null);
    closeView = null;
    localUploadView.setOnClickListener(null);
    localUploadView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
