/*
 * Binds the fragment's four @BindView fields to views found by id in the inflated layout, and
 * clears them again on unbind.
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

public class HomepageAnswerFragment_ViewBinding implements Unbinder {
    private HomepageAnswerFragment target;

    /**
     * Each lookup is required: findRequiredViewAsType throws if the id is missing or the view has
     * the wrong type, naming the field in its message.
     */
    public HomepageAnswerFragment_ViewBinding(HomepageAnswerFragment target, View source) {
        this.target = target;

        target.mRvAnswer = Utils.findRequiredViewAsType(source, R.id.rv_answer, "field 'mRvAnswer'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.constraint_layout, "field 'mConstraintLayout'", ConstraintLayout.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LoadLayout.class);
    }

    @Override
    public void unbind() {
        HomepageAnswerFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRvAnswer = null;
        target.mSwipeRefreshLayout = null;
        target.mConstraintLayout = null;
        target.mEmptyLayout = null;
    }
}
