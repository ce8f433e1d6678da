/*
 * Shows a strip of video frame thumbnails, one every intervalInSecond seconds, and marks one
 * position as selected.
 */
package com.lemon.apairofdoctors.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.video.VideoFrameLoader;

import java.util.ArrayList;
import java.util.List;

public class VideoFrameAdp extends BaseQuickAdapter<Long, VideoFrameAdp.Vh> {
    private VideoFrameLoader loader;
    private int selectedPosition = -1;

    public VideoFrameAdp(VideoFrameLoader loader,long intervalInSecond) {
        super(R.layout.item_video_frame);
        this.loader = loader;
        List<Long> data = new ArrayList<>();

        // Builds the timestamps in milliseconds up to the whole seconds of the video. A 10500 ms
        // video with interval 3 gives 10 seconds and frames at 0, 3000, 6000 and 9000.
        for (long i = 0; i < this.loader.getVideoDuration()/1000; i+=intervalInSecond) {
            data.add(i*1000);
        }
        setNewInstance(data);
    }

    @Override
    protected void convert(Vh helper, Long item) {
        // The row view itself is the ImageView that the loader fills. It is selected only when its
        // adapter position equals selectedPosition, which starts at -1 so that no row is selected.
        loader.loadImage(item,(ImageView) helper.itemView);
        helper.itemView.setSelected(helper.getAdapterPosition() == selectedPosition);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every row, so both the old and the new selection update.
        notifyDataSetChanged();
    }


    public int getSelectedPosition() {
        return selectedPosition;
    }


    public class Vh extends BaseViewHolder {

        public Vh(View view) {
            super(view);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // The width is 90dp, converted by dp2px2 and scaled by the loader's aspect ratio.
            // Adding 0.5 before the int cast rounds it to the nearest pixel.
            lp.width = (int) (DensityUtil.dp2px2(90)*loader.getAspectRatio()+0.5);
            view.requestLayout();
        }
    }
}
