/*
 * Screen for choosing a video cover, either a frame from a horizontal strip of video frames or a
 * cropped local image, and returning it to the caller. openActivity starts it for a result;
 * initData builds a VideoFrameLoader whose callback creates the frame adapter once the video's
 * info is read. Tapping a frame decodes it into the preview and clears coverPath, while a crop
 * result sets coverPath and clears the frame selection, so at most one source is active. saveCover
 * returns a cropped image path directly, or first saves the displayed frame through FilePresenter
 * and returns from saveSuccess.
 */
package com.lemon.apairofdoctors.ui.activity.square.note;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.VideoFrameAdp;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.ui.presenter.FilePresenter;
import com.lemon.apairofdoctors.ui.view.FileView;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.ShapeUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.album.ImagePickUtils;
import com.lemon.apairofdoctors.utils.video.VideoFrameLoader;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 手动封面界面
 */
public class VideoCoverAct extends BaseMvpActivity<FileView, FilePresenter> implements FileView {

  /**
   * Extra keys; the cover path, width and height keys are also used in the result intent.
   */
  private static final String KEY_VIDEO_PATH = "VIDEO_PATH";
  private static final String KEY_VIDEO_COVER_PATH = "VIDEO_COVER_PATH";
  private static final String KEY_FROM_NET = "FROM_NET";
  private static final String KEY_VIDEO_WIDTH = "VIDEO_WIDTH";
  private static final String KEY_VIDEO_HEIGHT = "VIDEO_HEIGHT";

  /**
   * Starts the screen with request code 11005; on RESULT_OK the data carries the cover path, a
   * float width of aspect ratio times 100 and an int height of 100.
   */
  public static void openActivity(Activity activity, String videoPath, boolean fromNet, String coverPath) {
    Intent intent = new Intent(activity, VideoCoverAct.class);
    intent.putExtra(KEY_VIDEO_PATH, videoPath);
    intent.putExtra(KEY_FROM_NET, fromNet);
    intent.putExtra(KEY_VIDEO_COVER_PATH, coverPath);
    activity.startActivityForResult(intent, 11005);
  }

  @BindView(R.id.rv_VideoCoverAct)
  RecyclerView rv;
  @BindView(R.id.iv_cover_VideoCoverAct)
  ImageView coverIv;

  private VideoFrameAdp adp;
  private VideoFrameLoader videoFrameLoader;//视频控制器
  /**
   * Non-null only after a crop result, and cleared again when a frame is tapped; saveCover checks
   * it before the frame selection.
   */
  private String coverPath;//手动选择的封面图路径

  @Override
  protected int getContentLayoutId() {
    return R.layout.act_video_cover;
  }

  @Override
  protected void initView() {
    findViewById(R.id.bg_bottom).setBackground(ShapeUtils.createRectangleShapeDp(R.color.black_111, 15, 0, 0, 15));
    findViewById(R.id.lly_localUploadBg_VideoCoverAct).setBackground(ShapeUtils.createRectangleShapeDp(R.color.white, 1, 4.0F));
    initRv();
  }

  private void initRv() {
    LinearLayoutManager lm = new LinearLayoutManager(this);
    lm.setOrientation(RecyclerView.HORIZONTAL);
    rv.setLayoutManager(lm);
    // Frame decoding is paused while the strip scrolls and resumed when it stops.
    rv.addOnScrollListener(new RvScoreListener());
  }

  @Override
  protected void initData() {
    // Stays up until onInfoCreate or an info-read error hides it.
    showLoading("视频读取中");
    Intent intent = getIntent();
    boolean fromNet = intent.getBooleanExtra(KEY_FROM_NET, false);
    // Network videos get an empty header map, local videos pass null.
    HashMap<String, String> headers = null;
    if (fromNet) {
      headers = new HashMap<>();
    }
    String sourcePath = intent.getStringExtra(KEY_VIDEO_PATH);
    videoFrameLoader = new VideoFrameLoader(sourcePath, headers, new FrameLoadCallback());
    String coverPath = intent.getStringExtra(KEY_VIDEO_COVER_PATH);
    // The incoming cover is only shown, not stored, so saveCover does not return it unless the
    // user picks again.
    this.coverPath = null;
    if (TextUtils.isEmpty(coverPath)) {//本身没有封面
      // With no existing cover, the video path itself is loaded into the preview.
      ImageUtils.loadImgByPath(sourcePath, coverIv);
    } else {
      if (fromNet) {
        ImageUtils.loadImg(coverPath, coverIv);
      } else {
        ImageUtils.loadImgByPath(coverPath, coverIv);
      }
    }
  }

  @Override
  public FilePresenter createPresenter() {
    return new FilePresenter();
  }

  private void coverClick(int position) {
    // Adapter items are frame times; the tapped one is decoded into the preview, and coverPath is
    // cleared so saveCover uses this frame rather than an earlier crop.
    Long timeUs = adp.getData().get(position);
    coverPath = null;
    videoFrameLoader.loadImage(timeUs, coverIv);//读取这一帧
    adp.setSelectedPosition(position);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The loader is created in initData, so it is checked before being released.
    if (videoFrameLoader != null) {
      videoFrameLoader.destroy();
    }
  }

  @OnClick(R.id.iv_close_VideoCoverAct)
  public void closeIv() {
    finish();
  }

  @OnClick(R.id.lly_localUploadBg_VideoCoverAct)
  public void chooseLocalImage() {
    // Allows picking a single image.
    ImagePickUtils.imagePick(this, this::showLocalImage, 1);
  }

  private void showLocalImage(ArrayList<AlbumFile> pickedImageFiles) {//图片
    String imagePath = ImagePickUtils.parseSingImageFile(pickedImageFiles);
    // Crop ratio is aspect ratio times 100 by 100, cast to int; for example aspect 0.5625 gives 56
    // by 100, and request code 12000 ties the result back to onActivityResult.
    ImagePickUtils.toCrop(this, imagePath, (int) (videoFrameLoader.getAspectRatio() * 100.0F), 100, 12000);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled crops and other request codes leave the current choice unchanged.
    if (requestCode == 12000 && resultCode == Activity.RESULT_OK) {
      coverPath = ImagePickUtils.parseCropPath(data);
      ImageUtils.loadImgByPath(coverPath, coverIv);
      if (adp != null) {
        // Deselects any frame so the cropped image is the only choice.
        adp.setSelectedPosition(-1);
      }
    }
  }

  @OnClick(R.id.iv_confirm_VideoCoverAct)
  public void saveCover() {
    // A cropped image already exists as a file, so it is returned without saving.
    if (!TextUtils.isEmpty(coverPath)) {
      Intent intent = new Intent();
      intent.putExtra(KEY_VIDEO_COVER_PATH, coverPath);
      // Width is put as a float and height as an int, so the receiver must read each with the
      // matching type.
      intent.putExtra(KEY_VIDEO_WIDTH, videoFrameLoader.getAspectRatio() * 100.0F);
      intent.putExtra(KEY_VIDEO_HEIGHT, 100);
      setResult(Activity.RESULT_OK, intent);
      finish();
      return;
    }

    if (adp != null && adp.getSelectedPosition() != -1) {
      // The bitmap already shown in the preview is saved rather than decoding the frame again.
      BitmapDrawable drawable = (BitmapDrawable) coverIv.getDrawable();
      saveFrame(drawable.getBitmap());
    } else {
      ToastUtil.showShortToast(R.string.please_pick_video_cover);
    }
  }

  private void saveFrame(Bitmap bitmap) {
    // The result arrives through saveSuccess or saveFailed, both of which hide the loading shown
    // here.
    presenter.saveBitmapFile(bitmap);
    showLoading(R.string.saving_image_cover_file);
  }

  @Override
  public void saveSuccess(String fullPath) {
    hideLoading();
    Intent intent = new Intent();
    intent.putExtra(KEY_VIDEO_COVER_PATH, fullPath);
    intent.putExtra(KEY_VIDEO_WIDTH, videoFrameLoader.getAspectRatio() * 100.0F);
    intent.putExtra(KEY_VIDEO_HEIGHT, 100);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  @Override
  public void saveFailed(Throwable throwable) {
    // The screen stays open after a failure so the user can try again.
    hideLoading();
    LogUtil.getInstance().w("保存封面失败：" + throwable.getMessage());
    ToastUtil.showShortToast("保存封面失败：" + throwable.getMessage());
  }

  @Override
  public FileView createView() {
    return this;
  }

  private class RvScoreListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
      // Decoding runs only while the strip is idle, keeping scrolling responsive.
      if (newState == RecyclerView.SCROLL_STATE_IDLE) {
        videoFrameLoader.resumeLoad();
      } else {
        videoFrameLoader.pauseLoad();
      }
    }
  }

  private class FrameLoadCallback implements VideoFrameLoader.Callback {

    @Override
    public void onInfoCreate() {
      hideLoading();
      // The adapter is created only once the loader has read the video info, so frame taps cannot
      // happen earlier.
      adp = new VideoFrameAdp(videoFrameLoader, 3L);
      adp.setOnItemClickListener((adapter, view, position) -> coverClick(position));
      rv.setAdapter(adp);
    }

    @Override
    public void onFrameCreate(long time, Bitmap bitmap) {
    }

    @Override
    public void onError(int type, Throwable throwable) {
      // Type 0 hides loading because no adapter will be created; type 1 is only logged and other
      // types are ignored.
      if (type == 0) {//读取视频信息失败
        hideLoading();
        ToastUtil.showShortToast("读取视频信息失败：" + throwable.getMessage());
      }
      if (type == 1) {//生成截图失败
        LogUtil.getInstance().w("生成截图图片失败：" + throwable.getMessage());
      }
    }
  }
}
