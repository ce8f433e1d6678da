/*
 * Finds the three views the fragment's layout must contain and stores them in its fields, then
 * clears those fields on unbind. A second unbind throws, because the first sets target to null.
 */
package com.lemon.apairofdoctors.ui.fragment.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

public class SearchDoctorFragment_ViewBinding implements Unbinder {
    private SearchDoctorFragment target;

    public SearchDoctorFragment_ViewBinding(SearchDoctorFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the view is missing or has another type, and names the
        // field in its message.
        target.mRvSquare = Utils.findRequiredViewAsType(source, R.id.rv_square, "field 'mRvSquare'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LoadLayout.class);
    }

    @Override
    public void unbind() {
        SearchDoctorFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvSquare = null;
        target.mSwipeRefreshLayout = null;
        target.mEmptyLayout = null;
    }
}
