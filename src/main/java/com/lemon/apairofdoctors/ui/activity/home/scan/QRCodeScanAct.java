/*
 * Hosts the barcode scanner screen. The start value from the launching intent picks a drug or
 * goods title, and a CaptureFragment is placed into the container frame. Each decoded result goes
 * to ScanResultAct together with the same start value. That page is opened for a result: when it
 * returns RESULT_OK this screen closes, and any other result leaves the scanner open for another
 * scan.
 */
package com.lemon.apairofdoctors.ui.activity.home.scan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.views.BaseTv;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class QRCodeScanAct extends BaseMvpActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    BaseTv mTvTitle;
    @BindView(R.id.fl_zxing_container)
    FrameLayout mFlZxingContainer;
    /**
     * Read from the intent in initData and forwarded unchanged to ScanResultAct; 0 selects the
     * drug lookup and any other value the goods lookup.
     */
    private int start;

    public static void intoQRCodeScan(Context context, int start) {
        Intent intent = new Intent(context, QRCodeScanAct.class);
        intent.putExtra("start", start);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_qr_code_scan;
    }

    @Override
    protected void initData() {
        // A missing extra defaults to 0, so the drug title is shown.
        start = getIntent().getIntExtra("start", 0);
        if (start == 0) {
            mTvTitle.setText("支持药品条形码扫码查询");
        } else {
            mTvTitle.setText("支持商品条形码扫码查询");
        }
    }

    @Override
    protected void initView() {
        CaptureFragment captureFragment = new CaptureFragment();
        // analyzeCallback is a field initializer, so it is already set when the fragment receives
        // it here.
        captureFragment.setAnalyzeCallback(analyzeCallback);
        /*
        替换我们的扫描控件
        */
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, captureFragment).commit();
        captureFragment.setCameraInitCallBack(new CaptureFragment.CameraInitCallBack() {
            @Override
            public void callBack(Exception e) {
                // The callback may run with a null exception; only a non-null one is logged, and
                // the screen stays open either way.
                if (e != null) {
                    Log.e("TAG", "callBack: ", e);
                }
            }
        });
    }

    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            // The decoded text is sent as the barcode and start passes straight through, so the
            // result page can choose drug or goods fields.
            ScanResultAct.intoScanResult(QRCodeScanAct.this, start, result, 18523);
        }

        @Override
        public void onAnalyzeFailed() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any RESULT_OK return closes this screen; ScanResultAct
        // sets that result as soon as a lookup succeeds.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public VIew createView() {
        return null;
    }

}
