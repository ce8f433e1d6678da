/*
 * ItemTouchHelper callback for vertical drag reordering of a BaseQuickAdapter list, with swiping
 * off. onMove moves the entry inside the adapter's data list, then onMoved notifies the adapter
 * and the listener. The dragged view is marked selected when a drag starts and unmarked when the
 * interaction ends.
 */
package com.lemon.apairofdoctors.utils.rvutils;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class RITCallback extends ItemTouchHelper.SimpleCallback {

    private BaseQuickAdapter adp;
    private OnItemMoveListener onItemMoveListener;

    public RITCallback(BaseQuickAdapter adp, OnItemMoveListener onItemMoveListener) {
        // Drag directions are UP and DOWN; swipe flags are 0.
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        this.onItemMoveListener = onItemMoveListener;
        this.adp = adp;
    }

    public interface OnItemMoveListener {
        void onItemMove();
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int fromPos = viewHolder.getBindingAdapterPosition();
        int toPos = target.getBindingAdapterPosition();
        int size = adp.getData().size();

        // Positions at or past the data size are skipped. Removing and then inserting shifts the
        // entry: moving from 1 to 3 turns [A,B,C,D] into [A,C,D,B].
        if (fromPos < size && toPos < size) {
            adp.getData().add(toPos, adp.getData().remove(fromPos));
        }

        // Returning true lets ItemTouchHelper go on to onMoved even when the data was left
        // unchanged.
        return true;
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
        // Positions are read again from the holders instead of using the fromPos and toPos
        // arguments.
        int f = viewHolder.getBindingAdapterPosition();
        int t = target.getBindingAdapterPosition();
        int size = adp.getData().size();

        // The range check matches onMove, so the view move follows the data move. The listener
        // fires only in that case.
        if (f < size && t < size) {
            adp.notifyItemMoved(f, t);
            if (onItemMoveListener != null) {
                onItemMoveListener.onItemMove();
            }
        }
    }

    /**
     * Swipe flags are 0 in the constructor, so this method does nothing.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // The dragged view is marked selected; clearView resets the mark when the drag or settle
        // ends.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            viewHolder.itemView.setSelected(true);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setSelected(false);
    }
}
