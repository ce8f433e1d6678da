/*
 * Binds CancelActivity's seven view fields from a root view and routes clicks on the back arrow,
 * the confirm view and the leave view to the activity's onClick(View). The constructor does all
 * lookups and listener setup in one pass, and unbind reverses them. The three private View fields
 * keep the clickable views so unbind can remove their listeners. A second unbind call throws
 * IllegalStateException.
 */
package com.lemon.apairofdoctors.ui.activity.my.cancellation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseTv;

public class CancelActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, and a null value here means bindings have been cleared.
     */
    private CancelActivity target;
    /**
     * Kept only so unbind can detach the listener; the next two fields do the same for the confirm
     * and leave views.
     */
    private View ivBreakView;
    private View tvClickCancelView;
    private View tvClickLeaveView;

    /**
     * Searches the window decor view, so the activity's layout must be inflated before this runs.
     */
    public CancelActivity_ViewBinding(CancelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CancelActivity_ViewBinding(final CancelActivity target, View source) {
        this.target = target;
        // Fetched untyped so that one reference serves both the typed field and listener removal.
        View view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
        target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
        this.ivBreakView = view;
        // Debounced, so a fast double tap on confirm reaches onClick once and does not send two
        // deletion requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvSetUp = Utils.findRequiredViewAsType(source, R.id.tv_set_up, "field 'mTvSetUp'", BaseTv.class);
        target.mIvSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'mIvSetUp'", ImageView.class);
        // Found but given no listener, because it is not among the onClick ids.
        target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", BaseTv.class);
        View view2 = Utils.findRequiredView(source, R.id.tv_click_cancel, "field 'mTvClickCancel' and method 'onClick'");
        target.mTvClickCancel = Utils.castView(view2, R.id.tv_click_cancel, "field 'mTvClickCancel'", TextView.class);
        this.tvClickCancelView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tv_click_leave, "field 'mTvClickLeave' and method 'onClick'");
        target.mTvClickLeave = Utils.castView(view3, R.id.tv_click_leave, "field 'mTvClickLeave'", TextView.class);
        this.tvClickLeaveView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CancelActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling the target first makes any repeat call fail rather than touch the views
            // again.
            this.target = null;
            target.mIvBreak = null;
            target.mTvTitle = null;
            target.mTvSetUp = null;
            target.mIvSetUp = null;
            target.mTvCancel = null;
            target.mTvClickCancel = null;
            target.mTvClickLeave = null;
            // Uses the binding's own references, since the activity's fields are already null at
            // this point.
            this.ivBreakView.setOnClickListener(null);
            this.ivBreakView = null;
            this.tvClickCancelView.setOnClickListener(null);
            this.tvClickCancelView = null;
            this.tvClickLeaveView.setOnClickListener(null);
            this.tvClickLeaveView = null;
        }
    }
}
