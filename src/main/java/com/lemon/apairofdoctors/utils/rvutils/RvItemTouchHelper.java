/*
 * ItemTouchHelper subclass that adds nothing and hands the callback to the superclass.
 */
package com.lemon.apairofdoctors.utils.rvutils;

import androidx.recyclerview.widget.ItemTouchHelper;

public class RvItemTouchHelper extends ItemTouchHelper {
    public RvItemTouchHelper(Callback callback) {
        super(callback);
    }
}
