/*
 * Shows the user's wallet balance and drives the withdrawal flow: initData parses the balance
 * passed in by the caller, and the withdraw button is visible only while that parsed balance is
 * above zero. Tapping withdraw asks the presenter to check the account, then either opens the
 * withdrawal screen or shows a dialog pointing to real-name or phone binding. The displayed text,
 * the number string and the parsed balance are refreshed together after a wallet event, a returned
 * withdrawal result or a fresh wallet fetch. finish hands the shown balance text back to the
 * caller.
 */
package com.lemon.apairofdoctors.ui.activity.my.wallet;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.ui.activity.my.auth.PersonAuthAct;
import com.lemon.apairofdoctors.ui.activity.my.auth.PostIdCardAct;
import com.lemon.apairofdoctors.ui.activity.my.setting.AccountAndSafeAct;
import com.lemon.apairofdoctors.ui.dialog.TitleHintDialog;
import com.lemon.apairofdoctors.ui.presenter.my.wallet.MyWalletPresenter;
import com.lemon.apairofdoctors.ui.view.my.wallet.MyWalletView;
import com.lemon.apairofdoctors.utils.DecimalFormatUtils;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.event.EventHelper;
import com.lemon.apairofdoctors.vo.WalletAutoAndPhoneVO;
import com.lemon.apairofdoctors.vo.WalletVO;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWalletActivity extends BaseMvpActivity<MyWalletView, MyWalletPresenter>
        implements MyWalletView {

    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_set_up)
    TextView mTvSetUp;
    @BindView(R.id.iv_set_up)
    ImageView mIvSetUp;
    @BindView(R.id.tv_consumption_details)
    TextView mTvConsumptionDetails;
    @BindView(R.id.tv_current_balance)
    TextView mTvCurrentBalance;
    @BindView(R.id.tv_balance_number)
    TextView mTvBalanceNumber;
    @BindView(R.id.tv_reflect)
    TextView mTvReflect;

    @Override
    public MyWalletView createView() {
        return this;
    }

    @Override
    public MyWalletPresenter createPresenter() {
        return new MyWalletPresenter();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_walleet;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Any of the three extras may be absent; only number is checked, and a null or empty value
        // means a zero balance.
        phone = intent.getStringExtra("phone");
        idAttestationState = intent.getStringExtra("idAttestationState");
        number = intent.getStringExtra("number");
        if (number == null || number.equals("")) {
            balance = 0;
        } else {
            // Strips thousands separators and the currency sign before parsing, so "¥1,234.50"
            // becomes 1234.5; text that still fails to parse leaves balance at its previous value,
            // which is 0 on first launch.
            try {
                balance = Double.valueOf(number.replaceAll(",", "")
                        .replaceAll("¥", ""));
            } catch (Exception e) {

            }
        }
        if (balance <= 0) {
            mTvReflect.setVisibility(View.GONE);
        } else {
            mTvReflect.setVisibility(View.VISIBLE);
        }
        // The extra's text is shown unchanged, so its formatting is whatever the caller passed.
        mTvBalanceNumber.setText(number);
    }

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.my_wallet);
        mTvReflect.setSelected(true);
    }

    /**
     * Starts the wallet for a result so the caller receives the "balance" extra that finish adds;
     * code is the caller's own request code.
     */
    public static void intoMyWalletActivity(Activity mContext, String phone,
                                            String idAttestationState, String number, int code) {
        Intent intent = new Intent(mContext, MyWalletActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("idAttestationState", idAttestationState);
        intent.putExtra("number", number);
        mContext.startActivityForResult(intent, code);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here delivers any sticky BaseEvent already posted, so a balance change made
        // while the screen was away is applied on return; the isRegistered check avoids
        // registering twice on later resumes, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only on destroy, so events are still received while the activity is paused
        // or stopped.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_break, R.id.tv_consumption_details, R.id.tv_reflect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                finish();
                break;
            case R.id.tv_consumption_details:
                startActivity(new Intent(this, BalanceDetailsActivity.class));
                break;
            case R.id.tv_reflect:
                // Uses the parsed balance field rather than the displayed text, so a zero balance
                // shows a toast instead of starting the account check.
                if (balance <= 0) {
                    ToastUtil.showShortToast(getString(R.string.unable_to_withdraw_cash));
                } else
                    authenticationDialog();
                break;
        }

    }


    @Override
    public void finish() {
        // Reuses the launching intent and adds the currently displayed balance text, so the caller
        // sees the latest value whichever path leads to finish.
        Intent intent = getIntent();
        intent.putExtra("balance", mTvBalanceNumber.getText().toString());
        setResult(RESULT_OK, intent);
        super.finish();
    }

    /**
     * number holds the text handed to the withdrawal screen; balance is the parsed value that
     * decides whether withdrawing is allowed.
     */
    private String number, phone, idAttestationState;
    private double balance;

    private void authenticationDialog() {
        // The loading indicator stays up until WalletAutoAndPhoneSuc or WalletAutoAndPhoneErr
        // hides it.
        showLoading(R.string.loading);
        presenter.getWalletAutoAndPhone();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        switch (event.getEvent()) {
            case WALLET_NOTIF:
                //钱包余额变更
                EventHelper.OfterLinkBean data = (EventHelper.OfterLinkBean) event.getData();
                // walletTime persists the timestamp of the last applied balance event so an older
                // sticky or delayed event cannot overwrite a newer balance; with 1000 stored, an
                // event at 900 is skipped while one at 1000 is applied again.
                long walletTime = SPUtils.getInstance().getLong("walletTime");
                //时间过滤
                if (data.time >= walletTime) {
                    SPUtils.getInstance().put("walletTime", data.time);
                    // The display gets the money-formatted text while number keeps the plain
                    // two-decimal string, which updateBalance reparses to toggle the withdraw
                    // button.
                    String twoDecimal = DecimalFormatUtils.getTwoDecimal(data.price);
                    String moneyType = DecimalFormatUtils.getMoneyType(twoDecimal);
                    mTvBalanceNumber.setText(moneyType);
                    number = twoDecimal;
                    updateBalance(twoDecimal);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shared by the event, result and fetch paths to refresh the parsed balance and the withdraw
     * button's visibility together; if the text fails to parse, the previous balance is kept and
     * visibility is recomputed from it.
     */
    private void updateBalance(String text) {
        try {
            balance = Double.valueOf(text.replaceAll(",", "").replaceAll("¥", ""));
        } catch (Exception e) {

        }
        mTvReflect.setVisibility(balance <= 0 ? View.GONE : View.VISIBLE);
    }

    private void setWallet(WalletVO data) {
        if (data != null) {
            balance = data.getBalance().doubleValue();
            String moneyType = DecimalFormatUtils.getMoneyType(String.valueOf(balance));
            mTvBalanceNumber.setText(moneyType);
            number = moneyType;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 12031 matches the request code that WalletAutoAndPhoneSuc passes to WithdrawalActivity.
        if (requestCode == 12031 && resultCode == RESULT_OK) {
            //提现成功,更新余额
            final String balance = data.getStringExtra("balance");
            // When the withdrawal screen returns no balance, the wallet is fetched from the server
            // instead and WalletSuccess refreshes the screen.
            if (balance != null) {
                final String moneyType = DecimalFormatUtils.getMoneyType(balance);
                mTvBalanceNumber.setText(moneyType);
                number = moneyType;
                updateBalance(balance);
            } else {
                presenter.getApiWallet();
            }
        }
    }

    @Override
    public void showVIew(String msg) {

    }

    @Override
    public void WalletAutoAndPhoneSuc(BaseHttpResponse<WalletAutoAndPhoneVO> data) {
        hideLoading();
        // Only a response code of 200 opens the withdrawal screen; any other code just hides the
        // loading indicator with no message.
        if (data.getResponseCode() == 200) {
            //跳转
            WithdrawalActivity.intoWithDrawal(this, number, phone, 12031);
        }
    }

    @Override
    public void WalletAutoAndPhoneErr(int code, String msg) {
        hideLoading();
        // Each known error code shows a TitleHintDialog with a 17dp dark title: 60001 and 60003
        // lead to the identity screens, 10105 leads to account settings with request code 10610,
        // and 60002 only closes the dialog. Any other code shows the server message as a toast.
        if (code == 60001) {//auth_real_name_first
            TitleHintDialog mDialog = new TitleHintDialog(null,
                    getString(R.string.withdrawal_after_real_name), "去实名", null);
            mDialog.setOnConfirmClickListener(dialog -> {
                //去实名
                PostIdCardAct.openActivity(this);
                dialog.dismiss();
            }).setCallback((v, tv) -> {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                tv.setTextColor(getResources().getColor(R.color.black_333));
            }).show(getSupportFragmentManager(), "wallet");
        } else if (code == 60002) {//auth_waiting_approval
            TitleHintDialog mDialog = new TitleHintDialog(null,
                    getString(R.string.in_real_name_authentication));
            mDialog.setOnConfirmClickListener(dialog -> {
                dialog.dismiss();
            }).setCallback((v, tv) -> {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                tv.setTextColor(getResources().getColor(R.color.black_333));
            }).show(getSupportFragmentManager(), "wallet");
        } else if (code == 60003) {//auth_approval_failed
            TitleHintDialog mDialog = new TitleHintDialog(null,
                    getString(R.string.real_name_approval_failed), getString(R.string.to_modify), null);
            mDialog.setOnConfirmClickListener(dialog -> {
                //去修改
                PersonAuthAct.openActivity(this);
                dialog.dismiss();
            }).setCallback((v, tv) -> {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                tv.setTextColor(getResources().getColor(R.color.black_333));
            }).show(getSupportFragmentManager(), "wallet");
        } else if (code == 10105) {//BIND_PHONE_FIRST
            TitleHintDialog mDialog = new TitleHintDialog(null,
                    getString(R.string.bind_the_mobile_phone_number_first),
                    getString(R.string.to_bind_mobile_phones), null);
            mDialog.setOnConfirmClickListener(dialog -> {
                //去绑定手机号
                AccountAndSafeAct.openActivity(this, 10610);
                dialog.dismiss();
            }).setCallback((v, tv) -> {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                tv.setTextColor(getResources().getColor(R.color.black_333));
            }).show(getSupportFragmentManager(), "wallet");
        } else {
            ToastUtil.showShortToast(msg);
        }

    }

    @Override
    public void WalletSuccess(BaseHttpResponse<WalletVO> data) {
        // The server balance is turned into text first so the same formatting and updateBalance
        // parsing used by the other paths apply.
        final String number = String.valueOf(data.getData().getBalance());
        final String moneyType = DecimalFormatUtils.getMoneyType(number);
        mTvBalanceNumber.setText(moneyType);
        this.number = moneyType;
        updateBalance(number);
    }

    @Override
    public void WalletError(int code, String msg) {
        // A failed refresh leaves the previously shown balance in place and only shows the
        // message.
        ToastUtil.showShortToast(msg);
    }
}
