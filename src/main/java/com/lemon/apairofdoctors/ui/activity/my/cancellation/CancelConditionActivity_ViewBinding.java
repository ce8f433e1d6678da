/*
 * Connects CancelConditionActivity's annotated fields to views found under a root view, and routes
 * clicks on the back, next-step, cancel and leave views into the activity's onClick. The
 * constructor fills every field at once, and unbind reverses all of it; unbind can run only once
 * per binding.
 */
package com.lemon.apairofdoctors.ui.activity.my.cancellation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseTv;

/**
 * 注销条件界面的控件绑定
 *
 */
public class CancelConditionActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; the guard in unbind relies on this.
     */
    private CancelConditionActivity target;

    /**
     * The four clickable views are kept so unbind can remove their listeners; views without a
     * click handler need no field here.
     */
    private View view7f090375;
    private View view7f09086f;
    private View view7f090732;
    private View view7f090830;

    public CancelConditionActivity_ViewBinding(CancelConditionActivity target) {
        // With no explicit root, the search starts at the activity window's decor view, which
        // holds the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    public CancelConditionActivity_ViewBinding(final CancelConditionActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under the root; the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
        // castView checks the found view against the declared type and fails with a similar
        // message on a mismatch.
        target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
        view7f090375 = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a double tap does not start the request or a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler are looked up and cast in a single call.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvSetUp = Utils.findRequiredViewAsType(source, R.id.tv_set_up, "field 'mTvSetUp'", BaseTv.class);
        target.mIvSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'mIvSetUp'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'mTvNextStep' and method 'onClick'");
        target.mTvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'mTvNextStep'", TextView.class);
        view7f09086f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLlTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'mLlTips'", LinearLayout.class);
        target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        view7f090732 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_leave, "field 'mTvLeave' and method 'onClick'");
        target.mTvLeave = Utils.castView(view, R.id.tv_leave, "field 'mTvLeave'", TextView.class);
        view7f090830 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLlList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'mLlList'", LinearLayout.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        CancelConditionActivity target = this.target;
        // A second unbind is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding on to views of a layout being torn
        // down.
        target.mIvBreak = null;
        target.mTvTitle = null;
        target.mTvSetUp = null;
        target.mIvSetUp = null;
        target.mTvNextStep = null;
        target.mLlTips = null;
        target.mRecycleview = null;
        target.mTvCancel = null;
        target.mTvLeave = null;
        target.mLlList = null;
        target.mNestedScrollView = null;

        // Removing the listeners breaks each view's link back to the activity.
        view7f090375.setOnClickListener(null);
        view7f090375 = null;
        view7f09086f.setOnClickListener(null);
        view7f09086f = null;
        view7f090732.setOnClickListener(null);
        view7f090732 = null;
        view7f090830.setOnClickListener(null);
        view7f090830 = null;
    }
}
