/*
 * Binds NotToAccountFrg's list layout from the given root view. unbind nulls that field and throws
 * IllegalStateException if it is called a second time.
 */
package com.lemon.apairofdoctors.ui.fragment.my.profitcenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.loadlayout.ListLoadLayout;

public class NotToAccountFrg_ViewBinding implements Unbinder {
  private NotToAccountFrg target;

  public NotToAccountFrg_ViewBinding(NotToAccountFrg target, View source) {
    this.target = target;

    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_NotToAccountFrg, "field 'loadLayout'", ListLoadLayout.class);
  }

  @Override
  public void unbind() {
    NotToAccountFrg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadLayout = null;
  }
}
