/*
 * A frame that holds one card image slot, filled either from a local file path or from a remote
 * url. The public setters keep at most one of the two, and a placeholder shows when neither is
 * set. Setting an image reveals a small delete icon in the top-right corner; tapping it clears
 * both fields and restores the placeholder. getImage prefers the local path and otherwise turns
 * the stored url into a full file address through ApiService.
 */
package com.lemon.apairofdoctors.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.net.ApiService;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.ImageUtils;

public class PostCardLayout extends FrameLayout {
    private ImageView iv;
    private ImageView deleteIv;

    /**
     * Local file path; set only by setImagePath and cleared when a url is set or the image is
     * deleted.
     */
    private String path;
    private String url;

    public PostCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The image is added before the delete icon, so in the FrameLayout the icon is drawn on
        // top of it.
        initIv();
        initDelete();
    }

    private void initDelete() {
        deleteIv = new ImageView(getContext());
        deleteIv.setImageResource(R.mipmap.ic_delete_gray);
        deleteIv.setVisibility(GONE);
        // A 22 dp square icon with a 2 dp margin on every side, pinned to the top-right corner.
        int size = DensityUtil.dp2px(22);
        int margin = DensityUtil.dp2px(2);
        LayoutParams layoutParams = new LayoutParams(size, size);
        layoutParams.gravity = Gravity.RIGHT|Gravity.TOP;
        layoutParams.setMargins(margin, margin, margin, margin);
        addView(deleteIv, layoutParams);
        // The icon stays hidden until an image is set, so this click can only come from a filled
        // slot.
        deleteIv.setOnClickListener(v-> deleteImage());
    }

    private void deleteImage() {
        path = null;
        url = null;
        deleteIv.setVisibility(GONE);
        // Clears the loader's state on iv before the placeholder is set back.
        ImageUtils.clear(iv);
        iv.setImageResource(R.mipmap.bg_card);
    }

    private void initIv() {
        iv = new ImageView(getContext());
        iv.setImageResource(R.mipmap.bg_card);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(iv, layoutParams);
    }

    public void setImagePath(String path) {
        this.path = path;
        url = null;
        deleteIv.setVisibility(VISIBLE);
        // Loaded centre-cropped with corners rounded by 8 dp. Unlike setImageUrl, an empty path is
        // not checked here.
        ImageUtils.loadFilletAndCenterCropImgByPath(getContext(), path, iv, DensityUtil.dp2px(8));
    }

    public void setImageUrl(String url) {
        // A null or empty url acts like tapping delete: both fields are cleared and the
        // placeholder is shown.
        if (TextUtils.isEmpty(url)) {
            deleteImage();
            return;
        }
        this.url = url;
        this.path = null;
        deleteIv.setVisibility(VISIBLE);
        ImageUtils.loadFilletAndCenterCropImgByUrl(getContext(), url, iv, DensityUtil.dp2px(8));
    }

    /**
     * True only when both url and path are null or empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(url) && TextUtils.isEmpty(path);
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the path as is if set; otherwise the url expanded through ApiService.getFileUrl;
     * otherwise null.
     */
    public String getImage() {
        if (!TextUtils.isEmpty(path)) {
            return path;
        }
        if (!TextUtils.isEmpty(url)) {
            return ApiService.getFileUrl(url);
        }
        return null;
    }

}
