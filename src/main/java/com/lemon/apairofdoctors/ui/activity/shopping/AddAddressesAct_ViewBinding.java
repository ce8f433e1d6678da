/*
 * Binds the address-form screen's views to the activity's fields and sends clicks on the back
 * icon, the address row and the save button to the activity's one onClick method. The constructor
 * looks up each view by id in the given source, the window's decor view by default. It fails at
 * once if a view is missing or has the wrong type. unbind then nulls those fields and detaches the
 * three click listeners, and it may run only once per binding.
 */
package com.lemon.apairofdoctors.ui.activity.shopping;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.InputTextLayout;
import com.lemon.apairofdoctors.views.TextItemLayout;

public class AddAddressesAct_ViewBinding implements Unbinder {
    /**
     * Held until unbind and set to null there, which is how a second unbind call is detected.
     */
    private AddAddressesAct target;

    /**
     * Views that got click listeners are kept here so that unbind can remove those listeners after
     * the activity's fields are cleared.
     */
    private View viewIvBreak;
    private View viewItlAddress;
    private View viewTvSave;

    public AddAddressesAct_ViewBinding(AddAddressesAct target) {
        // Searches the whole window, so the activity's content view must already be set when this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public AddAddressesAct_ViewBinding(final AddAddressesAct target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is not in the layout, using
        // the description string to name the field and method; castView on the next line throws
        // when the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onClick'");
        target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
        viewIvBreak = view;
        // The debouncing listener passes one click and then ignores further clicks until the main
        // thread has handled it, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSetUp = Utils.findRequiredViewAsType(source, R.id.tv_set_up, "field 'tvSetUp'", BaseTv.class);
        target.ivSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'ivSetUp'", ImageView.class);
        target.itlName = Utils.findRequiredViewAsType(source, R.id.itl_name, "field 'itlName'", InputTextLayout.class);
        target.itlPhone = Utils.findRequiredViewAsType(source, R.id.itl_phone, "field 'itlPhone'", InputTextLayout.class);
        // The address row is a TextItemLayout; because it gets a listener, its click goes to the
        // same onClick, which must tell it apart by view id.
        view = Utils.findRequiredView(source, R.id.itl_address, "field 'itlAddress' and method 'onClick'");
        target.itlAddress = Utils.castView(view, R.id.itl_address, "field 'itlAddress'", TextItemLayout.class);
        viewItlAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.itlDetailedAddress = Utils.findRequiredViewAsType(source, R.id.itl_detailed_address, "field 'itlDetailedAddress'", InputTextLayout.class);
        target.llForm = Utils.findRequiredViewAsType(source, R.id.ll_form, "field 'llForm'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", BaseTv.class);
        viewTvSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        AddAddressesAct target = this.target;
        // A second unbind fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBreak = null;
        target.tvTitle = null;
        target.tvSetUp = null;
        target.ivSetUp = null;
        target.itlName = null;
        target.itlPhone = null;
        target.itlAddress = null;
        target.itlDetailedAddress = null;
        target.llForm = null;
        target.tvSave = null;
        target.checkBox = null;

        // Removing the listeners breaks the link from each view back to the activity that the
        // anonymous listener holds.
        viewIvBreak.setOnClickListener(null);
        viewIvBreak = null;
        viewItlAddress.setOnClickListener(null);
        viewItlAddress = null;
        viewTvSave.setOnClickListener(null);
        viewTvSave = null;
    }
}
