/*
 * Binds DiseaseClassificationActivity's views. The constructor finds each required view by id,
 * casts it to the field's type and stores it on the activity. The back image and the search text
 * each get a click listener that calls the activity's shared onClick(View), which tells them apart
 * by id. unbind reverses this once, clearing the fields and removing both listeners. The
 * one-argument constructor searches the window's decor view, so the content view must be set
 * first.
 */
package com.lemon.apairofdoctors.ui.activity.home.disease;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

public class DiseaseClassificationActivity_ViewBinding implements Unbinder {
    private DiseaseClassificationActivity target;

    /**
     * Held so unbind can remove the listeners from the exact views they were set on.
     */
    private View viewIvBack;
    private View viewTvSearch;

    public DiseaseClassificationActivity_ViewBinding(DiseaseClassificationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DiseaseClassificationActivity_ViewBinding(final DiseaseClassificationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, and the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        viewIvBack = view;
        // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so
        // quick repeated taps reach onClick once.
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
        target.mClTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'mClTitle'", ConstraintLayout.class);
        target.mRvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'mRvMenu'", RecyclerView.class);
        target.mRvDoctorsList = Utils.findRequiredViewAsType(source, R.id.rv_doctors_list, "field 'mRvDoctorsList'", RecyclerView.class);
        target.mTvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'mTvDepartment'", TextView.class);
        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", LoadLayout.class);
        target.mLoadLayoutAct = Utils.findRequiredViewAsType(source, R.id.load_layout_act, "field 'mLoadLayoutAct'", LoadLayout.class);
    }

    @Override
    public void unbind() {
        DiseaseClassificationActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvSearch = null;
        target.mClTitle = null;
        target.mRvMenu = null;
        target.mRvDoctorsList = null;
        target.mTvDepartment = null;
        target.mLoadLayout = null;
        target.mLoadLayoutAct = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvSearch.setOnClickListener(null);
        viewTvSearch = null;
    }
}
