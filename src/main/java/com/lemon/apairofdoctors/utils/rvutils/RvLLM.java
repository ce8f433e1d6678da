package com.lemon.apairofdoctors.utils.rvutils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical LinearLayoutManager for lists whose data is changed from callbacks: the
 * "Inconsistency detected" IndexOutOfBoundsException that a change between notify calls can cause
 * during layout is caught, and the next layout pass shows the data again.
 */
public class RvLLM extends LinearLayoutManager {

    public RvLLM(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
