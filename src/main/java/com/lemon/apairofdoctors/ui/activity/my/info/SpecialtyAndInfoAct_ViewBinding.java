/*
 * Connects the activity's title bar, two edit fields and two count labels by finding their ids in
 * a root view, and clears them on unbind. Each lookup is required, so a missing id fails with an
 * error naming the field.
 */
package com.lemon.apairofdoctors.ui.activity.my.info;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseEt;
import com.lemon.apairofdoctors.views.BaseTv;

public class SpecialtyAndInfoAct_ViewBinding implements Unbinder {
    private SpecialtyAndInfoAct target;

    public SpecialtyAndInfoAct_ViewBinding(SpecialtyAndInfoAct target) {
        // With no root view given, the lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SpecialtyAndInfoAct_ViewBinding(SpecialtyAndInfoAct target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredView(source, R.id.include_title_SpecialtyAndInfoAct, "field 'titleBar'");
        target.specialtyEt = Utils.findRequiredViewAsType(source, R.id.et_specialty_SpecialtyAndInfoAct, "field 'specialtyEt'", BaseEt.class);
        target.specialtyCountTv = Utils.findRequiredViewAsType(source, R.id.tv_specialtyLength_SpecialtyAndInfoAct, "field 'specialtyCountTv'", BaseTv.class);
        target.infoDescEt = Utils.findRequiredViewAsType(source, R.id.et_infoDesc_SpecialtyAndInfoAct, "field 'infoDescEt'", BaseEt.class);
        target.infoCountTv = Utils.findRequiredViewAsType(source, R.id.tv_infoDescLength_SpecialtyAndInfoAct, "field 'infoCountTv'", BaseTv.class);
    }

    @Override
    public void unbind() {
        SpecialtyAndInfoAct target = this.target;
        // A second unbind throws, because target is set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.specialtyEt = null;
        target.specialtyCountTv = null;
        target.infoDescEt = null;
        target.infoCountTv = null;
    }
}
