/*
 * Drives a fixed twelve-key numeric keypad: positions 0 to 8 show 1 to 9, position 9 shows X,
 * position 10 shows 0, and position 11 is a delete image. Keys are created in code, full width and
 * one eighth of the given pixel height tall. Every key shares one click listener, which reports
 * the key's text to the Callback, or null for the delete key.
 */
package com.lemon.apairofdoctors.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseTv;

public class InputRvAdp extends RecyclerView.Adapter<InputRvAdp.Vh> {
    private final int itemHeight, itemWidth;
    private Callback callback;

    public InputRvAdp(Callback callback, int viewHeightPx) {
        this.callback = callback;
        // Example: a viewHeightPx of 800 gives keys 100 px tall; integer division drops any
        // remainder.
        itemHeight = viewHeightPx / 8;
        // -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so each key fills its cell's width.
        itemWidth = -1;
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(itemWidth, itemHeight);
        // View type 0 is a text key; type 1, used only at position 11, is the delete image.
        if (viewType == 0) {
            BaseTv tv = new BaseTv(parent.getContext());
            tv.setLayoutParams(lp);
            tv.setFakeBoldText(true);
            tv.setTextSizeDp(15);
            tv.setTextColorRes(R.color.black_333);
            tv.setGravity(Gravity.CENTER);
            return new Vh(tv);
        }
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setImageResource(R.drawable.keyboard_delete_img);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setLayoutParams(lp);
        return new Vh(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {
        if (position < 9) {
            holder.tv.setText(String.valueOf(position + 1));
        } else if (position == 9) {
            holder.tv.setText("X");
        } else if (position == 10) {
            holder.tv.setText("0");
        }
        //设置margin，保证子控件间隔距离为1px
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // In three columns, position % 3 == 1 is the middle column, so 1 px margins on both of its
        // sides leave 1 px gaps between columns. Every row after the first gets a 1 px top margin
        // for the row gap.
        if (position % 3 == 1) {
            lp.setMarginStart(1);
            lp.setMarginEnd(1);
        } else {
            lp.setMarginStart(0);
            lp.setMarginEnd(0);
        }
        if (position > 2) {
            lp.topMargin = 1;
        } else {
            lp.topMargin = 0;
        }
    }

    @Override
    public int getItemCount() {
        return 12;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 11 ? 1 : 0;
    }

    public interface Callback {
        void itemClick(String data);
    }

    public class Vh extends RecyclerView.ViewHolder {
        TextView tv;

        public Vh(View itemView) {
            super(itemView);
            // tv stays null for the delete image, and binding never sets text at position 11.
            if (itemView instanceof TextView) {
                tv = (TextView) itemView;
            }
            itemView.setBackgroundResource(R.drawable.sel_bg_white_btn);
            itemView.setOnClickListener(new ItemClickListener());
        }
    }

    private class ItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (callback == null) {
                return;
            }
            if (v instanceof TextView) {
                callback.itemClick(((TextView) v).getText().toString());
                return;
            }
            callback.itemClick(null);
        }
    }
}
