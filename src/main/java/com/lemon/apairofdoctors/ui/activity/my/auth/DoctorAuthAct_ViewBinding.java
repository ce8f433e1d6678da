/*
 * Connects DoctorAuthAct's view fields to the inflated layout and wires the change/certify button
 * to toChange. The one-argument constructor uses the window's decor view as the root. The
 * two-argument constructor looks up every ID as a required view, so a layout missing any of them
 * makes construction throw. The button is kept so unbind can remove its listener. unbind clears
 * all fields and may run only once.
 */
package com.lemon.apairofdoctors.ui.activity.my.auth;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

public class DoctorAuthAct_ViewBinding implements Unbinder {
    private DoctorAuthAct target;

    /**
     * This is the only view with a listener, kept here so unbind can detach it.
     */
    private View viewToChange;

    public DoctorAuthAct_ViewBinding(DoctorAuthAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public DoctorAuthAct_ViewBinding(final DoctorAuthAct target, View source) {
        this.target = target;

        View view;
        // The lookups do not depend on one another, so their order does not matter; each one fails
        // with a message naming its field.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", BaseTv.class);
        target.mTvOccupation = Utils.findRequiredViewAsType(source, R.id.tv_occupation, "field 'mTvOccupation'", BaseTv.class);
        target.mTvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'mTvHospital'", BaseTv.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", BaseTv.class);
        target.mLlDoctorInformation = Utils.findRequiredViewAsType(source, R.id.ll_doctor_information, "field 'mLlDoctorInformation'", LinearLayout.class);
        target.mIvSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'mIvSign'", ImageView.class);
        target.mTvDoctorTitle = Utils.findRequiredViewAsType(source, R.id.tv_doctor_title, "field 'mTvDoctorTitle'", BaseTv.class);
        // Fields declared as plain View use findRequiredView without a type cast.
        target.mClTips = Utils.findRequiredView(source, R.id.cl_tips, "field 'mClTips'");
        target.titleBar = Utils.findRequiredView(source, R.id.tb_PersonAuthAct, "field 'titleBar'");
        target.doctorAuthStatusGroup = Utils.findRequiredView(source, R.id.cly_doctorAuthSuccess_PersonalAuthAct, "field 'doctorAuthStatusGroup'");
        // This is cast to ViewGroup because showAuthing and showUnAuth iterate over its children
        // by index.
        target.doctorCardHintGroup = Utils.findRequiredViewAsType(source, R.id.lly_doctorCardHintGroup_PersonAuthAct, "field 'doctorCardHintGroup'", ViewGroup.class);
        target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_UserAuthAct, "field 'loadLayout'", LoadLayout.class);
        target.contentGroup = Utils.findRequiredView(source, R.id.fl_contentGroup_PersonAuthAct, "field 'contentGroup'");
        target.statusTv = Utils.findRequiredViewAsType(source, R.id.tv_status_PersonalAuthAct, "field 'statusTv'", TextView.class);
        // The description names both the field and the method, because this view is bound to both.
        view = Utils.findRequiredView(source, R.id.tv_toChange_PersonAuthAct, "field 'toChangeTv' and method 'toChange'");
        target.toChangeTv = Utils.castView(view, R.id.tv_toChange_PersonAuthAct, "field 'toChangeTv'", TextView.class);
        viewToChange = view;
        // Debounced so quick repeat taps call toChange, which takes no view argument, only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toChange();
            }
        });
        target.infoBgView = Utils.findRequiredView(source, R.id.lly_info_PersonalAuthAct, "field 'infoBgView'");
        target.reasonTv = Utils.findRequiredViewAsType(source, R.id.tv_failedReason_PersonAutoAct, "field 'reasonTv'", TextView.class);
        target.doctorAuthHint = Utils.findRequiredView(source, R.id.tv_doctorAuthHint_PersonalAuth, "field 'doctorAuthHint'");
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name_PersonalAuthAct, "field 'nameTv'", TextView.class);
        target.numberTv = Utils.findRequiredViewAsType(source, R.id.tv_number_PersonalAuthAct, "field 'numberTv'", TextView.class);
    }

    @Override
    public void unbind() {
        DoctorAuthAct target = this.target;
        // A second unbind finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mTvOccupation = null;
        target.mTvHospital = null;
        target.mTvAddress = null;
        target.mLlDoctorInformation = null;
        target.mIvSign = null;
        target.mTvDoctorTitle = null;
        target.mClTips = null;
        target.titleBar = null;
        target.doctorAuthStatusGroup = null;
        target.doctorCardHintGroup = null;
        target.loadLayout = null;
        target.contentGroup = null;
        target.statusTv = null;
        target.toChangeTv = null;
        target.infoBgView = null;
        target.reasonTv = null;
        target.doctorAuthHint = null;
        target.nameTv = null;
        target.numberTv = null;

        // Removing the listener drops the anonymous listener that captures target, so the button
        // no longer references the activity.
        viewToChange.setOnClickListener(null);
        viewToChange = null;
    }
}
