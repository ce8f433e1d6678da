/*
 * Wraps the Album library and UCrop for picking, capturing, cropping and previewing images. The
 * imagePick overloads all build the same dark multi-choice picker with a camera tile and four
 * columns; they differ only in the selection limit (3 by default) and in whether compression is
 * requested. toCrop starts UCrop for a given request code, and parseCropPath reads the cropped
 * file from the result intent the activity receives. Every preview overload funnels into the
 * six-argument showBigImg, and the URL variants first map each path through ApiService.getFileUrl.
 */
package com.lemon.apairofdoctors.utils.album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import com.lemon.apairofdoctors.net.ApiService;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.FileUtils;
import com.yalantis.ucrop.UCrop;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.ActionCompress;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.ItemAction;
import com.yanzhenjie.album.api.GalleryWrapper;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.album.util.AlbumUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/*
 *
 *  工具类，封装相册操作
 */
public class ImagePickUtils {

    /**
     * 多图选择
     *
     * @param activity
     * @param action
     */
    public static void imagePick(Activity activity, Action<ArrayList<AlbumFile>> action) {
        // Without an explicit count, up to 3 images can be selected.
        imagePick(activity, action, 3);
    }

    /**
     * 多图选择，可压缩
     *
     * @param activity
     * @param action
     */
    public static void imagePick(Activity activity, ActionCompress<ArrayList<AlbumFile>> action, boolean toCompress) {
        imagePick(activity, action, 3, toCompress);
    }

    /**
     * 多图，可设置选择张数
     *
     * @param activity
     * @param action
     * @param count
     */
    public static void imagePick(Activity activity, Action<ArrayList<AlbumFile>> action, int count) {
        // The chosen files reach action only after the user confirms the selection in the picker.
        Album.image(activity)
                .multipleChoice()
                .camera(true)
                .columnCount(4)
                .selectCount(count)
                .widget(Widget.newDarkBuilder(activity)
                        .statusBarColor(Color.parseColor("#3C3F41"))
                        .toolBarColor(Color.parseColor("#3C3F41"))
                        .title("选择图片")
                        .build())
                .onResult(action)
                .start();
    }

    /**
     * 多图，可设置选择张数，可压缩
     *
     * @param activity
     * @param action
     * @param count
     */
    public static void imagePick(Activity activity, ActionCompress<ArrayList<AlbumFile>> action, int count, boolean toCompress) {
        // The same toCompress flag is passed to both onResult and start.
        Album.image(activity)
                .multipleChoice()
                .camera(true)
                .columnCount(4)
                .selectCount(count)
                .widget(Widget.newDarkBuilder(activity)
                        .statusBarColor(Color.parseColor("#3C3F41"))
                        .toolBarColor(Color.parseColor("#3C3F41"))
                        .title("选择图片")
                        .build())
                .onResult(action, toCompress)
                .start(toCompress);
    }

    /**
     * 单图：多图 count==1 的一个快捷方式
     *
     * @param in
     * @return
     */
    public static String parseSingImageFile(ArrayList<AlbumFile> in) {
        // A null or empty list gives null; otherwise only the first path is returned, even if more
        // files were chosen.
        if (DataUtils.isEmpty(in)) {
            return null;
        }
        return in.get(0).getPath();
    }

    /**
     * 单图，可手动剪切
     *
     * @param activity
     * @param file         文件路劲
     * @param x            比例x
     * @param y            比例y
     * @param requestCode
     */
    public static void toCrop(Activity activity, String file, int x, int y, int requestCode) {
        // The destination file comes from FileUtils and is based on the source file's image type.
        File cropFilePath = FileUtils.getCropFilePath(FileUtils.getLastImgType(file));
        Uri sourceUri = Uri.fromFile(new File(file));
        Uri desUri = Uri.fromFile(cropFilePath);
        UCrop.Options options = new UCrop.Options();
        options.setStatusBarColor(Color.BLACK);

        // The crop result arrives in the activity's result callback under requestCode; read its
        // path with parseCropPath. x and y set the ratio, for example 1 and 1 for a square.
        UCrop.of(sourceUri, desUri)
                .withOptions(options)
                .withAspectRatio(x, y)
                .start(activity, requestCode);
    }

    public static String parseCameraImgPath(String input) {
        return input;
    }

    /**
     * 对应的convert
     *
     * @param intent
     * @return
     */
    public static String parseCropPath(Intent intent) {
        // Expects the result intent of a successful crop, since getOutput's Uri is dereferenced
        // directly.
        return UCrop.getOutput(intent).getPath();
    }

    /**
     * 拍照
     *
     * @param activity
     * @param action
     */
    public static void toCamera(Activity activity, Action<String> action) {
        // Each capture writes to a newly generated JPG path from AlbumUtils, and action receives
        // that path.
        Album.camera(activity)
                .image()
                .filePath(AlbumUtils.randomJPGPath(activity))
                .onResult(action)
                .start();
    }

    /**
     * 摄像
     *
     * @param activity
     * @param action
     */
    public static void toCameraVideo(Activity activity, Action<String> action) {
        Album.camera(activity)
                .video()
                .filePath(AlbumUtils.randomMP4Path(activity))
                .onResult(action)
                .start();
    }

    /**
     * 大图预览，单张
     *
     * @param activity
     * @param file     相册照片路径
     */
    public static void showBigImg(Activity activity, String file) {
        // A single-item list opened at position 0, with no click handling and no delete.
        ArrayList<String> list = new ArrayList<>();
        list.add(file);
        showBigImg(activity, list, 0, false);
    }

    /**
     * 大图预览
     *
     * @param activity
     * @param targetRealPathList String
     * @param index
     * @param deletable
     * @param callback
     */
    public static void showBigImg(Activity activity, List<String> targetRealPathList, int index, boolean toClick, boolean deletable, GalleryWrapper.DeleteCallback callback) {
        ArrayList<String> result;
        // An ArrayList argument is handed on without being copied here; any other List is first
        // copied into a new ArrayList.
        if (targetRealPathList instanceof ArrayList) {
            result = (ArrayList<String>) targetRealPathList;
        } else {
            result = new ArrayList<>();
            result.addAll(targetRealPathList);
        }
        // checkable(false) turns the gallery into a preview only; deleting depends on deletable
        // and callback.
        GalleryWrapper action = Album.gallery(activity).checkedList(result)
                .currentPosition(index)
                .deletable(deletable)
                .setDeleteCallback(callback)
                .checkable(false);
        // An item click handler is registered only when toClick is true.
        if (toClick) {
            action.itemClick(new ItemAction() {
                @Override
                public void onAction(Context context, Object widget) {
                    if (context instanceof Activity) {
                    }
                }
            });
        }
        // The title of spaces leaves no visible text in the toolbar.
        action.widget(Widget.newDarkBuilder(activity)
                        .title("    ").build())
                .start();
    }

    /**
     * 大长图预览
     *
     * @param activity
     * @param targetRealPathList
     * @param index
     * @param toActivity
     */
    public static void showBigImg(Activity activity, List<String> targetRealPathList, int index, boolean toActivity) {
        // The fourth argument becomes toClick; deleting is off and no callback is set.
        showBigImg(activity, targetRealPathList, index, toActivity, false, null);
    }

    /**
     * 加载Glide图片
     *
     * @param activity
     * @param url
     */
    public static void showBigImgUrl(Activity activity, String url) {
        // The server path is turned into a full URL before the single-image preview.
        showBigImg(activity, ApiService.getFileUrl(url));
    }

    /**
     * 加载Glide集合
     *
     * @param activity
     * @param url
     * @param index
     */
    public static void showBigImgUrl(Context activity, String[] url, int index) {
        // index refers to the mapped list, which keeps the order of url. The context is cast to
        // Activity, so passing a non-Activity context throws ClassCastException.
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < url.length; i++) {
            list.add(ApiService.getFileUrl(url[i]));
        }
        showBigImg((Activity) activity, list, index, false);
    }

    /**
     * 可以跳转activity的预览
     *
     * @param activity
     * @param url
     * @param index
     * @param toCLick
     */
    public static void showBigImgUrl(Context activity, String[] url, int index, boolean toCLick) {
        // Same as the overload above, except that toCLick decides whether item clicks are
        // registered.
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < url.length; i++) {
            list.add(ApiService.getFileUrl(url[i]));
        }
        showBigImg((Activity) activity, list, index, toCLick);
    }

}
