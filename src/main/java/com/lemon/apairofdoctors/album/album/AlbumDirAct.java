/*
 * Shows a portrait screen listing album folders by name and cover image, and returns the chosen
 * folder to the caller as an activity result. openActivity flattens AlbumFolder2 objects into two
 * parallel string lists and passes them as extras along with the current position. The lists hold
 * each folder's name and the path of the first file in its mediaType-filtered view, or an empty
 * string when that view has no files. initData hands the lists to AlbumDirAdp and titles the
 * screen with the current folder's name. Tapping a folder with an empty cover path shows a toast;
 * any other tap returns its index with RESULT_OK.
 */
package com.lemon.apairofdoctors.album.album;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.transition.Slide;
import android.view.Window;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.utils.ActAnimUtils;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.helper.RvHelper;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.util.SystemBar;

import java.util.ArrayList;
import java.util.List;

public class AlbumDirAct extends BaseMvpActivity {

    @BindView(R.id.rv_AlbumDirAct)
    RecyclerView rv;
    @BindView(R.id.tv_title_AlbumDirAct)
    BaseTv titleTv;

    private AlbumDirAdp adp;

    /**
     * mediaType takes AlbumFolder2.getAlbumFolderByFunction codes: 0 for images, 1 for videos, any
     * other value for all files. Both lists grow by one entry per folder, so index i in either
     * list refers to the same folder.
     */
    public static void openActivity(Activity act, int requestCode, List<AlbumFolder2> mAlbumFolders, int mediaType, int position) {

        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> iconPaths = new ArrayList<>();
        for (AlbumFolder2 m : mAlbumFolders) {
            ArrayList<AlbumFile> albumFolder = m.getAlbumFolderByFunction(mediaType).getAlbumFiles();

            names.add(m.getName());
            if (!DataUtils.isEmpty(albumFolder)) {
                iconPaths.add(albumFolder.get(0).getPath());
            } else {
                // The empty placeholder keeps the two lists aligned, and itemClick uses it to
                // refuse that folder.
                iconPaths.add("");
            }
        }


        Intent i = new Intent(act, AlbumDirAct.class);
        i.putStringArrayListExtra("ITEMS", names);
        i.putStringArrayListExtra("ICON_PATHS", iconPaths);
        i.putExtra("POSITION", position);
        act.startActivityForResult(i, requestCode);
        // Opening uses animation code 3, and finish uses code 4.
        ActAnimUtils.setActAnim(3, act);
    }

    @Override
    protected int getContentLayoutId() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        SystemBar.setStatusBarColor(this, Color.BLACK);

        return R.layout.activity_album_dir;
    }

    private void initActTransition() {
        Window window = getWindow();
        Slide slide = new Slide();
        slide.setDuration(500);
        window.setEnterTransition(slide);

    }

    @OnClick(R.id.tv_title_AlbumDirAct)
    public void back() {
        onBackPressed();
    }

    /**
     * This screen has no presenter layer, so both factory methods return null.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public VIew createView() {
        return null;
    }

    @Override
    protected void initData() {
        ArrayList<String> strings = getIntent().getStringArrayListExtra("ITEMS");
        ArrayList<String> icon = getIntent().getStringArrayListExtra("ICON_PATHS");
        int position = getIntent().getIntExtra("POSITION", 0);

        // If the extras are missing or the position falls outside the list, the title is left
        // unchanged.
        if (strings != null && strings.size() > position) {
            titleTv.setText(strings.get(position));
        }
        // adp is created in initView, so initView must already have run by this point.
        adp.setData(strings, icon);
        setStatusBar();
    }

    private void setStatusBar() {
        SystemBar.setStatusBarDarkFont(this, false);
        SystemBar.setStatusBarColor(this, Color.BLACK);
    }

    @Override
    protected void initView() {
        RvHelper.initNormalList(this, rv);
        adp = new AlbumDirAdp();
        rv.setAdapter(adp);
        adp.setOnItemClickListener(this::itemClick);
    }

    private void itemClick(int position) {
        // An empty cover path marks a folder with no files of the requested type.
        if (TextUtils.isEmpty(adp.getItemImgPath(position))) {
            ToastUtil.showShortToast("此目录内无对应类型媒体文件，无法选择");
            return;
        }
        Intent i = new Intent();
        i.putExtra("POSITION", position);
        // The returned position indexes the lists built in openActivity, so it matches the
        // caller's mAlbumFolders order.
        setResult(Activity.RESULT_OK, i);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        ActAnimUtils.setActAnim(4, this);
    }
}
