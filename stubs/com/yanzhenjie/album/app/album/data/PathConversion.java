// Stand-in for the Album library (served only as an old support-library build without the app's changes): turns a file path into an AlbumFile, applying the filters.
package com.yanzhenjie.album.app.album.data;

import android.media.MediaMetadataRetriever;

import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.Filter;
import com.yanzhenjie.album.util.AlbumUtils;

import java.io.File;

public class PathConversion {

    private final Filter<Long> mSizeFilter;
    private final Filter<String> mMimeFilter;
    private final Filter<Long> mDurationFilter;

    public PathConversion(Filter<Long> sizeFilter, Filter<String> mimeFilter, Filter<Long> durationFilter) {
        mSizeFilter = sizeFilter;
        mMimeFilter = mimeFilter;
        mDurationFilter = durationFilter;
    }

    /**
     * A file a filter rejects is kept but marked disabled.
     */
    public AlbumFile convert(String path) {
        File file = new File(path);
        AlbumFile albumFile = new AlbumFile();
        albumFile.setPath(path);
        File parent = file.getParentFile();
        albumFile.setBucketName(parent != null ? parent.getName() : "");
        String mimeType = AlbumUtils.getMimeType(path);
        albumFile.setMimeType(mimeType);
        // The library's conversion stamps every converted file with the current time; this stub
        // uses the file's last-modified time and falls back to the current time only when the file
        // is missing.
        albumFile.setAddDate(file.exists() ? file.lastModified() : System.currentTimeMillis());
        albumFile.setSize(file.length());
        boolean video = mimeType.startsWith("video");
        albumFile.setMediaType(video ? AlbumFile.TYPE_VIDEO : AlbumFile.TYPE_IMAGE);
        if (mSizeFilter != null && mSizeFilter.filter(file.length())) {
            albumFile.setDisable(true);
        }
        if (mMimeFilter != null && mMimeFilter.filter(mimeType)) {
            albumFile.setDisable(true);
        }
        if (video) {
            albumFile.setDuration(videoDuration(path));
            if (mDurationFilter != null && mDurationFilter.filter(albumFile.getDuration())) {
                albumFile.setDisable(true);
            }
        }
        return albumFile;
    }

    private static long videoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value != null ? Long.parseLong(value) : 0;
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Nothing left to free.
            }
        }
    }
}
