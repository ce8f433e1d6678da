/*
 * Binds the order-confirmation screen's views to the activity's fields and sends clicks on four
 * views to the activity's onClick: the back icon, the submit button, the coupon row and the
 * position row. The constructor resolves every id against the source view and stops with an
 * exception on a missing or mistyped view. The four clicked views are also stored here, so unbind
 * can null the activity's fields and then strip each listener. unbind works once; a second call
 * throws.
 */
package com.lemon.apairofdoctors.ui.activity.shopping;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseEt;
import com.lemon.apairofdoctors.views.BaseTv;

public class ConfirmShoppingOrderAct_ViewBinding implements Unbinder {
    /**
     * The activity being bound; null after unbind, which marks the binding as cleared.
     */
    private ConfirmShoppingOrderAct target;

    /**
     * Views that got click listeners, kept only so unbind can detach them.
     */
    private View viewIvBreak;
    private View viewTvSubmit;
    private View viewClCoupon;

    /**
     * The position row has a click handler but no field on the activity, so this reference is the
     * only one kept for it and the only way unbind can reach it.
     */
    private View viewLlPosition;

    public ConfirmShoppingOrderAct_ViewBinding(ConfirmShoppingOrderAct target) {
        // Uses the window's decor view as the lookup root, so the activity's layout must be
        // inflated before this constructor is called.
        this(target, target.getWindow().getDecorView());
    }

    public ConfirmShoppingOrderAct_ViewBinding(final ConfirmShoppingOrderAct target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException, naming the field and method from the description string,
        // when the layout lacks this id; castView throws when the type does not match.
        view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
        target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
        viewIvBreak = view;
        // The debouncing listener lets one click through and blocks others until the main thread
        // has processed it, so two quick taps on back reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvSetUp = Utils.findRequiredViewAsType(source, R.id.tv_set_up, "field 'mTvSetUp'", BaseTv.class);
        target.mIvSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'mIvSetUp'", ImageView.class);
        // The list view is only assigned here; its adapter and layout manager are left to the
        // activity.
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
        target.mTvNumMoney = Utils.findRequiredViewAsType(source, R.id.tv_num_money, "field 'mTvNumMoney'", BaseTv.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
        target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", BaseTv.class);
        viewTvSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mClButtomTab = Utils.findRequiredViewAsType(source, R.id.cl_buttom_tab, "field 'mClButtomTab'", ConstraintLayout.class);
        target.mTvNumberMoney = Utils.findRequiredViewAsType(source, R.id.tv_number_money, "field 'mTvNumberMoney'", BaseTv.class);
        target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mTvCoupon'", BaseTv.class);
        // The coupon row is a ConstraintLayout, so the whole row, not just its text, is the click
        // target.
        view = Utils.findRequiredView(source, R.id.cl_coupon, "field 'mClCoupon' and method 'onClick'");
        target.mClCoupon = Utils.castView(view, R.id.cl_coupon, "field 'mClCoupon'", ConstraintLayout.class);
        viewClCoupon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEtRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mEtRemarks'", BaseEt.class);
        target.mTvCouponNot = Utils.findRequiredViewAsType(source, R.id.tv_coupon_not, "field 'mTvCouponNot'", BaseTv.class);
        target.mImgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'mImgRight'", ImageView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        // The description names only the method, because this view is looked up for its click and
        // is not assigned to any activity field.
        view = Utils.findRequiredView(source, R.id.ll_position, "method 'onClick'");
        viewLlPosition = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ConfirmShoppingOrderAct target = this.target;
        // Calling unbind a second time throws here instead of touching already cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBreak = null;
        target.mTvTitle = null;
        target.mTvSetUp = null;
        target.mIvSetUp = null;
        target.mRecycleView = null;
        target.mTvNumMoney = null;
        target.mTvSubmit = null;
        target.mClButtomTab = null;
        target.mTvNumberMoney = null;
        target.mTvCoupon = null;
        target.mClCoupon = null;
        target.mEtRemarks = null;
        target.mTvCouponNot = null;
        target.mImgRight = null;
        target.tvAddress = null;

        // Detaching each listener drops the reference from the view back to the activity held by
        // the anonymous listener.
        viewIvBreak.setOnClickListener(null);
        viewIvBreak = null;
        viewTvSubmit.setOnClickListener(null);
        viewTvSubmit = null;
        viewClCoupon.setOnClickListener(null);
        viewClCoupon = null;
        viewLlPosition.setOnClickListener(null);
        viewLlPosition = null;
    }
}
