/*
 * Connects ChoiceAuthenticationActivity's view fields and its click handler to the inflated
 * layout, and undoes that later. The one-argument constructor uses the window's decor view as the
 * root. The two-argument constructor looks up each ID, checks its type and assigns it to the
 * target field. For the back button and the two option cards it also installs a debounced listener
 * that forwards to target.onClick, and it keeps those views so unbind can detach them. unbind may
 * run once per instance.
 */
package com.lemon.apairofdoctors.ui.activity.my.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseTv;

public class ChoiceAuthenticationActivity_ViewBinding implements Unbinder {
    private ChoiceAuthenticationActivity target;

    /**
     * These are kept only so unbind can remove their listeners; the target's own fields are
     * cleared separately.
     */
    private View viewIvBreak;
    private View viewClDoctor;
    private View viewClMechanism;

    public ChoiceAuthenticationActivity_ViewBinding(ChoiceAuthenticationActivity target) {
        // The decor view is the root of the whole window, so every ID in the activity's content
        // layout can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    public ChoiceAuthenticationActivity_ViewBinding(final ChoiceAuthenticationActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the ID is missing from the layout; the description string names the field and
        // the method, and is used only in the error message.
        view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
        // castView fails with the same kind of message if the view found is not an ImageView.
        target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
        viewIvBreak = view;
        // DebouncingOnClickListener ignores extra clicks arriving in quick succession, so a double
        // tap cannot launch the next screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvSetUp = Utils.findRequiredViewAsType(source, R.id.tv_set_up, "field 'mTvSetUp'", BaseTv.class);
        target.mIvSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'mIvSetUp'", ImageView.class);
        target.mIvDoctor = Utils.findRequiredViewAsType(source, R.id.iv_doctor, "field 'mIvDoctor'", ImageView.class);
        target.mTvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'mTvDoctor'", TextView.class);
        target.mTvDoctorLast = Utils.findRequiredViewAsType(source, R.id.tv_doctor_last, "field 'mTvDoctorLast'", TextView.class);
        target.mIvMechanism = Utils.findRequiredViewAsType(source, R.id.iv_mechanism, "field 'mIvMechanism'", ImageView.class);
        target.mTvMechanism = Utils.findRequiredViewAsType(source, R.id.tv_mechanism, "field 'mTvMechanism'", TextView.class);
        target.mTvMechanismLast = Utils.findRequiredViewAsType(source, R.id.tv_mechanism_last, "field 'mTvMechanismLast'", TextView.class);
        // The doctor and institution cards forward to the same onClick, which tells them apart by
        // view ID.
        view = Utils.findRequiredView(source, R.id.cl_doctor, "field 'mClDoctor' and method 'onClick'");
        target.mClDoctor = Utils.castView(view, R.id.cl_doctor, "field 'mClDoctor'", ConstraintLayout.class);
        viewClDoctor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_mechanism, "field 'mClMechanism' and method 'onClick'");
        target.mClMechanism = Utils.castView(view, R.id.cl_mechanism, "field 'mClMechanism'", ConstraintLayout.class);
        viewClMechanism = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ChoiceAuthenticationActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBreak = null;
        target.mTvTitle = null;
        target.mTvSetUp = null;
        target.mIvSetUp = null;
        target.mIvDoctor = null;
        target.mTvDoctor = null;
        target.mTvDoctorLast = null;
        target.mIvMechanism = null;
        target.mTvMechanism = null;
        target.mTvMechanismLast = null;
        target.mClDoctor = null;
        target.mClMechanism = null;

        // Removing the listeners drops the anonymous listeners that capture target, so the views
        // no longer hold a reference to the activity.
        viewIvBreak.setOnClickListener(null);
        viewIvBreak = null;
        viewClDoctor.setOnClickListener(null);
        viewClDoctor = null;
        viewClMechanism.setOnClickListener(null);
        viewClMechanism = null;
    }
}
