/*
 * Binds PostDoctorCardAct's layout views to its fields and wires its click handlers, as a
 * ButterKnife Unbinder. The constructor looks up each view by id and casts it to its field type
 * where needed. It attaches a debouncing listener that calls the matching activity method, and
 * keeps each clickable view in a field of its own. unbind reverses this: it nulls the activity's
 * view fields, detaches every stored listener and drops the references, and it may run once only.
 * The activity's fields and handlers are usable only between construction and unbind.
 */
package com.lemon.apairofdoctors.ui.activity.my.auth;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.InputTextLayout;
import com.lemon.apairofdoctors.views.PostCardLayout;
import com.lemon.apairofdoctors.views.TextItemLayout;

public class PostDoctorCardAct_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private PostDoctorCardAct target;
    /**
     * Clickable views are kept here only so unbind can remove their listeners; some of them are
     * also assigned to activity fields.
     */
    private View cityClickView;
    private View jobTitleClickView;
    private View card1LeftClickView;
    private View card1RightClickView;
    private View card2LeftClickView;
    private View card2RightClickView;

    private View card3LeftClickView;
    private View agreementClickView;
    private View submitClickView;
    private View card1ExampleClickView;
    private View card2ExampleClickView;
    private View card3ExampleClickView;


    /**
     * Binds against the window's decor view, so the content layout must already be set.
     */
    public PostDoctorCardAct_ViewBinding(PostDoctorCardAct target) {
        this(target, target.getWindow().getDecorView());
    }


    /**
     * Each findRequiredView throws when the id is missing, and its description string names the
     * field or method in that error.
     */
    public PostDoctorCardAct_ViewBinding(PostDoctorCardAct target, View source) {
        this.target = target;

        // The title bar is bound only as a plain View, with no click handler.
        target.tb = Utils.findRequiredView(source, R.id.tb_PostDoctorCardAct, "field 'tb'");


        View cityClick = Utils.findRequiredView(source, R.id.input_city_PostDoctorCardAct, "field 'cityItem' and method 'chooseCity'");
        // castView checks the found view against the field type, so a layout that uses another
        // class for this id fails here.
        target.cityItem = Utils.castView(cityClick, R.id.input_city_PostDoctorCardAct, "field 'cityItem'", TextItemLayout.class);
        cityClickView = cityClick;
        // The debouncing listener ignores a second click that follows too closely, so a rapid
        // double tap runs chooseCity only once.
        cityClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseCity();
            }
        });

        View jobTitleClick = Utils.findRequiredView(source, R.id.item_jopTitle_PostDoctorCardAct, "field 'jobTitleItem' and method 'jobTitleChoose'");
        target.jobTitleItem = Utils.castView(jobTitleClick, R.id.item_jopTitle_PostDoctorCardAct, "field 'jobTitleItem'", TextItemLayout.class);
        jobTitleClickView = jobTitleClick;
        jobTitleClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jobTitleChoose();
            }
        });

        // The five card listeners pass the clicked view, which chooseImage casts to PostCardLayout
        // and whose id it uses.
        View card1LeftClick = Utils.findRequiredView(source, R.id.pcl_card1Left_PostDoctorCardAct, "field 'card1LeftPcl' and method 'chooseImage'");
        target.card1LeftPcl = Utils.castView(card1LeftClick, R.id.pcl_card1Left_PostDoctorCardAct, "field 'card1LeftPcl'", PostCardLayout.class);
        card1LeftClickView = card1LeftClick;
        card1LeftClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseImage(p0);
            }
        });


        View card1RightClick = Utils.findRequiredView(source, R.id.pcl_card1Right_PostDoctorCardAct, "field 'card1RightPcl' and method 'chooseImage'");
        target.card1RightPcl = Utils.castView(card1RightClick, R.id.pcl_card1Right_PostDoctorCardAct, "field 'card1RightPcl'", PostCardLayout.class);
        card1RightClickView = card1RightClick;
        card1RightClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseImage(p0);
            }
        });

        // The hospital and phone inputs are looked up and typed in one call and get no listener,
        // so unbind has only the field to clear.
        target.hospitalItem = Utils.findRequiredViewAsType(source, R.id.input_hospital_PostDoctorCardAct, "field 'hospitalItem'", InputTextLayout.class);
        View card2LeftClick = Utils.findRequiredView(source, R.id.pcl_card2Left_PostDoctorCardAct, "field 'card2LeftPcl' and method 'chooseImage'");
        target.card2LeftPcl = Utils.castView(card2LeftClick, R.id.pcl_card2Left_PostDoctorCardAct, "field 'card2LeftPcl'", PostCardLayout.class);
        card2LeftClickView = card2LeftClick;
        card2LeftClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseImage(p0);
            }
        });

        View card2RightClick = Utils.findRequiredView(source, R.id.pcl_card2Right_PostDoctorCardAct, "field 'card2RightPcl' and method 'chooseImage'");
        target.card2RightPcl = Utils.castView(card2RightClick, R.id.pcl_card2Right_PostDoctorCardAct, "field 'card2RightPcl'", PostCardLayout.class);
        card2RightClickView = card2RightClick;
        card2RightClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseImage(p0);
            }
        });


        View card3LeftClick = Utils.findRequiredView(source, R.id.pcl_card3Left_PostDoctorCardAct, "field 'card3LeftPcl' and method 'chooseImage'");
        target.card3LeftPcl = Utils.castView(card3LeftClick, R.id.pcl_card3Left_PostDoctorCardAct, "field 'card3LeftPcl'", PostCardLayout.class);
        card3LeftClickView = card3LeftClick;
        card3LeftClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseImage(p0);
            }
        });


        target.phoneInput = Utils.findRequiredViewAsType(source, R.id.input_phone_PostDoctorCardAct, "field 'phoneInput'", InputTextLayout.class);
        // The agreement row is kept as a plain View; its click passes the view on to agreement,
        // which toggles its selected state.
        View agreementClick = Utils.findRequiredView(source, R.id.item_agreement_PostDoctorCardAct, "field 'agreementLly' and method 'agreement'");
        target.agreementLly = agreementClick;
        agreementClickView = agreementClick;
        agreementClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.agreement(p0);
            }
        });


        // The submit button only gets a listener; the activity holds no field for it.
        View submitClick = Utils.findRequiredView(source, R.id.tv_submit_PostDoctorCardAct, "method 'submit'");
        submitClickView = submitClick;
        submitClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });


        // The three example buttons are listener-only, each calling its own activity method.
        View card1ExampleClick = Utils.findRequiredView(source, R.id.tv_card1Example_PostDoctor, "method 'card1Example'");
        card1ExampleClickView = card1ExampleClick;
        card1ExampleClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.card1Example();
            }
        });

        View card2ExampleClick = Utils.findRequiredView(source, R.id.tv_card2Example_PostDoctor, "method 'card2Example'");
        card2ExampleClickView = card2ExampleClick;
        card2ExampleClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.card2Example();
            }
        });

        View card3ExampleClick = Utils.findRequiredView(source, R.id.tv_card3Example_PostDoctor, "method 'card3Example'");
        card3ExampleClickView = card3ExampleClick;
        card3ExampleClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.card3Example();
            }
        });

    }


    /**
     * Clears the activity's bound fields first, then removes each listener, so no handler can
     * reach the activity afterwards.
     */
    @Override
    public void unbind() {
        PostDoctorCardAct target = this.target;
        // A second call finds target null and throws, so unbind must run only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a later unbind call fails the null check above.
        this.target = null;
        target.tb = null;
        target.cityItem = null;
        target.jobTitleItem = null;
        target.card1LeftPcl = null;
        target.card1RightPcl = null;
        target.hospitalItem = null;
        target.card2LeftPcl = null;
        target.card2RightPcl = null;
        target.card3LeftPcl = null;
        target.phoneInput = null;
        target.agreementLly = null;

        // Each stored view loses its listener and is then dropped, so the activity's click
        // handlers cannot fire after unbind.
        cityClickView.setOnClickListener(null);
        cityClickView = null;
        jobTitleClickView.setOnClickListener(null);
        jobTitleClickView = null;
        card1LeftClickView.setOnClickListener(null);
        card1LeftClickView = null;
        card1RightClickView.setOnClickListener(null);
        card1RightClickView = null;
        card2LeftClickView.setOnClickListener(null);
        card2LeftClickView = null;
        card2RightClickView.setOnClickListener(null);
        card2RightClickView = null;
        card3LeftClickView.setOnClickListener(null);
        card3LeftClickView = null;
        agreementClickView.setOnClickListener(null);
        submitClickView.setOnClickListener(null);
        agreementClickView = null;
        submitClickView = null;
        card1ExampleClickView.setOnClickListener(null);
        card1ExampleClickView = null;
        card2ExampleClickView.setOnClickListener(null);
        card2ExampleClickView = null;
        card3ExampleClickView.setOnClickListener(null);
        card3ExampleClickView = null;
    }
}
