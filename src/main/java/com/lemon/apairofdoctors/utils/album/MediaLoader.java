/*
 * Supplies the Album library with a Glide loader: both overloads end in the URL version, which
 * applies the gray placeholder/error options and also loads a thumbnail at 20% of full size.
 */
package com.lemon.apairofdoctors.utils.album;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

public class MediaLoader implements AlbumLoader {
    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {
        load(imageView, albumFile.getPath());
    }

    @Override
    public void load(ImageView imageView, String url) {
        Glide.with(imageView.getContext())
                .load(url)
                .apply(new RequestOptionsStrategy())
                .thumbnail(0.2f)
                .into(imageView);
    }
}
