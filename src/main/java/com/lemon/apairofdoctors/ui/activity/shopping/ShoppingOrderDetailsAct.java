/*
 * Shows one shop order, loaded by the id in the launching intent, and lets the user pay for it,
 * cancel it, buy it again or track it. initData asks the presenter for the order, and
 * getGoodsOrderAllDetailsSucc fills the address, money, state-based title and buttons, the info
 * list and the goods list. Paying starts from tv_to_pay in a GoodsPayDialog. Balance payment goes
 * through an identity check and a password popup. WeChat payment goes through the presenter and
 * WxUtils.sendPay, then a status query by tradeNo. The fields wechat and tradeNo link
 * postGoodsOrderWxinSucc to onResume and onEvent, and a successful payment or cancel reloads the
 * order.
 */
package com.lemon.apairofdoctors.ui.activity.shopping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.ShoppingBillAdapter;
import com.lemon.apairofdoctors.adapter.ShoppingOrderDetailsMsgAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.bean.ShoppingOrderDetailsBean;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.BaseWxPayResponse;
import com.lemon.apairofdoctors.ui.activity.home.WebActivity;
import com.lemon.apairofdoctors.ui.activity.my.auth.PersonAuthAct;
import com.lemon.apairofdoctors.ui.activity.my.auth.PostIdCardAct;
import com.lemon.apairofdoctors.ui.dialog.GoodsPayDialog;
import com.lemon.apairofdoctors.ui.dialog.TitleHintDialog;
import com.lemon.apairofdoctors.ui.presenter.shaopping.ShoppingOrderDetailsPresneter;
import com.lemon.apairofdoctors.ui.view.shaopping.ShoppingOrderDetailsView;
import com.lemon.apairofdoctors.utils.GsonUtils;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.WxUtils;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.PopEnterPassword;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.vo.CustomerHomePageVO;
import com.lemon.apairofdoctors.vo.GoodsOrderAllDetailsVO;
import com.lemon.apairofdoctors.vo.GoodsOrderAllListVO;
import com.lemon.apairofdoctors.vo.OrderPayVO;
import com.lemon.apairofdoctors.vo.PayVO;
import com.lemon.apairofdoctors.vo.WxPayV3Transactions;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as both the MVP view and the screen. The presenter reports each request back through the
 * matching Succ or Err callback below.
 */
public class ShoppingOrderDetailsAct extends BaseMvpActivity<ShoppingOrderDetailsView, ShoppingOrderDetailsPresneter> implements
        ShoppingOrderDetailsView {

    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_set_up)
    ImageView mIvSetUp;
    @BindView(R.id.tv_set_up)
    BaseTv mTvSetUp;
    @BindView(R.id.tv_name)
    BaseTv mTvName;
    @BindView(R.id.tv_phone)
    BaseTv mTvPhone;
    @BindView(R.id.img_address)
    ImageView mImgAddress;
    @BindView(R.id.tv_address)
    BaseTv mTvAddress;
    @BindView(R.id.tv_roll)
    BaseTv mTvRoll;
    @BindView(R.id.tv_roll_num_money)
    BaseTv mTvRollNumMoney;
    @BindView(R.id.tv_roll_open)
    BaseTv mTvRollOpen;
    @BindView(R.id.cl_detailed)
    ConstraintLayout mClDetailed;
    @BindView(R.id.tv_num_money)
    BaseTv mTvNumMoney;
    @BindView(R.id.tv_money)
    BaseTv mTvMoney;
    @BindView(R.id.tv_transport)
    BaseTv mTvTransport;
    @BindView(R.id.tv_preferential)
    BaseTv mTvPreferential;
    @BindView(R.id.recycle_view_msg)
    RecyclerView mRecycleViewMsg;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.cl_buttom_tab)
    ConstraintLayout mClButtomTab;
    @BindView(R.id.load_layout)
    LoadLayout mLoadLayout;
    @BindView(R.id.tv_other)
    BaseTv mTvOther;
    @BindView(R.id.tv_to_pay)
    BaseTv mTvToPay;
    /**
     * Info rows (label and value) for msgAdapter. The list is rebuilt on every successful load.
     */
    private List<ShoppingOrderDetailsBean> beanList = new ArrayList<>();
    private ShoppingOrderDetailsMsgAdapter msgAdapter;
    private ShoppingBillAdapter adapter;
    /**
     * Goods lines of the order for the bill adapter. It is replaced on every successful load.
     */
    private List<GoodsOrderAllListVO.RecordsDTO.AppUserOrderSkusDTO> recordsList = new ArrayList<>();
    private String orderId;
    /**
     * Last loaded order. It stays null until the first successful load, and onClick and function()
     * read it.
     */
    private GoodsOrderAllDetailsVO data;

    //微信支付
    private boolean wechat = false;


    /**
     * Kept so later callbacks can dismiss it, or show it again after the password popup is
     * cancelled.
     */
    private GoodsPayDialog goodsPayDialog;
    /**
     * Trade number returned by the WeChat prepay call. It is the key for the payment status query.
     */
    private String tradeNo;
    private PopEnterPassword popEnterPassword;

    /**
     * Opens the screen for the order id, passed under the extra key "id" that initData reads.
     */
    public static void intoShoppingOrderDetails(Activity activity, String id) {
        Intent bundle = new Intent(activity, ShoppingOrderDetailsAct.class);
        bundle.putExtra("id", id);
        activity.startActivity(bundle);
    }

    /**
     * Same as above, but started for a result. The caller then receives the intent that
     * getGoodsOrderAllDetailsSucc fills with "state" and "id".
     */
    public static void intoShoppingOrderDetails(Activity activity, String id, int requestCode) {
        Intent bundle = new Intent(activity, ShoppingOrderDetailsAct.class);
        bundle.putExtra("id", id);
        activity.startActivityForResult(bundle, requestCode);
    }

    /**
     * Shows the loading state before the request so the layout is not blank while the order is
     * fetched.
     */
    @Override
    protected void initData() {
        mLoadLayout.showLoading(null);
        orderId = getIntent().getStringExtra("id");
        presenter.getGoodsOrderAllDetails(orderId);
    }

    /**
     * Both lists use vertical linear layouts and are bound to the field lists, so clearing and
     * refilling those lists drives the adapters.
     */
    @Override
    protected void initView() {
        mTvTitle.setText("订单详情");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);//水平或者垂直
        mRecycleViewMsg.setLayoutManager(manager);
        msgAdapter = new ShoppingOrderDetailsMsgAdapter(beanList);
        mRecycleViewMsg.setAdapter(msgAdapter);
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);//水平或者垂直
        mRecycleView.setLayoutManager(manager1);
        adapter = new ShoppingBillAdapter(recordsList);
        mRecycleView.setAdapter(adapter);


    }

    /**
     * Registers for EventBus each time the screen returns, guarded so it is never registered
     * twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // When the user comes back from WeChat with a payment pending, the flag is cleared and the
        // order status is queried. Whichever of this and onEvent runs first clears the flag, so
        // the other one sends no second query.
        if (wechat) {
            wechat = false;
            getBaseActivity().showLoading(getString(R.string.query_wxpay_result));
            if(tradeNo!=null) {
                presenter.postWxpayV3TransactionsOrderNo(tradeNo);
            }
        }
    }

    /**
     * Unregisters only if registered, which matches the guarded register in onResume.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Sticky delivery means a pay result posted before this screen registered is still handed over
     * once onResume registers it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        switch (event.getEvent()) {
            //微信支付结果
            case WE_CART_PAY:
                // A result that arrives with no WeChat payment pending on this screen is ignored.
                if (!wechat || tradeNo == null) break;
                wechat = false;
                BaseResp data = (BaseResp) event.getData();
                // The pending flag is already cleared at this point, so an event without a
                // response simply ends the wait.
                if (data == null) return;
                // Only success and user cancel are handled. Any other error code shows nothing and
                // sends no query.
                switch (data.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        getBaseActivity().showLoading(R.string.paying);
                        presenter.postWxpayV3TransactionsOrderNo(tradeNo);
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        ToastUtil.showShortToast("支付未完成");
                        break;
                }
                break;
        }
    }


    /**
     * A response without data shows the empty state instead of filling the screen.
     */
    @Override
    public void getGoodsOrderAllDetailsSucc(BaseHttpResponse<GoodsOrderAllDetailsVO> response) {
        if (response.getData() != null) {
            mLoadLayout.showLoadSuccess();
            data = response.getData();
            // The current intent is updated and set as the result, so a caller using the
            // requestCode launcher can refresh its list with the new state.
            Intent intent = getIntent();
            intent.putExtra("state", data.goodsOrder.state);
            intent.putExtra("id", data.goodsOrder.id);
            setResult(RESULT_OK, intent);
            mTvName.setText(data.goodsOrder.name);
            mTvPhone.setText(data.goodsOrder.phone);
            mTvAddress.setText(data.goodsOrder.provinceName + data.goodsOrder.cityName + data.goodsOrder.districtName + data.goodsOrder.address);
            // The summary line and the detailed total both show the paid amount. The detail block
            // also shows the raw price and the discount.
            mTvRollNumMoney.setText("￥" + data.goodsOrder.paidMoney);
            mTvNumMoney.setText("￥" + data.goodsOrder.paidMoney);
            mTvMoney.setText("￥" + data.goodsOrder.rawPrice);
            mTvPreferential.setText("-￥" + data.goodsOrder.discountMoney);
            mTvTitle.setText(stateTitle(data.goodsOrder.state));
            mTvOther.setText(function(data.goodsOrder.state));
            // Pending (0) and cancelled (3) orders are labelled as amount payable, and all other
            // states as amount actually paid.
            if (data.goodsOrder.state == 0 || data.goodsOrder.state == 3) {
                mTvRoll.setText(R.string.accounts_payable);
                mTvRollOpen.setText(R.string.accounts_payable);
            } else {
                mTvRoll.setText(R.string.actual_payment);
                mTvRollOpen.setText(R.string.actual_payment);
            }
            // The pay button appears only for pending orders. The secondary button is hidden only
            // for state 1, which has no action in function().
            if (data.goodsOrder.state == 0) {
                mTvToPay.setVisibility(View.VISIBLE);
            } else {
                mTvToPay.setVisibility(View.GONE);
            }
            if (data.goodsOrder.state == 1) {
                mTvOther.setVisibility(View.GONE);
            } else {
                mTvOther.setVisibility(View.VISIBLE);
            }
            // Rows are added in a fixed order and only for values that are present. For example,
            // an unpaid order with no remarks gets just the number, create time and possibly the
            // pay type.
            beanList.clear();
            if (!TextUtils.isEmpty(data.goodsOrder.id)) {
                beanList.add(new ShoppingOrderDetailsBean("订单编号", data.goodsOrder.id));
            }
            if (data.goodsOrder.payType != null) {
                beanList.add(new ShoppingOrderDetailsBean("支付方式", payType(data.goodsOrder.payType)));
            }
            if (!TextUtils.isEmpty(data.goodsOrder.createTime)) {
                beanList.add(new ShoppingOrderDetailsBean("下单时间", data.goodsOrder.createTime));
            }

            if (!TextUtils.isEmpty(data.goodsOrder.payTime)) {
                beanList.add(new ShoppingOrderDetailsBean("支付时间", data.goodsOrder.payTime));
            }

            if (!TextUtils.isEmpty(data.goodsOrder.endTime)) {
                beanList.add(new ShoppingOrderDetailsBean("完成时间", data.goodsOrder.endTime));
            }
            if (!TextUtils.isEmpty(data.goodsOrder.remarks)) {
                beanList.add(new ShoppingOrderDetailsBean("订单备注", data.goodsOrder.remarks));
            }
            msgAdapter.setNewInstance(beanList);
            recordsList.clear();
            // The old goods lines are dropped first so a reload after payment does not duplicate
            // them.
            recordsList.addAll(data.orderSkuDetalis);
            adapter.setNewInstance(recordsList);
        } else {
            mLoadLayout.showNullData("订单加载失败");
        }
    }

    /**
     * Maps the order state to the screen title: 0 pending payment, 1 awaiting shipment, 2 shipped,
     * 3 cancelled, 4 closed, 5 completed. Any other value keeps the generic order-details title.
     */
    private String stateTitle(Integer t) {
        switch (t) {
            case 0:
                return "待支付";
            case 1:
                return "待发货";
            case 2:
                return "已发货";
            case 3:
                return "已取消";
            case 4:
                return "已关闭";
            case 5:
                return "已完成";
            default:
                break;
        }
        return "订单详情";
    }

    /**
     * Maps the pay type to a label: 0 balance, 1 WeChat, 2 the third method. Unknown values give
     * an empty string, which still adds a row with a blank value.
     */
    private String payType(Integer t) {
        switch (t) {
            case 0:
                return "余额";
            case 1:
                return "微信";
            case 2:
                return "支付宝";
            default:
                break;
        }
        return "";
    }

    /**
     * Gives the label for the secondary button, matching the actions in function(): 0 cancel
     * order, 2 view logistics, and 3, 4 or 5 buy again. Other states get an empty label.
     */
    private String function(Integer state) {
        switch (state) {
            case 0:
                return "取消订单";
            case 3:
                return "再次购买";
            case 4:
                return "再次购买";
            case 5:
                return "再次购买";
            case 2:
                return "查看物流";
            default:
                break;
        }
        return "";
    }

    /**
     * A failed request puts the error message into the load layout, which replaces the content.
     */
    @Override
    public void getGoodsOrderAllDetailsErr(int code, String err) {
        mLoadLayout.showLoadFailed(err);
    }


    /**
     * 微信支付宝
     */
    @Override
    public void postGoodsOrderWxinSucc(BaseWxPayResponse<PayVO, OrderPayVO> response, int type) {
        getBaseActivity().hideLoading();
        if (popEnterPassword != null) {
            popEnterPassword.dismiss();
        }
        if (type == 0) {
            if (goodsPayDialog != null) {
                goodsPayDialog.dismiss();
            }
            ToastUtil.showShortToast("支付成功");
        } else if (type == 1) {
            PayVO wxPrepay = response.getWxPrepay();
            // tradeNo must be stored and wechat set before sendPay, because onResume and onEvent
            // only query while both are in place.
            tradeNo = response.prepay.getTradeNo();
            wechat = true;
            WxUtils.sendPay(getBaseActivity(), wxPrepay.getTimestamp(), wxPrepay.getNoncestr(), wxPrepay.getPrepayid(), wxPrepay.getSign());
        }

    }

    /**
     * Leaves the pay dialog open so the user can try again or pick another method.
     */
    @Override
    public void postGoodsOrderWxinErr(int code, String err) {
        getBaseActivity().hideLoading();
        ToastUtil.showShortToast(err);
    }

    /**
     * 余额支付
     */
    @Override
    public void postGoodsOrderYueSucc() {
        hideLoading();
        if (goodsPayDialog != null) {
            goodsPayDialog.dismiss();
        }
        if (popEnterPassword != null) {
            popEnterPassword.dismiss();
        }
        ToastUtil.showShortToast("支付成功");
        presenter.getGoodsOrderAllDetails(orderId);
    }

    /**
     * On failure only the password input is cleared, so the popup stays open for another try.
     */
    @Override
    public void postGoodsOrderYueErr(int code, String err) {
        hideLoading();
        if (popEnterPassword != null) {
            popEnterPassword.ClearInput();
        }
        ToastUtil.showShortToast(err);
    }

    /**
     * 微信查询
     */
    @Override
    public void postWxpayV3NotifyPaySucc(BaseHttpResponse<WxPayV3Transactions> response) {
        getBaseActivity().hideLoading();
        if (goodsPayDialog != null) {
            goodsPayDialog.dismiss();
        }
        ToastUtil.showShortToast("支付成功");
        presenter.getGoodsOrderAllDetails(orderId);
    }

    @Override
    public void postWxpayV3NotifyPayErr(int code, String err) {
        getBaseActivity().hideLoading();
        ToastUtil.showShortToast(err);
    }

    /**
     * 取消删除
     */
    @Override
    public void deleteGoodsOrderDelSucc(String orderId) {
        hideLoading();
        mLoadLayout.showLoading(null);
        presenter.getGoodsOrderAllDetails(this.orderId);
    }

    @Override
    public void deleteGoodsOrderDelErr(int code, String err) {
        hideLoading();
        ToastUtil.showShortToast(err);
    }


    @Override
    public void showVIew(String msg) {

    }

    @Override
    public ShoppingOrderDetailsPresneter createPresenter() {
        return new ShoppingOrderDetailsPresneter();
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.act_shopping_order_details;
    }

    @Override
    public ShoppingOrderDetailsView createView() {
        return this;
    }

    /**
     * ButterKnife binds the annotated view fields to this activity's views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 支付底部通知
     */

    private void showDialog(String money, String orderId) {
        // Each call builds a new dialog and replaces the stored one. Its listener reports the
        // chosen type (0 balance, 1 WeChat) with the amount and order id it was given.
        goodsPayDialog = new GoodsPayDialog(this, money, orderId, new GoodsPayDialog.OnNewItemAddedListener() {
            @Override
            public void onNewItemAdded(int type, String money, String orderId) {
                if (type == 0) {
                    // Balance payment checks the cached user's identity state. A missing user or
                    // state goes straight to the password, state 3 also does, and any other state
                    // shows identityDialog instead.
                    CustomerHomePageVO vo = GsonUtils.gsonToBean(SPUtils.getInstance().getMyUser(), CustomerHomePageVO.class);
                    if (vo == null || vo.getIdAttestationState() == null) {
                        EnterPassword(type, money, orderId);
                    } else {
                        if (vo.getIdAttestationState() != 3) {
                            identityDialog(vo.getIdAttestationState());
                        } else {
                            EnterPassword(type, money, orderId);
                        }
                    }
                } else if (type == 1) {
                    // WeChat payment needs no password, so null is sent. The prepay result returns
                    // in postGoodsOrderWxinSucc.
                    getBaseActivity().showLoading(null);
                    presenter.postGoodsOrderWxin(orderId, money, type, null);

                }
            }

            @Override
            public void Close() {
                new TitleHintDialog(null, "是否放弃本次付款", "继续付款", "放弃").setOnCancelClickListener(
                        new TitleHintDialog.OnCancelClickListener() {
                            @Override
                            public void onCancelClick() {
                                if (goodsPayDialog != null) {
                                    goodsPayDialog.dismiss();
                                }
                            }
                        }).setOnConfirmClickListener(new TitleHintDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(TitleHintDialog titlePasswordDialog) {
                        titlePasswordDialog.dismiss();
                    }
                }).show(getSupportFragmentManager(), "pay");
            }
        });
        goodsPayDialog.show();
    }

    /**
     * The pay dialog is dismissed, not cleared, so cancelling the password popup can show it
     * again. The popup is anchored to mRecycleView and placed at the bottom centre of the window.
     */
    private void EnterPassword(int type, String money, String orderid) {
        if (goodsPayDialog != null) {
            goodsPayDialog.dismiss();
        }
        popEnterPassword = new PopEnterPassword(getBaseActivity());
        popEnterPassword.setPayNum(money);
        popEnterPassword.showAtLocation(mRecycleView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popEnterPassword.setOnTextListener(new PopEnterPassword.OnTextListener() {
            @Override
            public void onTextClick(String string) {
                getBaseActivity().showLoading(R.string.paying);
                presenter.postGoodsOrderYue(orderid, money, type, string);
            }
        });
        //监听取消按钮
        popEnterPassword.setOnCancelListener(new PopEnterPassword.OnCancelListener() {
            @Override
            public void OnCancelClick() {
                if (popEnterPassword != null) {
                    popEnterPassword.dismiss();
                }
                if (goodsPayDialog != null) {
                    goodsPayDialog.show();
                }
            }
        });

    }

    /**
     * Explains why balance payment is blocked. 0 offers to upload an ID, 1 only reports that
     * review is in progress, and 2 offers to fix the failed check. Other values show no dialog,
     * and each dialog styles its text at 17dp in dark grey.
     */
    private void identityDialog(Integer state) {
        if (state == 0) {
            new TitleHintDialog(null, getString(R.string.real_name_authentication_balance_payment), getString(R.string.go_to_real_name), null).setOnConfirmClickListener(titlePasswordDialog -> {
                PostIdCardAct.openActivity(getBaseActivity());
                titlePasswordDialog.dismiss();
            }).setCallback((dialog, tv) -> {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                tv.setTextColor(getResources().getColor(R.color.black_333));
            }).show(getBaseActivity().getSupportFragmentManager(), "payment");
        } else if (state == 1) {
            new TitleHintDialog(null, getString(R.string.balance_payment_in_real_name_audit)).setOnConfirmClickListener(titlePasswordDialog -> {
                titlePasswordDialog.dismiss();
            }).setCallback((dialog, tv) -> {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                tv.setTextColor(getResources().getColor(R.color.black_333));
            }).show(getBaseActivity().getSupportFragmentManager(), "payment");
        } else if (state == 2) {
            new TitleHintDialog(null, getString(R.string.certification_failure_balance_payment), getString(R.string.to_modify), null).setOnConfirmClickListener(titlePasswordDialog -> {
                PersonAuthAct.openActivity(getBaseActivity());
                titlePasswordDialog.dismiss();
            }).setCallback((dialog, tv) -> {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                tv.setTextColor(getResources().getColor(R.color.black_333));
            }).show(getBaseActivity().getSupportFragmentManager(), "payment");
        }
    }

    /**
     * The two money views expand the summary into the detailed breakdown. Nothing here collapses
     * it again.
     */
    @OnClick({R.id.iv_break, R.id.tv_other, R.id.tv_roll_num_money, R.id.tv_roll, R.id.tv_to_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                finish();
                break;
            case R.id.tv_roll_num_money:
            case R.id.tv_roll:
                mTvRollNumMoney.setVisibility(View.GONE);
                mTvRoll.setVisibility(View.GONE);
                mClDetailed.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_other:
                function();
                break;
            case R.id.tv_to_pay:
                // Relies on data from a completed load, and pays the paid amount under the loaded
                // order id.
                showDialog(String.valueOf(data.goodsOrder.paidMoney), data.goodsOrder.id);
                break;
        }
    }

    /**
     * Only one branch can match, since the order has a single state. 0 sends a cancel request, 3,
     * 4 or 5 open the first goods line's product page if any exist, and 2 opens the logistics web
     * page for this order id.
     */
    private void function() {
        if (data.goodsOrder.state == 0) {
            getBaseActivity().showLoading(R.string.loading);
            presenter.deleteGoodsOrderDel(data.goodsOrder.id);
        }
        if ((data.goodsOrder.state == 3 || data.goodsOrder.state == 4 || data.goodsOrder.state == 5) && data.orderSkuDetalis != null && data.orderSkuDetalis.size() > 0) {
            ShoppingDetailsAct.intoDetails(this, data.orderSkuDetalis.get(0).goodsId);
        }
        if (data.goodsOrder.state == 2) {
            WebActivity.intoWeb(this, "", "https://h5.shop.example/postDetails/#/", data.goodsOrder.id);
        }
    }
}
