/*
 * Wires AccountAndSafeAct's bound fields and click methods. It finds the title bar, four clickable
 * rows and the LoadLayout under the source view and stores them in the activity's fields. Each row
 * gets a debouncing listener that calls changeBindPhone, changedPwd, changeWx or logout. The
 * binder keeps its own copies of the row views, so unbind can clear their listeners after nulling
 * the activity's fields. A second unbind throws.
 */
package com.lemon.apairofdoctors.ui.activity.my.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

public class AccountAndSafeAct_ViewBinding implements Unbinder {
    private AccountAndSafeAct target;
    public AccountAndSafeAct_ViewBinding(AccountAndSafeAct target){
        // With no explicit source, the search root is the window's decor view.
        this(target,target.getWindow().getDecorView());
    }

    public AccountAndSafeAct_ViewBinding(AccountAndSafeAct target,View source){
        this.target = target;
        target.tl = Utils.findRequiredView(source, R.id.title_AccountAndSafeAct, "field 'tl'");

        // findRequiredView throws if the id is missing, and the description names both the field
        // and the click method in that error.
        View item_phone = Utils.findRequiredView(source,R.id.item_phone_AccountAndSafeAct, "field 'phoneItem' and method 'changeBindPhone'");
        target.phoneItem = item_phone;
        item_phone_viewSource = item_phone;
        item_phone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeBindPhone();
            }
        });

        View item_pwd = Utils.findRequiredView(source,R.id.item_pwd_AccountAndSafeAct, "field 'pwdItem' and method 'changedPwd'");
        target.pwdItem = item_pwd;
        item_pwd_viewSource = item_pwd;
        item_pwd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changedPwd();
            }
        });

        View item_wx = Utils.findRequiredView(source,R.id.item_wx_AccountAndSafeAct, "field 'wxItem' and method 'changeWx'");
        target.wxItem = item_wx;
        item_wx_viewSource = item_wx;
        item_wx.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeWx();
            }
        });

        View item_logout = Utils.findRequiredView(source,R.id.item_logout_AccountAndSafeAct, "field 'logoutItem' and method 'logout'");
        target.logoutItem = item_logout;
        item_logout_viewSource = item_logout;
        item_logout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.logout();
            }
        });

        // findRequiredViewAsType also casts the view to LoadLayout, and it fails with the given
        // description if the view is another type.
        target.loadLayout = Utils.findRequiredViewAsType(source,R.id.load_AccountAndSafeAct, "field 'loadLayout'", LoadLayout.class);
    }

    @Override
    public void unbind() {
        AccountAndSafeAct target = this.target;
        // target becomes null after the first unbind, so calling it again is rejected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tl = null;
        target.phoneItem = null;
        target.pwdItem = null;
        target.wxItem = null;
        target.logoutItem = null;
        target.loadLayout = null;

        // Listeners are removed through the private copies, because the activity's fields were
        // already nulled above.
        item_phone_viewSource.setOnClickListener(null);
        item_phone_viewSource = null;

        item_pwd_viewSource.setOnClickListener(null);
        item_pwd_viewSource = null;

        item_wx_viewSource.setOnClickListener(null);
        item_wx_viewSource = null;

        item_logout_viewSource.setOnClickListener(null);
        item_logout_viewSource = null;
    }

    /**
     * These references are used only by unbind, to detach click listeners from the four rows.
     */
    private View item_phone_viewSource;
    private View item_pwd_viewSource;
    private View item_wx_viewSource;
    private View item_logout_viewSource;
}
