/*
 * Connects PersonalInfoAct's annotated fields and click handlers to the views under a given root,
 * and undoes that on unbind. The constructor looks up each view by id, assigns it to the
 * activity's field, and attaches a DebouncingOnClickListener that forwards to the matching
 * activity method. The views that got listeners are also kept here, so unbind can detach them
 * after clearing the activity's fields. unbind may run only once.
 */
package com.lemon.apairofdoctors.ui.activity.my.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

public class PersonalInfoAct_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value here marks the bindings as already cleared.
     */
    private PersonalInfoAct target;

    /**
     * Views holding click listeners, kept only so unbind can remove those listeners.
     */
    private View sexView;
    private View specialtyView;
    private View infoDescView;
    private View nickNameView;
    private View doctorSexView;
    private View avatarExampleView;
    private View avatarLayoutView;

    public PersonalInfoAct_ViewBinding(PersonalInfoAct target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public PersonalInfoAct_ViewBinding(final PersonalInfoAct target, View source) {
        this.target = target;

        View view;
        // A missing id makes findRequiredView throw, and the quoted description names the field or
        // method in the error.
        target.titleBar = Utils.findRequiredView(source, R.id.include_title_PersonalInfoAct, "field 'titleBar'");
        target.avatarStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_avatarStatus_PersonalInfoAct, "field 'avatarStatusTv'", TextView.class);
        target.avatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar_PersonalInfoAct, "field 'avatarIv'", ImageView.class);
        target.nameItem = Utils.findRequiredView(source, R.id.include_name_PersonalInfo, "field 'nameItem'");
        target.hospitalItem = Utils.findRequiredView(source, R.id.include_hospital_PersonalInfo, "field 'hospitalItem'");
        target.departmentItem = Utils.findRequiredView(source, R.id.include_department_PersonalInfo, "field 'departmentItem'");
        target.jobTitleItem = Utils.findRequiredView(source, R.id.include_jobTitle_PersonalInfo, "field 'jobTitleItem'");
        // Specialty and description rows both forward to specialtyAndInfo, so either opens the
        // same editor.
        view = Utils.findRequiredView(source, R.id.include_specialty_PersonalInfo, "field 'specialtyItem' and method 'specialtyAndInfo'");
        target.specialtyItem = view;
        specialtyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.specialtyAndInfo();
            }
        });
        view = Utils.findRequiredView(source, R.id.include_infoDesc_PersonalInfo, "field 'infoDescItem' and method 'specialtyAndInfo'");
        target.infoDescItem = view;
        infoDescView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.specialtyAndInfo();
            }
        });
        target.doctorInfoGroup = Utils.findRequiredView(source, R.id.lly_doctorInfo_PersonalInfoActivity, "field 'doctorInfoGroup'");
        view = Utils.findRequiredView(source, R.id.include_nickName_PersonalInfo, "field 'nickNameItem' and method 'changeNickName'");
        target.nickNameItem = view;
        nickNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeNickName();
            }
        });
        // Both sex rows pass the clicked view to sexChange, which uses it as the anchor for the
        // popup.
        view = Utils.findRequiredView(source, R.id.include_doctorSex_PersonalInfo, "field 'doctorSexItem' and method 'sexChange'");
        target.doctorSexItem = view;
        doctorSexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sexChange(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.include_sex_PersonalInfo, "field 'sexItem' and method 'sexChange'");
        target.sexItem = view;
        sexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sexChange(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_example_PersonalInfoAct, "field 'avatarExampleIv' and method 'showExampleDialog'");
        // castView checks that the found view is an ImageView before assigning the field.
        target.avatarExampleIv = Utils.castView(view, R.id.iv_example_PersonalInfoAct, "field 'avatarExampleIv'", ImageView.class);
        avatarExampleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showExampleDialog();
            }
        });
        target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_PersonalInfoAct, "field 'loadLayout'", LoadLayout.class);
        // This view backs only the changeAvatar method and no field, so it is stored here but
        // never written into the activity.
        view = Utils.findRequiredView(source, R.id.lly_avatar_PersonalInfoAct, "method 'changeAvatar'");
        avatarLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeAvatar();
            }
        });
    }

    @Override
    public void unbind() {
        PersonalInfoAct target = this.target;
        // A second unbind throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.avatarStatusTv = null;
        target.avatarIv = null;
        target.nameItem = null;
        target.hospitalItem = null;
        target.departmentItem = null;
        target.jobTitleItem = null;
        target.specialtyItem = null;
        target.infoDescItem = null;
        target.doctorInfoGroup = null;
        target.nickNameItem = null;
        target.doctorSexItem = null;
        target.sexItem = null;
        target.avatarExampleIv = null;
        target.loadLayout = null;

        // Removing the listeners stops later clicks from calling into the released activity.
        specialtyView.setOnClickListener(null);
        specialtyView = null;
        infoDescView.setOnClickListener(null);
        infoDescView = null;
        nickNameView.setOnClickListener(null);
        nickNameView = null;
        doctorSexView.setOnClickListener(null);
        doctorSexView = null;
        sexView.setOnClickListener(null);
        sexView = null;
        avatarExampleView.setOnClickListener(null);
        avatarExampleView = null;
        avatarLayoutView.setOnClickListener(null);
        avatarLayoutView = null;
    }
}
