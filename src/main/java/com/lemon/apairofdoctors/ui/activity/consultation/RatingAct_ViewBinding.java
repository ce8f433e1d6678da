/*
 * Binds views from a RatingAct layout onto the activity's fields by resource id, and nulls those
 * fields again on unbind. The one-argument constructor searches the window's decor view, and each
 * binding may be unbound only once.
 */
package com.lemon.apairofdoctors.ui.activity.consultation;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.loadlayout.ListLoadLayout;

public class RatingAct_ViewBinding implements Unbinder {
    private RatingAct target;

    public RatingAct_ViewBinding(RatingAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public RatingAct_ViewBinding(RatingAct target, View source) {
        this.target = target;

        target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout, "field 'loadLayout'", ListLoadLayout.class);
        // tb is kept as a plain View with no cast, so any view type under R.id.title binds.
        target.tb = Utils.findRequiredView(source, R.id.title, "field 'tb'");
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg_ratingType, "field 'rg'", RadioGroup.class);
        target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_ratingType1, "field 'rb1'", RadioButton.class);
    }

    @Override
    public void unbind() {
        RatingAct target = this.target;
        // A second unbind finds target already null and throws, so each binding takes exactly one
        // unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadLayout = null;
        target.tb = null;
        target.rg = null;
        target.rb1 = null;
    }
}
