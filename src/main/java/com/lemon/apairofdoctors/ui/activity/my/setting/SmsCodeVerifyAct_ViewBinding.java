/*
 * Connects the activity to its layout. The constructor fills three view fields and sets click
 * listeners that call resend, onBack and showContReceiveHint, keeping the clicked views so that
 * unbind can detach them. unbind nulls those fields and listeners and may run only once, since it
 * clears target first and a second call finds it null and throws.
 */
package com.lemon.apairofdoctors.ui.activity.my.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.VerifyInterLayout;

public class SmsCodeVerifyAct_ViewBinding implements Unbinder {
    private SmsCodeVerifyAct target;

    private View timeHintView;
    private View backView;
    private View contReceiveView;

    public SmsCodeVerifyAct_ViewBinding(SmsCodeVerifyAct target) {
        // Uses the window's decor view as the root for every lookup below.
        this(target, target.getWindow().getDecorView());
    }

    public SmsCodeVerifyAct_ViewBinding(final SmsCodeVerifyAct target, View source) {
        this.target = target;

        View view;
        // Required lookups fail when the id is missing or has another type, and the quoted text
        // names the field or method in that error.
        target.verifyCodeView = Utils.findRequiredViewAsType(source, R.id.vily_SmsVerifyAct, "field 'verifyCodeView'", VerifyInterLayout.class);
        target.hintTv = Utils.findRequiredViewAsType(source, R.id.tv_hint_SmsVerifyAct, "field 'hintTv'", TextView.class);
        // One view is both the timeHintTv field and the resend click target, so it is looked up
        // once and then cast.
        view = Utils.findRequiredView(source, R.id.tv_timeHint_SmsVerifyAct, "field 'timeHintTv' and method 'resend'");
        target.timeHintTv = Utils.castView(view, R.id.tv_timeHint_SmsVerifyAct, "field 'timeHintTv'", TextView.class);
        timeHintView = view;
        // The debouncing listener drops clicks that come too close together, so a quick double tap
        // doesn't send two SMS requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.resend();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back_SmsVerifyAct, "method 'onBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_contReceive_SmsVerifyAct, "method 'showContReceiveHint'");
        contReceiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showContReceiveHint();
            }
        });
    }

    @Override
    public void unbind() {
        SmsCodeVerifyAct target = this.target;
        // Because target is cleared before anything else, a repeated call stops here instead of
        // touching views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.verifyCodeView = null;
        target.hintTv = null;
        target.timeHintTv = null;

        timeHintView.setOnClickListener(null);
        timeHintView = null;
        backView.setOnClickListener(null);
        backView = null;
        contReceiveView.setOnClickListener(null);
        contReceiveView = null;
    }
}
