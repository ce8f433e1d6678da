/*
 * Connects ReceivingAddressActivity's annotated fields to the views in its layout, and routes
 * clicks on the back icon, region row and confirm button to its onClick. The constructor looks up
 * every view by id and keeps the three clickable ones in its own fields. unbind clears the
 * activity's fields and detaches those listeners, and it may run only once per binding.
 */
package com.lemon.apairofdoctors.ui.activity.my.goldcoin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseEt;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.InputTextLayout;
import com.lemon.apairofdoctors.views.TextItemLayout;

public class ReceivingAddressActivity_ViewBinding implements Unbinder {
    private ReceivingAddressActivity target;

    public ReceivingAddressActivity_ViewBinding(ReceivingAddressActivity target) {
        // Uses the window's decor view as the search root, so the content layout must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ReceivingAddressActivity_ViewBinding(final ReceivingAddressActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout, and castView throws when
        // the view has another type. A layout change that drops or retypes one of these views
        // therefore fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
        target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
        // The clickable view is kept so that unbind can remove its listener.
        ivBreakView = view;
        // DebouncingOnClickListener ignores a second click that arrives before the first one has
        // been handled, so a double tap doesn't call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvSetUp = Utils.findRequiredViewAsType(source, R.id.tv_set_up, "field 'mTvSetUp'", BaseTv.class);
        target.mIvSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'mIvSetUp'", ImageView.class);
        target.mTvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'mTvAddressTitle'", BaseTv.class);
        target.mItlReceivingName = Utils.findRequiredViewAsType(source, R.id.itl_receiving_name, "field 'mItlReceivingName'", InputTextLayout.class);
        target.mItlReceivingPhone = Utils.findRequiredViewAsType(source, R.id.itl_receiving_phone, "field 'mItlReceivingPhone'", InputTextLayout.class);
        view = Utils.findRequiredView(source, R.id.itl_receiving_address, "field 'mItlReceivingAddress' and method 'onClick'");
        target.mItlReceivingAddress = Utils.castView(view, R.id.itl_receiving_address, "field 'mItlReceivingAddress'", TextItemLayout.class);
        itlReceivingAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEtSpecificAddress = Utils.findRequiredViewAsType(source, R.id.et_specific_address, "field 'mEtSpecificAddress'", BaseEt.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
        target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvConsumeGold = Utils.findRequiredViewAsType(source, R.id.tv_consume_gold, "field 'mTvConsumeGold'", BaseTv.class);
    }

    @Override
    public void unbind() {
        ReceivingAddressActivity target = this.target;
        // A second unbind throws, because target is cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBreak = null;
        target.mTvTitle = null;
        target.mTvSetUp = null;
        target.mIvSetUp = null;
        target.mTvAddressTitle = null;
        target.mItlReceivingName = null;
        target.mItlReceivingPhone = null;
        target.mItlReceivingAddress = null;
        target.mEtSpecificAddress = null;
        target.mTvConfirm = null;
        target.mTvConsumeGold = null;

        // Removing the listeners stops these views from keeping a reference back to the activity
        // through the click handlers.
        ivBreakView.setOnClickListener(null);
        ivBreakView = null;
        itlReceivingAddressView.setOnClickListener(null);
        itlReceivingAddressView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }

    private View tvConfirmView;
    private View itlReceivingAddressView;
    private View ivBreakView;
}
