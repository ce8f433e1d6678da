/*
 * Screen that shows an image captcha, takes the typed characters, and returns a check code to the
 * caller through startActivityForResult. The image is fetched through ImageLoadUtils, with its
 * requests held in a CompositeDisposable that onDestroy clears; three view states cover loading,
 * loaded and failed. When the typed code reaches the input's character count, ImageVerifyPresenter
 * checks it together with the CHECK_CODE extra. onVerifyPassed then puts the returned check code
 * under the same key with RESULT_OK and finishes.
 */
package com.lemon.apairofdoctors.ui.activity.my.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.ui.presenter.login.ImageVerifyPresenter;
import com.lemon.apairofdoctors.ui.view.login.ImageVerifyView;
import com.lemon.apairofdoctors.utils.ImageLoadUtils;
import com.lemon.apairofdoctors.utils.KeyboardUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.VerifyInterLayout;
import com.lemon.apairofdoctors.vo.CheckCodeResponseBean;

import io.reactivex.disposables.CompositeDisposable;

public class ImgVerifyAct extends BaseMvpActivity<ImageVerifyView, ImageVerifyPresenter> implements ImageVerifyView {

    @BindView(R.id.iv_back_ImgVerifyAct)
    View backIv;
    @BindView(R.id.vily_ImgVerifyAct)
    VerifyInterLayout verifyCodeView;
    @BindView(R.id.tv_imageInfo_ImgVerifyAct)
    TextView imageInfoTv;
    @BindView(R.id.iv_verify_ImgVerifyAct)
    ImageView verifyIv;
    @BindView(R.id.tv_change_ImgVerifyAct)
    TextView changeTv;

    /**
     * Holds the image-load subscriptions; it is recreated only when missing or disposed, so
     * reloads add to the same container.
     */
    private CompositeDisposable compositeDisposable;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_img_verify;
    }

    /**
     * 打开当前Activity
     *
     * @param activity
     * @param requestCode
     */
    public static void openActivity(Activity activity, int requestCode, String checkCode) {
        Intent intent = new Intent(activity, ImgVerifyAct.class);
        intent.putExtra("CHECK_CODE", checkCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData() {

        // A disposed CompositeDisposable disposes anything added to it at once, so a fresh one is
        // made in that case; clear() leaves the container reusable.
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();

        }
        // The loading state goes up before the request, which hides any old image and disables the
        // retry taps while the load is pending.
        showImageLoading();
        ImageLoadUtils.loadVerifyImage(new VerifyCallback(), compositeDisposable);
    }

    @Override
    protected void initView() {
        verifyCodeView.setOnCodeChangeListener(new VerifyListener());
        // Opens the soft keyboard on the layout's input view so typing can start at once.
        KeyboardUtils.showSoftInput(this, verifyCodeView.getEt());
    }

    @OnClick(R.id.iv_back_ImgVerifyAct)
    public void back() {
        finish();
    }

    @Override
    public void onVerifyPassed(CheckCodeResponseBean checkCodeResponseBean) {
        hideLoading();
        Intent intent = new Intent();
        // The caller reads the new check code from CHECK_CODE, the same key it used to pass the
        // old one in.
        intent.putExtra("CHECK_CODE", checkCodeResponseBean.checkCode);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onVerifyFailed(String message) {
        hideLoading();
        // Only hides loading and shows the message centred; the image and the typed text are not
        // touched here.
        ToastUtil.showShortToastCenter(message);
    }

    private class VerifyListener implements VerifyInterLayout.OnCodeChangeListener {

        @Override
        public void onCodeChanged() {
            String code = verifyCodeView.getVerifyCode();
            // Submits only when the length equals the layout's character count; for example, if
            // getTextCount returns 4, typing the fourth character sends the request.
            if (code.length() == verifyCodeView.getTextCount()) {
                String checkCode = getIntent().getStringExtra("CHECK_CODE");
                presenter.imgCodeCheck(code, checkCode);
                showLoading(R.string.verifying);
            }
        }
    }


    @Override
    public ImageVerifyPresenter createPresenter() {
        return new ImageVerifyPresenter();
    }

    @Override
    public ImageVerifyView createView() {
        return this;
    }

    /**
     * 加载图片回调接口
     */
    private class VerifyCallback implements ImageLoadUtils.ImageLoadCallback {

        @Override
        public void onSuccess(Bitmap bitmap) {
            showVerify(bitmap);
        }

        @Override
        public void onError(Throwable throwable) {
            showLoadError();
        }
    }

    /**
     * 展示加载图片失败情况
     */
    private void showLoadError() {
        imageInfoTv.setVisibility(View.VISIBLE);
        imageInfoTv.setText(R.string.load_failed_click_retry);
        imageInfoTv.setEnabled(true);
        verifyIv.setVisibility(View.GONE);
        verifyIv.setImageBitmap(null);
        changeTv.setEnabled(true);
        changeTv.setVisibility(View.VISIBLE);
        changeTv.setText(R.string.click_retry);
    }

    /**
     * 显示验证码图片
     *
     * @param bitmap
     */
    private void showVerify(Bitmap bitmap) {
        imageInfoTv.setVisibility(View.GONE);
        verifyIv.setVisibility(View.VISIBLE);
        verifyIv.setImageBitmap(bitmap);
        changeTv.setEnabled(true);
        imageInfoTv.setEnabled(false);
        changeTv.setVisibility(View.VISIBLE);
        changeTv.setText(R.string.change_verify_code_image);
    }

    /**
     * 重新加载界面显示情况
     */
    private void showImageLoading() {
        imageInfoTv.setVisibility(View.VISIBLE);
        imageInfoTv.setText(R.string.loading);
        verifyIv.setVisibility(View.GONE);
        verifyIv.setImageBitmap(null);
        changeTv.setEnabled(false);
        imageInfoTv.setEnabled(false);
        changeTv.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing disposes pending image loads, so their callbacks do not reach views of a
        // destroyed activity.
        compositeDisposable.clear();
    }

    @OnClick({R.id.tv_change_ImgVerifyAct, R.id.tv_imageInfo_ImgVerifyAct})
    public void changeImage() {
        // Reuses initData, which resets the view state and starts a new image request.
        initData();
    }

    @Override
    public void onBackPressed() {
        // Back opens AccountAndSafeAct without setting a result, and the super call is skipped.
        AccountAndSafeAct.openActivity(this);
    }

    /**
     * The no-argument variant is required by ImageVerifyView; this screen acts only on the variant
     * that carries a check code.
     */
    @Override
    public void onVerifyPassed() {
    }
}
