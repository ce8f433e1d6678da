/*
 * Draws a tag badge over the first adapter item of a RecyclerView. After the children are drawn,
 * it takes the first attached child and checks that it is adapter position 0. It then places the
 * shared TextDrawable at that child's decorated top-left corner; setEnable turns the badge on or
 * off.
 */
package com.lemon.apairofdoctors.utils.rvutils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView首项封面标签组件
 */
public class CoverTagDecoration extends RecyclerView.ItemDecoration {

    private final Rect mBounds = new Rect();
    private final TextDrawable textDrawable = new TextDrawable();

    public void setEnable(boolean b) {
        textDrawable.setEnable(b);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // Only the first laid-out child is checked, so once item 0 is scrolled away nothing is
        // drawn.
        if (parent.getLayoutManager() == null || parent.getChildCount() <= 0) return;
        final View child = parent.getChildAt(0);
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        if (params.getViewAdapterPosition() != 0) {
            return;
        }

        // These bounds include decoration insets and margins; TextDrawable.setBounds keeps only
        // their left and top.
        parent.getLayoutManager().getDecoratedBoundsWithMargins(child, mBounds);

        textDrawable.setBounds(mBounds);
        textDrawable.draw(c);
    }
}
