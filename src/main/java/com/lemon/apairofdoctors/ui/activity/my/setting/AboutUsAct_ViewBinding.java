/*
 * Wires AboutUsAct's bound fields and click methods. For each id it finds the required view under
 * a source view and stores it in the activity's field. Clickable rows also get a debouncing
 * listener that calls the matching activity method. The binder keeps its own references to the
 * clickable rows, so unbind can detach their listeners after the activity's fields are nulled.
 * unbind works once; a second call throws.
 */
package com.lemon.apairofdoctors.ui.activity.my.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;

public class AboutUsAct_ViewBinding implements Unbinder {
    private AboutUsAct target;
    public AboutUsAct_ViewBinding(AboutUsAct target){
        // With no explicit source, the search root is the window's decor view, so every id must
        // exist in the activity's content.
        this(target,target.getWindow().getDecorView());
    }

    public AboutUsAct_ViewBinding(AboutUsAct target,View source){
        this.target = target;
        // findRequiredView throws when the id is absent, and the description string names the
        // field in that error.
        target.tb = Utils.findRequiredView(source, R.id.title_AboutUsAct, "field 'tb'");
        View user = Utils.findRequiredView(source,R.id.item_userAgreement_AboutUsAct, "field 'userAgreement' and method 'userAgreement'");
        target.userAgreement = user;
        // This private copy lets unbind remove the listener even after target.userAgreement has
        // been set to null.
        user_viewSource = user;
        // Butter Knife's debouncing listener drops extra clicks that arrive in quick succession,
        // so one tap opens one screen.
        user.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.userAgreement();
            }
        });

        View pri = Utils.findRequiredView(source,R.id.item_privacyPolicy_AboutUsAct, "field 'privacyPolicy' and method 'privacyPolicy'");
        target.privacyPolicy = pri;
        pri_viewSource = pri;
        pri.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.privacyPolicy();
            }
        });

        View check = Utils.findRequiredView(source,R.id.item_checkVersion_AboutUsAct, "field 'checkVersion' and method 'checkVersion'");
        target.checkVersion = check;
        check_viewSource = check;
        check.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkVersion();
            }
        });
    }

    @Override
    public void unbind() {
        AboutUsAct target = this.target;
        // target is nulled on the first unbind, so a repeated call is caught here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tb = null;
        target.userAgreement = null;
        target.privacyPolicy = null;
        target.checkVersion = null;

        user_viewSource.setOnClickListener(null);
        user_viewSource = null;

        pri_viewSource.setOnClickListener(null);
        pri_viewSource = null;

        check_viewSource.setOnClickListener(null);
        check_viewSource = null;
    }

    /**
     * These references exist only for unbind, which needs the row views after the activity's
     * fields are cleared.
     */
    private View user_viewSource;
    private View pri_viewSource;
    private View check_viewSource;
}
