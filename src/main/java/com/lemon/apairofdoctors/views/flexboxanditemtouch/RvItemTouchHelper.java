/*
 * ItemTouchHelper with noDelete, which calls startSwipe first for the given holder and then for
 * null; both go through the callback's movement flags.
 */
package com.lemon.apairofdoctors.views.flexboxanditemtouch;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class RvItemTouchHelper extends ItemTouchHelper {
    public RvItemTouchHelper(Callback callback) {
        super(callback);
    }
    public void noDelete(RecyclerView.ViewHolder viewHolder){
        startSwipe(viewHolder);
        startSwipe(null);
    }
}
