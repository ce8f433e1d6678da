/*
 * Wires MyCustomerAct's three view fields and its access button to the inflated views, and undoes
 * all of it in unbind. A lookup throws an exception naming the field when a view id is missing.
 * The button click goes through a debouncing listener to accessCustomer.
 */
package com.lemon.apairofdoctors.ui.activity.my.customer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseEt;
import com.lemon.apairofdoctors.views.BaseTv;

public class MyCustomerAct_ViewBinding implements Unbinder {
    private MyCustomerAct target;

    private View accessCustomerView;

    public MyCustomerAct_ViewBinding(MyCustomerAct target) {
        // Uses the window's decor view as the root, so the content layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public MyCustomerAct_ViewBinding(final MyCustomerAct target, View source) {
        this.target = target;

        View view;
        target.tb = Utils.findRequiredView(source, R.id.tb_MyCustomerAct, "field 'tb'");
        target.contentEt = Utils.findRequiredViewAsType(source, R.id.et_chatQuestion, "field 'contentEt'", BaseEt.class);
        target.countTv = Utils.findRequiredViewAsType(source, R.id.tv_contentCount, "field 'countTv'", BaseTv.class);
        // The button is only stored and given a listener; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.tv_AccessCustomer, "method 'accessCustomer'");
        accessCustomerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.accessCustomer();
            }
        });
    }

    @Override
    public void unbind() {
        MyCustomerAct target = this.target;
        // A second unbind throws, because target is cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tb = null;
        target.contentEt = null;
        target.countTv = null;

        // Removing the listener drops the anonymous listener's reference to the activity, which
        // the button would otherwise keep.
        accessCustomerView.setOnClickListener(null);
        accessCustomerView = null;
    }
}
