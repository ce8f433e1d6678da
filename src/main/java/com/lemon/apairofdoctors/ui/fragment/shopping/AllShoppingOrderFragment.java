/*
 * Shows the user's shopping orders in a paged, pull-to-refresh list and runs the pay, cancel and
 * detail actions on each row. Every load goes through the presenter's getGoodsOrderAllList with a
 * page size of 10. getGoodsOrderAllListSucc replaces the list for page 1, appends later pages and
 * advances pageNo for the next load-more. Paying opens GoodsPayDialog: type 0 checks the cached
 * user's ID attestation and asks for a password before the balance request, and type 1 requests a
 * prepay and hands it to WxUtils. The WeChat result comes back either as a sticky EventBus event
 * or in onResume; both query the transaction by tradeNo before opening the order details with
 * request code 13256, which onActivityResult uses to patch that row in place.
 */
package com.lemon.apairofdoctors.ui.fragment.shopping;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.ShoppingOrderRecordAdapter;
import com.lemon.apairofdoctors.base.BaseMvpFragment;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.BaseWxPayResponse;
import com.lemon.apairofdoctors.ui.activity.home.WebActivity;
import com.lemon.apairofdoctors.ui.activity.my.auth.PersonAuthAct;
import com.lemon.apairofdoctors.ui.activity.my.auth.PostIdCardAct;
import com.lemon.apairofdoctors.ui.activity.shopping.ShoppingDetailsAct;
import com.lemon.apairofdoctors.ui.activity.shopping.ShoppingOrderDetailsAct;
import com.lemon.apairofdoctors.ui.dialog.GoodsPayDialog;
import com.lemon.apairofdoctors.ui.dialog.TitleHintDialog;
import com.lemon.apairofdoctors.ui.presenter.shaopping.ShoppingOrderRecordPresenter;
import com.lemon.apairofdoctors.ui.view.shaopping.ShoppingOrderRecordView;
import com.lemon.apairofdoctors.utils.GsonUtils;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.WxUtils;
import com.lemon.apairofdoctors.views.PopEnterPassword;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.views.loadlayout.OnRefreshClickListener;
import com.lemon.apairofdoctors.vo.CustomerHomePageVO;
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
 * 所有订单
 */
public class AllShoppingOrderFragment extends BaseMvpFragment<ShoppingOrderRecordView, ShoppingOrderRecordPresenter>
        implements ShoppingOrderRecordView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set once initData has run. setUserVisibleHint can be called before the views are bound, so
     * it starts a load only when this is true.
     */
    private boolean isPrepared = false;

    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.load_layout)
    LoadLayout mLoadLayout;

    private ShoppingOrderRecordAdapter adapter;
    private String productName;
    /**
     * Next page to request on load-more. getGoodsOrderAllListSucc sets it from the page just
     * returned and then increments it, while onRefresh always asks for page 1.
     */
    private int pageNo;
    private GoodsPayDialog goodsPayDialog;
    private PopEnterPassword popEnterPassword;
    /**
     * Filled from the prepay response and cleared to empty after a confirmed payment. The event
     * handler skips the transaction query when it is empty.
     */
    private String tradeNo;//订单号
    /**
     * Never reassigned after initView. Loads clear and refill it in place and then notify the
     * adapter, and the click handlers index into it by adapter position.
     */
    private List<GoodsOrderAllListVO.RecordsDTO> recordsList;
    /**
     * Order id of the row whose pay button was tapped last. cancelPay and the payment success
     * handlers use it to open that order's details.
     */
    private String order;
    /**
     * Set when a WeChat payment is launched. onResume and the WE_CART_PAY event handler both reset
     * it to false.
     */
    private boolean wechat = false;//微信支付

    @Override
    protected void initData(Context context) {

        // Re-applying the current hint after marking the fragment ready starts the first load when
        // the fragment is already visible.
        isPrepared = true;
        setUserVisibleHint(getUserVisibleHint());

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isPrepared && isVisibleToUser) {
            // Runs on a later main-thread turn through the view's message queue, then shows the
            // loading state and reloads page 1.
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mLoadLayout.showLoading(null);
                    mSwipeRefreshLayout.setRefreshing(true);
                    onRefresh();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registers on every resume, guarded against registering twice; the registration is
        // dropped only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // When the pending-payment flag is set on return to this screen, the transaction is
        // queried by tradeNo and the flag is consumed so the query runs once.
        if (wechat) {
            wechat = false;
            //获取订单交易信息
            getBaseActivity().showLoading(getString(R.string.query_wxpay_result));
            if (tradeNo != null) {
                presenter.postWxpayV3TransactionsOrderNo(tradeNo);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initView(View view) {

        recordsList = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecycleView.setLayoutManager(linearLayoutManager);

        adapter = new ShoppingOrderRecordAdapter(recordsList);
        // Only these two child views are routed to ChildClick; other taps in a row go to the item
        // listeners.
        adapter.addChildClickViewIds(R.id.tv_other, R.id.tv_to_pay);
        adapter.setOnItemChildClickListener((adapter, view1, position) -> {
            ChildClick(adapter, view1, position);
        });
        adapter.setOnItemClickListener((adapter, view12, position) -> {
            ItemClick(adapter, view12, position);
        });
        // A separate click hook on this adapter, wired to the same detail-opening handler as the
        // row click.
        adapter.setItemClick((adapter, view13, position) -> {
            ItemClick(adapter, view13, position);
        });

        mRecycleView.setAdapter(adapter);

        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pull-to-refresh is disabled while a page is loading so that a refresh does not
                // start at the same time. Both getGoodsOrderAllListSucc and
                // getGoodsOrderAllListErr enable it again.
                mSwipeRefreshLayout.setEnabled(false);
                // Uses pageNo, which the success handler has already moved past the last loaded
                // page. The page size of 10 matches the short-page check in that handler.
                presenter.getGoodsOrderAllList(pageNo, 10, null, productName);
            }
        });

        mLoadLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                // Retry from the empty or failed state goes through the same page-1 reload as a
                // pull.
                mSwipeRefreshLayout.setRefreshing(true);
                mLoadLayout.showLoading(null);
                onRefresh();
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(this);

    }

    /**
     * 详情
     */
    private void ItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Opens the details with request code 13256, the code onActivityResult checks before it
        // updates the row.
        ShoppingOrderDetailsAct.intoShoppingOrderDetails(getBaseActivity(), recordsList.get(position).appUserOrder.orderId, 13256);
    }

    /**
     * 状态操作
     */
    private void ChildClick(BaseQuickAdapter adapter, View view, int position) {
        // What the tv_other button does depends on the order state. State 0 cancels through the
        // presenter. States 3, 4 and 5 open the first SKU's goods page, and nothing happens when
        // there are no SKUs. State 2 opens a web page for the order id.
        switch (view.getId()) {
            case R.id.tv_other:
                if (recordsList.get(position).appUserOrder.state == 0) {
                    getBaseActivity().showLoading(R.string.loading);
                    // The position is passed through so that deleteGoodsOrderDelSucc can update
                    // that row.
                    presenter.deleteGoodsOrderDel(recordsList.get(position).appUserOrder.orderId, position);
                }
                if (recordsList.get(position).appUserOrder.state == 3 || recordsList.get(position).appUserOrder.state == 4 || recordsList.get(position).appUserOrder.state == 5) {
                    if (recordsList.get(position).appUserOrderSkus != null && recordsList.get(position).appUserOrderSkus.size() > 0) {
                        ShoppingDetailsAct.intoDetails(getContext(), recordsList.get(position).appUserOrderSkus.get(0).goodsId);
                    }
                }
                if (recordsList.get(position).appUserOrder.state == 2) {
                    WebActivity.intoWeb(getContext(), "", "https://h5.example/postDetails/#/", recordsList.get(position).appUserOrder.orderId);
                }
                break;
            case R.id.tv_to_pay:
                // Stored for cancelPay and the success handlers, which reopen this order's
                // details.
                order = recordsList.get(position).appUserOrder.orderId;
                showDialog(String.valueOf(recordsList.get(position).appUserOrder.paidMoney), recordsList.get(position).appUserOrder.orderId);
                break;
        }
    }

    /*
    显示 微信 余额支付 对话框
     */
    private void showDialog(String pay_amount, String orderNo) {
        goodsPayDialog = new GoodsPayDialog(getContext(), pay_amount, orderNo, new GoodsPayDialog.OnNewItemAddedListener() {
            @Override
            public void onNewItemAdded(int type, String payNum, String orderNo) {
                // Type 0 is the balance path and asks for a password only when the cached
                // profile's attestation state is 3. Type 1 asks the server for a WeChat prepay.
                if (type == 0) {
                    goodsPayDialog.dismiss();
                    //判断是否需要实名认证
                    CustomerHomePageVO customerHomePageVO = GsonUtils.gsonToBean(SPUtils.getInstance().getMyUser(), CustomerHomePageVO.class);
                    // A missing cached profile, or a profile without an attestation state, does
                    // not block payment; it goes straight to password entry.
                    if (customerHomePageVO == null || customerHomePageVO.getIdAttestationState() == null) {
                        EnterPassword(type, payNum, orderNo);
                        return;
                    }
                    //认证状态 0：未提交 ，1：审核中，2：审核失败，3：审核成功
                    if (customerHomePageVO.getIdAttestationState() != 3) {
                        identityDialog(customerHomePageVO.getIdAttestationState());
                    } else {
                        EnterPassword(type, payNum, orderNo);
                    }
                } else if (type == 1) {
                    getBaseActivity().showLoading(null);
                    // No password is sent on this path. postGoodsOrderWxinSucc receives the type
                    // back and branches on it.
                    presenter.postGoodsOrderWxin(orderNo, payNum, type, null);
                }
            }

            @Override
            public void Close() {
                cancelPay();
            }
        });

        // The back key is consumed on key-up, so instead of the dialog closing, the user gets the
        // prompt to abandon payment. Other keys fall through to the default handling.
        goodsPayDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //监听到返回按钮点击事件
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    cancelPay();
                    return true;
                }
                return false;
            }
        });
        goodsPayDialog.show();
    }

    /**
     * 关闭
     */
    private void cancelPay() {
        // Confirm only dismisses this prompt, so the pay dialog stays open. Cancel, the abandon
        // choice, dismisses the pay dialog and opens the details of the stored order.
        TitleHintDialog titleHintDialog = new TitleHintDialog(null, "是否放弃本次付款", "继续付款", "放弃");
        titleHintDialog.setOnCancelClickListener(new TitleHintDialog.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                if (goodsPayDialog != null) {
                    goodsPayDialog.dismiss();
                }
                ShoppingOrderDetailsAct.intoShoppingOrderDetails(getBaseActivity(), order, 13256);
            }
        })
                .setOnConfirmClickListener(new TitleHintDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(TitleHintDialog dialog) {
                        dialog.dismiss();
                    }
                }).show(getBaseActivity().getSupportFragmentManager(), "pay");
    }

    /**
     * 输入密码
     */
    private void EnterPassword(final int type, final String payNum, final String orderNo) {
        // A new popup is built on each call. The pay dialog is dismissed while the popup shows,
        // and cancelling the popup shows that same dialog again.
        popEnterPassword = new PopEnterPassword(getBaseActivity());
        if (goodsPayDialog != null) {
            goodsPayDialog.dismiss();
        }
        popEnterPassword.setPayNum(payNum);
        //显示窗口
        popEnterPassword.showAtLocation(mRecycleView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popEnterPassword.setOnTextListener(new PopEnterPassword.OnTextListener() {
            @Override
            public void onTextClick(String password) {
                getBaseActivity().showLoading(R.string.paying);
                // Balance payment request. The result arrives in postGoodsOrderYueSucc or
                // postGoodsOrderYueErr; on error the input is cleared so the password can be typed
                // again.
                presenter.postGoodsOrderYue(orderNo, payNum, type, password);
            }
        });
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
     * 弹出认证框
     *
     * @param idAttestationState 认证状态 0：未提交 ，1：审核中，2：审核失败，3：审核成功
     */
    private void identityDialog(Integer idAttestationState) {

        // State 3 never reaches this method, and any other value not listed here shows no dialog.
        if (idAttestationState == 0) {
            // Not submitted: the confirm button opens the ID card upload screen.
            new TitleHintDialog(null,
                    getString(R.string.real_name_authentication_balance_payment),
                    getString(R.string.go_to_real_name), null)
                    .setOnConfirmClickListener((dialog) -> {
                        PostIdCardAct.openActivity(getBaseActivity());
                        dialog.dismiss();
                    })
                    .setCallback((id, content) -> {
                        // Each of the three dialogs styles its content text at 17dp in the same
                        // dark colour.
                        content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        content.setTextColor(getResources().getColor(R.color.black_333));
                    }).show(getBaseActivity().getSupportFragmentManager(), "payment");
        } else if (idAttestationState == 1) {
            // Under review: an information dialog whose button only closes it.
            new TitleHintDialog(null, getString(R.string.balance_payment_in_real_name_audit))
                    .setOnConfirmClickListener((dialog -> {
                        dialog.dismiss();
                    }))
                    .setCallback((id, content) -> {
                        content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        content.setTextColor(getResources().getColor(R.color.black_333));
                    }).show(getBaseActivity().getSupportFragmentManager(), "payment");
        } else if (idAttestationState == 2) {
            // Review failed: the confirm button opens the personal authentication screen so the
            // details can be changed.
            new TitleHintDialog(null, getString(R.string.certification_failure_balance_payment), getString(R.string.to_modify), null)
                    .setOnConfirmClickListener((dialog -> {
                        PersonAuthAct.openActivity(getBaseActivity());
                        dialog.dismiss();
                    }))
                    .setCallback((id, content) -> {
                        content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        content.setTextColor(getResources().getColor(R.color.black_333));
                    }).show(getBaseActivity().getSupportFragmentManager(), "payment");
        }

    }

    /**
     * EvenBus 发来的消息
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        // Sticky, so a payment result posted while this fragment was unregistered is delivered
        // when onResume registers it again.
        switch (event.getEvent()) {
            case WE_CART_PAY:
                wechat = false;
                // The WE_CART_PAY event carries the WeChat SDK BaseResp. Error code 0 triggers the
                // server-side transaction query, -2 only shows a toast, and all other codes are
                // ignored.
                BaseResp baseResp = (BaseResp) event.getData();
                if (baseResp == null) {
                    return;
                }
                switch (baseResp.errCode) {
                    case 0://成功
                        // An empty tradeNo, which happens after a confirmed payment, leaves
                        // nothing to query.
                        if (!TextUtils.isEmpty(tradeNo)) {
                            getBaseActivity().showLoading(R.string.paying);
                            //获取订单交易信息
                            presenter.postWxpayV3TransactionsOrderNo(tradeNo);
                        }
                        break;
                    case -2://取消
                        ToastUtil.showShortToast("支付未完成");
                        break;
                }

                break;
        }
    }


    @Override
    public ShoppingOrderRecordPresenter createPresenter() {
        return new ShoppingOrderRecordPresenter();
    }

    @Override
    public void showVIew(String msg) {

    }

    @Override
    public void getGoodsOrderAllListSucc(BaseHttpResponse<GoodsOrderAllListVO> data, int pageNo) {
        // Re-enables the refresh and load-more that onRefresh or the load-more listener turned off
        // before the request.
        mSwipeRefreshLayout.setEnabled(true);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        if (mSwipeRefreshLayout.isRefreshing()) mSwipeRefreshLayout.setRefreshing(false);

        // Records the page just returned. It is advanced at the end only when records were
        // present.
        this.pageNo = pageNo;
        if (data.getData() == null || data.getData().records == null) {
            // With rows already shown, a missing page only ends load-more.
            if (pageNo > 1 && recordsList.size() > 0) {
                // Example: if page 3 comes back without records while rows are shown, the footer
                // shows the end instead of the empty view replacing the list.
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                mLoadLayout.showNullData("您还没有相关的订单");
            }
            return;
        }

        GoodsOrderAllListVO call = data.getData();
        // Page 1 replaces the list; later pages append. The adapter is notified after the new
        // page is added.
        if (pageNo > 1) {
            recordsList.addAll(call.records);
            adapter.notifyDataSetChanged();
        } else {
            recordsList.clear();
            recordsList.addAll(call.records);
            adapter.notifyDataSetChanged();
        }

        // Fewer than the requested 10 rows marks the last page. For example, a page of 7 ends
        // load-more, while a page of exactly 10 allows another request even if that one comes back
        // empty.
        if (call.records.size() < 10) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }

        // The empty state is judged on the whole list, so an empty page 1 shows the no-orders
        // message.
        if (recordsList != null && recordsList.size()>0) {
            mLoadLayout.showLoadSuccess();
        }
        if (recordsList != null && recordsList.size()<1) {
            mLoadLayout.showNullData("您还没有相关的订单");
        }

        // Example: after page 1 succeeds, pageNo becomes 2, which the next load-more requests.
        this.pageNo += 1;
    }

    @Override
    public void getGoodsOrderAllListErr(int errorCode, String errorMsg) {
        mSwipeRefreshLayout.setEnabled(true);
        ToastUtil.showShortToast(errorMsg);
        if (mSwipeRefreshLayout.isRefreshing()) mSwipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // With nothing on screen, the whole area switches to the failed state with its retry.
        // Otherwise only the load-more footer reports the failure.
        if (recordsList == null || recordsList.size() == 0) {
            mLoadLayout.showLoadFailed(null);
        } else {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void deleteGoodsOrderDelSucc(String orderId, int position) {
        getBaseActivity().hideLoading();
        ToastUtil.showShortToast("订单已取消");
        // The row is updated locally to state 3 instead of reloading the list. In state 3 the
        // tv_other button opens the goods page.
        recordsList.get(position).appUserOrder.state = 3;
        adapter.notifyItemChanged(position);
    }

    @Override
    public void deleteGoodsOrderDelErr(int errorCode, String errorMsg) {
        getBaseActivity().hideLoading();
        ToastUtil.showShortToast(errorMsg);
    }

    @Override
    public void postGoodsOrderWxinSucc(BaseWxPayResponse<PayVO, OrderPayVO> data, int payType) {
        getBaseActivity().hideLoading();
        // For type 1, the prepay fields launch the WeChat client, and tradeNo plus the wechat flag
        // are stored so that onResume or the payment event can check the result.
        if (payType == 0) {
            if (goodsPayDialog != null) {//余额支付
                goodsPayDialog.dismiss();
            }
            ToastUtil.showShortToast("支付成功");
        } else if (payType == 1) {
            PayVO wxPrepay = data.getWxPrepay();
            // The trade number comes from the prepay part of the response, while the signing
            // fields come from getWxPrepay().
            tradeNo = data.prepay.getTradeNo();
            wechat = true;
            //微信支付
            WxUtils.sendPay(getBaseActivity(), wxPrepay.getTimestamp(), wxPrepay.getNoncestr(), wxPrepay.getPrepayid(), wxPrepay.getSign());
        }
    }

    @Override
    public void postGoodsOrderWxinErr(int errorCode, String errorMsg) {
        getBaseActivity().hideLoading();
        ToastUtil.showShortToast(errorMsg);
    }

    @Override
    public void postGoodsOrderYueSucc() {
        getBaseActivity().hideLoading();
        if (popEnterPassword != null) {
            popEnterPassword.dismiss();
        }
        if (goodsPayDialog != null) {
            goodsPayDialog.dismiss();
        }
        ToastUtil.showShortToast("支付成功");
        // Opens the details with the same request code, so the row in this list is updated on
        // return.
        ShoppingOrderDetailsAct.intoShoppingOrderDetails(getBaseActivity(), order, 13256);
    }

    @Override
    public void postGoodsOrderYueErr(int errorCode, String errorMsg) {
        getBaseActivity().hideLoading();
        if (popEnterPassword != null) {
            popEnterPassword.ClearInput();
        }
        ToastUtil.showShortToast(errorMsg);
    }

    @Override
    public void postWxpayV3NotifyPaySucc(BaseHttpResponse<WxPayV3Transactions> data) {
        getBaseActivity().hideLoading();
        if (goodsPayDialog != null) {
            goodsPayDialog.dismiss();
        }
        // Cleared so that a repeated payment event does not query again.
        tradeNo = "";
        ToastUtil.showShortToast("支付成功");
        ShoppingOrderDetailsAct.intoShoppingOrderDetails(getBaseActivity(), order, 13256);
    }

    @Override
    public void postWxpayV3NotifyPayErr(int errorCode, String errorMsg) {
        getBaseActivity().hideLoading();
        ToastUtil.showShortToast(errorMsg);
    }

    @Override
    public ShoppingOrderRecordView createView() {
        return this;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_shopping_order;
    }


    /**
     * Public entry point for a host to reload page 1 with the loading view. The views must already
     * be bound.
     */
    public void notifi() {
        mLoadLayout.showLoading(null);
        mSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }


    public void refresh(String productName, boolean is) {
        // The search term is kept for all later loads. The reload happens only when is is true;
        // otherwise the term takes effect at the next refresh or load-more.
        this.productName = productName;
        if (is) {
            mLoadLayout.showLoading(null);
            mSwipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
    }


    /**
     * 刷新列表
     */
    @Override
    public void onRefresh() {
        // Load-more stays off until the page-1 response turns it back on, so the footer does not
        // request while page 1 is loading.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        presenter.getGoodsOrderAllList(1, 10, null, productName);
    }

    /**
     * 处理返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The details screen returns the order id and its new state, and the state defaults to 0
        // when it is absent. The first row with that id is updated and redrawn; if no row matches,
        // the list is unchanged.
        if (requestCode == 13256 && resultCode == Activity.RESULT_OK) {
            String id = data.getStringExtra("id");
            int state = data.getIntExtra("state", 0);
            for (int i = 0; i < recordsList.size(); i++) {
                if (TextUtils.equals(recordsList.get(i).appUserOrder.orderId, id)) {
                    recordsList.get(i).appUserOrder.state = state;
                    adapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }
}
