/*
 * Feeds a ViewPager2 of video pages. Each holder owns a MovablePlayHelper bound to its
 * AliyunRenderView, and every holder ever created is kept in vhs so playback can be controlled
 * across all of them. Binding starts the item's video and tags the item view with its position.
 * startPlay(position, pager) finds the page by that tag, resumes it and pauses every other holder.
 * addLastItem shifts those tags when a note is prepended, and destroy must be the last call, since
 * vhs is null afterwards.
 */
package com.lemon.apairofdoctors.adapter;

import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.views.alivideo.widget.AliyunRenderView;
import com.lemon.apairofdoctors.views.video.AliVideoPlayHelper;
import com.lemon.apairofdoctors.views.video.MovablePlayHelper;
import com.lemon.apairofdoctors.views.video_pb.AliVideoPb;
import com.lemon.apairofdoctors.vo.NoteDetailVO;

import java.util.ArrayList;
import java.util.List;

public class PlayerAdp extends RecyclerView.Adapter<PlayerAdp.PlayerVh> {
    /**
     * Grows with every holder created; recycling never removes entries, so pause and destroy reach
     * recycled holders too.
     */
    private List<PlayerVh> vhs = new ArrayList<>();
    private List<NoteDetailVO> videos;

    @NonNull
    @Override
    public PlayerVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_player, parent, false);
        PlayerVh vh = new PlayerVh(view);
        vhs.add(vh);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull PlayerVh holder, int position) {
        LogUtil.getInstance().e("onBindViewHolder" + position);
        NoteDetailVO video = videos.get(position);
        holder.videoPath = video.videoPath;
        // Every bound page is told to start; only the page chosen in startPlay(int, ViewPager2) is
        // resumed there, and all others are paused.
        holder.helper.startPlay(holder.videoPath);
        // The Integer position tag is what startPlay finds with findViewWithTag and what
        // addLastItem shifts.
        holder.itemView.setTag(position);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull PlayerVh holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }

    public void setData(List<NoteDetailVO> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    public void startPlay(int position, ViewPager2 viewPager2) {
        LogUtil.getInstance().e("startPlay:" + position);
        View itemV = viewPager2.findViewWithTag(position);
        if (itemV == null) {
            LogUtil.getInstance().e("itemV为空");
            return;
        }
        View view = itemV.findViewById(R.id.videoView);
        // The helper is read back from the render view's tag, which initVideoHelper set.
        AliVideoPlayHelper helper = (AliVideoPlayHelper) view.getTag();
        helper.resume();
        for (PlayerVh vh : vhs) {
            if (vh.itemView != itemV) {
                vh.helper.pause();
            }
        }
    }

    public void destroy() {
        for (PlayerVh vh : vhs) {
            vh.helper.destroy();
        }
        LogUtil.getInstance().e("清空："+vhs.size());
        vhs.clear();
        vhs = null;
    }

    public static class PlayerVh extends RecyclerView.ViewHolder {
        public MovablePlayHelper helper;
        public String videoPath;
        AliyunRenderView videoView ;
        public PlayerVh(@NonNull View itemView) {
            super(itemView);
            this.initVideoHelper();
            this.initTouch();
        }

        private void initVideoHelper() {
            videoView = itemView.findViewById(R.id.videoView);
            // The render view keeps its helper as its tag so code holding only the page view can
            // reach the helper.
            helper = new MovablePlayHelper(videoView, 1);
            videoView.setTag(helper);
            helper.setCoverView(itemView.findViewById(R.id.iv_cover));
            helper.setPauseView(itemView.findViewById(R.id.iv_pause));
            helper.setLoadingView(itemView.findViewById(R.id.pb_loading));
            helper.setFullScreen(false);
            helper.setPb((AliVideoPb) itemView.findViewById(R.id.vb));
        }

        private void initTouch(){
            GestureDetector detector = new GestureDetector(itemView.getContext(),new GestureDetector.SimpleOnGestureListener(){
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    helper.changePlayingStatus();
                    return super.onSingleTapConfirmed(e);
                }
            });

            // Returning true takes every touch, so the detector sees whole gestures; a confirmed
            // single tap toggles play and pause.
            itemView.setOnTouchListener((v, event) -> {
                detector.onTouchEvent(event);
                return true;
            });
        }
    }

    /**
     * Appends a note, creating the list on first use, and rebinds everything.
     */
    public void addVideo(NoteDetailVO video) {
        if (videos == null) {
            videos = new ArrayList<>();
        }
        videos.add(video);
        notifyDataSetChanged();
    }

    public NoteDetailVO getItemData(int position) {
        return videos.get(position);
    }

    /**
     * Inserts at index 0. Every holder's position tag is raised by one so tags keep matching data
     * positions; for example, the page tagged 0 becomes 1. Then only the new item is reported as
     * inserted.
     */
    public void addLastItem(NoteDetailVO note) {
        videos.add(0, note);
        for (PlayerVh vh : vhs) {
            Object tag = vh.itemView.getTag();
            if (tag instanceof Integer) {
                vh.itemView.setTag((Integer) tag + 1);
            }
        }
        notifyItemRangeInserted(0,1);
    }
}
