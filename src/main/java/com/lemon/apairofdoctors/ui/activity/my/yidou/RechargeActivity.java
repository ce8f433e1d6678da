/*
 * Lets the user top up their bean balance: it shows the current balance, loads a two-column list
 * of recharge packages through the presenter, and appends a custom-amount entry at the end.
 * Picking an item records its id in exchangeRmb2coinId and switches the recharge button on or off;
 * picking the custom entry also fetches the exchange rate and then opens an amount dialog. The
 * confirm dialog sends payType 0 through an identity-state check and a password popup, and sends
 * any other payType straight to postExchangeRateTopup. A topup reply that carries data starts a
 * WeChat payment. Its outcome is confirmed either from the sticky WE_CART_PAY event or, on resume,
 * by querying the saved order number.
 */
package com.lemon.apairofdoctors.ui.activity.my.yidou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.RechargeAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.ui.activity.my.auth.PersonAuthAct;
import com.lemon.apairofdoctors.ui.activity.my.auth.PostIdCardAct;
import com.lemon.apairofdoctors.ui.dialog.RechargeBeanDialog;
import com.lemon.apairofdoctors.ui.dialog.RechargeMedicalBeanDialog;
import com.lemon.apairofdoctors.ui.dialog.TitleHintDialog;
import com.lemon.apairofdoctors.ui.presenter.my.yidou.RechargePresenter;
import com.lemon.apairofdoctors.ui.view.my.yidou.RechargeView;
import com.lemon.apairofdoctors.utils.DecimalFormatUtils;
import com.lemon.apairofdoctors.utils.GsonUtils;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.WxUtils;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.PopEnterPassword;
import com.lemon.apairofdoctors.vo.CustomerHomePageVO;
import com.lemon.apairofdoctors.vo.ExchangeRateRatioVO;
import com.lemon.apairofdoctors.vo.ExchangeRateTopupVO;
import com.lemon.apairofdoctors.vo.PayVO;
import com.lemon.apairofdoctors.vo.RechargeListVO;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 医豆充值
 */
public class RechargeActivity extends BaseMvpActivity<RechargeView, RechargePresenter> implements RechargeView {

    /**
     * Bound by ButterKnife.bind(this) in onCreate.
     */
    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_set_up)
    BaseTv mTvSetUp;
    @BindView(R.id.iv_set_up)
    ImageView mIvSetUp;
    @BindView(R.id.view_dividing_line)
    View mViewDividingLine;
    @BindView(R.id.tv_medical_bean_num)
    BaseTv mTvMedicalBeanNum;
    @BindView(R.id.tv_medical_bean)
    BaseTv mTvMedicalBean;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.tv_recharge_now)
    TextView mTvRechargeNow;
    @BindView(R.id.view_dividing_line1)
    View mViewDividingLine1;

    /**
     * Created on first use in dialogShow and then reused, so the listener given at creation serves
     * every later show.
     */
    private RechargeBeanDialog dialog;
    /**
     * Created once in beanDialogShow; the rate from a later postExchangeRateRatioSucc is not
     * passed to a dialog that already exists.
     */
    private RechargeMedicalBeanDialog rechargeMedicalBeanDialog;
    private RechargeAdapter mAdapter;
    /**
     * Replaced by the server list in getExchangeRmbCoinListSucc, after which the custom entry
     * (type 1) is the last element; onInputTextChanged writes to that last position.
     */
    private List<RechargeListVO> mList;
    /**
     * Built anew in each EnterPassword call and kept so the topup callbacks can dismiss it or
     * clear its input.
     */
    private PopEnterPassword popEnterPassword;
    /**
     * exchangeRmb2coinId is the id of the chosen package; order_no is the WeChat trade number from
     * the topup reply and is set back to null once the WE_CART_PAY result is handled.
     */
    private String exchangeRmb2coinId, order_no;
    /**
     * Set to true when a WeChat payment is launched; onResume uses it once to query the order.
     */
    private boolean wechat = false;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_recharge;
    }

    /**
     * Uses messageId as the request code; the caller gets RESULT_OK after a completed recharge or
     * a confirmed payment.
     */
    public static void intoRecharge(Activity activity, String beanNum, int messageId) {
        Intent intent = new Intent(activity, RechargeActivity.class);
        intent.putExtra("beanNum", beanNum);
        activity.startActivityForResult(intent, messageId);
    }

    @Override
    protected void initData() {
        // The loading indicator is hidden by whichever balance or list callback ends the chain.
        showLoading(R.string.loading);
        String doctorBean = SPUtils.getInstance().getDoctorBean();
        // With a cached balance the balance request is skipped and the list is loaded at once;
        // otherwise postExchangeRateBalaceSucc loads the list after the balance arrives.
        if (!TextUtils.isEmpty(doctorBean)) {
            mTvMedicalBeanNum.setText(doctorBean);
            presenter.getExchangeRmbCoinList();
        } else {
            presenter.postExchangeRateBalace();
        }
        WxUtils.register(WxUtils.init(this));
    }

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.yidou_recharge);
        mTvRechargeNow.setSelected(true);
        String beanNum = getIntent().getStringExtra("beanNum");
        mTvMedicalBeanNum.setText(beanNum);
        // Two columns, scrolling vertically.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecycleview.setLayoutManager(manager);
        mList = new ArrayList<>();
        // The adapter starts on an empty list; getExchangeRmbCoinListSucc hands it the server list
        // through setNewInstance.
        mAdapter = new RechargeAdapter(mList);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The custom entry asks for the rate, and the reply opens the amount dialog; the
                // selection below still runs, so the custom entry becomes the chosen item.
                if (mList.get(position).type == 1) {
                    presenter.postExchangeRateRatio();
                }
                // Single selection: all flags are cleared before the tapped item is marked.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).choice = false;
                }
                exchangeRmb2coinId = mList.get(position).getId();
                mList.get(position).choice = true;
                mAdapter.notifyDataSetChanged();
                // The button is usable only for a positive rmb; a custom entry whose rmb is still
                // null or 0.0 leaves it disabled until an amount is typed.
                if (mList.get(position).getRmb() != null && mList.get(position).getRmb() > 0.0) {
                    mTvRechargeNow.setClickable(true);
                    mTvRechargeNow.setSelected(true);
                } else {
                    mTvRechargeNow.setClickable(false);
                    mTvRechargeNow.setSelected(false);
                }
            }
        });
        mRecycleview.setAdapter(mAdapter);
    }

    /*** *
     * @param CoinToMoney  兑换比例
     */
    private void beanDialogShow(int CoinToMoney) {
        if (rechargeMedicalBeanDialog == null) {
            rechargeMedicalBeanDialog = new RechargeMedicalBeanDialog(this, CoinToMoney, new RechargeMedicalBeanDialog.OnNewItemAddedListener() {
                @Override
                public void onNewItemAdded(String money, long bean) {
                    // An empty amount keeps the dialog open and only shows a toast.
                    if (money == null || money.equals("")) {
                        ToastUtil.showShortToast("请输入充值金额");
                        return;
                    }
                    rechargeMedicalBeanDialog.dismiss();
                    // A null package id later makes the topup send 1 as its custom-amount flag.
                    dialogShow(1, money, String.valueOf(bean), null);
                }

                @Override
                public void onInputTextChanged(String money, int bean) {
                    // Mirrors the typed amount onto the custom card as it changes; for example,
                    // typing "50" sets its rmb to 50.0 and its coin to the bean count the dialog
                    // computed.
                    mList.get(mList.size() - 1).setRmb(TextUtils.isEmpty(money) ? 0.0 : Double.valueOf(money));
                    mList.get(mList.size() - 1).setCoin(bean);
                    mAdapter.notifyItemChanged(mList.size() - 1);
                    // An empty amount or exactly "0" disables the button.
                    if (money == null || money.equals("") || money.equals("0")) {
                        mTvRechargeNow.setClickable(false);
                        mTvRechargeNow.setSelected(false);
                    } else {
                        mTvRechargeNow.setClickable(true);
                        mTvRechargeNow.setSelected(true);
                    }
                }
            });
        }
        rechargeMedicalBeanDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, so registration is guarded; the sticky
        // WE_CART_PAY event is delivered on registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The flag is cleared before querying, so the query runs once per launched payment; if
        // WE_CART_PAY has already cleared wechat, this fallback query is skipped.
        if (wechat) {
            wechat = false;
            showLoading(R.string.query_wxpay_result);
            //查询微信支付结果
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The order query starts after a 500 ms pause on a separate thread.
                        Thread.sleep(500);
                        presenter.postWxpayV3TransactionsOrderNo(order_no);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onResume.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public RechargePresenter createPresenter() {
        return new RechargePresenter();
    }

    @Override
    public RechargeView createView() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.iv_break, R.id.tv_recharge_now})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                finish();
                break;
            case R.id.tv_recharge_now:
                // payType 0 makes dialogShow take its amounts from the chosen list item.
                dialogShow(0, "", "", exchangeRmb2coinId);
                break;
        }
    }

    /**
     * The payType argument only selects where the dialog's amounts come from; the payType passed
     * to the listener comes from the dialog itself.
     */
    private void dialogShow(int payType, String s, String m, String exchangeRmb2coinId) {
        if (dialog == null) {
            dialog = new RechargeBeanDialog(this, new RechargeBeanDialog.OnNewItemAddedListener() {
                @Override
                public void onNewItemAdded(int payType, String doctorBean, String money, String exchangeRmb2coinId) {
                    // payType 0 needs the identity check and a password; any other type is
                    // submitted at once with an empty password.
                    if (payType == 0) {
                        dialog.dismiss();
                        CustomerHomePageVO customerHomePageVO = GsonUtils.gsonToBean(SPUtils.getInstance().getMyUser(), CustomerHomePageVO.class);
                        // If there is no cached user or no attestation state, the code goes
                        // straight to the password popup; state 3 also proceeds to the password.
                        if (customerHomePageVO != null && customerHomePageVO.getIdAttestationState() != null) {
                            if (customerHomePageVO.getIdAttestationState() != 3) { //审核未通过
                                identityDialog(customerHomePageVO.getIdAttestationState());
                            } else {
                                EnterPassword(payType, doctorBean, money, exchangeRmb2coinId);
                            }
                        } else {
                            EnterPassword(payType, doctorBean, money, exchangeRmb2coinId);
                        }
                    } else {
                        showLoading(getString(R.string.paying));
                        // The fifth argument is 1 when no package id is set, meaning a custom
                        // amount, and 0 otherwise.
                        presenter.postExchangeRateTopup(payType, doctorBean, money, exchangeRmb2coinId == null ? 1 : 0, "", exchangeRmb2coinId);
                    }
                }
            });
        }
        dialog.show();
        if (payType == 0) {
            // Uses the first item marked as chosen; if none is marked, setData is not called and
            // the dialog keeps its previous data.
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).choice) {
                    // An rmb of 30.0, for example, is shown as the string "30.0".
                    dialog.setData(String.valueOf(mList.get(i).getRmb()), String.valueOf(mList.get(i).getCoin()), exchangeRmb2coinId);
                    break;
                }
            }
        } else {
            dialog.setData(s, m, exchangeRmb2coinId);
        }
    }

    private void identityDialog(Integer idAttestationState) {
        // States 0, 1 and 2 each get their own prompt; any other value shows nothing.
        if (idAttestationState == 0) {
            new TitleHintDialog(null,
                    getString(R.string.real_name_authentication_balance_payment),
                    getString(R.string.go_to_real_name), null)
                    .setOnConfirmClickListener(dialog -> {
                        // State 0 leads to the ID-card upload screen.
                        PostIdCardAct.openActivity(this);
                        dialog.dismiss();
                    })
                    .setCallback((view, tv) -> {
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0F);
                        tv.setTextColor(getResources().getColor(R.color.black_333));
                    })
                    .show(getSupportFragmentManager(), "payment");
        } else if (idAttestationState == 1) {
            // State 1 only informs the user; confirming just closes the prompt.
            new TitleHintDialog(null, getString(R.string.balance_payment_in_real_name_audit))
                    .setOnConfirmClickListener(dialog -> {
                        dialog.dismiss();
                    })
                    .setCallback((view, tv) -> {
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0F);
                        tv.setTextColor(getResources().getColor(R.color.black_333));
                    })
                    .show(getSupportFragmentManager(), "payment");
        } else if (idAttestationState == 2) {
            new TitleHintDialog(null,
                    getString(R.string.certification_failure_balance_payment),
                    getString(R.string.to_modify), null)
                    .setOnConfirmClickListener(dialog -> {
                        // State 2 leads to the personal authentication screen so the details can
                        // be changed.
                        PersonAuthAct.openActivity(this);
                        dialog.dismiss();
                    })
                    .setCallback((view, tv) -> {
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0F);
                        tv.setTextColor(getResources().getColor(R.color.black_333));
                    })
                    .show(getSupportFragmentManager(), "payment");
        }
    }

    //输入密码判断
    private void EnterPassword(int payType, String doctorBean, String money, String exchangeRmb2coinId) {
        // A new popup is made on every call; the entered text is sent as the password with the
        // same topup arguments.
        popEnterPassword = new PopEnterPassword(this);
        popEnterPassword.setPayNum(money);
        popEnterPassword.showAtLocation(mTvTitle, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popEnterPassword.setOnTextListener(new PopEnterPassword.OnTextListener() {
            @Override
            public void onTextClick(String text) {
                showLoading(getString(R.string.paying));
                presenter.postExchangeRateTopup(payType, doctorBean, money, exchangeRmb2coinId == null ? 1 : 0, text, exchangeRmb2coinId);
            }
        });
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        // WE_CART_PAY is the only event acted on.
        switch (event.getEvent()) {
            case WE_CART_PAY:
                wechat = false;
                // Removing the sticky event stops it from being delivered again on the next
                // registration.
                EventBus.getDefault().removeStickyEvent(event);
                // A result that arrives with no order of this screen pending is ignored.
                if (order_no == null) break;
                BaseResp rep = (BaseResp) event.getData();
                // A null response returns before order_no is cleared, so the pending order stays
                // set.
                if (rep == null) {
                    return;
                }
                // errCode 0 checks the order with the server and -2 shows a not-completed toast;
                // any other code shows nothing. In all three cases order_no is cleared after the
                // switch.
                switch (rep.errCode) {
                    case 0:
                        showLoading(R.string.paying);
                        presenter.postWxpayV3TransactionsOrderNo(order_no);
                        break;
                    case -2:
                        ToastUtil.showShortToast("支付未完成");
                        break;
                }
                order_no = null;
                break;
        }

    }

    @Override
    public void postExchangeRateBalaceSucc(BaseHttpStringResponse bean) {
        // The list is requested whatever the balance is, and its callback hides the loading
        // indicator.
        presenter.getExchangeRmbCoinList();
        if (bean.getData() == null || bean.getData().equals("")) {
            return;
        }
        // Only a non-empty balance replaces the displayed value.
        String rmb = DecimalFormatUtils.removeDecimalRmb(bean.getData());
        mTvMedicalBeanNum.setText(rmb);
    }

    @Override
    public void postExchangeRateBalaceErr(int code, String msg) {
        // After a balance error the list is never requested.
        hideLoading();
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void getExchangeRmbCoinListSucc(BaseHttpListResponse<RechargeListVO> bean) {
        hideLoading();
        if (bean.getData() != null) {
            // Replaces the local list; the first server item is preselected and its id stored.
            mList = bean.getData();
            if (mList.size() != 0) {
                mList.get(0).choice = true;
                exchangeRmb2coinId = mList.get(0).getId();
            }
            // The custom entry is always appended last, which the custom-amount dialog relies on.
            mList.add(new RechargeListVO(1));//自定义充值
            mAdapter.setNewInstance(mList);
            mAdapter.notifyDataSetChanged();
            mTvRechargeNow.setClickable(true);
            mTvRechargeNow.setSelected(true);
        }
    }

    @Override
    public void getExchangeRmbCoinListErr(int code, String msg) {
        hideLoading();
        mTvRechargeNow.setClickable(false);
        mTvRechargeNow.setSelected(false);
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void postExchangeRateRatioSucc(BaseHttpResponse<ExchangeRateRatioVO> bean) {
        if (bean.getData() != null) {
            // This rate only reaches the dialog when it is created for the first time.
            beanDialogShow(bean.getData().getRate());
        }
    }

    @Override
    public void postExchangeRateRatioErr(int code, String msg) {
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void postExchangeRateTopupSucc(BaseHttpResponse<PayVO> bean) {
        hideLoading();
        if (popEnterPassword != null) {
            popEnterPassword.dismiss();
        }
        // No payment data means the server finished the recharge itself, so the screen closes with
        // RESULT_OK.
        if (bean.getData() == null) {
            if (dialog != null) {
                dialog.dismiss();
            }
            ToastUtil.showShortToast("充值成功");
            setResult(RESULT_OK);
            finish();
        } else {
            PayVO xiaoWeiOrderPayV3Bean = bean.getData();
            // Otherwise a WeChat order was made: its trade number is kept for the status query,
            // and the flag lets onResume check it.
            order_no = xiaoWeiOrderPayV3Bean.getTradeNo();
            wechat = true;
            WxUtils.sendPay(this,
                    xiaoWeiOrderPayV3Bean.getTimestamp(),
                    xiaoWeiOrderPayV3Bean.getNoncestr(),
                    xiaoWeiOrderPayV3Bean.getPrepayid(),
                    xiaoWeiOrderPayV3Bean.getSign());
        }
    }

    @Override
    public void postExchangeRateTopupErr(int code, String msg) {
        ToastUtil.showShortToast(msg);
        if (popEnterPassword != null) {
            // The popup stays open with its input cleared so the password can be entered again.
            popEnterPassword.ClearInput();
        }
        hideLoading();
    }

    @Override
    public void showVIew(String msg) {
    }

    @Override
    public void postWxpayV3TransactionsOrderNoSucc(BaseHttpResponse<ExchangeRateTopupVO> bean) {
        hideLoading();
        if (bean.getData() != null) {
            // Only trade_state "SUCCESS" closes the screen; any other state shows a toast and
            // leaves the screen open.
            if (bean.getData().trade_state.equals("SUCCESS")) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtil.showShortToast("支付成功");
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtil.showShortToast("未完成支付");
            }

        } else {
            // With no data, the response message is shown instead.
            ToastUtil.showShortToast(bean.message);
        }
    }

    @Override
    public void postWxpayV3TransactionsOrderNoErr(int code, String msg) {
        hideLoading();
        ToastUtil.showShortToast(msg);
    }
}
