/*
 * Binds the views of HospitalInfoAct's layout to the activity's fields with ButterKnife and routes
 * clicks on twelve views to the activity's single onClick(View) method. The constructor looks up
 * each id under a root view and casts it where a typed field needs one. It also keeps every
 * clickable view in a private field of this binding, so that unbind() can later detach the
 * listeners. Construct it once after the layout exists, then call unbind at most once, because a
 * second call throws. Eleven of the clickable views are also target fields; the hospital header
 * view is referenced only here.
 */
package com.lemon.apairofdoctors.ui.activity.my.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.CircleImageView;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

/**
 * target is non-null only between construction and unbind, and a null target marks the binding as
 * cleared.
 */
public class HospitalInfoAct_ViewBinding implements Unbinder {

    private HospitalInfoAct target;

    /**
     * Uses the window's decor view as the root, so the activity's content must already be set or
     * the first required lookup throws.
     */
    public HospitalInfoAct_ViewBinding(HospitalInfoAct target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source can be any view that contains all these ids. Every lookup is required, so a missing
     * id or a wrong view class throws IllegalStateException carrying the description string, and
     * the constructor stops partway.
     */
    public HospitalInfoAct_ViewBinding(final HospitalInfoAct target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so a lookup failure says which
        // binding needed this id.
        view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
        target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
        // Kept so unbind can remove the listener after the target's mIvBreak has already been
        // nulled.
        ivBreadkView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until it re-enables
        // itself on the main thread, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every handler calls the same onClick with the clicked view, so the activity has
                // to branch on v.getId().
                target.onClick(v);
            }
        });
        // Views without a click handler are found and cast in a single step.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvSetUp = Utils.findRequiredViewAsType(source, R.id.tv_set_up, "field 'mTvSetUp'", BaseTv.class);
        target.mIvSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'mIvSetUp'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_example_PersonalInfoAct, "field 'mIvExamplePersonalInfoAct' and method 'onClick'");
        target.mIvExamplePersonalInfoAct = Utils.castView(view, R.id.iv_example_PersonalInfoAct, "field 'mIvExamplePersonalInfoAct'", ImageView.class);
        ivExampleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvAvatarStatusPersonalInfoAct = Utils.findRequiredViewAsType(source, R.id.tv_avatarStatus_PersonalInfoAct, "field 'mTvAvatarStatusPersonalInfoAct'", BaseTv.class);
        target.mIvAvatarPersonalInfoAct = Utils.findRequiredViewAsType(source, R.id.iv_avatar_PersonalInfoAct, "field 'mIvAvatarPersonalInfoAct'", CircleImageView.class);
        view = Utils.findRequiredView(source, R.id.lly_avatar_PersonalInfoAct, "field 'mLlyAvatarPersonalInfoAct' and method 'onClick'");
        target.mLlyAvatarPersonalInfoAct = Utils.castView(view, R.id.lly_avatar_PersonalInfoAct, "field 'mLlyAvatarPersonalInfoAct'", LinearLayout.class);
        llyAvatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLlyDoctorInfoPersonalInfoActivity = Utils.findRequiredViewAsType(source, R.id.lly_doctorInfo_PersonalInfoActivity, "field 'mLlyDoctorInfoPersonalInfoActivity'", LinearLayout.class);
        target.mIvHospitalPersonalInfoAct = Utils.findRequiredViewAsType(source, R.id.iv_hospital_PersonalInfoAct, "field 'mIvHospitalPersonalInfoAct'", CircleImageView.class);
        target.mLlyHospitalPersonalInfoActivity = Utils.findRequiredViewAsType(source, R.id.lly_hospital_PersonalInfoActivity, "field 'mLlyHospitalPersonalInfoActivity'", LinearLayout.class);
        target.mLoadPersonalInfoAct = Utils.findRequiredViewAsType(source, R.id.load_PersonalInfoAct, "field 'mLoadPersonalInfoAct'", LoadLayout.class);
        // The include rows are stored as plain View, so no cast is applied.
        target.include_name_PersonalInfo = Utils.findRequiredView(source, R.id.include_name_PersonalInfo, "field 'include_name_PersonalInfo'");
        target.include_level_PersonalInfo = Utils.findRequiredView(source, R.id.include_level_PersonalInfo, "field 'include_level_PersonalInfo'");
        target.include_type_PersonalInfo = Utils.findRequiredView(source, R.id.include_type_PersonalInfo, "field 'include_type_PersonalInfo'");
        // The bed row through the phone row each get both a target field and a click listener, so
        // each view is held twice: in the target and in this binding.
        view = Utils.findRequiredView(source, R.id.include_bed_PersonalInfo, "field 'include_bed_PersonalInfo' and method 'onClick'");
        target.include_bed_PersonalInfo = view;
        includeBedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.include_address_PersonalInfo, "field 'include_address_PersonalInfo' and method 'onClick'");
        target.include_address_PersonalInfo = view;
        includeAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.include_brief_PersonalInfo, "field 'include_brief_PersonalInfo' and method 'onClick'");
        target.include_brief_PersonalInfo = view;
        includeBriefView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.include_department_PersonalInfo, "field 'include_department_PersonalInfo' and method 'onClick'");
        target.include_department_PersonalInfo = view;
        includeDepartmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.include_characteristic_PersonalInfo, "field 'include_characteristic_PersonalInfo' and method 'onClick'");
        target.include_characteristic_PersonalInfo = view;
        includeCharacteristicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.include_Indications_PersonalInfo, "field 'include_Indications_PersonalInfo' and method 'onClick'");
        target.include_Indications_PersonalInfo = view;
        includeIndicationsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.include_route_PersonalInfo, "field 'include_route_PersonalInfo' and method 'onClick'");
        target.include_route_PersonalInfo = view;
        includeRouteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.include_phone_PersonalInfo, "field 'include_phone_PersonalInfo' and method 'onClick'");
        target.include_phone_PersonalInfo = view;
        includePhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The header has no field in the target, so this binding keeps the only reference needed
        // to detach its listener.
        view = Utils.findRequiredView(source, R.id.lly_hospital_head_PersonalInfoAct, "method 'onClick'");
        llyHospitalHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Reads and clears this.target first, so a second call finds null and throws before touching
     * any view. It then nulls every target field so the activity stops holding views. Last, it
     * detaches all twelve listeners, whose anonymous classes hold the target, and drops the view
     * references.
     */
    @Override
    public void unbind() {
        HospitalInfoAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBreak = null;
        target.mTvTitle = null;
        target.mTvSetUp = null;
        target.mIvSetUp = null;
        target.mIvExamplePersonalInfoAct = null;
        target.mTvAvatarStatusPersonalInfoAct = null;
        target.mIvAvatarPersonalInfoAct = null;
        target.mLlyAvatarPersonalInfoAct = null;
        target.mLlyDoctorInfoPersonalInfoActivity = null;
        target.mIvHospitalPersonalInfoAct = null;
        target.mLlyHospitalPersonalInfoActivity = null;
        target.mLoadPersonalInfoAct = null;
        target.include_name_PersonalInfo = null;
        target.include_level_PersonalInfo = null;
        target.include_type_PersonalInfo = null;
        target.include_bed_PersonalInfo = null;
        target.include_address_PersonalInfo = null;
        target.include_brief_PersonalInfo = null;
        target.include_department_PersonalInfo = null;
        target.include_characteristic_PersonalInfo = null;
        target.include_Indications_PersonalInfo = null;
        target.include_route_PersonalInfo = null;
        target.include_phone_PersonalInfo = null;

        // Listeners are removed through this binding's own fields, because the target's fields
        // were nulled above and the header view never had one.
        this.ivBreadkView.setOnClickListener(null);
        this.ivBreadkView = null;
        this.ivExampleView.setOnClickListener(null);
        this.ivExampleView = null;
        this.llyAvatarView.setOnClickListener(null);
        this.llyAvatarView = null;
        this.includeBedView.setOnClickListener(null);
        this.includeBedView = null;
        this.includeAddressView.setOnClickListener(null);
        this.includeAddressView = null;
        this.includeBriefView.setOnClickListener(null);
        this.includeBriefView = null;
        this.includeDepartmentView.setOnClickListener(null);
        this.includeDepartmentView = null;
        this.includeCharacteristicView.setOnClickListener(null);
        this.includeCharacteristicView = null;
        this.includeIndicationsView.setOnClickListener(null);
        this.includeIndicationsView = null;
        this.includeRouteView.setOnClickListener(null);
        this.includeRouteView = null;
        this.includePhoneView.setOnClickListener(null);
        this.includePhoneView = null;
        this.llyHospitalHeadView.setOnClickListener(null);
        this.llyHospitalHeadView = null;
    }

    /**
     * Each of these is set in the constructor for one clickable view and cleared in unbind after
     * its listener is removed.
     */
    private View ivBreadkView;
    private View ivExampleView;
    private View llyAvatarView;
    private View includeBedView;
    private View includeAddressView;
    private View includeBriefView;
    private View includeDepartmentView;
    private View includeCharacteristicView;
    private View includeIndicationsView;
    private View includeRouteView;
    private View includePhoneView;
    private View llyHospitalHeadView;
}
