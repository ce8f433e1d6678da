// Stand-in for the Album library (served only as an old support-library build without the app's changes): the multiple-image picker over the device's media store.
package com.yanzhenjie.album.app.album;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.ActionCompress;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.album.app.TitleBar;
import com.yanzhenjie.album.app.album.data.PathConversion;
import com.yanzhenjie.album.util.AlbumUtils;
import com.yanzhenjie.album.util.SystemBar;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists the images in the media store, newest first, in a grid; the first cell takes a picture
 * when the camera is allowed. Up to the limit can be checked; "完成" hands the checked images to
 * the result callback. With a compress-aware callback an "原图" box chooses original images.
 */
public class AlbumActivity extends Activity {

    public static final String KEY_WIDGET = "KEY_WIDGET";
    public static final String KEY_COLUMN_COUNT = "KEY_COLUMN_COUNT";
    public static final String KEY_LIMIT_COUNT = "KEY_LIMIT_COUNT";
    public static final String KEY_ALLOW_CAMERA = "KEY_ALLOW_CAMERA";
    public static final String KEY_COMPRESS = "KEY_COMPRESS";

    public static Action<ArrayList<AlbumFile>> sResult;
    public static ActionCompress<ArrayList<AlbumFile>> sResultCompress;

    private final ArrayList<AlbumFile> mFiles = new ArrayList<>();
    private final ArrayList<AlbumFile> mChecked = new ArrayList<>();
    private boolean mAllowCamera;
    private int mLimitCount;
    private TextView mDoneView;
    private CheckBox mOriginalBox;
    private MediaAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Widget widget = getIntent().getParcelableExtra(KEY_WIDGET);
        int columnCount = Math.max(1, getIntent().getIntExtra(KEY_COLUMN_COUNT, 3));
        mLimitCount = getIntent().getIntExtra(KEY_LIMIT_COUNT, Integer.MAX_VALUE);
        mAllowCamera = getIntent().getBooleanExtra(KEY_ALLOW_CAMERA, true);
        boolean compress = getIntent().getBooleanExtra(KEY_COMPRESS, true);
        int barColor = widget != null ? widget.getToolBarColor() : Color.DKGRAY;
        if (widget != null) {
            SystemBar.setStatusBarColor(this, widget.getStatusBarColor());
        }
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);

        LinearLayout root = TitleBar.screen(this, barColor, "取消");
        LinearLayout bar = (LinearLayout) root.getChildAt(0);
        TextView title = barText(widget != null && widget.getTitle() != null ? widget.getTitle() : "");
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (sResultCompress != null) {
            mOriginalBox = new CheckBox(this);
            mOriginalBox.setText("原图");
            mOriginalBox.setTextColor(Color.WHITE);
            mOriginalBox.setChecked(!compress);
            bar.addView(mOriginalBox);
        }
        mDoneView = barText("");
        mDoneView.setPadding(pad, 0, 0, 0);
        mDoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complete();
            }
        });
        bar.addView(mDoneView);

        GridView grid = new GridView(this);
        grid.setNumColumns(columnCount);
        grid.setHorizontalSpacing((int) (2 * density));
        grid.setVerticalSpacing((int) (2 * density));
        mAdapter = new MediaAdapter();
        grid.setAdapter(mAdapter);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        updateDone();
        // Images are read straight away, without asking for storage permission. The library's
        // album screen requests that permission first. If the permission is missing, the query
        // fails or finds nothing and the grid stays empty.
        loadImages();
    }

    private TextView barText(String text) {
        return TitleBar.text(this, text);
    }

    private void loadImages() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<AlbumFile> files = queryImages(AlbumActivity.this);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mFiles.clear();
                        mFiles.addAll(files);
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    /**
     * Builds one flat list of every image in the store. The library instead groups media into
     * folders and lets the user switch between them; this stub has no folder choice.
     */
    static ArrayList<AlbumFile> queryImages(Context context) {
        ArrayList<AlbumFile> files = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.SIZE};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null) {
                    continue;
                }
                AlbumFile file = new AlbumFile();
                file.setMediaType(AlbumFile.TYPE_IMAGE);
                file.setPath(path);
                file.setBucketName(cursor.getString(1));
                file.setMimeType(cursor.getString(2));
                file.setAddDate(cursor.getLong(3) * 1000L);
                file.setSize(cursor.getLong(4));
                files.add(file);
            }
        } catch (RuntimeException e) {
            // No readable media store: the grid stays empty.
        }
        Collections.sort(files);
        return files;
    }

    private void updateDone() {
        String limit = mLimitCount == Integer.MAX_VALUE ? "" : "/" + mLimitCount;
        mDoneView.setText("完成(" + mChecked.size() + limit + ")");
    }

    private void toggle(AlbumFile file) {
        if (file.isChecked()) {
            file.setChecked(false);
            mChecked.remove(file);
        } else if (mChecked.size() >= mLimitCount) {
            Toast.makeText(this, "最多选择" + mLimitCount + "张", Toast.LENGTH_SHORT).show();
        } else {
            file.setChecked(true);
            mChecked.add(file);
        }
        mAdapter.notifyDataSetChanged();
        updateDone();
    }

    private void takePicture() {
        if (mChecked.size() >= mLimitCount) {
            Toast.makeText(this, "最多选择" + mLimitCount + "张", Toast.LENGTH_SHORT).show();
            return;
        }
        Album.camera(this).image().filePath(AlbumUtils.randomJPGPath(this)).onResult(new Action<String>() {
            @Override
            public void onAction(String result) {
                AlbumFile file = new PathConversion(null, null, null).convert(result);
                file.setChecked(true);
                mFiles.add(0, file);
                mChecked.add(file);
                mAdapter.notifyDataSetChanged();
                updateDone();
            }
        }).start();
    }

    private void complete() {
        if (mChecked.isEmpty()) {
            Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<AlbumFile> result = new ArrayList<>(mChecked);
        Action<ArrayList<AlbumFile>> action = sResult;
        ActionCompress<ArrayList<AlbumFile>> actionCompress = sResultCompress;
        sResult = null;
        sResultCompress = null;
        finish();
        if (actionCompress != null) {
            actionCompress.onAction(result, mOriginalBox == null || !mOriginalBox.isChecked());
        } else if (action != null) {
            action.onAction(result);
        }
    }

    private class MediaAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mFiles.size() + (mAllowCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return mAllowCamera ? (position == 0 ? null : mFiles.get(position - 1)) : mFiles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final AlbumFile file = (AlbumFile) getItem(position);
            SquareLayout cell = new SquareLayout(AlbumActivity.this);
            if (file == null) {
                cell.setBackgroundColor(Color.DKGRAY);
                TextView camera = barText("拍照");
                camera.setGravity(Gravity.CENTER);
                cell.addView(camera, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        takePicture();
                    }
                });
                return cell;
            }
            ImageView image = new ImageView(AlbumActivity.this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Album.getAlbumConfig().getAlbumLoader().load(image, file);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            CheckBox box = new CheckBox(AlbumActivity.this);
            box.setChecked(file.isChecked());
            box.setClickable(false);
            cell.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            // Tapping anywhere on a cell only toggles its check, since the box itself is not
            // clickable. The library opens a preview when the thumbnail is tapped and checks the
            // item through its box.
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(file);
                }
            });
            return cell;
        }
    }

    private static class SquareLayout extends FrameLayout {
        SquareLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
