/*
 * Connects NoteClassifyManageAct's fields and click handlers to its layout. The constructor looks
 * up each required view under a root view, stores it on the activity, and attaches debounced click
 * listeners that call complete() and back(). unbind() clears the fields and the listeners again.
 */
package com.lemon.apairofdoctors.ui.activity.square;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

public class NoteClassifyManageAct_ViewBinding implements Unbinder {
    private NoteClassifyManageAct target;

    private View completeView;
    private View backView;

    public NoteClassifyManageAct_ViewBinding(NoteClassifyManageAct target) {
        // Uses the window's decor view as the root, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public NoteClassifyManageAct_ViewBinding(final NoteClassifyManageAct target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this view; the description text names the field and method in
        // the error.
        view = Utils.findRequiredView(source, R.id.tv_complete_NotClassifyManageAct, "field 'completeTv' and method 'complete'");
        target.completeTv = view;
        // Kept here as well, so unbind() can still remove the listener after target.completeTv is
        // cleared.
        completeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.complete();
            }
        });
        target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_NoteClassifyManagerAct, "field 'loadLayout'", LoadLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_NoteClassifyManagerAct, "field 'rv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        NoteClassifyManageAct target = this.target;
        // A second unbind() fails here instead of working on cleared bindings.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.completeTv = null;
        target.loadLayout = null;
        target.rv = null;

        // Removing the listeners drops the anonymous classes that hold the activity.
        completeView.setOnClickListener(null);
        completeView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
