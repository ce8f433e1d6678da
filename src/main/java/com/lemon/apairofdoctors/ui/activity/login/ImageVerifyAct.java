/*
 * Shows an image captcha before a login, registration or password reset continues to SMS
 * verification. The static openers start this screen with a phoneNumber extra and a pageType
 * extra: 0 for register, 1 for login, 2 for reset. initData loads the image through
 * ImageLoadUtils, and VerifyCallback switches the screen between the loading, error and image
 * states. When every slot of the code input is filled, VerifyListener sends the code to the
 * presenter. The presenter's result comes back through the view built in createView, which on
 * success forwards the same extras to SmsVerifyAct and closes this screen.
 */
package com.lemon.apairofdoctors.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.ui.presenter.login.ImageVerifyPresenter;
import com.lemon.apairofdoctors.ui.view.login.ImageVerifyView;
import com.lemon.apairofdoctors.utils.ImageLoadUtils;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.StatusBarUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.VerifyInterLayout;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 登录前，图片验证界面
 */
public class ImageVerifyAct extends BaseLoginAct<ImageVerifyView, ImageVerifyPresenter> {

  @BindView(R.id.vily_ImageVerifyAct)
  VerifyInterLayout verifyCodeView;

  @BindView(R.id.iv_back_ImageVerifyAct)
  View backIv;

  @BindView(R.id.tv_imageInfo_ImageVerifyAct)
  TextView imageInfoTv;

  @BindView(R.id.iv_verify_ImageVerifyAct)
  ImageView verifyIv;

  @BindView(R.id.tv_change_ImageVerifyAct)
  TextView changeTv;

  /**
   * Holds the image-load subscriptions; it is created in initData and cleared in onDestroy.
   */
  private CompositeDisposable compositeDisposable;

  /**
   * 注册页面
   *
   * @param activity 上级页面
   * @param account 手机号码
   */
  public static void openActivityToRegister(Activity activity, String account) {
    Intent intent = new Intent(activity, ImageVerifyAct.class);
    intent.putExtra("phoneNumber", account);
    LogUtil.getInstance().e("打开图片验证页面，pageType:0");
    intent.putExtra("pageType", 0);
    activity.startActivity(intent);
  }

  /**
   * 登录页面
   *
   * @param activity 上级页面
   * @param account 手机号码
   */
  public static void openActivityToLogin(Activity activity, String account) {
    Intent intent = new Intent(activity, ImageVerifyAct.class);
    intent.putExtra("phoneNumber", account);
    intent.putExtra("pageType", 1);
    activity.startActivity(intent);
  }

  /**
   * 重置密码页面
   *
   * @param activity 上级页面
   * @param account 手机号码
   */
  public static void openActivityToResetPwd(Activity activity, String account) {
    Intent intent = new Intent(activity, ImageVerifyAct.class);
    intent.putExtra("phoneNumber", account);
    intent.putExtra("pageType", 2);
    activity.startActivity(intent);
  }

  /**
   * 重新设置页面
   *
   * @param activity 上级页面
   * @param account 手机号码
   */
  public static void openActivityToResetPwd(Activity activity, String account, boolean isFromSetting) {
    Intent intent = new Intent(activity, ImageVerifyAct.class);
    intent.putExtra("phoneNumber", account);
    intent.putExtra("pageType", 2);
    intent.putExtra("fromSetting", isFromSetting);
    activity.startActivity(intent);
  }

  @Override
  protected int getContentLayoutId() {
    // Status bar styling is applied as a side effect of supplying the layout id.
    StatusBarUtils.setStatusBarColor(this,R.color.white);
    StatusBarUtils.StatusBarLightMode(this);
    return R.layout.act_image_verify;
  }

  @Override
  protected void initData() {
    // A disposed CompositeDisposable disposes anything added to it at once, so a fresh one is made
    // when the old one is missing or disposed.
    if (compositeDisposable == null || compositeDisposable.isDisposed()) {
      compositeDisposable = new CompositeDisposable();
    }
    // The loading state hides and disables the retry controls before the request starts, so they
    // come back only when a callback fires.
    showImageLoading();
    ImageLoadUtils.loadVerifyImage(new VerifyCallback(), compositeDisposable);
  }

  @Override
  protected void initView() {
    verifyCodeView.setOnCodeChangeListener(new VerifyListener());
    initBack();
  }

  private void initBack() {
    // The check needs the icon's screen position, which is known only after layout has run.
    backIv.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener());
  }

  /**
   * 全局布局的变化监听
   */
  private class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    @Override
    public void onGlobalLayout() {
      // The listener removes itself first so the margin is adjusted once; requestLayout below
      // would otherwise trigger it again and add the status bar height a second time.
      backIv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      int[] location = new int[2];
      backIv.getLocationOnScreen(location);
      int top = location[1];
      LogUtil.getInstance().e("top：" + top);
      // The cast assumes the icon's parent uses margin layout params; any other type would throw
      // ClassCastException.
      ViewGroup.MarginLayoutParams backLayoutParams = (ViewGroup.MarginLayoutParams) backIv.getLayoutParams();
      int statusBarHeight = StatusBarUtils.getStatusBarHeight(getBaseActivity());
      // If the icon's top on screen is not below its own top margin, the content sits under the
      // status bar. Example: topMargin 20, top 20, status bar 60 gives a new margin of 80; with
      // top 80 the margin is left unchanged.
      if (top <= backLayoutParams.topMargin) {
        backLayoutParams.topMargin = backLayoutParams.topMargin + statusBarHeight;
        backIv.requestLayout();
      }
    }
  }

  @Override
  public ImageVerifyView createView() {
    return new ImageVerifyView() {
      @Override
      public void onVerifyPassed() {
        ImageVerifyAct.this.hideLoading();
        Intent intent = getIntent();
        String account = intent.getStringExtra("phoneNumber");
        // pageType defaults to 0 if the extra is missing, and fromSetting defaults to false.
        int pageType = intent.getIntExtra("pageType", 0);
        boolean isFromSetting = intent.getBooleanExtra("fromSetting", false);
        // The SMS step receives the same account, pageType and fromSetting. finish removes this
        // screen, so going back from the SMS step skips the captcha.
        SmsVerifyAct.openActivity(ImageVerifyAct.this, account, pageType,isFromSetting);
        finish();
      }

      @Override
      public void onVerifyFailed(String msg) {
        ImageVerifyAct.this.hideLoading();
        // On failure the loading state is hidden and the presenter's message is shown as a
        // centered toast, leaving the user on this screen.
        ToastUtil.showShortToastCenter(msg);
      }
    };
  }

  @Override
  public ImageVerifyPresenter createPresenter() {
    return new ImageVerifyPresenter();
  }

  @OnClick(R.id.iv_back_ImageVerifyAct)
  public void back() {
    finish();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clearing the disposable disposes any pending image load, so its callback does not update
    // views of a destroyed screen.
    compositeDisposable.clear();
  }

  /**
   * 显示加载错误
   */
  private void showLoadError() {
    imageInfoTv.setVisibility(View.VISIBLE);
    imageInfoTv.setText(R.string.load_failed_click_retry);
    // The info text is enabled here because a tap on it, like a tap on the change text, calls
    // changeImage to retry.
    imageInfoTv.setEnabled(true);
    verifyIv.setVisibility(View.GONE);
    verifyIv.setImageBitmap(null);
    changeTv.setEnabled(true);
    changeTv.setVisibility(View.VISIBLE);
    changeTv.setText(R.string.click_retry);
  }

  /**
   * 显示验证界面
   *
   * @param bitmap 验证图片
   */
  private void showVerify(Bitmap bitmap) {
    imageInfoTv.setVisibility(View.GONE);
    verifyIv.setVisibility(View.VISIBLE);
    verifyIv.setImageBitmap(bitmap);
    changeTv.setEnabled(true);
    // The info text is hidden in this state, so it is disabled to keep it from starting a reload.
    imageInfoTv.setEnabled(false);
    changeTv.setVisibility(View.VISIBLE);
    changeTv.setText(R.string.change_verify_code_image);
  }

  /**
   * 显示图片加载中
   */
  private void showImageLoading() {
    imageInfoTv.setVisibility(View.VISIBLE);
    imageInfoTv.setText(R.string.loading);
    verifyIv.setVisibility(View.GONE);
    verifyIv.setImageBitmap(null);
    // Both controls that call changeImage are disabled while an image is loading, so no second
    // load can be started during it.
    changeTv.setEnabled(false);
    imageInfoTv.setEnabled(false);
    changeTv.setVisibility(View.GONE);
  }

  @OnClick({R.id.tv_change_ImageVerifyAct, R.id.tv_imageInfo_ImageVerifyAct})
  public void changeImage() {
    // A reload goes through initData, which reuses the existing disposable container and shows the
    // loading state again.
    initData();
  }

  /**
   * 验证码输入监听事件
   */
  private class VerifyListener implements VerifyInterLayout.OnCodeChangeListener {
    @Override
    public void onCodeChanged() {
      String verifyCode = verifyCodeView.getVerifyCode();
      // The code is sent only when its length equals the number of input slots. For instance, with
      // four slots, three characters do nothing and the fourth character triggers verification.
      if (verifyCode.length() == verifyCodeView.getTextCount()) {
        presenter.imageVerifyCompare(verifyCode);
        showLoading(R.string.verifying);
      }
    }
  }

  /**
   * 图片加载监听
   */
  private class VerifyCallback implements ImageLoadUtils.ImageLoadCallback {

    @Override
    public void onSuccess(Bitmap bitmap) {
      // A successful load shows the new image and enables the change control.
      showVerify(bitmap);
    }

    @Override
    public void onError(Throwable e) {
      // A failed load turns the info text into a retry control.
      showLoadError();
    }
  }
}
