/*
 * Collects a recipient name, phone number, region and street address for exchanging gold coins for
 * a goods item, then submits the exchange through the presenter. The last confirmed entry is
 * stored as JSON in shared preferences and pre-fills the form on the next visit, including the
 * three region keys. Tapping the region row fetches the province list once and builds the area
 * dialog from it. Later taps reuse that dialog. Confirming runs a chain of field checks and then
 * shows a summary dialog. Only that dialog's confirm button saves and submits, and the presenter's
 * callbacks then close the screen, open the task center, or show a message.
 */
package com.lemon.apairofdoctors.ui.activity.my.goldcoin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.bean.ReceivingAddressBean;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.ui.dialog.HintDialog;
import com.lemon.apairofdoctors.ui.dialog.TitleHintDialog;
import com.lemon.apairofdoctors.ui.dialog.areachoosedialog2.AreaChoose2Dialog;
import com.lemon.apairofdoctors.ui.presenter.my.goldcoin.ReceivingAddressPresenter;
import com.lemon.apairofdoctors.ui.view.my.goldcoin.ReceivingAddressView;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.GsonUtils;
import com.lemon.apairofdoctors.utils.PhoneTextUtil;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.BaseEt;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.InputTextLayout;
import com.lemon.apairofdoctors.views.TextItemLayout;
import com.lemon.apairofdoctors.vo.AreaVo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReceivingAddressActivity extends BaseMvpActivity<ReceivingAddressView, ReceivingAddressPresenter> implements ReceivingAddressView {
    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_set_up)
    BaseTv mTvSetUp;
    @BindView(R.id.iv_set_up)
    ImageView mIvSetUp;
    @BindView(R.id.tv_address_title)
    BaseTv mTvAddressTitle;
    @BindView(R.id.itl_receiving_name)
    InputTextLayout mItlReceivingName;
    @BindView(R.id.itl_receiving_phone)
    InputTextLayout mItlReceivingPhone;
    @BindView(R.id.itl_receiving_address)
    TextItemLayout mItlReceivingAddress;
    @BindView(R.id.et_specific_address)
    BaseEt mEtSpecificAddress;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_consume_gold)
    BaseTv mTvConsumeGold;

    //弹框
    private AreaChoose2Dialog areaChoose2Dialog;
    /**
     * Region keys for the three levels of the area picker. They stay 0 until restored from the
     * saved entry or set by onAreaChoosed. They are sent with the exchange request and used to
     * preselect the picker.
     */
    private int districtOne;
    private int districtThree;
    private int districtTwo;

    @Override
    protected void initData() {

    }

    /**
     * 跳转方法
     *
     * @param context 上下文
     * @param id      兑换商品的id
     * @param gold    所需金币
     */
    public static void intoReceivingAddress(Context context, String id, String gold) {
        // Both extras are read back later: "gold" for the cost text in initView, and "id" as the
        // goods id in the exchange request.
        Intent intent = new Intent(context, ReceivingAddressActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("gold", gold);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mTvTitle.setText("确认订单");
        mItlReceivingPhone.setInputTypePhone();
        // Left padding is 25.5dp for the two input fields and 10dp for the region text, converted
        // to pixels before use.
        int i = DensityUtil.dp2px(25.5f);
        mItlReceivingName.getContentEt().setPadding(i, 0, 0, 0);
        mItlReceivingPhone.getContentEt().setPadding(i, 0, 0, 0);
        int j = DensityUtil.dp2px(10);
        mItlReceivingAddress.getContentTv().setPadding(j, 0, 0, 0);

        //获取本地保存的地址
        String string = SPUtils.getInstance().getString("ReceivingAddressBean");
        // The form is restored only when something was saved; a missing or empty string leaves it
        // blank and the region keys at 0.
        if (!TextUtils.isEmpty(string)) {
            ReceivingAddressBean receivingAddressBean = GsonUtils.gsonToBean(string, ReceivingAddressBean.class);
            mItlReceivingName.setContentText(receivingAddressBean.name);
            mItlReceivingPhone.setContentText(receivingAddressBean.phone);
            mItlReceivingAddress.setContentText(receivingAddressBean.address);
            mEtSpecificAddress.setText(receivingAddressBean.specific_address);
            districtOne = receivingAddressBean.districtOne;
            districtTwo = receivingAddressBean.districtTwo;
            districtThree = receivingAddressBean.districtThree;
        }


        // The cost text is built from the raw "gold" extra, with no parsing.
        String gold = getIntent().getStringExtra("gold");
        mTvConsumeGold.setText("本次兑换需要消耗" + gold + "金币");

        //过滤空格和换行
        mEtSpecificAddress.setFilters(new InputFilter[]{new SpaceFilter()});
    }

    /**
     * Input filter for the street-address field: returning "" drops the inserted text, and
     * returning null keeps it unchanged.
     */
    public class SpaceFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // The check compares the whole inserted text. A single typed space or newline is
            // dropped, but a pasted string that merely contains spaces, such as "a b", is kept as
            // it is.
            if (source.equals("\n") || source.equals(" ")) {//屏蔽空格和换行

                return "";
            }

            return null;
        }
    }

    @Override
    public ReceivingAddressPresenter createPresenter() {
        return new ReceivingAddressPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views once the
        // base onCreate has returned.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_break, R.id.itl_receiving_address, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                finish();
                break;
            case R.id.itl_receiving_address:
                // The picker is created lazily. On the first tap this shows loading and requests
                // provinces, and onProvinceDataSuccess then builds and shows the dialog. If that
                // request fails the field stays null, so the next tap retries. Later taps only
                // preselect the current keys and show the dialog again.
                if (areaChoose2Dialog == null) {
                    showLoading(R.string.loading);
                    presenter.getProvinceList();
                } else {
                    areaChoose2Dialog.setChooseArea(districtOne, districtTwo, districtThree);
                    areaChoose2Dialog.show();
                }
                break;
            case R.id.tv_confirm:
                shouDialog();
                break;
        }
    }

    //展示提交信息
    private void shouDialog() {
        // Checks run in the order name, phone, region, street address, and the first failure shows
        // its toast and stops. For example, an empty name gives the name toast even when every
        // other field is empty too.
        if (!TextUtils.isEmpty(mItlReceivingName.getContentText().toString())) {
            // The phone number must pass PhoneTextUtil.isPhone, not merely be non-empty.
            if (PhoneTextUtil.isPhone(mItlReceivingPhone.getContentText().toString())) {
                if (!TextUtils.isEmpty(mItlReceivingAddress.getContentText().toString())) {
                    if (!TextUtils.isEmpty(mEtSpecificAddress.getText().toString())) {
                        // The street address needs at least 5 characters: "abcd" (length 4) gets
                        // the same toast as an empty field, while "abcde" passes.
                        if (mEtSpecificAddress.getText().toString().length() >= 5) {

                            // The summary dialog warns that delivery details can't be changed
                            // after the exchange, and lists name, phone, region and street address
                            // joined by commas.
                            new TitleHintDialog("请仔细核对您的收货地址及电话，一经兑换不支持修改收货信息", mItlReceivingName.getContentText() + "," + mItlReceivingPhone.getContentText() + ","
                                    + mItlReceivingAddress.getContentText() + "," + mEtSpecificAddress.getText(), "确定兑换", "取消")
                                    .setOnConfirmClickListener(dia -> {
                                        dia.dismiss();
                                        showLoading(R.string.loading);

                                        //保存收货人姓名，电话，地址，和详细地址到本地,本次提交不一定提交成功
                                        ReceivingAddressBean receivingAddressBean = new ReceivingAddressBean(mItlReceivingName.getContentText(),
                                                mItlReceivingPhone.getContentText(), mItlReceivingAddress.getContentText(), mEtSpecificAddress.getText().toString(),
                                                districtOne, districtTwo, districtThree);
                                        // The entry is saved before the request is sent, so it is
                                        // restored next time even if this exchange fails.
                                        SPUtils.getInstance().put("ReceivingAddressBean", GsonUtils.gsonString(receivingAddressBean));
                                        // The address sent is the region text, a comma, then the
                                        // street address; for example, region "X" and street "Y"
                                        // become "X,Y". The goods id comes from the launching
                                        // intent.
                                        presenter.postGoldCommodityExchange(districtOne, districtThree, districtTwo, mItlReceivingAddress.getContentText() + ","
                                                + mEtSpecificAddress.getText(), getIntent().getStringExtra("id"), mItlReceivingPhone.getContentText(), mItlReceivingName.getContentText());
                                    })
                                    .setCallback((contentView, tvMessage) -> {
                                        // Restyles the summary dialog: 17dp left-aligned dark text
                                        // with 20dp side padding.
                                        contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                                        contentView.setTextColor(getResources().getColor(R.color.black_333));
                                        contentView.setGravity(Gravity.LEFT);
                                        tvMessage.setGravity(Gravity.LEFT);
                                        int j = DensityUtil.dp2px(20f);
                                        contentView.setPadding(j, 0, j, 0);
                                    }).show(getSupportFragmentManager(), "receiving");
                        } else {
                            ToastUtil.showShortToast("收货人详细地址至少5个字符");
                        }
                    } else {
                        ToastUtil.showShortToast("收货人详细地址至少5个字符");
                    }
                } else {
                    ToastUtil.showShortToast("请选择收货人所在地区");
                }
            } else {
                ToastUtil.showShortToast("请填写收货人手机号");
            }
        } else {
            ToastUtil.showShortToast("请填写收货人名字");
        }
    }

    //提交收货信息成功
    @Override
    public void postGoldCommodityExchangeSucc(BaseHttpResponse response) {
        // Hides the spinner and shows a toast. It posts a sticky GOLD_PAY event so that
        // subscribers registering later still receive it, then closes this screen.
        hideLoading();
        ToastUtil.showShortToast("商品兑换成功，请留意快递信息");
        EventBus.getDefault().postSticky(new BaseEvent(BaseEvent.Event.GOLD_PAY, null));
        finish();
    }

    //提交收货信息失败
    @Override
    public void postGoldCommodityExchangeErr(int i, String string) {
        hideLoading();
        // Code 90001 shows a dialog whose only button opens the task center and closes this
        // screen. Code 90002 shows a hint dialog whose button closes this screen. Any other code
        // only toasts the server message and leaves the form open for another try.
        if (i == 90001) {
            new TitleHintDialog(" ", string, "赚金币", null)
                    .setOnConfirmClickListener(dia -> {
                        dia.dismiss();
                        TaskCoreActivity.intoTaskCore(this);
                        finish();
                    })
                    .setCallback((view, tvMessage) -> {
                        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        tvMessage.setTextColor(getResources().getColor(R.color.black_333));
                        view.setGravity(Gravity.LEFT);
                        tvMessage.setGravity(Gravity.LEFT);
                    }).show(getSupportFragmentManager(), "payment");
        } else if (i == 90002) {
            new HintDialog(string, getString(R.string.choice_popup_determine))
                    .setOnBtnClickListener(dia -> {
                        dia.dismiss();
                        finish();
                    }).show(getSupportFragmentManager(), "GoldCommodityExchange");
        } else {
            ToastUtil.showShortToast(string);
        }
    }

    //成功获取省级数据
    @Override
    public void onProvinceDataSuccess(List<AreaVo> list) {
        // Builds the picker once from the fetched provinces. The callback receives (location,
        // key1, key2, key3) and passes them to onAreaChoosed with location moved last.
        hideLoading();
        areaChoose2Dialog = new AreaChoose2Dialog(this);
        areaChoose2Dialog.setCallback((location, key1, key2, key3) -> onAreaChoosed(key1, key2, key3, location));
        // Preselects the restored or previously chosen keys before the first show.
        areaChoose2Dialog.setChooseArea(districtOne, districtTwo, districtThree);
        areaChoose2Dialog.setData(list).show();

    }

    /**
     * Stores the picked keys and shows the picked location text in the region row. These values
     * are used by the next submission and the next time the picker opens.
     */
    private void onAreaChoosed(int key1, int key2, int key3, String location) {
        districtOne = key1;
        districtTwo = key2;
        districtThree = key3;
        mItlReceivingAddress.setContentText(location);
    }

    //获取省级数据失败
    @Override
    public void onProvinceDataFailed(int code, String msg) {
        // Only the spinner is hidden and a toast shown; areaChoose2Dialog stays null, so the
        // region row fetches again on the next tap.
        hideLoading();
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void showVIew(String string) {

    }

    @Override
    public ReceivingAddressView createView() {
        return this;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_receiving_address;
    }
}
