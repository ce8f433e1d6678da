/*
 * Binds PhoneVerifyAct's four views by id and routes next-button clicks to nextStep, then undoes
 * both in unbind. Each lookup fails with an error naming the field when the id is missing from the
 * layout.
 */
package com.lemon.apairofdoctors.ui.activity.my.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseEt;

public class PhoneVerifyAct_ViewBinding implements Unbinder {
    private PhoneVerifyAct target;

    private View viewNext;

    /**
     * Uses the window's decor view as the root, so the content layout must already be set.
     */
    public PhoneVerifyAct_ViewBinding(PhoneVerifyAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public PhoneVerifyAct_ViewBinding(final PhoneVerifyAct target, View source) {
        this.target = target;

        View view;
        target.tb = Utils.findRequiredView(source, R.id.title_PhoneVerifyAct, "field 'tb'");
        target.et = Utils.findRequiredViewAsType(source, R.id.et_PhoneVerifyAct, "field 'et'", BaseEt.class);
        view = Utils.findRequiredView(source, R.id.btn_next_PhoneVerifyAct, "field 'nextTv' and method 'nextStep'");
        target.nextTv = Utils.castView(view, R.id.btn_next_PhoneVerifyAct, "field 'nextTv'", TextView.class);
        viewNext = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before the next frame, so a
        // double tap calls nextStep once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nextStep();
            }
        });
        target.hintTv = Utils.findRequiredViewAsType(source, R.id.tv_hint_PhoneVerifyAct, "field 'hintTv'", TextView.class);
    }

    @Override
    public void unbind() {
        PhoneVerifyAct target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tb = null;
        target.et = null;
        target.nextTv = null;
        target.hintTv = null;

        // Detaching the listener stops the button from calling back into the activity.
        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
