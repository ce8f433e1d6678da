// Stand-in for the Album library (served only as an old support-library build without the app's changes): shows images full screen, one per swipeable page, with an optional delete button.
package com.yanzhenjie.album.app.gallery;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.ItemAction;
import com.yanzhenjie.album.api.GalleryWrapper;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.album.app.TitleBar;
import com.yanzhenjie.album.util.SystemBar;

import java.util.ArrayList;

/**
 * The library's gallery can show check boxes and hand the checked list back through a result
 * action; this stub shows none and reports only through sDeleteCallback and sItemClick, so
 * checkable changes nothing here.
 */
public class GalleryActivity extends Activity {

    public static final String KEY_PATHS = "KEY_PATHS";
    public static final String KEY_POSITION = "KEY_POSITION";
    public static final String KEY_DELETABLE = "KEY_DELETABLE";
    public static final String KEY_WIDGET = "KEY_WIDGET";

    public static GalleryWrapper.DeleteCallback sDeleteCallback;
    public static ItemAction<String> sItemClick;

    private ArrayList<String> mPaths;
    private ViewPager mPager;
    private TextView mTitle;
    private String mWidgetTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPaths = getIntent().getStringArrayListExtra(KEY_PATHS);
        if (mPaths == null) {
            mPaths = new ArrayList<>();
        }
        Widget widget = getIntent().getParcelableExtra(KEY_WIDGET);
        int barColor = Color.BLACK;
        if (widget != null) {
            barColor = widget.getToolBarColor();
            mWidgetTitle = widget.getTitle() != null ? widget.getTitle().trim() : "";
            SystemBar.setStatusBarColor(this, widget.getStatusBarColor());
        }
        LinearLayout root = TitleBar.screen(this, barColor, "返回");
        LinearLayout bar = (LinearLayout) root.getChildAt(0);
        mTitle = barText("");
        mTitle.setGravity(Gravity.CENTER);
        bar.addView(mTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (getIntent().getBooleanExtra(KEY_DELETABLE, false)) {
            TextView delete = barText("删除");
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteCurrent();
                }
            });
            bar.addView(delete);
        }

        mPager = new ViewPager(this);
        mPager.setAdapter(new ImagePagerAdapter());
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
        root.addView(mPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        int position = getIntent().getIntExtra(KEY_POSITION, 0);
        mPager.setCurrentItem(Math.max(0, Math.min(position, mPaths.size() - 1)), false);
        updateTitle();
    }

    private TextView barText(String text) {
        return TitleBar.text(this, text);
    }

    private void updateTitle() {
        String count = mPaths.isEmpty() ? "" : (mPager.getCurrentItem() + 1) + "/" + mPaths.size();
        mTitle.setText(TextUtils.isEmpty(mWidgetTitle) ? count : mWidgetTitle + "  " + count);
    }

    private void deleteCurrent() {
        if (mPaths.isEmpty()) {
            return;
        }
        int position = mPager.getCurrentItem();
        mPaths.remove(position);
        if (sDeleteCallback != null) {
            sDeleteCallback.onDelete(position);
        }
        if (mPaths.isEmpty()) {
            finish();
            return;
        }
        mPager.setAdapter(new ImagePagerAdapter());
        mPager.setCurrentItem(Math.min(position, mPaths.size() - 1), false);
        updateTitle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            sDeleteCallback = null;
            sItemClick = null;
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPaths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final String path = mPaths.get(position);
            ImageView imageView = new ImageView(GalleryActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Album.getAlbumConfig().getAlbumLoader().load(imageView, path);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sItemClick != null) {
                        sItemClick.onAction(GalleryActivity.this, path);
                    }
                }
            });
            container.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
