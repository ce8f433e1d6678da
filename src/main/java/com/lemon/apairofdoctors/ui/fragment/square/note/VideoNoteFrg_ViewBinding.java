/*
 * Binds the fragment's back and menu icons to onBack and showMenu with debounced click listeners,
 * keeping both views so unbind can detach them.
 */
package com.lemon.apairofdoctors.ui.fragment.square.note;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;

public class VideoNoteFrg_ViewBinding implements Unbinder {
  private VideoNoteFrg target;

  private View backView;

  private View menuView;

  public VideoNoteFrg_ViewBinding(final VideoNoteFrg target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_VideoNoteFrg, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu_VideoNoteFrg, "method 'showMenu'");
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showMenu();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    menuView.setOnClickListener(null);
    menuView = null;
  }
}
