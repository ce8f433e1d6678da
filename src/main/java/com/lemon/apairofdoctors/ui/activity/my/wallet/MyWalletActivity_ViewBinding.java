/*
 * Binds MyWalletActivity's view fields to its layout and sends taps on the back image, the details
 * text and the withdraw text to its onClick(View), which tells them apart by view id. unbind
 * clears each field and detaches the three listeners, and may run only once.
 */
package com.lemon.apairofdoctors.ui.activity.my.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can remove the listener set on it.
   */
  private View view7f090375;

  private View view7f09076f;

  private View view7f0908cb;

  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // Lookups fail at once with the given description if an id is missing or the view has the
    // wrong type, so a layout change shows up when the screen opens rather than as a later null.
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
    target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
    view7f090375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through so the shared onClick can switch on its id; the
        // debouncing base class ignores repeated taps in quick succession.
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSetUp = Utils.findRequiredViewAsType(source, R.id.tv_set_up, "field 'mTvSetUp'", TextView.class);
    target.mIvSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'mIvSetUp'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_consumption_details, "field 'mTvConsumptionDetails' and method 'onClick'");
    target.mTvConsumptionDetails = Utils.castView(view, R.id.tv_consumption_details, "field 'mTvConsumptionDetails'", TextView.class);
    view7f09076f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCurrentBalance = Utils.findRequiredViewAsType(source, R.id.tv_current_balance, "field 'mTvCurrentBalance'", TextView.class);
    target.mTvBalanceNumber = Utils.findRequiredViewAsType(source, R.id.tv_balance_number, "field 'mTvBalanceNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reflect, "field 'mTvReflect' and method 'onClick'");
    target.mTvReflect = Utils.castView(view, R.id.tv_reflect, "field 'mTvReflect'", TextView.class);
    view7f0908cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // Throws on a second call because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBreak = null;
    target.mTvTitle = null;
    target.mTvSetUp = null;
    target.mIvSetUp = null;
    target.mTvConsumptionDetails = null;
    target.mTvCurrentBalance = null;
    target.mTvBalanceNumber = null;
    target.mTvReflect = null;

    // Listener removal needs these stored views because the activity's fields were already cleared
    // above.
    view7f090375.setOnClickListener(null);
    view7f090375 = null;
    view7f09076f.setOnClickListener(null);
    view7f09076f = null;
    view7f0908cb.setOnClickListener(null);
    view7f0908cb = null;
  }
}
