/*
 * Describes one note, either image-and-text (type 0) or video (type 1), with each picture or video
 * held as a MediaInfo that pairs a path with a flag telling whether it is already uploaded. The
 * factory methods stamp the current time and fill imgWidth and imgHeight by reading only the image
 * header of a local file, leaving 0 for uploaded files. getNoteCover picks the cover path by type,
 * and the createMediaInfo helpers decide between a network and a local path.
 */
package com.lemon.apairofdoctors.room.note;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.lemon.apairofdoctors.utils.DataUtils;

import java.util.List;

public class NoteEntity {

    public long _id;
    public String netId;
    public int type;//0:图文;1:视频
    public List<MediaInfo> imgList;//图片地址
    public String title;//标题
    public String content;//内容
    public long time;//时间
    /**
     * For image notes this holds the first image's size; for video notes NotePostHelper overwrites
     * it with the video size.
     */
    public int imgWidth;
    public int imgHeight;
    public MediaInfo videoInfo;
    public MediaInfo coverInfo;
    public String userId;
    public int auditState;
    public boolean isCache;//是否是缓存，默认为 false
    public int temporaryType;

    /**
     * Returns the stored imgList object itself, so changes through it affect this note.
     */
    public List<MediaInfo> getPathList() {
        return imgList;
    }

    /**
     * 创建一张新图文本地
     */
    public static NoteEntity newImageNote(List<MediaInfo> imgList, String title, String content) {
        NoteEntity noteEntity = new NoteEntity();
        noteEntity.type = 0;
        int width = 0, height = 0;
        // The list must hold at least one item: an empty list throws IndexOutOfBoundsException and
        // a null list throws NullPointerException.
        MediaInfo firstInfo = imgList.get(0);
        // An uploaded image has a network path that cannot be read as a file, so it keeps the size
        // 0 by 0.
        if (!firstInfo.hasUpload) {
            //不是网络路径去读取图片
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the bounds are decoded, so no pixel memory is allocated; if decoding fails,
            // Android sets outWidth and outHeight to -1.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(firstInfo.filePath, options);
            width = options.outWidth;
            height = options.outHeight;
        }

        noteEntity.imgList = imgList;
        noteEntity.title = title;
        noteEntity.content = content;
        noteEntity.time = System.currentTimeMillis();
        noteEntity.imgWidth = width;
        noteEntity.imgHeight = height;
        return noteEntity;
    }

    /**
     * 创建一张新视频本地
     */
    public static NoteEntity newVideoNote(MediaInfo videoInfo, String title, String content) {
        NoteEntity noteEntity = new NoteEntity();
        noteEntity.type = 1;
        int height = 0, width = 0;
        // The argument is only measured as an image file here; videoInfo and coverInfo are left
        // for the caller to set, as savePostCache does.
        if (videoInfo != null && !videoInfo.hasUpload && !TextUtils.isEmpty(videoInfo.filePath)) {
            //图片路径不是网络路径去读取图片
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(videoInfo.filePath, options);
            width = options.outWidth;
            height = options.outHeight;
        }

        noteEntity.title = title;
        noteEntity.content = content;
        noteEntity.time = System.currentTimeMillis();
        noteEntity.imgWidth = width;
        noteEntity.imgHeight = height;
        return noteEntity;
    }

    /**
     * 获取封面图片的地址
     */
    public String  getNoteCover() {
        // Image notes use the first picture's path and give null for an empty list; every other
        // type uses coverInfo when it has a path, otherwise videoInfo.
        if(type == 0){
            //图文笔记取第一张图片
            if(DataUtils.isEmpty(imgList)) return null;
            return imgList.get(0).filePath;
        }
        return isMediaInfoNull(coverInfo)?videoInfo.filePath:coverInfo.filePath;
    }

    @Override
    public String toString() {
        return "NoteEntity{" +
                "_id=" + _id +
                ", imgList=" + imgList +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", time=" + time +
                ", imgWidth=" + imgWidth +
                ", imgHeight=" + imgHeight +
                ", videoPath=" + videoInfo +
                ", coverPath=" + coverInfo +
                ", userId='" + userId + '\'' +
                ", type=" + type +
                '}';
    }

    public boolean isVideo() {
        return 1 == type;
    }

    /**
     * An object whose path is null or empty counts as absent, the same as a null reference.
     */
    public static boolean isMediaInfoNull(MediaInfo mediaInfo){
        if(mediaInfo == null)return true;
        if(TextUtils.isEmpty(mediaInfo.filePath))return true;
        return false;
    }

    public static MediaInfo createMediaInfo(boolean hasUpload,String filePath){
        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.hasUpload = hasUpload;
        mediaInfo.filePath = filePath;
        return mediaInfo;
    }

    /**
     * @param netPath 网络路径
     * @param localPath 本地路径
     */
    public static MediaInfo createMediaInfo(String netPath,String localPath){
        MediaInfo mediaInfo = new MediaInfo();
        if(TextUtils.isEmpty(netPath)){
            //无网络路径，使用本地路径
            mediaInfo.hasUpload = false;
            mediaInfo.filePath = localPath;
        }else{
            //有网络路径，使用网络路径
            mediaInfo.hasUpload = true;
            mediaInfo.filePath = netPath;
        }
        return mediaInfo;
    }

    /**
     * Path of one media file plus hasUpload, which is true when filePath is a network path rather
     * than a local file.
     */
    public static class MediaInfo{
        //是否是网络文件
        public boolean hasUpload;
        public String filePath;

        @Override
        public String toString() {
            return "MediaInfo{" +
                    "filePath='" + filePath + '\'' +
                    ", netFile=" + hasUpload +
                    '}';
        }

        /**
         * 设置文件参数
         */
        public void setInfo(boolean hasUpload, String path) {
            // Replaces both values together so the flag always describes the path it sits with.
            this.hasUpload = hasUpload;
            this.filePath = path;
        }
    }
}
