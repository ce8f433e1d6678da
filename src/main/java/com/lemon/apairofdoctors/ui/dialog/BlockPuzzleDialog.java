/*
 * Hosts a slider captcha. The caller supplies base64 background and slice images, a token and a
 * key through setCaptcha. When the user drags, the slide distance is serialized as JSON, encrypted
 * with the key, and sent to the listener together with the token. The caller then reports the
 * outcome through checkCaptchaSuccess or checkCaptchaFail. A failure counter asks the caller to
 * refresh after three failures.
 */
package com.lemon.apairofdoctors.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.AESUtil;
import com.lemon.apairofdoctors.views.widget.DragImageView;
import com.tencent.qcloud.tuicore.util.ImageUtil;

public class BlockPuzzleDialog extends Dialog {

    private Context mContext;
    private TextView tvDelete;
    private ImageView tvRefresh;
    private DragImageView dragView;
    private Handler handler = new Handler();
    private OnResultsListener mOnResultsListener;
    private String baseImageBase64;
    private String slideImageBase64;
    private String token;
    private String key;
    /**
     * Counts failed checks for the current captcha and is reset by setCaptcha.
     */
    private int num = 0;

    /**
     * The context must be an Activity because of the cast used to read the display.
     */
    public BlockPuzzleDialog(Context context) {
        super(context, R.style.puzzleDialog);
        this.mContext = context;
        setContentView(R.layout.dialog_block_puzzle);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值  宽度设置为屏幕的0.9
        // The window width is 90% of the display width; for example, a 1080px display gives 972px.
        p.width = d.getWidth() * 9 / 10;
        getWindow().setAttributes(p);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mOnResultsListener must be set before the user can tap refresh, since this call
                // has no null check.
                mOnResultsListener.onResultsClick();
            }
        });
    }

    private void initView() {
        tvDelete = findViewById(R.id.tv_delete);
        tvRefresh = findViewById(R.id.tv_refresh);
        dragView = findViewById(R.id.dragView);
        Bitmap defaultBitmap = ImageUtil.getBitmap(getContext(), R.drawable.bg_default);
        // Shows a placeholder image with setSBUnMove(false) until setCaptcha supplies the real
        // images and passes true.
        dragView.setUp(defaultBitmap, defaultBitmap);
        dragView.setSBUnMove(false);
    }

    /**
     * The images and drag handler are applied only while the dialog is showing, so show() must be
     * called first. The token and key stored here are used by the drag callback installed in
     * initEvent.
     */
    public void setCaptcha(String baseImageBase64, String slideImageBase64, String token, String key) {
        this.baseImageBase64 = baseImageBase64;
        this.slideImageBase64 = slideImageBase64;
        this.token = token;
        this.key = key;
        num = 0;
        if (isShowing()) {
            Bitmap backBitmap = ImageUtil.base64ToBitmap(baseImageBase64);
            Bitmap sliceBitmap = ImageUtil.base64ToBitmap(slideImageBase64);
            dragView.setUp(backBitmap, sliceBitmap);
            dragView.setSBUnMove(true);
            initEvent();
        }
    }

    /**
     * 验证通过
     */
    public void checkCaptchaSuccess() {
        dragView.ok();
    }

    /**
     * 验证失败
     */
    public void checkCaptchaFail() {
        // Only the third failure triggers a refresh; the counter is not reset here, so a fourth
        // failure without a new setCaptcha does not trigger another.
        num += 1;
        if (num == 3) {
            //刷新
            mOnResultsListener.onResultsClick();
        }
        dragView.fail();
    }

    /**
     * 初始化拖拽事件
     */
    private void initEvent() {
        dragView.setDragListenner(new DragImageView.DragListenner() {
            @Override
            public void onDrag(double v) {//v表示 方块滑动的距离
                Point point = new Point();
                // The distance is rounded to an int for x, with y fixed at 5. For example, 123.6
                // becomes {"x":124,"y":5} after Gson serialization, before AES encryption with the
                // captcha key.
                point.set((int) Math.round(v), 5);
                String content = new Gson().toJson(point);
                String backData = AESUtil.encode(content, key);
                //回调加密后的滑动距离
                mOnResultsListener.onCheckCaptcha(backData, token);
            }
        });
    }

    public void setOnResultsListener(OnResultsListener listener) {
        mOnResultsListener = listener;
    }

    public interface OnResultsListener {
        void onCheckCaptcha(String backData, String token);

        void onResultsClick();
    }

}
