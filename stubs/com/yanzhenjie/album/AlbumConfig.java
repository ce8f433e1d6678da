// Stand-in for the Album library (served only as an old support-library build without the app's changes): the album's global settings (its image loader).
package com.yanzhenjie.album;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;

public class AlbumConfig {

    private final AlbumLoader mAlbumLoader;

    private AlbumConfig(Builder builder) {
        mAlbumLoader = builder.mLoader != null ? builder.mLoader : new AlbumLoader() {
            // Without a loader from the app, local files are shown directly; URLs stay blank.
            @Override
            public void load(ImageView imageView, AlbumFile albumFile) {
                load(imageView, albumFile.getThumbPath());
            }

            @Override
            public void load(ImageView imageView, String url) {
                if (url != null && new File(url).isFile()) {
                    imageView.setImageURI(Uri.fromFile(new File(url)));
                }
            }
        };
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public AlbumLoader getAlbumLoader() {
        return mAlbumLoader;
    }

    public static final class Builder {
        private AlbumLoader mLoader;

        private Builder() {
        }

        public Builder setAlbumLoader(AlbumLoader loader) {
            mLoader = loader;
            return this;
        }

        public AlbumConfig build() {
            return new AlbumConfig(this);
        }
    }
}
