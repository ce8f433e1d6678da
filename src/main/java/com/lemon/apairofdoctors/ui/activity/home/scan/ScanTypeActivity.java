/*
 * Lets the user choose between a drug and a goods barcode lookup, then opens QRCodeScanAct with
 * start 0 or 1 once camera permission is granted. Each tap on a choice requests the camera
 * permission again through XXPermissions. A denial only shows a toast and keeps this page open.
 * The back icon closes the page.
 */
package com.lemon.apairofdoctors.ui.activity.home.scan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.utils.ToastUtil;

import java.util.List;

/**
 * 扫描类型选择页面
 */
public class ScanTypeActivity extends BaseMvpActivity {
    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.cl_drugs)
    ConstraintLayout mClDrugs;
    @BindView(R.id.cl_goods)
    ConstraintLayout mClGoods;

    public static void intoScanType(Context context) {
        context.startActivity(new Intent(context, ScanTypeActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_scan_type;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mTvTitle.setText("扫码查询");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public VIew createView() {
        return null;
    }

    /**
     * One handler serves the three ids. The drug entry maps to start 0 and the goods entry to 1,
     * the values QRCodeScanAct and ScanResultAct read as drug versus goods.
     */
    @OnClick({R.id.cl_drugs, R.id.cl_goods, R.id.iv_break})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_drugs:
                XXPermissions(0);
                break;
            case R.id.cl_goods:
                XXPermissions(1);
                break;
            case R.id.iv_break:
                finish();
                break;
        }
    }

    private void XXPermissions(int start) {
        // Only the camera permission is requested, so reaching onGranted means the scanner can use
        // the camera; start is captured by the callback and forwarded unchanged.
        XXPermissions.with(this)
            .permission("android.permission.CAMERA")
            .request(new OnPermissionCallback() {

                @Override
                public void onGranted(List<String> permissions, boolean allGranted) {

                    QRCodeScanAct.intoQRCodeScan(ScanTypeActivity.this, start);
                }

                @Override
                public void onDenied(List<String> permissions, boolean doNotAskAgain) {

                    // doNotAskAgain is ignored, so the same toast appears whether or not the
                    // system will ask again on the next tap.
                    ToastUtil.showShortToast("扫描条形码需要相机权限");
                }
            });

    }
}
