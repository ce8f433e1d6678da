/*
 * Extends the library's path converter so that every AlbumFile it builds takes the media type
 * fixed at construction, instead of whatever the base conversion assigned.
 */
package com.lemon.apairofdoctors.album.album;

import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.Filter;
import com.yanzhenjie.album.app.album.data.PathConversion;

public class PathConversion2 extends PathConversion {

    private int mediaType;

    public PathConversion2(Filter<Long> sizeFilter, Filter<String> mimeTypeFilter, Filter<Long> durationFilter,int mediaType) {
        super(sizeFilter, mimeTypeFilter, durationFilter);
        this.mediaType = mediaType;
    }

    @Override
    public AlbumFile convert(String path) {
        // The base class builds the file and applies the filters; only the media type is then
        // overwritten.
        AlbumFile albumFile = super.convert(path);
        albumFile.setMediaType(mediaType);
        return albumFile;
    }
}
