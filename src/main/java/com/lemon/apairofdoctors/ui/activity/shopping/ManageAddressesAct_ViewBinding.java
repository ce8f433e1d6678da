/*
 * Binds ManageAddressesAct's annotated view fields to views found under a root view. It also
 * routes clicks on the back icon and the add row to the activity's onClick. The constructor runs
 * on the UI thread before the activity uses those fields. unbind reverses all of this once,
 * nulling every field and detaching both click listeners.
 */
package com.lemon.apairofdoctors.ui.activity.shopping;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

public class ManageAddressesAct_ViewBinding implements Unbinder {
  private ManageAddressesAct target;

  /**
   * The two clickable views are kept here only so that unbind can remove their listeners.
   */
  private View view7f090375;

  private View view7f090443;

  @UiThread
  public ManageAddressesAct_ViewBinding(ManageAddressesAct target) {
    // When no root is given, lookups search the window's decor view, which covers the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageAddressesAct_ViewBinding(final ManageAddressesAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this description when the id is
    // missing from the layout, so every bound view must exist.
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onClick'");
    target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    view7f090375 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the first one has been
    // handled, then forwards to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSetUp = Utils.findRequiredViewAsType(source, R.id.tv_set_up, "field 'tvSetUp'", BaseTv.class);
    target.ivSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'ivSetUp'", ImageView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onClick'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    view7f090443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageAddressesAct target = this.target;
    // A second unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBreak = null;
    target.tvTitle = null;
    target.tvSetUp = null;
    target.ivSetUp = null;
    target.recycleView = null;
    target.llAdd = null;
    target.loadLayout = null;

    view7f090375.setOnClickListener(null);
    view7f090375 = null;
    view7f090443.setOnClickListener(null);
    view7f090443 = null;
  }
}
