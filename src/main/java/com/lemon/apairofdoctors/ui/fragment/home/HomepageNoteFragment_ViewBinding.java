/*
 * Binds the fragment's four annotated view fields by id from the inflated root view and clears
 * them again on unbind. The constructor fills them in one pass, and ButterKnife's required-view
 * lookup throws if an id is missing or has the wrong type. Unbind nulls each field so the fragment
 * stops holding those views.
 */
package com.lemon.apairofdoctors.ui.fragment.home;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

public class HomepageNoteFragment_ViewBinding implements Unbinder {
    private HomepageNoteFragment target;

    public HomepageNoteFragment_ViewBinding(HomepageNoteFragment target, View source) {
        this.target = target;

        target.mRvNote = Utils.findRequiredViewAsType(source, R.id.rv_note, "field 'mRvNote'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.constraint_layout, "field 'mConstraintLayout'", ConstraintLayout.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LoadLayout.class);
    }

    @Override
    public void unbind() {
        HomepageNoteFragment target = this.target;
        // A second unbind finds target already cleared and throws, so each binding can be unbound
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvNote = null;
        target.mSwipeRefreshLayout = null;
        target.mConstraintLayout = null;
        target.mEmptyLayout = null;
    }
}
