/*
 * Recycler adapter that binds AlbumFile items to the video_sort_rv_item layout. Each row gets its
 * thumbnail from the album loader configured globally in Album. The duration label is shown only
 * for video items.
 */
package com.lemon.apairofdoctors.album.album;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.util.AlbumUtils;

public class VideoSortAdp extends BaseQuickAdapter<AlbumFile, VideoSortAdp.Vh> {

    public VideoSortAdp() {
        super(R.layout.video_sort_rv_item);
    }

    @Override
    protected void convert(Vh helper, AlbumFile item) {
        Album.getAlbumConfig().getAlbumLoader().load(helper.iv, item);
        // Views are recycled, so the label must be hidden explicitly for non-video items, or a
        // previous video's duration would stay visible.
        if (item.getMediaType() == AlbumFile.TYPE_VIDEO) {
            helper.tv.setText(AlbumUtils.convertDuration(item.getDuration()));
            helper.tv.setVisibility(View.VISIBLE);
        } else {
            helper.tv.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the cover image and the duration text once per row view, so binding does not call
     * findViewById again.
     */
    public static class Vh extends BaseViewHolder{

        ImageView iv;
        TextView tv;

        public Vh(View view) {
            super(view);
            iv = view.findViewById(R.id.iv_cover);
            tv = view.findViewById(R.id.tv_time);
        }
    }
}
