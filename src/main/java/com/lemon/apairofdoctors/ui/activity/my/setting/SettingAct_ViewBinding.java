/*
 * Binds SettingAct's title bar and three item rows by id. It attaches debounced click listeners to
 * those rows and to the logout text, and each listener calls the matching activity method. Every
 * clickable view is also kept in its own field so unbind can detach its listener.
 */
package com.lemon.apairofdoctors.ui.activity.my.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;

public class SettingAct_ViewBinding implements Unbinder {
    private SettingAct target;

    private View viewAccountAndSafe;
    private View viewAboutUs;
    private View viewLogout;
    private View viewClearCache;

    /**
     * Resolves views from the window's decor view, so the content layout must be set first.
     */
    public SettingAct_ViewBinding(SettingAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingAct_ViewBinding(final SettingAct target, View source) {
        this.target = target;

        View view;
        target.tl = Utils.findRequiredView(source, R.id.title_SettingAct, "field 'tl'");
        view = Utils.findRequiredView(source, R.id.item_accountAndSafe_SettingAct, "field 'accountAndSafe' and method 'accountAndSafe'");
        target.accountAndSafe = view;
        viewAccountAndSafe = view;
        // The debounced listener ignores repeat taps that arrive before the next frame.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.accountAndSafe();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_aboutUs_SettingAct, "field 'aboutUs' and method 'aboutUs'");
        target.aboutUs = view;
        viewAboutUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.aboutUs();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_clearCache_SettingAct, "field 'clearCache' and method 'clearCache'");
        target.clearCache = view;
        viewClearCache = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearCache();
            }
        });
        // The logout text is looked up only for its click; SettingAct has no field for it, so
        // unbind clears only its listener.
        view = Utils.findRequiredView(source, R.id.tv_logout_SettingAct, "method 'logoutClick'");
        viewLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.logoutClick();
            }
        });
    }

    @Override
    public void unbind() {
        SettingAct target = this.target;
        // target is nulled at once, so a second call to unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tl = null;
        target.accountAndSafe = null;
        target.aboutUs = null;
        target.clearCache = null;

        // Removing each listener stops the rows and the logout text from calling back into the
        // activity after unbind.
        viewAccountAndSafe.setOnClickListener(null);
        viewAccountAndSafe = null;
        viewAboutUs.setOnClickListener(null);
        viewAboutUs = null;
        viewLogout.setOnClickListener(null);
        viewLogout = null;
        viewClearCache.setOnClickListener(null);
        viewClearCache = null;
    }
}
