/*
 * Form to add or edit a bank card: bank, branch, province and city, card number and holder name.
 * When editing, a DtBankCardUserInfoVO passed as "data" fills the form and its ids; otherwise only
 * the "oldcard" extra is read. The bank comes back from SelectBankCardActivity through
 * onActivityResult. The location comes from AreaChooseDialog after the province list has been
 * fetched from the presenter. Submit checks the fields, stops at the first failure with a toast,
 * and posts them as JSON. A response code of 200 sets RESULT_OK and closes the screen.
 */
package com.lemon.apairofdoctors.ui.activity.my.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.ui.dialog.AreaChooseDialog;
import com.lemon.apairofdoctors.ui.presenter.my.wallet.BankCardPresenter;
import com.lemon.apairofdoctors.ui.view.my.wallet.BankCardView;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.JsonUtil;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.spaceedittext.ContentWithSpaceEditText;
import com.lemon.apairofdoctors.vo.AreaVo;
import com.lemon.apairofdoctors.vo.DtBankCardUserInfoVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 添加银行卡
 */
public class BankCardActivity extends BaseMvpActivity<BankCardView, BankCardPresenter> implements BankCardView {

    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_set_up)
    TextView mTvSetUp;
    @BindView(R.id.iv_set_up)
    ImageView mIvSetUp;
    @BindView(R.id.cl_function)
    ConstraintLayout mClFunction;
    @BindView(R.id.tv_bank_selection)
    TextView mTvBankSelection;
    @BindView(R.id.cl_bank_card_type)
    ConstraintLayout mClBankCardType;
    @BindView(R.id.et_bank_of_deposit)
    EditText mEtBankOfDeposit;
    @BindView(R.id.cl_branch_of_bank_of_deposit)
    ConstraintLayout mClBranchOfBankOfDeposit;
    @BindView(R.id.tv_cocation)
    TextView mTvCocation;
    @BindView(R.id.cl_cocation)
    ConstraintLayout mClCocation;
    @BindView(R.id.et_card_number)
    ContentWithSpaceEditText mEtCardNumber;
    @BindView(R.id.cl_card_number)
    ConstraintLayout mClCardNumber;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.cl_enter_name)
    ConstraintLayout mClEnterName;
    @BindView(R.id.tv_tips_bind)
    TextView mTvTipsBind;
    @BindView(R.id.tv_initiate_application)
    TextView mTvInitiateApplication;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    private AreaChooseDialog areaChooseDialog;

    /**
     * Zero means no location is chosen, and Submit refuses to send while either id is zero.
     */
    private int provinceId = 0;
    private int cityId = 0;

    /**
     * Id of the card being edited, sent as "id" in the save request. It is set from the
     * "oldcard" or "data" extra and stays null otherwise.
     */
    private String oldcard;
    /**
     * Bank id from the selection screen or from the card being edited. Submit requires it to be
     * non-empty.
     */
    private String bankId;

    private DtBankCardUserInfoVO data;
    /**
     * Province tree fetched on the first location tap and reused by every later dialog.
     */
    private List<AreaVo> areaVos;

    @Override
    public BankCardView createView() {
        return this;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bank_card;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mTvTitle.setText("银行卡");
        oldcard = getIntent().getStringExtra("oldcard");

        data = (DtBankCardUserInfoVO) getIntent().getSerializableExtra("data");
        if (data != null) {
            bankId = data.getBankId();
            mTvBankSelection.setText(data.getBankName());//所属银行
            mEtBankOfDeposit.setText(data.getSubBranch());//开户支行
            // The ids are parsed from addressOne and addressTwo only when both names are
            // non-empty. Integer.valueOf throws NumberFormatException if either one is not a
            // number.
            if (data.getProvinceName() != null && !data.getProvinceName().equals("") && data.getCityName() != null && !data.getCityName().equals("")) {
                provinceId = Integer.valueOf(data.getAddressOne());
                cityId = Integer.valueOf(data.getAddressTwo());
                mTvCocation.setText(data.getProvinceName() + "-" + data.getCityName());//开户行所在地
            }
            mEtCardNumber.setText(data.getBankNum());//卡号
            mEtName.setText(data.getUsername());//姓名
            // The edited card's id replaces any "oldcard" extra read above.
            oldcard = data.getId();
        }
        // setFilters replaces the field's existing input filters with this single one.
        mEtCardNumber.setFilters(new InputFilter[]{filter});
    }

    InputFilter.LengthFilter filter = new InputFilter.LengthFilter(24) {  //因为有空格，所以长度设置为24
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The toast shows when text is inserted once 20 digits are present. The
            // actual length limit still comes from super.filter.
            if (end > start && mEtCardNumber.getTextWithoutSpace().length() >= 20) {
                //这里进行文字的提示，吐司已经封装好了
                ToastUtil.showLongToast("银行卡最多20位");
            }
            return super.filter(source, start, end, dest, dstart, dend);
        }
    };

    /**
     * Opens an empty form for a result. The caller receives RESULT_OK only after a save succeeds.
     */
    public static void intoBankCard(Activity activity, String oldcard, int requestCode, String name) {
        Intent intent = new Intent(activity, BankCardActivity.class);
        intent.putExtra("oldcard", oldcard);
        intent.putExtra("username", name);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the form filled from an existing card. The card travels as a Serializable extra and is
     * read back in initView.
     */
    public static void intoBankCard(Activity activity, DtBankCardUserInfoVO data, int requestCode) {
        Intent intent = new Intent(activity, BankCardActivity.class);
        intent.putExtra("data", data);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    public BankCardPresenter createPresenter() {
        return new BankCardPresenter();
    }

    @OnClick({R.id.tv_initiate_application, R.id.cl_bank_card_type, R.id.cl_card_number, R.id.iv_break, R.id.cl_enter_name, R.id.cl_cocation, R.id.cl_function})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_initiate_application:
                Submit();
                break;
            case R.id.cl_bank_card_type:
                bankCardType();
                break;
            case R.id.iv_break:
                finish();
                break;
            case R.id.cl_cocation:
                // The first tap loads provinces, and ProvinceListSucc then opens the dialog. Later
                // taps reuse areaVos directly.
                if (areaVos == null || areaVos.size() == 0)
                    presenter.getProvinceList();
                else
                    RegionDialog();

                break;
        }
    }

    /**
     * 提交
     */
    private void Submit() {
        // The checks run in a fixed order and return at the first failure, so only one toast
        // appears.
        if (bankId == null || bankId.equals("")) {
            ToastUtil.showShortToast("请选择所属银行");
            return;
        }
        if (provinceId == 0 || cityId == 0) {
            ToastUtil.showShortToast("请选择开户行所在地");
            return;
        }
        if (mEtCardNumber.getTextWithoutSpace().equals("")) {
            ToastUtil.showShortToast("请输入银行卡号");
            return;
        }
        // Length counts digits only, with spaces removed. For example, "6222 0212 3456" has 12
        // digits and passes, while 11 digits fail.
        if (mEtCardNumber.getTextWithoutSpace().length() >= 12 && mEtCardNumber.getTextWithoutSpace().toString().length() <= 20) {

        } else {
            ToastUtil.showShortToast("银行卡号最少12位，最多20位");
            return;
        }
        if (mEtName.getText().toString().equals("")) {
            ToastUtil.showShortToast("请输入姓名");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("addressOne", provinceId);
        params.put("addressTwo", cityId);
        params.put("bankId", bankId);
        params.put("bankNum", mEtCardNumber.getTextWithoutSpace());
        // For a new card with no "oldcard" extra, the value put here is null.
        params.put("id", oldcard);
        params.put("subBranch", mEtBankOfDeposit.getText().toString());
        params.put("username", mEtName.getText().toString());

        RequestBody requestBody = JsonUtil.toJSON(params);
        presenter.PostDtBankCardSaveBankCard(requestBody);
    }

    /**
     * 选择银行卡类型
     */
    private void bankCardType() {
        // 10310 must match the request code checked in onActivityResult.
        SelectBankCardActivity.intoSelectBank(this, 10310);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10310 && resultCode == RESULT_OK) {
            // Only a RESULT_OK reply is read, so backing out of the selection keeps the previous
            // bank.
            bankId = data.getStringExtra("id");
            mTvBankSelection.setText(data.getStringExtra("bankname"));
            mTvBankSelection.setTextColor(getResources().getColor(R.color.home_text));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    private void RegionDialog() {//地区选择

        // The dialog is built once and reused, so its listener and any preset location are fixed
        // at first open. When editing, the saved ids are passed so the dialog can start on them.
        if (areaChooseDialog == null) {
            if (data == null) {
                areaChooseDialog = new AreaChooseDialog(areaVos, new AreaChooseDialog.OnAreaChooseListener() {
                    @Override
                    public void onAreaChoose(AreaVo provinceInfo, AreaVo cityInfo) {
                        provinceId = provinceInfo.id;
                        cityId = cityInfo.id;
                        mTvCocation.setText(provinceInfo.name + "-" + cityInfo.name);
                        mTvCocation.setTextColor(getResources().getColor(R.color.home_text));
                    }
                });
            } else {
                areaChooseDialog = new AreaChooseDialog(areaVos, new AreaChooseDialog.OnAreaChooseListener() {
                    @Override
                    public void onAreaChoose(AreaVo provinceInfo, AreaVo cityInfo) {
                        provinceId = provinceInfo.id;
                        cityId = cityInfo.id;
                        mTvCocation.setText(provinceInfo.name + "-" + cityInfo.name);
                        mTvCocation.setTextColor(getResources().getColor(R.color.home_text));
                    }
                }, data.getAddressOne(), data.getAddressTwo());
            }
        }
        areaChooseDialog.show(getSupportFragmentManager(), "AreaChooseDialog");
    }

    @Override
    public void showVIew(String msg) {

    }

    @Override
    public void ProvinceListSucc(StringDataResponseBean<List<AreaVo>> bean) {
        if (bean.data != null) {
            // DataUtils.getRegion reshapes the response before it is cached. When bean.data is
            // null, nothing is cached and no dialog opens.
            areaVos = DataUtils.getRegion(bean.data);
            RegionDialog();
        }
    }

    @Override
    public void DtBankCardSaveBankCardSucc(BaseHttpStringResponse bean) {
        // The success callback can still carry a code other than 200. Its message is then shown
        // and the form stays open for another try.
        if (bean.getResponseCode() == 200) {
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtil.showShortToast(bean.getResponseMsg());
        }
    }

    @Override
    public void ProvinceListErr(int code, String msg) {

    }

    @Override
    public void DtBankCardSaveBankCardErr(int code, String msg) {
        // A failed save leaves the form exactly as entered, so the user can correct it and submit
        // again.
        ToastUtil.showShortToast(msg);
    }
}
