/*
 * Binds each string as the text of a rounded row, rounding the top corners of the first row and
 * the bottom corners of the last row. After its own binding, it calls an optional per-row hook
 * that may restyle the row.
 */
package com.lemon.apairofdoctors.ui.dialog;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DensityUtil;

class BottomListRvAdp extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * A corner radius of 13 dp, converted to pixels once per adapter.
     */
    private float radiu = DensityUtil.dp2px(13);
    private OnItemConvertListener onItemConvertListener;

    public BottomListRvAdp() {
        super(R.layout.item_bottom_list_rv);
    }

    public void setOnItemConvertListener(OnItemConvertListener onItemConvertListener) {
        this.onItemConvertListener = onItemConvertListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        // The position is taken from the holder, less any header rows.
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        // The row background has to be a StateListDrawable made of GradientDrawables. mutate keeps
        // the corner changes on this row from affecting other rows that share the drawable.
        StateListDrawable stateListDrawable = (StateListDrawable) holder.itemView.getBackground().mutate();
        ((TextView) holder.itemView).setText(item);

        // The eight entries are x/y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners, and entries left at 0 stay square. A one-item list passes both
        // checks, so its only row gets all four corners rounded.
        float[] radiusArr = new float[8];
        if (position == 0) {
            radiusArr[0] = radiu;
            radiusArr[1] = radiu;
            radiusArr[2] = radiu;
            radiusArr[3] = radiu;
        }

        if (position == getData().size() - 1) {
            radiusArr[4] = radiu;
            radiusArr[5] = radiu;
            radiusArr[6] = radiu;
            radiusArr[7] = radiu;
        }

        // Every state's drawable gets the same radii, so the shape stays the same whether or not
        // the row is pressed.
        for (int i = 0; i < stateListDrawable.getStateCount(); i++) {
            GradientDrawable gradientDrawable = (GradientDrawable) stateListDrawable.getStateDrawable(i);
            gradientDrawable.setCornerRadii(radiusArr);
        }
        // The hook runs after the text and shape are set, so it can override styling such as text
        // colour.
        if (onItemConvertListener != null)
            onItemConvertListener.onItemConvert(holder, item);
    }

    public interface OnItemConvertListener {
        void onItemConvert(BaseViewHolder holder, String item);
    }
}
