/*
 * Runs a media picker. initView reads the options from intent extras and wires the grid and the
 * strip of picks, initData reads the MediaStore on a worker thread, and onMediaLoaded wraps the
 * folders, re-checks the caller's files and shows folder 0. Every pick from the grid or the camera
 * goes through toggle, which applies the type and count rules and changes mChecked and the file's
 * checked flag together. updateSelection then brings the done button and the strip in line with
 * mChecked. The opener sets the static filters and callbacks before the activity starts; complete
 * (with something picked) and cancel null them before finishing and then call the saved callback.
 */
package com.lemon.apairofdoctors.album.album;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumFolder;
import com.yanzhenjie.album.Filter;
import com.yanzhenjie.album.api.CameraWrapper;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.album.app.album.data.PathConvertTask;
import com.yanzhenjie.album.util.AlbumUtils;
import com.yanzhenjie.album.util.SystemBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Image and video picker opened by {@link AlbumWrapper}. Filters and callbacks come through the
 * static fields, the options through intent extras. The grid shows one folder at a time (the
 * title opens {@link AlbumDirAct} to switch), the checked files are listed below it in the order
 * they were picked, and "完成" hands them to sResult. Images and videos are not mixed: up to the
 * limit of images, or one video. Leaving without picking calls sCancel.
 */
public class AlbumAct extends BaseMvpActivity {

    /**
     * Set by the opener before start and read when the reader and the camera conversion are built;
     * clearStatics nulls them on leaving, so each new picker needs them set again.
     */
    public static Filter<Long> sSizeFilter;
    public static Filter<String> sMimeFilter;
    public static Filter<Long> sDurationFilter;
    public static Action<ArrayList<AlbumFile>> sResult;
    public static Action<String> sCancel;

    /**
     * Request code for AlbumDirAct; onActivityResult ignores results with any other code.
     */
    private static final int REQUEST_DIR = 1;

    /**
     * Values of KEY_INPUT_FUNCTION: images only, videos only, or both.
     */
    private static final int FUNCTION_IMAGE = 0;
    /**
     * Any other value, including the default 2 read in initView, reads images and videos together.
     */
    private static final int FUNCTION_VIDEO = 1;

    private int mFunction;
    private int mChoiceMode;
    private boolean mHasCamera;
    /**
     * At least 1; with no extra it stays Integer.MAX_VALUE, which updateSelection shows as a count
     * with no limit.
     */
    private int mLimitCount;
    private boolean mFilterVisibility;

    private TextView titleTv;
    private TextView doneTv;
    private RecyclerView rv;
    private RecyclerView selectedRv;
    private AlbumAdapter adapter;
    private VideoSortAdp sortAdp;

    /**
     * Wrappers of the reader's folders, rebuilt in onMediaLoaded; folder 0 is where pre-checked
     * files are matched, and every camera file is added to it.
     */
    private final List<AlbumFolder2> mAlbumFolders = new ArrayList<>();
    /**
     * Index into mAlbumFolders of the folder on screen; it is also sent to AlbumDirAct as the
     * current one.
     */
    private int mCurrentFolder;
    /**
     * The shown folder's file list, the one the grid adapter is given; listener positions index it
     * directly, while the grid's own positions are one higher when the camera cell is shown.
     */
    private List<AlbumFile> mShownFiles = new ArrayList<>();
    /**
     * Checked files in the order they were picked.
     */
    private final ArrayList<AlbumFile> mChecked = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_album;
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen has no presenter, and createView below returns no MVP view either.
        return null;
    }

    @Override
    public VIew createView() {
        return null;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // The widget only colors the status bar and the toolbar here; a caller that sends none
        // gets the library default.
        Widget widget = intent.getParcelableExtra("KEY_INPUT_WIDGET");
        if (widget == null) {
            widget = Widget.getDefaultWidget(this);
        }
        // 2 is neither FUNCTION_IMAGE nor FUNCTION_VIDEO, so with no extra the picker reads both
        // kinds.
        mFunction = intent.getIntExtra("KEY_INPUT_FUNCTION", 2);
        mChoiceMode = intent.getIntExtra("KEY_INPUT_CHOICE_MODE", Album.MODE_MULTIPLE);
        // Clamped so that a zero or negative extra still gives GridLayoutManager a valid span
        // count of at least 1.
        int columnCount = Math.max(1, intent.getIntExtra("KEY_INPUT_COLUMN_COUNT", 3));
        mHasCamera = intent.getBooleanExtra("KEY_INPUT_ALLOW_CAMERA", false);
        // For example, an extra of 0 becomes 1, so toggle still allows one image.
        mLimitCount = Math.max(1, intent.getIntExtra("KEY_INPUT_LIMIT_COUNT", Integer.MAX_VALUE));
        mFilterVisibility = intent.getBooleanExtra("KEY_INPUT_FILTER_VISIBILITY", true);

        SystemBar.setStatusBarColor(this, widget.getStatusBarColor());
        SystemBar.setStatusBarDarkFont(this, false);
        findViewById(R.id.rl_bar_AlbumAct).setBackgroundColor(widget.getToolBarColor());

        titleTv = findViewById(R.id.tv_title_AlbumAct);
        doneTv = findViewById(R.id.tv_done_AlbumAct);
        rv = findViewById(R.id.rv_AlbumAct);
        selectedRv = findViewById(R.id.rv_selected_AlbumAct);
        findViewById(R.id.tv_cancel_AlbumAct).setOnClickListener(v -> cancel());
        titleTv.setOnClickListener(v -> openDirs());
        doneTv.setOnClickListener(v -> complete());

        int checkedColor = getResources().getColor(R.color.main_color);
        // Checked boxes take the main color; the empty state set matches every other state, which
        // gets white.
        ColorStateList selector = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}},
                new int[]{checkedColor, Color.WHITE});
        rv.setLayoutManager(new GridLayoutManager(this, columnCount));
        adapter = new AlbumAdapter(this, mHasCamera, mChoiceMode, selector);
        // The camera cell has its own listener, so the item and check listeners only ever get file
        // positions.
        adapter.setAddClickListener((view, position) -> takeCamera());
        adapter.setItemClickListener((view, position) -> itemClick(position));
        adapter.setCheckedClickListener(this::checkedClick);
        rv.setAdapter(adapter);

        selectedRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        sortAdp = new VideoSortAdp();
        // Tapping a picked file in the strip un-picks it.
        sortAdp.setOnItemClickListener((a, view, position) -> {
            AlbumFile file = sortAdp.getItem(position);
            file.setChecked(false);
            mChecked.remove(file);
            // The whole grid is redrawn because a strip position says nothing about where the file
            // sits in the grid, or whether it is in the shown folder at all.
            adapter.notifyDataSetChanged();
            updateSelection();
        });
        selectedRv.setAdapter(sortAdp);
    }

    @Override
    protected void initData() {
        // Runs before loading so that the done button and the strip start in their empty state.
        updateSelection();
        loadMedia();
    }

    /**
     * Reads the MediaStore off the main thread.
     */
    private void loadMedia() {
        showLoading(R.string.loading);
        final MediaReader2 reader = new MediaReader2(this, sSizeFilter, sMimeFilter, sDurationFilter, mFilterVisibility);
        // The read happens on a plain thread, and the only UI step is posted back through
        // runOnUiThread.
        new Thread(() -> {
            ArrayList<AlbumFolder> folders;
            try {
                if (mFunction == FUNCTION_IMAGE) {
                    folders = reader.getAllImage();
                } else if (mFunction == FUNCTION_VIDEO) {
                    folders = reader.getAllVideo();
                } else {
                    folders = reader.getAllMedia();
                }
            } catch (RuntimeException e) {
                // No permission or no readable MediaStore.
                folders = null;
            }
            // A final copy is needed because folders is assigned in several branches and the
            // lambda can capture only effectively final locals.
            final ArrayList<AlbumFolder> result = folders;
            runOnUiThread(() -> onMediaLoaded(result));
        }).start();
    }

    private void onMediaLoaded(ArrayList<AlbumFolder> folders) {
        // The read can finish after the user has left; in that case nothing is touched.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        hideLoading();
        // On failure, one empty folder named after the function is made instead, so folder 0, the
        // title and the grid still exist.
        if (folders == null) {
            ToastUtil.showShortToast("读取相册失败，请检查存储权限");
            folders = new ArrayList<>();
            AlbumFolder all = new AlbumFolder();
            all.setName(getString(mFunction == FUNCTION_IMAGE ? R.string.album_all_images
                    : mFunction == FUNCTION_VIDEO ? R.string.album_all_videos : R.string.album_all_images_videos));
            folders.add(all);
        }
        // Cleared first so the list holds only this read's folders.
        mAlbumFolders.clear();
        for (AlbumFolder folder : folders) {
            mAlbumFolders.add(new AlbumFolder2(folder));
        }
        // Files checked earlier by the caller are checked again, in the caller's order.
        ArrayList<AlbumFile> preChecked = getIntent().getParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST");
        if (preChecked != null) {
            List<AlbumFile> all = mAlbumFolders.get(0).getAllList().getAlbumFiles();
            for (AlbumFile pre : preChecked) {
                for (AlbumFile file : all) {
                    // Matches by path and takes only the first unchecked match, so a path sent
                    // twice checks one file once, and a path not found on the device is dropped.
                    if (file.getPath() != null && file.getPath().equals(pre.getPath()) && !file.isChecked()) {
                        file.setChecked(true);
                        mChecked.add(file);
                        break;
                    }
                }
            }
        }
        // Runs after the re-check, so the first grid is drawn with those files already checked.
        showFolder(0);
        updateSelection();
    }

    private void showFolder(int index) {
        mCurrentFolder = index;
        AlbumFolder2 folder = mAlbumFolders.get(index);
        // The ▾ marks the title as the way to switch folders.
        titleTv.setText(folder.getName() + " ▾");
        mShownFiles = folder.getAllList().getAlbumFiles();
        adapter.setAlbumFiles(mShownFiles);
        adapter.notifyDataSetChanged();
        // Every switch starts at the top of the new folder.
        rv.scrollToPosition(0);
    }

    private void openDirs() {
        // Before the media has loaded there is nothing to switch to.
        if (mAlbumFolders.isEmpty()) {
            return;
        }
        // Sends the current pick type (see getMediaType) and the folder on screen along with the
        // folders.
        AlbumDirAct.openActivity(this, REQUEST_DIR, mAlbumFolders, getMediaType(), mCurrentFolder);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DIR && resultCode == RESULT_OK && data != null) {
            // A missing POSITION reads as 0 and shows folder 0; an out-of-range one is ignored.
            int position = data.getIntExtra("POSITION", 0);
            if (position >= 0 && position < mAlbumFolders.size()) {
                showFolder(position);
            }
        }
    }

    /**
     * 0 while images are picked, 1 while a video is picked, 2 while nothing is.
     */
    private int getMediaType() {
        if (mChecked.isEmpty()) {
            return 2;
        }
        // The first pick decides, since toggle refuses a file whose type differs from it.
        return mChecked.get(0).getMediaType() == AlbumFile.TYPE_VIDEO ? 1 : 0;
    }

    private void itemClick(int position) {
        if (position < 0 || position >= mShownFiles.size()) {
            return;
        }
        AlbumFile file = mShownFiles.get(position);
        if (mChoiceMode != Album.MODE_MULTIPLE) {
            // Single choice: the tapped file is the result.
            if (file.isDisable()) {
                ToastUtil.showShortToast("该文件不符合要求，无法选择");
                return;
            }
            // Earlier picks are dropped: in single choice the result is this file alone, and the
            // type and count rules are not consulted.
            mChecked.clear();
            mChecked.add(file);
            complete();
            return;
        }
        toggle(file);
        // Grid positions count the camera cell; for example, with a camera, file 4 is grid item 5.
        adapter.notifyItemChanged(position + (mHasCamera ? 1 : 0));
    }

    private void checkedClick(CompoundButton button, int position) {
        if (position < 0 || position >= mShownFiles.size()) {
            return;
        }
        AlbumFile file = mShownFiles.get(position);
        toggle(file);
        // The box flipped itself on the tap; a refused pick turns it back.
        button.setChecked(file.isChecked());
    }

    /**
     * The rules are tried in order and the first that applies wins: unchecking is always allowed,
     * then come a disabled file, a type different from the first pick, a second video, and the
     * image limit. For example, with a limit of 9 and 9 images picked, a tenth image hits the last
     * rule, while a video picked among images hits the type rule first.
     */
    private void toggle(AlbumFile file) {
        if (file.isChecked()) {
            file.setChecked(false);
            mChecked.remove(file);
        } else if (file.isDisable()) {
            ToastUtil.showShortToast("该文件不符合要求，无法选择");
        } else if (!mChecked.isEmpty() && mChecked.get(0).getMediaType() != file.getMediaType()) {
            ToastUtil.showShortToast("图片和视频不能同时选择");
        } else if (file.getMediaType() == AlbumFile.TYPE_VIDEO && !mChecked.isEmpty()) {
            ToastUtil.showShortToast("最多只能选择1个视频");
        } else if (mChecked.size() >= mLimitCount) {
            ToastUtil.showShortToast("最多只能选择" + mLimitCount + "张图片");
        } else {
            file.setChecked(true);
            mChecked.add(file);
        }
        // Runs on refusals too, so the button and the strip stay in line with mChecked.
        updateSelection();
    }

    private void updateSelection() {
        adapter.setMediaType(getMediaType());
        int count = mChecked.size();
        if (count == 0) {
            doneTv.setText("完成");
            doneTv.setAlpha(0.5f);
        } else {
            boolean video = mChecked.get(0).getMediaType() == AlbumFile.TYPE_VIDEO;
            // A video pick is shown against a limit of 1, whatever mLimitCount is.
            int limit = video ? 1 : mLimitCount;
            // With no limit set there is no denominator: 3 picks show 完成(3) with no limit and
            // 完成(3/9) with a limit of 9.
            doneTv.setText(limit == Integer.MAX_VALUE ? "完成(" + count + ")" : "完成(" + count + "/" + limit + ")");
            doneTv.setAlpha(1f);
        }
        // The strip gets its own copy, so later changes to mChecked reach it only through this
        // call.
        sortAdp.setList(new ArrayList<>(mChecked));
        selectedRv.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * The camera records a video in a video-only picker and takes a picture otherwise.
     */
    private void takeCamera() {
        final boolean video = mFunction == FUNCTION_VIDEO;
        // In a video-only picker any existing pick blocks the camera; otherwise only a picked
        // video does.
        if (video ? !mChecked.isEmpty() : getMediaType() == 1) {
            ToastUtil.showShortToast(video ? "最多只能选择1个视频" : "图片和视频不能同时选择");
            return;
        }
        // Checked before opening the camera so the user is not sent to take a picture that toggle
        // would refuse.
        if (!video && mChecked.size() >= mLimitCount) {
            ToastUtil.showShortToast("最多只能选择" + mLimitCount + "张图片");
            return;
        }
        CameraWrapper camera;
        if (video) {
            File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
            // getExternalFilesDir returns null when shared storage is unavailable; app-internal
            // storage is used then.
            if (dir == null) {
                dir = new File(getFilesDir(), "AlbumCache");
            }
            dir.mkdirs();
            // The millisecond timestamp keeps each recording's name apart from earlier ones.
            camera = Album.camera(this).video().filePath(new File(dir, "VID_" + System.currentTimeMillis() + ".mp4").getAbsolutePath());
        } else {
            camera = Album.camera(this).image().filePath(AlbumUtils.randomJPGPath(this));
        }
        // The camera's path is turned into an AlbumFile before it can be picked.
        camera.onResult(path -> convertCameraFile(path, video)).start();
    }

    private void convertCameraFile(String path, boolean video) {
        // The same filters as the media read are passed in, with the type set by which camera ran.
        PathConversion2 conversion = new PathConversion2(sSizeFilter, sMimeFilter, sDurationFilter,
                video ? AlbumFile.TYPE_VIDEO : AlbumFile.TYPE_IMAGE);
        new PathConvertTask(conversion, new PathConvertTask.Callback() {
            @Override
            public void onConvertStart() {
                showLoading(R.string.loading);
            }

            @Override
            public void onConvertCallback(AlbumFile albumFile) {
                hideLoading();
                // The conversion may finish after the user has left or before the media has
                // loaded; in either case the file is dropped.
                if (isFinishing() || isDestroyed() || albumFile == null || mAlbumFolders.isEmpty()) {
                    return;
                }
                // The new file goes first in "all" and in the folder shown, if that is another one.
                mAlbumFolders.get(0).addFileToList(albumFile);
                if (mCurrentFolder != 0) {
                    mAlbumFolders.get(mCurrentFolder).addFileToList(albumFile);
                }
                // The new file is picked through toggle, so the type and count rules still apply
                // to it.
                toggle(albumFile);
                // The full grid is redrawn because inserting the file moved every other one.
                adapter.notifyDataSetChanged();
            }
        }).execute(path);
    }

    private void complete() {
        if (mChecked.isEmpty()) {
            ToastUtil.showShortToast("请选择图片或视频");
            return;
        }
        // The callback gets a copy of mChecked, not the list itself.
        ArrayList<AlbumFile> result = new ArrayList<>(mChecked);
        // Saved before clearStatics nulls the field; since the callback runs last, fields it sets
        // for a new picker are not cleared afterwards.
        Action<ArrayList<AlbumFile>> action = sResult;
        clearStatics();
        finish();
        if (action != null) {
            action.onAction(result);
        }
    }

    private void cancel() {
        // Same order as complete: save, clear, finish, then call.
        Action<String> action = sCancel;
        clearStatics();
        finish();
        if (action != null) {
            action.onAction("User canceled.");
        }
    }

    @Override
    public void onBackPressed() {
        // Back counts as cancel, so sCancel runs rather than the activity just closing.
        cancel();
    }

    /**
     * Nulls every static so that the next picker's filters and callbacks are not carried over from
     * this one.
     */
    private static void clearStatics() {
        sSizeFilter = null;
        sMimeFilter = null;
        sDurationFilter = null;
        sResult = null;
        sCancel = null;
    }
}
