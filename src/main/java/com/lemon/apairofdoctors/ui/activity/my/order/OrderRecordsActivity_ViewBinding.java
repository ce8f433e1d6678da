/*
 * Connects OrderRecordsActivity to its layout. Each annotated field is looked up by id under a
 * root view and cast to its declared type. The six views named in the activity's @OnClick get a
 * DebouncingOnClickListener that forwards to onClick. Those clickable views are kept in fields so
 * unbind can detach their listeners. unbind also clears every view field on the activity and may
 * run only once.
 */
package com.lemon.apairofdoctors.ui.activity.my.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lemon.apairofdoctors.R;

public class OrderRecordsActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, which marks the binding as cleared.
     */
    private OrderRecordsActivity target;

    /**
     * Kept only so unbind can remove this view's click listener. The five fields below serve the
     * same purpose.
     */
    private View viewIvBack;

    private View viewIvEliminate;

    private View viewEtSearchBox;

    private View viewTvSearch;

    private View viewTvMyPatients;

    private View viewTvMyDoctor;

    public OrderRecordsActivity_ViewBinding(OrderRecordsActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public OrderRecordsActivity_ViewBinding(final OrderRecordsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is absent, so a layout missing
        // any of these ids fails when the binding is created, not later on use.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        // castView throws if the found view is not an ImageView, so the declared field type is
        // checked when the binding is created.
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        viewIvBack = view;
        // The debouncing listener ignores a click that arrives before an earlier debounced click
        // has finished dispatching, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views with no click handler are found and cast in one call and are not kept in a
        // listener field.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mClTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'mClTitle'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.et_search_box, "field 'mEtSearchBox' and method 'onClick'");
        target.mEtSearchBox = Utils.castView(view, R.id.et_search_box, "field 'mEtSearchBox'", EditText.class);
        viewEtSearchBox = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_eliminate, "field 'mIvEliminate' and method 'onClick'");
        target.mIvEliminate = Utils.castView(view, R.id.iv_eliminate, "field 'mIvEliminate'", ImageView.class);
        viewIvEliminate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClick'");
        target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
        viewTvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mClSearch = Utils.findRequiredViewAsType(source, R.id.cl_search, "field 'mClSearch'", ConstraintLayout.class);
        // Bound as a plain View, so no cast is needed.
        target.mViewDividingLine = Utils.findRequiredView(source, R.id.view_dividing_line, "field 'mViewDividingLine'");
        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.tv_my_patients, "field 'mTvMyPatients' and method 'onClick'");
        target.mTvMyPatients = Utils.castView(view, R.id.tv_my_patients, "field 'mTvMyPatients'", TextView.class);
        viewTvMyPatients = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_doctor, "field 'mTvMyDoctor' and method 'onClick'");
        target.mTvMyDoctor = Utils.castView(view, R.id.tv_my_doctor, "field 'mTvMyDoctor'", TextView.class);
        viewTvMyDoctor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mGuideline6 = Utils.findRequiredViewAsType(source, R.id.guideline6, "field 'mGuideline6'", Guideline.class);
    }

    @Override
    public void unbind() {
        OrderRecordsActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later unbind call hits the check above.
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mClTitle = null;
        target.mEtSearchBox = null;
        target.mIvEliminate = null;
        target.mTvSearch = null;
        target.mClSearch = null;
        target.mViewDividingLine = null;
        target.mTablayout = null;
        target.mViewpager = null;
        target.mTvMyPatients = null;
        target.mTvMyDoctor = null;
        target.mGuideline6 = null;

        // The anonymous listeners hold the activity, so removing them stops these views from
        // keeping the activity reachable.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewEtSearchBox.setOnClickListener(null);
        viewEtSearchBox = null;
        viewIvEliminate.setOnClickListener(null);
        viewIvEliminate = null;
        viewTvSearch.setOnClickListener(null);
        viewTvSearch = null;
        viewTvMyPatients.setOnClickListener(null);
        viewTvMyPatients = null;
        viewTvMyDoctor.setOnClickListener(null);
        viewTvMyDoctor = null;
    }
}
