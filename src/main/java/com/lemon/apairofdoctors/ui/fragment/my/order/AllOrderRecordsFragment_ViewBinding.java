/*
 * Looks up the fragment's list, refresh layout and load layout by id in the inflated view and
 * assigns them to its fields, then clears them on unbind. The constructor throws through
 * findRequiredViewAsType if an id is missing or the view has another type.
 */
package com.lemon.apairofdoctors.ui.fragment.my.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

public class AllOrderRecordsFragment_ViewBinding implements Unbinder {
    private AllOrderRecordsFragment target;

    public AllOrderRecordsFragment_ViewBinding(AllOrderRecordsFragment target, View source) {
        this.target = target;

        target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LoadLayout.class);
    }

    @Override
    public void unbind() {
        AllOrderRecordsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw before any field is touched.
        this.target = null;

        target.mRecycleview = null;
        target.mSwipeRefreshLayout = null;
        target.mEmptyLayout = null;
    }
}
