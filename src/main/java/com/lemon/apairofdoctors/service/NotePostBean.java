/*
 * Carries everything one note upload needs: local cover and video paths, the compressed video
 * path, text, type, video size and rotation, and the cacheId of the matching database row. It also
 * tracks upload state.
 */
package com.lemon.apairofdoctors.service;

import android.text.TextUtils;

/**
 * 笔记上传实体
 */
public class NotePostBean {
    /**
     * Defaults to 0, so a new bean already counts as posting.
     */
    private int postStatus;//0:上传中，1:上传成功，2:上传失败
    public String coverPath;//本地封面路径
    public String videoPath;//本地视频路径
    /**
     * Set by NotePostHelper after compression; only this path, not videoPath, is sent as the video
     * part.
     */
    public String videoZipPath;//压缩后的视频
    public String title;
    public String content;
    public String type;
    public int videoWidth;
    public int videoHeight;
    public int videoAngle;
    public float progress;
    /**
     * Id of the cached database row that changeCacheToDraft and changeDraftToCache update.
     */
    public long cacheId;

    public NotePostBean(String coverPath, String videoPath, String title, String content, String type, int videoWidth, int videoHeight, int videoAngle) {
        this.coverPath = coverPath;
        this.videoPath = videoPath;
        this.title = title;
        this.content = content;
        this.type = type;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.videoAngle = videoAngle;
    }

    public void setPosting() {
        this.postStatus = 0;
    }

    public void setPostSuccess() {
        this.postStatus = 1;

    }

    public void setPostFailed() {
        this.postStatus = 2;

    }

    public int getPostStatus() {
        return postStatus;
    }

    public boolean isPosting() {
        return this.postStatus == 0;
    }

    public String getCoverPath() {
        // Falls back to the video path when no cover is set.
        return TextUtils.isEmpty(coverPath) ? videoPath : coverPath;
    }
}
