/*
 * Connects CancelImportantTipsActivity's fields to views under a root view, and routes clicks on
 * the back arrow, agreement link, agreement row and next-step button into its onClick. Each
 * clickable view is kept in a field so unbind can detach its listener; unbind then refuses to run
 * a second time.
 */
package com.lemon.apairofdoctors.ui.activity.my.cancellation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseTv;

/**
 * 注销重要提示界面的控件绑定
 *
 */
public class CancelImportantTipsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value there means the bindings are already gone.
     */
    private CancelImportantTipsActivity target;

    private View view7f090375;
    private View view7f090704;
    private View view7f090444;
    private View view7f09086f;

    /**
     * Uses the window's decor view as the search root.
     */
    public CancelImportantTipsActivity_ViewBinding(CancelImportantTipsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CancelImportantTipsActivity_ViewBinding(final CancelImportantTipsActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong view type makes these lookups throw with the quoted description,
        // so the layout and the fields must agree.
        view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
        target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
        view7f090375 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvSetUp = Utils.findRequiredViewAsType(source, R.id.tv_set_up, "field 'mTvSetUp'", BaseTv.class);
        target.mIvSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'mIvSetUp'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'mTvAgreement' and method 'onClick'");
        target.mTvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'mTvAgreement'", BaseTv.class);
        view7f090704 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The agreement row is both a bound field and a click target; its selected state drives
        // the next-step gate in the activity.
        view = Utils.findRequiredView(source, R.id.ll_agreement, "field 'mLlAgreement' and method 'onClick'");
        target.mLlAgreement = Utils.castView(view, R.id.ll_agreement, "field 'mLlAgreement'", LinearLayout.class);
        view7f090444 = view;
        // Debouncing keeps a quick double tap from flipping the agreement selection twice and
        // leaving it unchanged.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'mTvNextStep' and method 'onClick'");
        target.mTvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'mTvNextStep'", TextView.class);
        view7f09086f = view;
        // A rapid second tap on next step is ignored, so CancelActivity is not started twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CancelImportantTipsActivity target = this.target;
        // Calling unbind twice throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the old views.
        target.mIvBreak = null;
        target.mTvTitle = null;
        target.mTvSetUp = null;
        target.mIvSetUp = null;
        target.mTvAgreement = null;
        target.mLlAgreement = null;
        target.mTvNextStep = null;

        // Removing the listeners drops each view's reference back to the activity.
        view7f090375.setOnClickListener(null);
        view7f090375 = null;
        view7f090704.setOnClickListener(null);
        view7f090704 = null;
        view7f090444.setOnClickListener(null);
        view7f090444 = null;
        view7f09086f.setOnClickListener(null);
        view7f09086f = null;
    }
}
