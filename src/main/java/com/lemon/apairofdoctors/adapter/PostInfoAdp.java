/*
 * Shows a list of note posts that are still uploading or have failed, each row with a cover image,
 * a status line and an upload progress bar. convert first switches the row's layout through
 * Vh.setPosting, then fills the progress text and the ProgressDraw background from the item's
 * progress fraction. Vh caches its child views and builds that drawable once per holder.
 */
package com.lemon.apairofdoctors.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.service.NotePostBean;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.views.drawable.ProgressDraw;

public class PostInfoAdp extends BaseQuickAdapter<NotePostBean, PostInfoAdp.Vh> {
    public PostInfoAdp() {
        super(R.layout.item_post_info);
        // Taps on the re-post and delete icons are reported through the base adapter's item child
        // click listener rather than handled here.
        addChildClickViewIds(R.id.iv_re_post,R.id.iv_delete);
    }

    @Override
    protected void convert(@NonNull Vh holder, NotePostBean item) {
        holder.setPosting(item.isPosting());
        String coverPath = item.getCoverPath();
        ImageUtils.loadImgByPath(holder.coverIv.getContext(), coverPath, holder.coverIv,10);
        if (item.isPosting()) {
            // progress is a fraction that is scaled and truncated, so 0.456 becomes 45%.
            holder.progressTv.setText((int) (item.progress * 100) + "%");
            holder.progressDraw.setProgress(item.progress);
        }else{
            // Failed rows clear the text and empty the bar so a recycled holder does not show an
            // old percentage.
            holder.progressTv.setText(null);
            holder.progressDraw.setProgress(0);
        }
    }

    public static class Vh extends BaseViewHolder{

        private ImageView coverIv;
        private TextView statusTv;
        private TextView msgTv;
        private ImageView rePostIv;
        private ImageView deleteIv;
        private TextView progressTv;
        private View progressView;
        private ProgressDraw progressDraw;

        public Vh(View view) {
            super(view);
            coverIv =view.findViewById(R.id.iv_cover);
            statusTv =view.findViewById(R.id.tv_status);
            msgTv =view.findViewById(R.id.tv_msg);
            rePostIv =view.findViewById(R.id.iv_re_post);
            deleteIv =view.findViewById(R.id.iv_delete);
            progressTv =view.findViewById(R.id.tv_progress);
            progressView =view.findViewById(R.id.view_progress);
            // The drawable is created once per holder and set as the view's background, so convert
            // only has to push new progress values into it.
            int color = view.getResources().getColor(R.color.blue_5c9eff);
            progressDraw = new ProgressDraw(color);
            progressView.setBackground(progressDraw);
        }

        public void setPosting(boolean posting) {
            if (posting){
                rePostIv.setVisibility(View.GONE);
                deleteIv.setVisibility(View.GONE);
                statusTv.setText(R.string.note_posting);
                ((ConstraintLayout.LayoutParams)statusTv.getLayoutParams()).bottomToBottom = R.id.iv_cover;
                // Changing bottomToBottom on the existing params does not trigger a layout by
                // itself, so requestLayout is needed here and in the failed branch, where -1
                // clears that constraint again.
                statusTv.requestLayout();
                msgTv.setVisibility(View.GONE);
            }else{
                rePostIv.setVisibility(View.VISIBLE);
                deleteIv.setVisibility(View.VISIBLE);
                statusTv.setText(R.string.note_post_failed);
                ((ConstraintLayout.LayoutParams)statusTv.getLayoutParams()).bottomToBottom = -1;
                statusTv.requestLayout();
                msgTv.setVisibility(View.VISIBLE);
            }
        }
    }
}
