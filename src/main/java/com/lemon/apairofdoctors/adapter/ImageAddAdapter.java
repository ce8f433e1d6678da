/*
 * Lists picked album files with an add button as the footer, and hides that button once the list
 * reaches maxSize. Row binding is handed entirely to the Callback, which also receives footer
 * clicks. The footer is an ImageView built in code on the application context. Its visibility is
 * rechecked after each addData(Collection) or removeAt call.
 */
package com.lemon.apairofdoctors.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.MyApplication;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.yanzhenjie.album.AlbumFile;

import java.util.Collection;

public class ImageAddAdapter extends BaseQuickAdapter<AlbumFile, BaseViewHolder> {

    private int maxSize;
    private Callback callback;
    private final ImageView footIv;

    public ImageAddAdapter(int layoutResId, int maxSize, Callback callback) {
        super(layoutResId);
        this.maxSize = maxSize;
        this.callback = callback;
        footIv = new ImageView(MyApplication.getInstance());
        footIv.setId(R.id.add_image_foot);
        footIv.setImageResource(R.mipmap.ic_add_gray);
        // The footer is 90 dp square, with 30 dp of padding on each side around the ic_add_gray
        // icon.
        int dp4=DensityUtil.dp2px2(30);
        footIv.setPadding(dp4,dp4,dp4,dp4);
        footIv.setBackgroundResource(R.color.gray_f2f3f7);
        int dp16 = DensityUtil.dp2px2(90);
        DensityUtil.dp2px2(16);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(dp16, dp16);
        footIv.setLayoutParams(lp);
        // The listener reads the callback field at click time, so a null callback makes the button
        // do nothing.
        footIv.setOnClickListener(v -> {
            if (this.callback != null) {
                this.callback.onAddImgClick();
            }
        });
        addFooterView(footIv);
        // The library's footer container is switched to wrap content, so the container is sized by
        // the button.
        ViewGroup.LayoutParams lp1 = getFooterLayout().getLayoutParams();
        lp1.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getFooterLayout().requestLayout();
    }

    @Override
    protected void convert(BaseViewHolder helper, final AlbumFile item) {
        if (callback != null) {
            callback.onItemConvert(helper, item);
        }
    }

    @Override
    public void addData(Collection<? extends AlbumFile> newData) {
        super.addData(newData);
        checkData();
    }

    @Override
    public void removeAt(int position) {
        super.removeAt(position);
        checkData();
    }

    /**
     * Example with maxSize 9: adding a ninth file hides the button, and removing one brings it
     * back.
     */
    private void checkData() {
        if (getData().size() >= maxSize) {
            footIv.setVisibility(View.GONE);
        } else {
            footIv.setVisibility(View.VISIBLE);
        }
    }

    public interface Callback {
        void onAddImgClick();

        void onItemConvert(BaseViewHolder helper, AlbumFile item);
    }

}
