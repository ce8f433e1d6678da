/*
 * Binds JournalismDetailsActivity's annotated view fields by id under a root view and clears them
 * in unbind. Only iv_break gets a click listener, a DebouncingOnClickListener that calls
 * target.onClick. That view is held in view7f090375 so unbind can detach the listener. Each lookup
 * is required, so a layout missing any of these ids fails when binding with an exception naming
 * the field.
 */
package com.lemon.apairofdoctors.ui.activity.home.journalism;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

public class JournalismDetailsActivity_ViewBinding implements Unbinder {
    private JournalismDetailsActivity target;

    private View view7f090375;

    @UiThread
    public JournalismDetailsActivity_ViewBinding(JournalismDetailsActivity target) {
        // The decor view is the root, so the content view must already be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JournalismDetailsActivity_ViewBinding(final JournalismDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The same lookup supplies the field and the click target, so the error message mentions
        // both.
        view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
        target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
        view7f090375 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining views are only looked up and cast; none of them gets a listener here.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvSetUp = Utils.findRequiredViewAsType(source, R.id.tv_set_up, "field 'mTvSetUp'", TextView.class);
        target.mIvSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'mIvSetUp'", ImageView.class);
        target.mViewDividingLine = Utils.findRequiredView(source, R.id.view_dividing_line, "field 'mViewDividingLine'");
        target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", LoadLayout.class);
    }

    @Override
    public void unbind() {
        JournalismDetailsActivity target = this.target;
        // A second call to unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBreak = null;
        target.mTvTitle = null;
        target.mTvSetUp = null;
        target.mIvSetUp = null;
        target.mViewDividingLine = null;
        target.mRecycleview = null;
        target.mLoadLayout = null;

        // Detaching the listener stops later clicks from reaching the activity after unbind.
        view7f090375.setOnClickListener(null);
        view7f090375 = null;
    }
}
