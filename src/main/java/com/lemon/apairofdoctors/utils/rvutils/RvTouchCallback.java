/*
 * ItemTouchHelper callback for reordering a BaseQuickAdapter list. Three getInstance factories
 * choose its drag directions, swipe directions and flags. Moves take two steps: the data is
 * changed in onMove, then the adapter and listener are told in onMoved. Swipes go to an
 * OnItemRemoveListener. getMovementFlags can lock the last item and turns swipe off unless delete
 * is on, and the view is scaled while dragged when scaling is on.
 */
package com.lemon.apairofdoctors.utils.rvutils;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 功 能：长按、拖动 或 仅移动
 */
public class RvTouchCallback extends ItemTouchHelper.SimpleCallback {
    /**
     * Scales the dragged view to 1.1; only the move-listener factory turns this off.
     */
    private boolean enableScale = true;
    private boolean enableChange;
    /**
     * When true, getMovementFlags keeps the constructor's swipe directions; when false, swipe is
     * 0.
     */
    private boolean enableDelete;
    /**
     * When false, the last adapter item gets no movement flags, so it can be neither dragged nor
     * swiped.
     */
    private boolean enableEndMove;
    private BaseQuickAdapter adp;
    private OnItemMoveListener onItemMoveListener;
    private OnItemRemoveListener onItemRemoveListener;

    /**
     * moveDir and removeDir are the drag and swipe direction flags passed to SimpleCallback.
     */
    private RvTouchCallback(BaseQuickAdapter adapter, OnItemRemoveListener onItemRemoveListener, int moveDir, int removeDir, boolean enableChange, boolean enableDelete, boolean enableEndMove) {
        super(moveDir, removeDir);
        this.adp = adapter;
        this.onItemRemoveListener = onItemRemoveListener;
        this.enableChange = enableChange;
        this.enableDelete = enableDelete;
        this.enableEndMove = enableEndMove;
    }

    /**
     * 长按移动、可删除、有变化
     *
     * @param adapter                BaseQuickAdapter
     * @param onItemRemoveListener   删除事件监听
     * @param enableDeleteAfterMove 是否开启删除
     */
    public static RvTouchCallback getInstance(BaseQuickAdapter adapter, OnItemRemoveListener onItemRemoveListener, boolean enableDeleteAfterMove) {
        boolean enableDelete = enableDeleteAfterMove;
        // Drag is horizontal here. Swiping up or down, which goes to the remove listener, exists
        // only when the flag is set. The last item stays fixed because enableEndMove is false.
        int removeDir = 0;
        if (enableDelete) {
            removeDir = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        return new RvTouchCallback(adapter, onItemRemoveListener, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, removeDir, true, enableDelete, false);
    }

    /**
     * 长按移动、不可删除、有变化
     *
     * @param adapter BaseQuickAdapter
     */
    public static RvTouchCallback getInstance(BaseQuickAdapter adapter) {
        // Horizontal drag with no swipe; the last item may move as well.
        return new RvTouchCallback(adapter, null, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0, true, false, true);
    }

    /**
     * 拖动、不可删除、无变化
     *
     * @param adapter BaseQuickAdapter
     */
    public static RvTouchCallback getInstance(BaseQuickAdapter adapter, OnItemMoveListener onItemMoveListener) {
        // Vertical drag with no swipe; the last item may move and no scaling is applied.
        RvTouchCallback itemTouchCallback = new RvTouchCallback(adapter, null, ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0, true, false, true);
        itemTouchCallback.setOnItemMoveListener(onItemMoveListener);
        itemTouchCallback.enableScale = false;
        return itemTouchCallback;
    }

    public void setOnItemMoveListener(OnItemMoveListener listener) {
        onItemMoveListener = listener;
    }

    public interface OnItemMoveListener {
        void onItemMove();
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Same move rule as the drag-only callback: the item is moved in the data here, the
        // adapter is notified in onMoved, and true is always returned.
        int fromPos = viewHolder.getBindingAdapterPosition();
        int toPos = target.getBindingAdapterPosition();
        int size = adp.getData().size();

        // Example: with 4 data items, a drag from 0 to 2 removes the first entry and inserts it at
        // index 2.
        if (fromPos < size && toPos < size) {
            adp.getData().add(toPos, adp.getData().remove(fromPos));
        }
        return true;
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
        int f = viewHolder.getBindingAdapterPosition();
        int t = target.getBindingAdapterPosition();
        int size = adp.getData().size();

        // Only positions inside the data are notified, matching the move in onMove.
        if (f < size && t < size) {
            adp.notifyItemMoved(f, t);
            if (onItemMoveListener != null) {
                onItemMoveListener.onItemMove();
            }
        }


    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Only the listener acts on a swipe; without a listener the data is left unchanged.
        if (onItemRemoveListener != null) {
            onItemRemoveListener.onItemRemove(viewHolder);
        }
    }

    public interface OnItemRemoveListener {
        void onItemRemove(RecyclerView.ViewHolder viewHolder);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // The scale is set when a drag starts; clearView returns it to 1 when the interaction
        // ends.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null && enableScale) {
            viewHolder.itemView.setScaleX(1.1f);
            viewHolder.itemView.setScaleY(1.1f);
        }

    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The reset runs only when scaling is on, matching onSelectedChanged.
        if (enableScale) {
            viewHolder.itemView.setScaleX(1f);
            viewHolder.itemView.setScaleY(1f);
        }

    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Example: with 5 items and enableEndMove false, position 4 gets 0 flags while positions 0
        // to 3 keep theirs.
        if (!enableEndMove && viewHolder.getBindingAdapterPosition() == adp.getItemCount() - 1) {
            return 0;
        }
        // With delete on, the flags from the constructor apply. Otherwise drag keeps the
        // constructor's directions and swipe is off.
        return enableDelete ? super.getMovementFlags(recyclerView, viewHolder) : makeMovementFlags(getDragDirs(recyclerView, viewHolder), 0);
    }
}
