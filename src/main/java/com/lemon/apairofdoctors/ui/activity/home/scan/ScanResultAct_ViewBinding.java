/*
 * Binds the result screen's seven views into ScanResultAct fields and wires the back icon to its
 * onClick. unbind clears all seven fields and the listener, and only one unbind is allowed.
 */
package com.lemon.apairofdoctors.ui.activity.home.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.MyNestedScrollView;

public class ScanResultAct_ViewBinding implements Unbinder {
    private ScanResultAct target;

    private View ivBackView;

    public ScanResultAct_ViewBinding(ScanResultAct target) {
        // The decor view of the activity's window is the search root, so this form needs a target
        // whose content view is already set.
        this(target, target.getWindow().getDecorView());
    }

    public ScanResultAct_ViewBinding(final ScanResultAct target, View source) {
        this.target = target;

        View view;
        // Each findRequired call fails with an exception naming the field when its id is absent or
        // the view has another type, so layout and field types must match.
        target.mRecycleViewImg = Utils.findRequiredViewAsType(source, R.id.recycle_view_img, "field 'mRecycleViewImg'", RecyclerView.class);
        target.mClTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'mClTitle'", ConstraintLayout.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mNestedScrollView'", MyNestedScrollView.class);
        // mViewNavigationBar is bound as a plain View, so no cast is needed.
        target.mViewNavigationBar = Utils.findRequiredView(source, R.id.view_navigation_bar, "field 'mViewNavigationBar'");
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener turns a burst of taps into one onClick call, so finish runs
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRecycleViewText = Utils.findRequiredViewAsType(source, R.id.recycle_view_text, "field 'mRecycleViewText'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ScanResultAct target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycleViewImg = null;
        target.mClTitle = null;
        target.mNestedScrollView = null;
        target.mViewNavigationBar = null;
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mRecycleViewText = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
