/*
 * Shows the user's balance on one screen, taking it from the SPUtils cache when there is a value
 * and otherwise asking MedicalBeanPresenter for it. Replies come back through
 * postExchangeRateBalaceSucc or postExchangeRateBalaceErr, and both close the loading indicator
 * that each request opens. The recharge button starts RechargeActivity for a result. A RESULT_OK
 * reply under the same request code sends a fresh request, so both the shown number and the cache
 * are renewed after a top-up.
 */
package com.lemon.apairofdoctors.ui.activity.my.yidou;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.ui.presenter.my.yidou.MedicalBeanPresenter;
import com.lemon.apairofdoctors.ui.view.my.yidou.MedicalBeanView;
import com.lemon.apairofdoctors.utils.DecimalFormatUtils;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.BaseTv;

import java.math.BigDecimal;

public class MedicalBeanActivity extends BaseMvpActivity<MedicalBeanView, MedicalBeanPresenter> implements MedicalBeanView {
    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.iv_set_up)
    ImageView mIvSetUp;
    @BindView(R.id.iv_yidou)
    ImageView mIvYidou;
    @BindView(R.id.tv_recharge)
    TextView mTvRecharge;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_set_up)
    BaseTv mTvSetUp;
    @BindView(R.id.tv_medical_bean)
    BaseTv mTvMedicalBean;
    @BindView(R.id.tv_medical_bean_num)
    BaseTv mTvMedicalBeanNum;
    @BindView(R.id.tv_detailed)
    TextView mTvDetailed;

    public static void intoMedicalBean (Context context){
        Intent intent=new Intent(context,MedicalBeanActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // A cached value that is not empty is shown as it is and no request is sent; only an empty
        // or missing cache goes on to the network.
        String point = SPUtils.getInstance().getDoctorBean();
        if (!TextUtils.isEmpty(point)){
            mTvMedicalBeanNum.setText(point);
        }else {
            showLoading(R.string.loading);
            presenter.postExchangeRateBalace();
        }

    }

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.medical_bean);
    }

    @Override
    public MedicalBeanPresenter createPresenter() {
        return new MedicalBeanPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_break,R.id.tv_detailed, R.id.tv_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                finish();
                break;
            case R.id.tv_detailed:
                //点击明细
                RechargeDetailedActivity.intoRechargeDetailed(this);
                break;
            case R.id.tv_recharge:
                //点击充值
                RechargeActivity.intoRecharge(this,mTvMedicalBeanNum.getText().toString(),12058);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled recharge, leaves the balance as it was.
        if (requestCode==12058&&resultCode==RESULT_OK){
            showLoading(R.string.loading);
            presenter.postExchangeRateBalace();
        }
    }

    @Override
    public void postExchangeRateBalaceSucc(BaseHttpStringResponse baseHttpStringResponse) {
        hideLoading();
        // Null or empty data only closes the loading indicator; the view and the cache keep their
        // old values.
        if (baseHttpStringResponse.getData()!=null&&!baseHttpStringResponse.getData().equals("")){
            String point = baseHttpStringResponse.getData();
            mTvMedicalBeanNum.setText(DecimalFormatUtils.removeDecimalRmb(point));
            // The cache keeps a plain decimal without trailing zeros: "12.500" becomes "12.5", and
            // "100.00" becomes "100" because toPlainString avoids the 1E+2 form. Data that is not
            // a number makes the BigDecimal constructor throw NumberFormatException, after the
            // text has already been set.
            String pointCache = new BigDecimal(point).stripTrailingZeros().toPlainString();
            // The current time is stored together with the value.
            SPUtils.getInstance().saveDoctorBean(pointCache,System.currentTimeMillis());
        }

    }

    @Override
    public void postExchangeRateBalaceErr(int code, String error) {
        hideLoading();
        ToastUtil.showShortToast(error);
    }

    @Override
    public void showVIew(String data) {

    }

    @Override
    protected int getContentLayoutId() {
          return R.layout.activity_medical_bean;
    }

    @Override
    public MedicalBeanView createView() {
        return this;
    }
}
