/*
 * Lists locally stored notes as cards with a cover, title, saved time and a play icon for video
 * notes. The cover height follows the note's stored image ratio against a card width, capped at
 * 1.5 times that width. The card width is worked out once from the window width and the row
 * margins. Taps on the delete icon are reported as child clicks.
 */
package com.lemon.apairofdoctors.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.room.note.NoteEntity;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.ShapeUtils;
import com.lemon.apairofdoctors.utils.TimeUtils;
import com.lemon.apairofdoctors.utils.WindowUtils;

public class LocalNoteAdapter extends BaseQuickAdapter<NoteEntity, LocalNoteAdapter.Vh> {
    /**
     * Zero means not yet measured; the first bind fills it and every later bind reuses it.
     */
    private int itemWidth = 0;
    private int dp8 = DensityUtil.dp2px(8);

    public LocalNoteAdapter() {
        super(R.layout.item_local_note);
        addChildClickViewIds(R.id.iv_delete_LocalNoteItem);
    }

    @Override
    protected void convert(Vh helper, NoteEntity item) {
        String coverUrl = item.getNoteCover();
        if (item.isVideo()) {
            helper.playIv.setVisibility(View.VISIBLE);
        } else {
            helper.playIv.setVisibility(View.GONE);
        }
        ImageView imageView = (ImageView) helper.getView(R.id.iv_cover_LocalNoteItem);
        ViewGroup.LayoutParams para = imageView.getLayoutParams();
        if (itemWidth == 0) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) helper.itemView.getLayoutParams();
            // Example: a 1080 px window with 10 px left and right margins gives 540 - 20 + 0.5,
            // truncated to 520.
            itemWidth = (int) (WindowUtils.getWindowWidth(helper.itemView.getContext()) / 2f - mlp.leftMargin - mlp.rightMargin + 0.5);
        }
        // A 1000 x 800 image gives 520 * 800 / 1000 = 416. A 1000 x 2000 image gives 1040, a ratio
        // of 2.0, so it is cut to 780.
        para.height = (int) ((float) itemWidth * item.imgHeight / item.imgWidth + 0.5);
        float scale = para.height / (float) itemWidth;
        if (scale > 1.5f) {
            para.height = (int) (itemWidth * 1.5f + 0.5f);
        }
        ImageUtils.loadImgHeightAuto(coverUrl, imageView, 0);
        helper.setText(R.id.tv_title_LocalNoteItem, item.title);
        helper.setText(R.id.tv_time_LocalNoteItem, TimeUtils.parseLocalNoteTime(item.time));
    }


    public class Vh extends BaseViewHolder {
        ImageView playIv;

        public Vh(View view) {
            super(view);
            view.findViewById(R.id.view_bg_LocalNoteItem).setBackground(ShapeUtils.createRectangleShape(0xFFFFFFFF, 0, 0, dp8, dp8));
            playIv = view.findViewById(R.id.iv_play_LocalNoteItem);
        }
    }

}
