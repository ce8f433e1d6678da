/*
 * Drag callback for NoteCategoryAdp: getMovementFlags allows dragging only holders that canMove
 * accepts, and onMove swaps rows only when the target passes the same check, so drags stay within
 * the reorderable selected items.
 */
package com.lemon.apairofdoctors.views.flexboxanditemtouch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class RvTouchCallback extends ItemTouchHelper.SimpleCallback {
    private NoteCategoryAdp adp;
    public RvTouchCallback(NoteCategoryAdp adp) {
        // Dragging in all four directions lets an item reach neighbours beside it or in other
        // rows; swipe directions are 0.
        super(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        this.adp = adp;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        //得到当拖拽的viewHolder的Position
        int fromPosition = viewHolder.getAbsoluteAdapterPosition();
        //拿到当前拖拽到的item的viewHolder
        int toPosition = target.getAbsoluteAdapterPosition();

        // Only the target's position is checked; false leaves the layout as it is, while true
        // reports that onItemMove already swapped the data and notified the adapter.
        if (adp.canMove(target)) {
            adp.onItemMove(fromPosition, toPosition);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Returning 0 makes the holder undraggable, as for no holder at all (startSwipe(null)).
        // super returns the drag flags set in the constructor.
        if (viewHolder != null && adp.canMove(viewHolder)){
            return super.getMovementFlags(recyclerView, viewHolder);
        }
        return 0;
    }

}
