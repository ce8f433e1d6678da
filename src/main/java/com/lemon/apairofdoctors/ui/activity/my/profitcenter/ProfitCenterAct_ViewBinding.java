/*
 * Binds ProfitCenterAct's title bar, tab indicator and pager to views found by id, and throws if
 * any of them is missing or of the wrong type. The one-argument constructor searches the activity
 * window's decor view. No listeners are installed, so unbind only nulls the three fields, and a
 * second unbind throws IllegalStateException.
 */
package com.lemon.apairofdoctors.ui.activity.my.profitcenter;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ProfitCenterAct_ViewBinding implements Unbinder {
    private ProfitCenterAct target;

    public ProfitCenterAct_ViewBinding(ProfitCenterAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProfitCenterAct_ViewBinding(ProfitCenterAct target, View source) {
        this.target = target;

        // The title bar is taken as an untyped View, so no type check applies to it.
        target.tb = Utils.findRequiredView(source, R.id.title_ProfitCenterAct, "field 'tb'");
        target.miTab = Utils.findRequiredViewAsType(source, R.id.miTab_ProfitCenterAct, "field 'miTab'", MagicIndicator.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp_ProfitCenterAct, "field 'vp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ProfitCenterAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tb = null;
        target.miTab = null;
        target.vp = null;
    }
}
