/*
 * Finds the fragment's three view fields by id in the inflated layout and sets them back to null
 * on unbind. Unbinding a second time throws, because the target reference is cleared the first
 * time.
 */
package com.lemon.apairofdoctors.ui.fragment.shopping;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

public class NotPayShoppingOrderFragment_ViewBinding implements Unbinder {
    private NotPayShoppingOrderFragment target;

    public NotPayShoppingOrderFragment_ViewBinding(NotPayShoppingOrderFragment target, View source) {
        this.target = target;

        // Throws if a view is missing or has the wrong type, and names the field in the message.
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", LoadLayout.class);
    }

    @Override
    public void unbind() {
        NotPayShoppingOrderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any further unbind call fails the check
        // above.
        this.target = null;

        target.mRecycleView = null;
        target.mSwipeRefreshLayout = null;
        target.mLoadLayout = null;
    }
}
