/*
 * Links QuickReplyManageAct's annotated fields to views found in the given root, which defaults to
 * the activity window's decor view. Each lookup is required, so a layout missing one of these ids
 * fails at bind time. unbind nulls the three fields and the stored target. A second unbind call
 * throws IllegalStateException because target is already null.
 */
package com.lemon.apairofdoctors.tim.ui.chatmsg.quickreply;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.loadlayout.ListLoadLayout;

public class QuickReplyManageAct_ViewBinding implements Unbinder {
    private QuickReplyManageAct target;

    public QuickReplyManageAct_ViewBinding(QuickReplyManageAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public QuickReplyManageAct_ViewBinding(QuickReplyManageAct target, View source) {
        this.target = target;
        target.titleBar = Utils.findRequiredView(source, R.id.title_QuickReplyManageAct, "field 'tb'");
        target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout, "field 'loadLayout'", ListLoadLayout.class);
        target.hintTv = Utils.findRequiredView(source, R.id.tv_hint, "field 'hintTv'");
    }

    @Override
    public void unbind() {
        QuickReplyManageAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.titleBar = null;
        target.loadLayout = null;
        target.hintTv = null;
    }
}
