/*
 * A LoadLayout whose content page is a SwipeRefreshLayout that wraps a vertically scrolling
 * RecyclerView; both are built in the constructor. The refresh container is registered as the
 * content page before the list is placed inside it. Callers set the adapter and wire refresh
 * handling through the getters.
 */
package com.lemon.apairofdoctors.views.loadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class ListLoadLayout extends LoadLayout {

    private SwipeRefreshLayout srl;

    private RecyclerView rv;

    public ListLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before initRecyclerView, which adds the list into srl. The content page is
        // taken here, so any child declared in XML pushes the count past four and onFinishInflate
        // throws InflateException.
        initSrl();
        initRecyclerView();
    }

    private void initRecyclerView() {
        rv = new RecyclerView(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rv.setLayoutParams(layoutParams);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rv.setLayoutManager(linearLayoutManager);
        srl.addView(rv);
    }

    private void initSrl() {
        srl = new SwipeRefreshLayout(getContext());
        LayoutParams srlLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        srl.setLayoutParams(srlLayoutParams);
        addSuccessLayout(srl);
    }

    public void setAdapter(RecyclerView.Adapter adapter){
        rv.setAdapter(adapter);
    }

    public RecyclerView getRv() {
        return rv;
    }

    public SwipeRefreshLayout getSrl() {
        return srl;
    }

    public BaseQuickAdapter getAdapter(){
        // The cast assumes a BaseQuickAdapter was set; another adapter type throws
        // ClassCastException, and with no adapter the result is null.
        return (BaseQuickAdapter) rv.getAdapter();
    }
}
