/*
 * Connects JournalismConsultingActivity's bound fields and its onClick handler to views found by
 * id under a root view, and undoes this in unbind. The iv_back and et_search views get a
 * DebouncingOnClickListener that forwards to target.onClick. They are kept in view7f090364 and
 * view7f0901f9 so their listeners can be removed later. Every lookup is required, so a layout
 * missing one of these ids fails when binding with an exception that names the field.
 */
package com.lemon.apairofdoctors.ui.activity.home.journalism;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

public class JournalismConsultingActivity_ViewBinding implements Unbinder {
    private JournalismConsultingActivity target;

    private View view7f090364;
    private View view7f0901f9;

    @UiThread
    public JournalismConsultingActivity_ViewBinding(JournalismConsultingActivity target) {
        // The window's decor view is the root, so the content view must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JournalismConsultingActivity_ViewBinding(final JournalismConsultingActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler, so the error message names both.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        view7f090364 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'onClick'");
        target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", TextView.class);
        view7f0901f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without handlers are only looked up and cast to their field types.
        target.mClTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'mClTitle'", ConstraintLayout.class);
        target.mViewDividingLine = Utils.findRequiredView(source, R.id.view_dividing_line, "field 'mViewDividingLine'");
        target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", LoadLayout.class);
    }

    @Override
    public void unbind() {
        JournalismConsultingActivity target = this.target;
        // Calling unbind a second time throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mEtSearch = null;
        target.mClTitle = null;
        target.mViewDividingLine = null;
        target.mRecycleview = null;
        target.mSwipeRefreshLayout = null;
        target.mLoadLayout = null;

        // Removing the listeners stops these views from forwarding clicks into the activity after
        // unbind.
        view7f090364.setOnClickListener(null);
        view7f090364 = null;
        view7f0901f9.setOnClickListener(null);
        view7f0901f9 = null;
    }
}
