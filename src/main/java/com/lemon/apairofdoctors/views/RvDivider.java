/*
 * Decoration for a LinearLayoutManager list. getItemOffsets reserves a gap after every item except
 * the last, and onDraw paints the drawable into that gap. Both use isLast, so the gaps and the
 * drawing stay in step. Until setDrawable is called, nothing is reserved or drawn.
 */
package com.lemon.apairofdoctors.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List divider that draws its drawable between items only, never after the last one. The
 * drawable's intrinsic height (vertical lists) or width (horizontal lists) is the gap.
 */
public class RvDivider extends RecyclerView.ItemDecoration {
    private final int orientation;
    /**
     * Null until setDrawable; its intrinsic size is read on every offset and draw pass.
     */
    private Drawable divider;
    /**
     * Reused by onDraw for every child, so drawing allocates nothing.
     */
    private final Rect bounds = new Rect();

    /**
     * @param orientation {@link LinearLayoutManager#VERTICAL} (1) or HORIZONTAL (0)
     */
    public RvDivider(Context context, int orientation) {
        this.orientation = orientation;
    }

    public void setDrawable(Drawable drawable) {
        this.divider = drawable;
    }

    private boolean isLast(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // A missing adapter or NO_POSITION (a view being removed) also counts as last, so such
        // views get no gap. Example: with 3 items, positions 0 and 1 get a divider, and 2 does
        // not, since 2 >= 3 - 1.
        return adapter == null || position == RecyclerView.NO_POSITION || position >= adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null || isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            // The gap goes below the item (or to its right), which is where onDraw paints it.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            // These bounds include the offset from getItemOffsets, so their bottom (or right) edge
            // is the gap's far edge; the drawable spans back from there by its intrinsic size.
            parent.getDecoratedBoundsWithMargins(child, bounds);
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Adding the translation keeps the divider with an item that is being animated.
                int bottom = bounds.bottom + Math.round(child.getTranslationY());
                divider.setBounds(parent.getPaddingLeft(), bottom - divider.getIntrinsicHeight(),
                        parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                int right = bounds.right + Math.round(child.getTranslationX());
                divider.setBounds(right - divider.getIntrinsicWidth(), parent.getPaddingTop(),
                        right, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
