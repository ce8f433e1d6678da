/*
 * Pages a list of image URLs in a ViewPager. One page view is inflated per URL when the adapter is
 * built and handed to Callback.onViewInit. The pager then adds and removes those same views as it
 * instantiates and destroys pages. Each page loads its image through a Glide CustomTarget that
 * writes into the page's iv view, and the first page also reports its loaded size to an optional
 * ImageLoadCallback.
 */
package com.lemon.apairofdoctors.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.WindowUtils;

import java.util.ArrayList;
import java.util.List;

public class ImgVpAdapter extends PagerAdapter {
    private Callback callback;
    private ImageLoadCallback imageLoadCallback;
    private List<View> views;
    private int maxWidth;
    private int maxHeight;
    private List<String> imgUrls;

    public ImgVpAdapter(Context context, Callback callback, List<String> imgUrls) {
        this.callback = callback;
        this.imgUrls = imgUrls;
        views = new ArrayList<>();
        // Views are created eagerly, one per URL, so the callback must be non-null here. The page
        // count equals the URL count at construction.
        for (int i = 0; i < imgUrls.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_img_vp2, null);
            views.add(view);
            this.callback.onViewInit(view);
        }
        maxWidth=WindowUtils.getWindowWidth(context);
        maxHeight=(int)(maxWidth*1.5);
        // These fixed values are the size each ImgLoadTarget requests, replacing the window-based
        // values above.
        maxWidth=1080;
        maxHeight=2160;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        String url = imgUrls.get(position);
        // The target carries the page position, so only page 0 reports the cover size.
        ImageUtils.loadImg(container.getContext(), url, new ImgLoadTarget(view, position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view stays in the list after removal, so a page that comes back is reused with its
        // earlier setup.
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    public void setImageLoadCallback(ImageLoadCallback imageLoadCallback) {
        this.imageLoadCallback = imageLoadCallback;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself, so identity is enough to match a key to
        // its view.
        return view == object;
    }

    public interface Callback {
        void onViewInit(View root);
    }

    public interface ImageLoadCallback {
        void onCoverLoadCallback(int width, int height);
    }

    private class ImgLoadTarget extends CustomTarget<Drawable> {

        private int position;
        private View rootView;

        public ImgLoadTarget(View root, int position) {
            super(maxWidth, maxHeight);
            this.position = position;
            rootView = root;
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            // Only the first page reports its drawable's intrinsic size, and only when a listener
            // has been set.
            if (imageLoadCallback != null && position == 0) {
                imageLoadCallback.onCoverLoadCallback(resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
            }
            ImageView imageView = rootView.findViewById(R.id.iv);
            imageView.setImageDrawable(resource);
        }

        /**
         * The page shows the placeholder when the load is cleared.
         */
        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
            ImageView imageView = rootView.findViewById(R.id.iv);
            imageView.setImageDrawable(placeholder);
        }
    }
}
