/*
 * Fills RefundActivity's annotated view fields from its layout and sends clicks on the back icon,
 * the reason selector and the submit button to RefundActivity.onClick. Every lookup is required,
 * so a missing id or a view of the wrong type fails at bind time with the description string in
 * the error. The three clickable views are kept so that unbind can detach their listeners. unbind
 * nulls every field and may run only once; a second call throws IllegalStateException.
 */
package com.lemon.apairofdoctors.ui.activity.my.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;

public class RefundActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private RefundActivity target;

    /**
     * Kept only so unbind can remove the click listeners set on these views.
     */
    private View breakViewRef;
    private View reasonsViewRef;
    private View submitViewRef;

    public RefundActivity_ViewBinding(RefundActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public RefundActivity_ViewBinding(final RefundActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
        target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
        breakViewRef = view;
        // The debouncing listener drops a further click that arrives before the main thread has
        // re-enabled clicks, so a quick double tap produces one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The remaining fields are plain lookups with no listeners attached.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvSetUp = Utils.findRequiredViewAsType(source, R.id.tv_set_up, "field 'mTvSetUp'", TextView.class);
        target.mIvSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'mIvSetUp'", ImageView.class);
        target.mTvRefund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'mTvRefund'", TextView.class);
        target.mTvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'mTvRefundAmount'", TextView.class);
        target.mTvRefundAmountNum = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount_num, "field 'mTvRefundAmountNum'", TextView.class);
        target.mTvReasonsForRefund = Utils.findRequiredViewAsType(source, R.id.tv_reasons_for_refund, "field 'mTvReasonsForRefund'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_reasons_for_selection, "field 'mTvReasonsForSelection' and method 'onClick'");
        target.mTvReasonsForSelection = Utils.castView(view, R.id.tv_reasons_for_selection, "field 'mTvReasonsForSelection'", TextView.class);
        reasonsViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mClInformation = Utils.findRequiredViewAsType(source, R.id.cl_information, "field 'mClInformation'", ConstraintLayout.class);
        target.mTvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'mTvDescribe'", TextView.class);
        target.mEtDetails = Utils.findRequiredViewAsType(source, R.id.et_details, "field 'mEtDetails'", EditText.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
        target.mClDescribe = Utils.findRequiredViewAsType(source, R.id.cl_describe, "field 'mClDescribe'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
        target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        submitViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        RefundActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBreak = null;
        target.mTvTitle = null;
        target.mTvSetUp = null;
        target.mIvSetUp = null;
        target.mTvRefund = null;
        target.mTvRefundAmount = null;
        target.mTvRefundAmountNum = null;
        target.mTvReasonsForRefund = null;
        target.mTvReasonsForSelection = null;
        target.mClInformation = null;
        target.mTvDescribe = null;
        target.mEtDetails = null;
        target.mTvCount = null;
        target.mClDescribe = null;
        target.mTvSubmit = null;

        // Detaching the listeners stops these views from holding the activity through the
        // anonymous listener classes.
        breakViewRef.setOnClickListener(null);
        breakViewRef = null;
        reasonsViewRef.setOnClickListener(null);
        reasonsViewRef = null;
        submitViewRef.setOnClickListener(null);
        submitViewRef = null;
    }
}
