/*
 * Connects CardExampleAct's tb and rv fields to views in its layout, failing when either id is
 * missing. unbind clears both fields again, and a second unbind throws IllegalStateException.
 */
package com.lemon.apairofdoctors.ui.activity.my.auth;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;

public class CardExampleAct_ViewBinding implements Unbinder {
  private CardExampleAct target;

  @UiThread
  public CardExampleAct_ViewBinding(CardExampleAct target) {
    // With no explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardExampleAct_ViewBinding(CardExampleAct target, View source) {
    this.target = target;

    target.tb = Utils.findRequiredView(source, R.id.title_CardExampleAct, "field 'tb'");
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_CardExampleAct, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CardExampleAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.rv = null;
  }
}
