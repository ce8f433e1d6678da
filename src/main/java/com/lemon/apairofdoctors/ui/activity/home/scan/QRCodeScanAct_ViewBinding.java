/*
 * Binds the scan screen's three views into QRCodeScanAct fields and routes taps on the back icon
 * to its onClick; unbind reverses both and may be called only once.
 */
package com.lemon.apairofdoctors.ui.activity.home.scan;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseTv;

public class QRCodeScanAct_ViewBinding implements Unbinder {
    private QRCodeScanAct target;

    private View ivBackView;

    public QRCodeScanAct_ViewBinding(QRCodeScanAct target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public QRCodeScanAct_ViewBinding(final QRCodeScanAct target, View source) {
        this.target = target;

        View view;
        // Each findRequired call fails with an exception naming the field when its id is absent,
        // so the layout must contain all three ids.
        target.mFlZxingContainer = Utils.findRequiredViewAsType(source, R.id.fl_zxing_container, "field 'mFlZxingContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener collapses a burst of taps into one onClick call, so finish
        // runs once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", BaseTv.class);
    }

    @Override
    public void unbind() {
        QRCodeScanAct target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlZxingContainer = null;
        target.mIvBack = null;
        target.mTvTitle = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
