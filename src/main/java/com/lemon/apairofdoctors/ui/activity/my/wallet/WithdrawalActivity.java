/*
 * Runs the withdrawal screen: it shows the balance handed in by the caller, loads the withdrawal
 * limits and fee settings, lets the user choose WeChat (type 1) or bank card (type 3) as the
 * destination, and checks the typed amount live. Loading runs as a chain: initData calls
 * getTakeOutQuery, and both of its callbacks then call getDtBankCardUserInfo, whose success stores
 * the payout account and redraws the destination row. Submitting is a second chain: fee quote
 * (getWalletType), password popup (postCheckIdNumber), SMS popup (getLoginPhoneCode, then
 * postLoginCheckPhoneCode), final request (getWalletTypeMoney), and then the result screen and
 * finish. The fields takeOutQueryVO, data, WithdrawalType and walletTakeOutNumVO are shared by
 * these callbacks, and btTextWithdrawal reads them to decide whether submit is enabled.
 */
package com.lemon.apairofdoctors.ui.activity.my.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.ui.activity.my.setting.AccountAndSafeAct;
import com.lemon.apairofdoctors.ui.dialog.HintDialog;
import com.lemon.apairofdoctors.ui.dialog.TitleHintDialog;
import com.lemon.apairofdoctors.ui.presenter.my.wallet.WithdrawalPresenter;
import com.lemon.apairofdoctors.ui.view.my.wallet.WithdrawalView;
import com.lemon.apairofdoctors.utils.DecimalFormatUtils;
import com.lemon.apairofdoctors.utils.GsonUtils;
import com.lemon.apairofdoctors.utils.JsonUtil;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.PopWithdrawalPassword;
import com.lemon.apairofdoctors.views.PopWithdrawalPhone;
import com.lemon.apairofdoctors.vo.AccountSafeVO;
import com.lemon.apairofdoctors.vo.CheckCodeResponseBean;
import com.lemon.apairofdoctors.vo.CustomerHomePageVO;
import com.lemon.apairofdoctors.vo.DtBankCardUserInfoVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;
import com.lemon.apairofdoctors.vo.TakeOutQueryVO;
import com.lemon.apairofdoctors.vo.WalletTakeOutNumVO;
import com.lemon.apairofdoctors.vo.WalletVO;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements WithdrawalView and returns itself from createView, so each presenter request reports
 * back through the matching ...Succ/...Err (or ...Success/...Error) method below.
 */
public class WithdrawalActivity extends BaseMvpActivity<WithdrawalView, WithdrawalPresenter> implements WithdrawalView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Serves as both the balance line and the status line: the text watcher swaps in red minimum,
     * maximum or over-balance messages and restores the plain balance when the amount is valid or
     * cleared.
     */
    @BindView(R.id.tv_current_balance)
    TextView mTvCurrentBalance;

    @BindView(R.id.tv_currency)
    TextView mTvCurrency;

    /**
     * The "withdraw all" control; it is hidden whenever the status line shows an error.
     */
    @BindView(R.id.tv_whole)
    TextView mTvWhole;

    @BindView(R.id.iv_tips)
    ImageView mIvTips;

    /**
     * Amount input, limited to 10 characters by filter and to two decimal places by mTextWatcher.
     */
    @BindView(R.id.et_number)
    EditText mEtNumber;

    @BindView(R.id.view_dividing_line)
    View mViewDividingLine;

    /**
     * Replaced with a real-name note for WeChat or a cardholder-name note for bank cards once the
     * loaded user info carries a username.
     */
    @BindView(R.id.tv_withdrawal_tips)
    TextView mTvWithdrawalTips;

    /**
     * Submit control, enabled only through btTextWithdrawal; it is also the anchor view for the
     * password and SMS popups.
     */
    @BindView(R.id.tv_initiate_application)
    TextView mTvInitiateApplication;

    @BindView(R.id.cl_wechat)
    ConstraintLayout mClWechat;

    @BindView(R.id.iv_wechat)
    ImageView mIvWechat;

    /**
     * Selected state marks WeChat as the chosen method; it is toggled opposite to mRbBankChoice in
     * onClick.
     */
    @BindView(R.id.rb_wechat_choice)
    ImageView mRbWechatChoice;

    @BindView(R.id.tv_wechat)
    TextView mTvWechat;

    /**
     * Shown with mTvTipsVx only when the WeChat fee is nonzero; tapping it opens the WeChat fee
     * rule.
     */
    @BindView(R.id.iv_tips_vx)
    ImageView mIvTipsVx;

    @BindView(R.id.tv_tips_vx)
    TextView mTvTipsVx;

    @BindView(R.id.cl_bank)
    ConstraintLayout mClBank;

    @BindView(R.id.iv_bank)
    ImageView mIvBank;

    @BindView(R.id.rb_bank_choice)
    ImageView mRbBankChoice;

    @BindView(R.id.tv_bank)
    TextView mTvBank;

    /**
     * Shown with mIvTips only when the bank fee is nonzero.
     */
    @BindView(R.id.tv_tips)
    TextView mTvTips;

    @BindView(R.id.iv_break)
    ImageView mIvBreak;

    @BindView(R.id.cl_select_method)
    ConstraintLayout mClSelectMethod;

    @BindView(R.id.tv_select_method)
    TextView mTvSelectMethod;

    @BindView(R.id.tv_set_up)
    TextView mTvSetUp;

    @BindView(R.id.iv_set_up)
    ImageView mIvSetUp;

    /**
     * Destination row, made visible once either method is chosen.
     */
    @BindView(R.id.cl_withdrawal_to)
    ConstraintLayout mClWithdrawalTo;

    @BindView(R.id.tv_withdrawal_to)
    TextView mTvWithdrawalTo;

    @BindView(R.id.tv_withdrawal_account)
    TextView mTvWithdrawalAccount;

    /**
     * Link whose target depends on WithdrawalType: account settings for WeChat, or the bank card
     * screen for cards.
     */
    @BindView(R.id.tv_bound_jump)
    TextView mTvBoundJump;

    @BindView(R.id.tv_unbound_prompt)
    TextView mTvUnboundPrompt;

    @BindView(R.id.cl_withdrawal_amount)
    ConstraintLayout mClWithdrawalAmount;

    @BindView(R.id.tv_withdrawal_amount)
    TextView mTvWithdrawalAmount;

    /**
     * Filled in TakeOutQuerySucc with the maximum, the minimum and the count from the query.
     */
    @BindView(R.id.tv_withdrawal_rule)
    TextView mTvWithdrawalRule;

    /**
     * 余额
     */
    private String number;
    /**
     * 提现类型  1.微信  3.银行
     */
    private int WithdrawalType = -1;

    /**
     * Payout account info from getDtBankCardUserInfo; null until loaded. A non-empty nickname
     * counts as a bound WeChat account and a non-empty bankNum as a bound card.
     */
    private DtBankCardUserInfoVO data;

    /**
     * Limits, balance and fee settings; null until TakeOutQuerySucc gets code 200, and every
     * amount check is skipped while it is null.
     */
    private TakeOutQueryVO takeOutQueryVO;

    /**
     * Rebuilt on each fee quote unless one is already showing, so a popup left open keeps its
     * listener and amounts.
     */
    private PopWithdrawalPassword popWithdrawalPassword;

    /**
     * 验证码提示短信
     */
    private PopWithdrawalPhone popWithdrawalPhone;

    /**
     * 手机号
     */
    private String phone;

    /**
     * Caps the total input at 10 characters, counting the decimal point; the override passes
     * straight through to the standard length check.
     */
    InputFilter.LengthFilter filter = new InputFilter.LengthFilter(10) {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return super.filter(source, start, end, dest, dstart, dend);
        }
    };

    /**
     * 提现金额及手续费信息
     */
    private WalletTakeOutNumVO walletTakeOutNumVO;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @Override
    public WithdrawalPresenter createPresenter() {
        return new WithdrawalPresenter();
    }

    @Override
    public WithdrawalView createView() {
        return this;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    public void showVIew(String hint) {
    }

    /**
     * Starts the loading chain; the loading indicator stays up through TakeOutQuerySucc/Err, which
     * do not hide it, until a user-info callback calls hideLoading.
     */
    @Override
    protected void initData() {
        showLoading(R.string.loading);
        presenter.getTakeOutQuery();
    }

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.withdrawal);
        // The "number" extra from intoWithDrawal must be non-null, because indexOf would throw on
        // null.
        number = getIntent().getStringExtra("number");
        phone = getIntent().getStringExtra("phone");
        // Thousands separators are removed so the value can be formatted, e.g. "1,234.5" becomes
        // "1234.5" before getTwoDecimal; the stripped string is kept in number for later reuse.
        if (number.indexOf(",") == -1) {
            mTvCurrentBalance.setText(String.format(getString(R.string.current_balance_element), DecimalFormatUtils.getTwoDecimal(number)));
        } else {
            number = number.replaceAll(",", "");
            mTvCurrentBalance.setText(String.format(getString(R.string.current_balance_element), DecimalFormatUtils.getTwoDecimal(number)));
        }
        // The watcher and the filter both act on every edit, including text set by code such as
        // the "withdraw all" button.
        mEtNumber.addTextChangedListener(mTextWatcher);
        mEtNumber.setFilters(new InputFilter[]{filter});
    }

    /**
     * Normalizes the input and then updates the status line. Any setText here fires this watcher
     * again, so the nested call sees the corrected text and does the limit checks on it.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().contains(".")) {
                // Cuts the input to two decimals: "12.345" has length 6 and its dot at index 2, so
                // 6-1-2=3 > 2 and it becomes subSequence(0, 5) = "12.34", with the caret moved to
                // the end.
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 3);
                    mEtNumber.setText(s);
                    mEtNumber.setSelection(s.length());
                }
            }
            // A lone "." becomes "0.", and the caret goes after those two characters.
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                mEtNumber.setText(s);
                mEtNumber.setSelection(2);
            }
            // A leading zero may only be followed by a dot: "05" is cut back to "0", while "0.5"
            // is kept. The return skips the limit checks, which the nested call for "0" runs
            // instead.
            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    mEtNumber.setText(s.subSequence(0, 1));
                    mEtNumber.setSelection(1);
                    return;
                }
            }
            // Limit checks run only after the query has loaded and the field is non-empty. Inputs
            // such as "12." still parse with Double.valueOf.
            if (takeOutQueryVO != null && !mEtNumber.getText().toString().equals("")) {
                // Checks the minimum first, then the maximum, otherwise restores the normal
                // balance line. The balance check below runs afterwards and overrides any of
                // these, e.g. with least 10, highest 5000 and balance 100, an input of 200 passes
                // the limits but ends up showing the over-balance message.
                if (takeOutQueryVO.getLeastMoney() > Double.valueOf(mEtNumber.getText().toString())) {
                    mTvCurrentBalance.setText(String.format(getString(R.string.withdrawal_least), DecimalFormatUtils.getTwoDecimal(takeOutQueryVO.getLeastMoney())));
                    mTvCurrentBalance.setTextColor(getResources().getColor(R.color.red));
                    mTvWhole.setVisibility(View.GONE);
                } else if (takeOutQueryVO.getHighestMoney() < Double.valueOf(mEtNumber.getText().toString())) {
                    mTvCurrentBalance.setText(String.format(getString(R.string.withdrawal_maximum), DecimalFormatUtils.getTwoDecimal(takeOutQueryVO.getHighestMoney())));
                    mTvCurrentBalance.setTextColor(getResources().getColor(R.color.red));
                    mTvWhole.setVisibility(View.GONE);
                } else {
                    mTvCurrentBalance.setText(String.format(getString(R.string.current_balance_element), DecimalFormatUtils.getTwoDecimal(number)));
                    mTvCurrentBalance.setTextColor(getResources().getColor(R.color.text_brief_introduction));
                    mTvWhole.setVisibility(View.VISIBLE);
                }

                if (takeOutQueryVO.getBalance() < Double.valueOf(mEtNumber.getText().toString())) {
                    mTvCurrentBalance.setText(R.string.exceed_current_balance);
                    mTvCurrentBalance.setTextColor(getResources().getColor(R.color.red));
                    mTvWhole.setVisibility(View.GONE);
                }
                // Recomputes whether submit is enabled for the new amount.
                btTextWithdrawal();
            } else if (mEtNumber.getText().toString().equals("")) {
                mTvCurrentBalance.setText(String.format(getString(R.string.current_balance_element), DecimalFormatUtils.getTwoDecimal(number)));
                mTvCurrentBalance.setTextColor(getResources().getColor(R.color.text_brief_introduction));
                mTvWhole.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 跳转到提现页面
     */
    public static void intoWithDrawal(Activity activity, String number, String phone, int codeWithDrawal) {
        // The "number" and "phone" extras are read in initView, and codeWithDrawal lets the caller
        // receive the result set in WalletTypeMoneySucc or WalletTypeMoneyErr.
        Intent intent = new Intent(activity, WithdrawalActivity.class);
        intent.putExtra("number", number);
        intent.putExtra("phone", phone);
        activity.startActivityForResult(intent, codeWithDrawal);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, so the guard prevents a second
        // registration; because the subscriber is sticky, registering delivers the latest sticky
        // BaseEvent.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * One handler for the eight clickable views listed in the annotation.
     */
    @OnClick({R.id.iv_break, R.id.tv_initiate_application, R.id.cl_wechat, R.id.tv_whole,
            R.id.iv_tips, R.id.tv_bound_jump, R.id.iv_tips_vx, R.id.cl_bank})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                WithdrawalActivity.this.finish();
                break;
            case R.id.tv_whole:
                if (takeOutQueryVO != null) {
                    // Fills in the full balance as two decimals; setText fires the watcher, which
                    // checks it against the minimum and maximum.
                    mEtNumber.setText(DecimalFormatUtils.getTwoDecimal(takeOutQueryVO.getBalance()));
                    mEtNumber.setSelection(mEtNumber.getText().length());
                }
                break;
            case R.id.tv_initiate_application:
                // Asks the server for a fee quote for this type and amount. Submit is only enabled
                // after btTextWithdrawal has parsed a non-empty amount, so Double.valueOf gets a
                // number here; the answer arrives in WalletTypeSucc or WalletTypeErr.
                Map<String, Object> stringObjectMap = new HashMap<>();
                stringObjectMap.put("code", "balance-cashout");
                stringObjectMap.put("type", WithdrawalType);
                stringObjectMap.put("money", Double.valueOf(mEtNumber.getText().toString()));
                RequestBody body = JsonUtil.toJSON(stringObjectMap);
                showLoading(R.string.loading);
                presenter.getWalletType(body);
                break;
            case R.id.cl_wechat:
                // Selects WeChat, redraws the destination row (which may prompt for binding) and
                // recomputes the submit state.
                WithdrawalType = 1;
                mRbWechatChoice.setSelected(true);
                mRbBankChoice.setSelected(false);
                choiceWithdrawalMode();
                btTextWithdrawal();
                break;
            case R.id.iv_tips:
                // Fee rule for the bank card; tipsDialog reads takeOutQueryVO, so it expects the
                // query to have loaded.
                tipsDialog(3);
                break;
            case R.id.tv_bound_jump:
                // Request codes 10410 and 10210 are matched in onActivityResult, where RESULT_OK
                // reloads the user info. With no method chosen (-1), neither branch runs.
                if (WithdrawalType == 1) {
                    AccountAndSafeAct.openActivity(WithdrawalActivity.this, 10410);
                } else if (WithdrawalType == 3) {
                    // Passes the loaded account info so the card screen can edit it, or null when
                    // none has loaded.
                    if (data != null) {
                        BankCardActivity.intoBankCard(WithdrawalActivity.this, data, 10210);
                    } else {
                        BankCardActivity.intoBankCard(WithdrawalActivity.this, null, 10210);
                    }
                }
                break;
            case R.id.iv_tips_vx:
                tipsDialog(1);
                break;
            case R.id.cl_bank:
                // Selects bank card, mirroring the WeChat case with the radio states reversed.
                WithdrawalType = 3;
                mRbWechatChoice.setSelected(false);
                mRbBankChoice.setSelected(true);
                choiceWithdrawalMode();
                btTextWithdrawal();
                break;
        }
    }

    /**
     * 收费规则说明
     */
    private void tipsDialog(int type) {
        // Builds the fee text for one method: a fee mode of 0 shows the cost as a plain number,
        // and any other mode appends "%". type 1 reads the WeChat fields, type 3 the bank fields,
        // and any other value leaves the text empty.
        String mServeCost = "";
        if (type == 1) {
            if (takeOutQueryVO.getWxType() == 0) {
                mServeCost = String.valueOf(takeOutQueryVO.getWxServeCost());
            } else {
                mServeCost = takeOutQueryVO.getWxServeCost() + "%";
            }
        } else if (type == 3) {
            if (takeOutQueryVO.getType() == 0) {
                mServeCost = String.valueOf(takeOutQueryVO.getServeCost());
            } else {
                mServeCost = takeOutQueryVO.getServeCost() + "%";
            }
        }
        new HintDialog(String.format(getString(R.string.collection_of_service_charge_rule), mServeCost), getString(R.string.got_it))
                .setOnBtnClickListener(dialog -> dialog.dismiss())
                .show(getSupportFragmentManager(), "withdrawal");

    }

    /**
     * 设置提交按钮是否可用
     */
    private void btTextWithdrawal() {
        // Enables submit only when all of these hold: the query has loaded, the amount is
        // non-empty, least <= amount <= highest, amount <= balance, a method is chosen, and that
        // method is bound (nickname for WeChat, bankNum for a card). Example: least 10, highest
        // 5000, balance 300, card bound; 300 enables submit, while 300.01 disables it.
        if (takeOutQueryVO != null && !mEtNumber.getText().toString().equals("")) {
            if (takeOutQueryVO.getLeastMoney() <= Double.valueOf(mEtNumber.getText().toString()) &&
                    takeOutQueryVO.getHighestMoney() >= Double.valueOf(mEtNumber.getText().toString())
            ) {
                if (takeOutQueryVO.getBalance() >= Double.valueOf(mEtNumber.getText().toString())) {
                    if (WithdrawalType != -1) {
                        if (WithdrawalType == 1) {
                            if (data != null && data.getNickname() != null && !data.getNickname().equals("")) {
                                mTvInitiateApplication.setEnabled(true);
                            } else {
                                mTvInitiateApplication.setEnabled(false);
                            }
                        }
                        if (WithdrawalType == 3) {
                            if (data != null && data.getBankNum() != null && !data.getBankNum().equals("")) {
                                mTvInitiateApplication.setEnabled(true);
                            } else {
                                mTvInitiateApplication.setEnabled(false);
                            }
                        }
                    } else {
                        mTvInitiateApplication.setEnabled(false);
                    }
                } else {
                    mTvInitiateApplication.setEnabled(false);
                }
            } else {
                mTvInitiateApplication.setEnabled(false);
            }
        } else {
            mTvInitiateApplication.setEnabled(false);
        }
    }


    /**
     * 选择提现方式
     */
    private void choiceWithdrawalMode() {
        // Runs on each method tap and after every user-info reload. If WithdrawalType is still -1,
        // neither branch runs. When the chosen method is unbound, each call opens a new prompt
        // dialog.
        if (WithdrawalType == 1) {
            mClWithdrawalTo.setVisibility(View.VISIBLE);
            if (data != null && data.getNickname() != null && !data.getNickname().equals("")) {
                // WeChat is bound: shows the nickname, and hides the link with INVISIBLE so it
                // keeps its space in the layout.
                mTvWithdrawalAccount.setText(String.format(getString(R.string.wx_small_change_name), data.getNickname()));
                mTvWithdrawalAccount.setVisibility(View.VISIBLE);
                mTvUnboundPrompt.setVisibility(View.GONE);
                mTvBoundJump.setVisibility(View.INVISIBLE);
                btTextWithdrawal();
            } else {
                mTvBoundJump.setText(R.string.to_bind_mobile_phones);
                mTvWithdrawalAccount.setText(R.string.wx_small_change);
                mTvUnboundPrompt.setText(R.string.unbound_wx_account_number);
                mTvUnboundPrompt.setVisibility(View.VISIBLE);
                mTvWithdrawalAccount.setVisibility(View.VISIBLE);
                mTvBoundJump.setVisibility(View.VISIBLE);
                // The prompt's confirm button opens account settings with the same request code as
                // the link, so returning with RESULT_OK reloads the user info.
                new TitleHintDialog(null,
                        getString(R.string.bind_wechat_account_first), getString(R.string.to_bind_mobile_phones), null)
                        .setOnConfirmClickListener(dialog -> {
                            AccountAndSafeAct.openActivity(WithdrawalActivity.this, 10410);
                            dialog.dismiss();
                        })
                        .setCallback((dialogFragment, contentTv) -> {
                            contentTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                            contentTv.setTextColor(getResources().getColor(R.color.black_333));
                        })
                        .show(getSupportFragmentManager(), "qaDetails");
            }
            // Only a non-null username switches the tip to the real-name warning; the current text
            // stays otherwise.
            if (data != null && data.getUsername() != null) {
                mTvWithdrawalTips.setText("请确保该微信已完成实名认证，否则将提现失败");
            }
        } else if (WithdrawalType == 3) {
            mClWithdrawalTo.setVisibility(View.VISIBLE);
            if (data != null && data.getBankNum() != null && !data.getBankNum().equals("")) {
                mTvUnboundPrompt.setVisibility(View.GONE);
                mTvWithdrawalAccount.setVisibility(View.VISIBLE);
                mTvBoundJump.setVisibility(View.VISIBLE);
                mTvBoundJump.setText(R.string.edit);
                // Shows only the last four characters of the card number, e.g. a number ending in
                // 6789 shows 6789; this assumes bankNum has at least four characters.
                String number = data.getBankNum().substring(data.getBankNum().length() - 4, data.getBankNum().length());
                mTvWithdrawalAccount.setText(String.format(getString(R.string.bank_card_information), data.getBankName(), number));
                btTextWithdrawal();
            } else {
                mTvBoundJump.setText(R.string.to_add);
                mTvUnboundPrompt.setText(R.string.no_bank_card_added);
                mTvUnboundPrompt.setVisibility(View.VISIBLE);
                mTvWithdrawalAccount.setVisibility(View.GONE);
                mTvBoundJump.setVisibility(View.VISIBLE);
                // With no card bound, this leaves submit disabled before the add-card prompt
                // appears.
                btTextWithdrawal();
                new TitleHintDialog(null,
                        getString(R.string.add_bank_card_first), getString(R.string.to_add), null)
                        .setOnConfirmClickListener(dialog -> {
                            if (data != null) {
                                BankCardActivity.intoBankCard(WithdrawalActivity.this, data, 10210);
                            } else {
                                BankCardActivity.intoBankCard(WithdrawalActivity.this, null, 10210);
                            }
                            dialog.dismiss();
                        })
                        .setCallback((dialogFragment, contentTv) -> {
                            contentTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                            contentTv.setTextColor(getResources().getColor(R.color.black_333));
                        })
                        .show(getSupportFragmentManager(), "withdrawal");

            }
            if (data != null && data.getUsername() != null) {
                mTvWithdrawalTips.setText(String.format(getString(R.string.cardholder_must_be_tips), data.getUsername()));
            }
        }
    }

    /**
     * Both binding flows reload the payout info only on RESULT_OK; DtBankCardUserInfoSuccess then
     * redraws the destination row for the chosen method.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10410) {
            if (resultCode == Activity.RESULT_OK) {
                showLoading(R.string.loading);
//                初始化提现用户信息
                presenter.getDtBankCardUserInfo();
            }
        }
        if (requestCode == 10210) {
            if (resultCode == Activity.RESULT_OK) {
                showLoading(R.string.loading);
//                初始化提现用户信息
                presenter.getDtBankCardUserInfo();
            }
        }
    }

    /**
     * eventBus
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        switch (event.getEvent()) {
            case WALLET_NOTIF:
                break;
        }
    }

    /**
     * 钱包信息
     */
    private void setWallet(WalletVO vo) {
        if (vo != null) {
            // Strips commas the same way initView does, so number stays parseable for the
            // watcher's balance text.
            number = String.valueOf(vo.getBalance());
            if (number.indexOf(",") == -1) {
                mTvCurrentBalance.setText(String.format(getString(R.string.current_balance_element), DecimalFormatUtils.getTwoDecimal(number)));
            } else {
                number = number.replaceAll(",", "");
                mTvCurrentBalance.setText(String.format(getString(R.string.current_balance_element), DecimalFormatUtils.getTwoDecimal(number)));
            }
        }
    }

    /**
     * 初始化提现用户信息
     */
    @Override
    public void DtBankCardUserInfoSuccess(BaseHttpResponse<DtBankCardUserInfoVO> baseHttpResponse) {
//        当查询不到用户信息时 视为无银行卡信息
        hideLoading();
        // Codes 200 and 500 both store whatever data the response carries, possibly null; a null
        // value makes choiceWithdrawalMode treat the chosen method as unbound. Other codes leave
        // data unchanged.
        if (baseHttpResponse.getResponseCode() == 200 || baseHttpResponse.getResponseCode() == 500) {
            data = baseHttpResponse.getData();
            choiceWithdrawalMode();
        }
    }

    @Override
    public void DtBankCardUserInfoError(int code, String msg) {
        // Ends the loading chain started in initData or onActivityResult and keeps any previously
        // loaded account info.
        hideLoading();
    }

    @Override
    public void AccountSafeInfoSuccess(StringDataResponseBean<AccountSafeVO> stringDataResponseBean) {
        // Reloads the payout info whatever the outcome; the result code itself is not used.
        presenter.getDtBankCardUserInfo();
        if (stringDataResponseBean.getResponseCode() == 200) {

        }
    }

    @Override
    public void AccountSafeInfoError(int code, String msg) {
        presenter.getDtBankCardUserInfo();
    }

    /**
     * 提现相关查询
     */
    @Override
    public void TakeOutQuerySucc(BaseHttpResponse<TakeOutQueryVO> queryResponse) {
        // Requested whatever the outcome, so the user-info callbacks always end the loading that
        // initData started.
        presenter.getDtBankCardUserInfo();
        if (queryResponse.getResponseCode() == 200) {
            takeOutQueryVO = queryResponse.getData();
            // An accuracy of 0 formats both limits to two decimals; any other value shows them
            // with String.valueOf. The format arguments go highest first, then least, then the
            // count from getNumber.
            if (takeOutQueryVO.getAccuracy() == 0) {
                String highestMoney = DecimalFormatUtils.getTwoDecimal(takeOutQueryVO.getHighestMoney());
                String leastMoney = DecimalFormatUtils.getTwoDecimal(takeOutQueryVO.getLeastMoney());
                mTvWithdrawalRule.setText(String.format(getString(R.string.maximum_minimum_most_tips),
                        highestMoney, leastMoney, String.valueOf(takeOutQueryVO.getNumber())));
            } else {
                mTvWithdrawalRule.setText(String.format(getString(R.string.maximum_minimum_most_tips),
                        String.valueOf(takeOutQueryVO.getHighestMoney()), String.valueOf(takeOutQueryVO.getLeastMoney()), String.valueOf(takeOutQueryVO.getNumber())));
            }
            // The null check comes before the comparison with 0, so unboxing a missing cost cannot
            // throw; the hint icons appear only for nonzero fees.
            if (takeOutQueryVO.getServeCost() != null && takeOutQueryVO.getServeCost() != 0) {
                mTvTips.setVisibility(View.VISIBLE);
                mIvTips.setVisibility(View.VISIBLE);
            }
            if (takeOutQueryVO.getWxServeCost() != null && takeOutQueryVO.getWxServeCost() != 0) {
                mTvTipsVx.setVisibility(View.VISIBLE);
                mIvTipsVx.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void TakeOutQueryErr(int code, String msg) {
        presenter.getDtBankCardUserInfo();
    }

    @Override
    public void WalletTypeSucc(BaseHttpResponse<WalletTakeOutNumVO> baseHttpResponse) {
        hideLoading();
        if (baseHttpResponse.getResponseCode() == 200) {
            // A popup already on screen is kept as it is, and no new quote is shown over it.
            if (popWithdrawalPassword == null || !popWithdrawalPassword.isShowing()) {
                popWithdrawalPassword = new PopWithdrawalPassword(this);
                popWithdrawalPassword.setOnTextListener(new PopWithdrawalPassword.OnTextListener() {
                    @Override
                    public void onTextClick(String pwd) {
                        // The entered password goes to postCheckIdNumber; the loading indicator
                        // stays up until CheckIdNumberErr or the SMS callbacks hide it.
                        showLoading("");
                        presenter.postCheckIdNumber(pwd);
                    }
                });
                // Kept for the final request, where its money, serveMoney, type and serveCost are
                // sent as arrivalAmount, serviceCharge, serviceChargeType and serveCost.
                walletTakeOutNumVO = baseHttpResponse.getData();
                String rate;
                if (takeOutQueryVO.getType() == 0) {
                    rate = takeOutQueryVO.getServeCost() == null ? "" : String.valueOf(takeOutQueryVO.getServeCost() / 10.0);
                } else {
                    rate = takeOutQueryVO.getServeCost() + "%";
                }
                if (WithdrawalType == 1) {
                    // Both branches pass the popup the same four quote values: the two-decimal
                    // money, the fee rate, the two-decimal fee amount and the fee type.
                    popWithdrawalPassword.setPayNum(DecimalFormatUtils.getTwoDecimal(baseHttpResponse.getData().getMoney()),
                            baseHttpResponse.getData().getServeCost(),
                            DecimalFormatUtils.getTwoDecimal(baseHttpResponse.getData().getServeMoney()),
                            baseHttpResponse.getData().getType());
                } else {
                    popWithdrawalPassword.setPayNum(DecimalFormatUtils.getTwoDecimal(baseHttpResponse.getData().getMoney()),
                            baseHttpResponse.getData().getServeCost(),
                            DecimalFormatUtils.getTwoDecimal(baseHttpResponse.getData().getServeMoney()),
                            baseHttpResponse.getData().getType());
                }
                popWithdrawalPassword.showAtLocation(mTvInitiateApplication, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        } else {
            // A non-200 quote shows the server message and does not continue the chain.
            ToastUtil.showShortToast(baseHttpResponse.getResponseMsg());
        }
    }


    @Override
    public void WalletTypeErr(int code, String msg) {
        hideLoading();
        ToastUtil.showShortToast(msg);
    }


    /**
     * 登陆密码验证
     */
    @Override
    public void CheckIdNumberSucc(CheckCodeResponseBean accountSafeVO) {
        // On 200, the SMS code is requested at once, the password popup closes and the phone popup
        // opens for the phone number from the launching intent. LoginPhoneCodeSucc or
        // LoginPhoneCodeErr later hides the loading indicator.
        if (accountSafeVO.getResponseCode() == 200) {
//            校验成功
//            拉起验证码提示
            presenter.getLoginPhoneCode();
            if (popWithdrawalPassword != null && popWithdrawalPassword.isShowing()) {
                popWithdrawalPassword.dismiss();
            }
            if (popWithdrawalPhone == null || !popWithdrawalPhone.isShowing()) {
                popWithdrawalPhone = new PopWithdrawalPhone(this);
                popWithdrawalPhone.setPhone(phone);
                popWithdrawalPhone.setOnTextListener(new PopWithdrawalPhone.OnTextListener() {
                    @Override
                    public void onTextClick(String value) {
                        showLoading("");
                        presenter.postLoginCheckPhoneCode(phone, value);
                    }
                });
                popWithdrawalPhone.setOnMessageListener(new PopWithdrawalPhone.OnMessageListener() {
                    @Override
                    public void onMessageClick() {
                        // Resend asks for a new code; its result is reported through the same
                        // LoginPhoneCode callbacks.
                        presenter.getLoginPhoneCode();
                    }
                });
                if (popWithdrawalPhone != null && !popWithdrawalPhone.isShowing()) {
                    popWithdrawalPhone.showAtLocation(mTvInitiateApplication, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        } else {
            // On a failed password check, the entered digits are cleared so the user can type
            // again in the same popup.
            if (popWithdrawalPassword != null && popWithdrawalPassword.isShowing()) {
                popWithdrawalPassword.ClearInput();
            }
            hideLoading();
            ToastUtil.showShortToast(accountSafeVO.getResponseMsg());
        }
    }

    @Override
    public void CheckIdNumberErr(int code, String msg) {
        if (popWithdrawalPassword != null && popWithdrawalPassword.isShowing()) {
            popWithdrawalPassword.ClearInput();
        }
        hideLoading();
        // Code 500 gets a fixed retry message; any other code shows the server's message.
        if (code == 500) {
            ToastUtil.showShortToast("效验失败,请重新输入");
        } else {
            ToastUtil.showShortToast(msg);
        }
    }

    /**
     * 获取短信验证码
     */
    @Override
    public void LoginPhoneCodeSucc(BaseHttpStringResponse result) {
        // Handles both the first send and each resend.
        hideLoading();
        if (result.getResponseCode() == 200) {
            ToastUtil.showShortToast("短信发送成功");
        } else {
            ToastUtil.showShortToast(result.getResponseMsg());
        }
    }

    @Override
    public void LoginPhoneCodeErr(int code, String msg) {
        hideLoading();
        ToastUtil.showShortToast(msg);
    }

    /**
     * 效验验证码
     */
    @Override
    public void LoginCheckPhoneCodeSucc(BaseHttpStringResponse result) {
        hideLoading();
        if (result.getResponseCode() == 200) {
//            效验成功  进行提现操作
            if (popWithdrawalPhone != null && popWithdrawalPhone.isShowing()) {
                popWithdrawalPhone.dismiss();
                popWithdrawalPhone = null;
            }
            // The amount is read again from the field, with the fee figures taken from the stored
            // quote; without a quote, only an error toast is shown.
            if (walletTakeOutNumVO != null) {
                Map<String, Object> stringObjectMap = new HashMap<>();
                stringObjectMap.put("type", WithdrawalType);
                stringObjectMap.put("money", Double.valueOf(mEtNumber.getText().toString()));
                stringObjectMap.put("arrivalAmount", walletTakeOutNumVO.getMoney());
                stringObjectMap.put("serviceCharge", walletTakeOutNumVO.getServeMoney());
                stringObjectMap.put("serviceChargeType", walletTakeOutNumVO.getType());
                stringObjectMap.put("serveCost", walletTakeOutNumVO.getServeCost());
                RequestBody body = JsonUtil.toJSON(stringObjectMap);
                presenter.getWalletTypeMoney(body);
            } else {
                ToastUtil.showShortToast("请求异常");
            }
        } else {
            ToastUtil.showShortToast(result.getResponseMsg());
        }
    }

    @Override
    public void LoginCheckPhoneCodeErr(int code, String msg) {
        hideLoading();
        // Code 10122 gets a fixed wrong-code message; any other code shows the server's message.
        if (code == 10122) {
            ToastUtil.showShortToast("请输入正确的手机验证码");
        } else {
            ToastUtil.showShortToast(msg);
        }
    }

    /**
     * 提现结果
     */
    @Override
    public void WalletTypeMoneySucc(BaseHttpStringResponse result) {
        // Opens the result screen whether or not the code is 200, passing on the server's code and
        // message.
        if (result.getResponseCode() == 200) {
            ToastUtil.showShortToast("提现成功");
            WithDrawalResultActivity.intoWithDrawalResult(this, result.getResponseCode(), result.getResponseMsg());
        } else {
            ToastUtil.showShortToast("提现失败");
            WithDrawalResultActivity.intoWithDrawalResult(this, result.getResponseCode(), result.getResponseMsg());
        }
        Intent intent = getIntent();
        // A non-empty data string is treated as the new balance: it is written into the cached
        // user profile and returned to the caller as "balance".
        if (result.getData() != null && !result.getData().equals("")) {
            CustomerHomePageVO customerHomePageVO = GsonUtils.gsonToBean(SPUtils.getInstance().getMyUser(), CustomerHomePageVO.class);
            String balance;
            // A value without commas is formatted with getTwoDecimal and then getMoneyType; a
            // value that already has commas is stored unchanged.
            if (result.getData().indexOf(",") == -1) {
                balance = DecimalFormatUtils.getMoneyType(DecimalFormatUtils.getTwoDecimal(result.getData()));
            } else {
                balance = result.getData();
            }
            customerHomePageVO.setWalletBalance(balance);
            SPUtils.getInstance().saveMyUser(JSONObject.toJSONString(customerHomePageVO));
            // The raw string is returned, not the formatted one cached above.
            intent.putExtra("balance", result.getData());
        }
        // Returns the launching intent, so the caller receives the original "number" and "phone"
        // extras together with "balance", and gets RESULT_OK even when the code was not 200.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void WalletTypeMoneyErr(int code, String msg) {
        // Opens the result screen with the error code and message, and returns RESULT_OK with no
        // intent, so the caller receives no "balance".
        ToastUtil.showShortToast("提现失败");
        WithDrawalResultActivity.intoWithDrawalResult(this, code, msg);
        setResult(Activity.RESULT_OK);
        finish();
    }
}
