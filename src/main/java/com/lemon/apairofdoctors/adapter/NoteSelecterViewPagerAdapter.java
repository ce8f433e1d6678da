/*
 * Feeds a ViewPager2 whose pages each show up to three notes from one list of SearchNoteVO
 * records. convert clears all three slots of a page, then fills each slot from the note at the
 * same index. Type 1 notes show the first of their comma-separated photos with the iv_start mark
 * hidden, and type 2 notes show their cover with that mark visible. The first constructor takes
 * the pages directly, while the second wraps a single list into a one-page list and keeps the
 * ViewPager2 reference.
 */
package com.lemon.apairofdoctors.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.vo.SearchNoteVO;

import java.util.Collections;
import java.util.List;

public class NoteSelecterViewPagerAdapter extends BaseQuickAdapter<List<SearchNoteVO.RecordsDTO>, BaseViewHolder> {

    /**
     * Set only by the second constructor; convert does not read it.
     */
    private ViewPager2 viewPager2;

    public NoteSelecterViewPagerAdapter(List<List<SearchNoteVO.RecordsDTO>> datas) {
        super(R.layout.item_note_follow_viewpager, datas);


    }

    /**
     * Returns the base count unchanged.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * layoutResId is ignored, so the page layout is always item_note_follow_viewpager, and the
     * given list becomes the only page.
     */
    public NoteSelecterViewPagerAdapter(int layoutResId, @Nullable List<SearchNoteVO.RecordsDTO> data, ViewPager2 viewPager2) {
        super(R.layout.item_note_follow_viewpager, Collections.singletonList(data));
        this.viewPager2 = viewPager2;

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, List<SearchNoteVO.RecordsDTO> item) {

        // All three slots are cleared first, so an empty or null page shows empty slots.
        clearSlot(helper, R.id.iv_note1, R.id.tv_note1, R.id.iv_start1);
        clearSlot(helper, R.id.iv_note2, R.id.tv_note2, R.id.iv_start2);
        clearSlot(helper, R.id.iv_note3, R.id.tv_note3, R.id.iv_start3);
        if(item == null || item.size() == 0){
            return;
        }

        // Only the first three notes fill slots 1 to 3; any further entries are never drawn. A
        // null entry, or a type other than 1 or 2, leaves its slot empty.
        for(int i = 0;i < item.size();i++) {
            if(item.get(i) == null) continue;
            if(i == 0){
                if(item.get(i).getType() == 1) {
                    if (item.get(i).getPhoto() != null) {
                        // Only the first photo of the comma-separated list is loaded; for example,
                        // a.jpg,b.jpg loads a.jpg. A null photo leaves the cleared image but still
                        // sets the title.
                        String[] strs = item.get(i).getPhoto().split(",");
                        ImageUtils.skipCacheloadImg(getContext(), strs[0], (ImageView) helper.findView(R.id.iv_note1));
                    }
                    helper.setText(R.id.tv_note1, item.get(i).getTitle());
                    helper.getView(R.id.iv_start1).setVisibility(View.GONE);
                }else if(item.get(i).getType() == 2){
                    // Type 2 notes use their cover image, and only this type shows the iv_start
                    // mark.
                    if (item.get(i).getCover() != null) {
                        ImageUtils.skipCacheloadImg(getContext(), item.get(i).getCover(), (ImageView) helper.findView(R.id.iv_note1));
                    }
                        helper.setText(R.id.tv_note1, item.get(i).getTitle());
                        helper.getView(R.id.iv_start1).setVisibility(View.VISIBLE);
                }
            }else
                if(i == 1){
                    // Same rules as the first slot, applied to the second note and the slot 2
                    // views.
                    if(item.get(i).getType() == 1) {
                        if (item.get(i).getPhoto() != null) {
                            String[] strs = item.get(i).getPhoto().split(",");
                            ImageUtils.skipCacheloadImg(getContext(), strs[0], (ImageView) helper.findView(R.id.iv_note2));
                        }
                        helper.setText(R.id.tv_note2, item.get(i).getTitle());
                        helper.getView(R.id.iv_start2).setVisibility(View.GONE);
                    }else if(item.get(i).getType() == 2){
                        if (item.get(i).getCover() != null) {
                            ImageUtils.skipCacheloadImg(getContext(), item.get(i).getCover(), (ImageView) helper.findView(R.id.iv_note2));
                        }
                        helper.setText(R.id.tv_note2, item.get(i).getTitle());
                        helper.getView(R.id.iv_start2).setVisibility(View.VISIBLE);
                    }
                }else
                    if(i == 2){
                        // Same rules again for the third note and the slot 3 views.
                        if(item.get(i).getType() == 1) {
                            if (item.get(i).getPhoto() != null) {
                                String[] strs = item.get(i).getPhoto().split(",");
                                ImageUtils.skipCacheloadImg(getContext(), strs[0], (ImageView) helper.findView(R.id.iv_note3));
                            }
                            helper.setText(R.id.tv_note3, item.get(i).getTitle());
                            helper.getView(R.id.iv_start3).setVisibility(View.GONE);
                        }else if(item.get(i).getType() == 2){
                            if (item.get(i).getCover() != null) {
                                ImageUtils.skipCacheloadImg(getContext(), item.get(i).getCover(), (ImageView) helper.findView(R.id.iv_note3));
                            }
                            helper.setText(R.id.tv_note3, item.get(i).getTitle());
                            helper.getView(R.id.iv_start3).setVisibility(View.VISIBLE);
                        }
                    }
        }
    }

    /**
     * Resets one slot's image, title and iv_start mark so a recycled page holder shows nothing
     * left over from the notes it was bound to before.
     */
    private void clearSlot(BaseViewHolder helper, int imageId, int titleId, int startId) {
        ImageView image = helper.findView(imageId);
        // findView returns null when the view is absent, so only the image reset is skipped then,
        // while the title and mark are still reset.
        if (image != null) {
            // A load still running for the slot's previous note is cancelled too.
            Glide.with(getContext()).clear(image);
            image.setImageDrawable(null);
        }
        helper.setText(titleId, "");
        helper.getView(startId).setVisibility(View.GONE);
    }
}
