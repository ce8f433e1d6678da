/*
 * Wires InformationInputActivity's six view fields to its layout and routes clicks on the back
 * image and the save text to its onClick(View). It uses ButterKnife lookups, which throw on a
 * missing or mistyped view. The two clickable views are also held in private fields, so unbind()
 * can detach their listeners after nulling the activity's fields; unbind may run only once.
 */
package com.lemon.apairofdoctors.ui.activity.my.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseEt;
import com.lemon.apairofdoctors.views.BaseTv;

public class InformationInputActivity_ViewBinding implements Unbinder {

    private InformationInputActivity target;

    public InformationInputActivity_ViewBinding(InformationInputActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Both clickable views get the same debouncing listener that calls target.onClick. There the
     * activity finishes on iv_break and saves on tv_set_up.
     */
    public InformationInputActivity_ViewBinding(final InformationInputActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
        target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
        ivBreakView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // tv_set_up needs both a BaseTv field, which initView styles as the save button, and a
        // click listener, so the view is also kept here as setUpView.
        view = Utils.findRequiredView(source, R.id.tv_set_up, "field 'mTvSetUp' and method 'onClick'");
        target.mTvSetUp = Utils.castView(view, R.id.tv_set_up, "field 'mTvSetUp'", BaseTv.class);
        setUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIvSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'mIvSetUp'", ImageView.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", BaseEt.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    }

    /**
     * Clearing this.target before anything else makes a repeated call throw IllegalStateException
     * instead of detaching listeners through references that were already dropped.
     */
    @Override
    public void unbind() {
        InformationInputActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBreak = null;
        target.mTvTitle = null;
        target.mTvSetUp = null;
        target.mIvSetUp = null;
        target.mEtName = null;
        target.mTvNum = null;

        this.ivBreakView.setOnClickListener(null);
        this.ivBreakView = null;
        this.setUpView.setOnClickListener(null);
        this.setUpView = null;
    }

    /**
     * Only these two views carry listeners; the other four bound views need nothing undone beyond
     * nulling their fields.
     */
    private View ivBreakView;
    private View setUpView;
}
