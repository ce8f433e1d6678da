/*
 * Shows the user's unpaid medicine orders with pull-to-refresh and paged load-more, and handles
 * paying for or cancelling them. Each list request sends a page number, a page size of 10, 0 and
 * an optional product-name filter to the presenter. The success callback replaces or appends to
 * recordsList, the list object given to the adapter. Tapping pay opens a pay-method dialog.
 * Balance payment passes an identity check and a password popup; WeChat payment stores a trade
 * number, launches the WeChat SDK, and later queries that transaction on an EventBus result or on
 * resume. Results from the order-details screen update the matching row's state in place.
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

import androidx.annotation.Nullable;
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
import com.lemon.apairofdoctors.ui.activity.my.auth.PersonAuthAct;
import com.lemon.apairofdoctors.ui.activity.my.auth.PostIdCardAct;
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
 * 药品待支付订单
 */
public class NotPayShoppingOrderFragment extends BaseMvpFragment<ShoppingOrderRecordView, ShoppingOrderRecordPresenter>
        implements ShoppingOrderRecordView, SwipeRefreshLayout.OnRefreshListener {


    /**
     * Filled by the view-binding class from the inflated layout, and set back to null when it
     * unbinds.
     */
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.load_layout)
    LoadLayout mLoadLayout;

    /**
     * The same list object is handed to the adapter, so rows change by mutating this list and then
     * calling a notify method.
     */
    private List<GoodsOrderAllListVO.RecordsDTO> recordsList;
    private ShoppingOrderRecordAdapter adapter;
    /**
     * Next page for load-more. A refresh asks for page 1; on success this becomes 1 and is then
     * incremented to 2, so the following load-more requests page 2.
     */
    private int pageNo;
    /**
     * Order id last chosen for payment; after paying or abandoning, the details screen opens for
     * this id.
     */
    private String order;
    private PopEnterPassword popEnterPassword; // 密码支付弹窗
    private GoodsPayDialog goodsPayDialog;
    /**
     * Set just before WeChat is launched; onResume and the payment event both clear it, so the
     * trade query in onResume runs at most once per launch.
     */
    private boolean wechat = false; //微信支付
    /**
     * The visibility hint can arrive before the views are bound, so loading waits until initData
     * sets this.
     */
    private boolean isPrepared=false;
    private String productName; // 药品订单搜索
    /**
     * Merchant trade number from the WeChat prepay response. It is emptied after a successful
     * query, so a later ERR_OK result does not query again.
     */
    private String tradeNo; // 微信支付交易流水号

    @Override
    public ShoppingOrderRecordPresenter createPresenter() {
        return new ShoppingOrderRecordPresenter();
    }

    @Override
    public ShoppingOrderRecordView createView() {
        return this;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_shopping_order;
    }

    @Override
    protected void initData(Context context) {
        // Re-applying the current hint after marking the fragment prepared starts the first load
        // if the fragment is already visible.
        isPrepared=true;
        setUserVisibleHint(getUserVisibleHint());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isPrepared&&isVisibleToUser){
            // Posting to the swipe layout's queue runs the load after the current pass, not inside
            // the hint callback.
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
        // Registration happens on every resume but is undone only in onDestroy; the check avoids
        // registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Returning from the WeChat app resumes the fragment, and this branch queries the stored
        // trade once and clears the flag.
        if (wechat) {
            wechat = false;
            getBaseActivity().showLoading(getString(R.string.query_wxpay_result));
            if (tradeNo != null) {
                presenter.postWxpayV3TransactionsOrderNo(tradeNo);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initView(View v) {
        recordsList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(linearLayoutManager);
        adapter = new ShoppingOrderRecordAdapter(recordsList);

        // Only these two child ids report child clicks: tv_other cancels an order and tv_to_pay
        // starts payment.
        adapter.addChildClickViewIds(R.id.tv_other, R.id.tv_to_pay);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            ChildClick(adapter, view, position);
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            ItemClick(adapter, view, position);
        });

        // The adapter's own item-click hook goes to the same handler as a normal row tap.
        adapter.setItemClick((adapter, view, position) -> {
            ItemClick(adapter, view, position);
        });

        mRecycleView.setAdapter(adapter);

        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pull-to-refresh is disabled while a page loads, so a refresh and a load-more
                // cannot both rewrite recordsList; both list callbacks turn it back on.
                NotPayShoppingOrderFragment.this.mSwipeRefreshLayout.setEnabled(false);
                // The size 10 here matches the "fewer than 10 means last page" check in the
                // success callback.
                presenter.getGoodsOrderAllList(pageNo, 10, 0,productName);
            }
        });

        mLoadLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                mSwipeRefreshLayout.setRefreshing(true);
                mLoadLayout.showLoading(null);
                onRefresh();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    private void ItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses the request code that onActivityResult matches when it updates the returned order's
        // row.
        ShoppingOrderDetailsAct.intoShoppingOrderDetails(getBaseActivity(), recordsList.get(position).appUserOrder.orderId, 0x33C9);
    }

    private void ChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_other:
                // A cancel is sent only for state 0; taps in other states do nothing. The position
                // is passed along so the success callback can mark that row.
                if (recordsList.get(position).appUserOrder.state == 0) { //取消订单
                    getBaseActivity().showLoading(R.string.loading);
                    presenter.deleteGoodsOrderDel(recordsList.get(position).appUserOrder.orderId, position);
                }
                break;

            case R.id.tv_to_pay://药品支付
                // Stored so the later pay callbacks and the abandon prompt know which order's
                // details to open.
                order = recordsList.get(position).appUserOrder.orderId;
                showDialog(String.valueOf(recordsList.get(position).appUserOrder.paidMoney), recordsList.get(position).appUserOrder.orderId);
                break;
        }
    }


    private void showDialog(String money, String orderId) {// 支付方式
        goodsPayDialog = new GoodsPayDialog(getContext(), money, orderId, new GoodsPayDialog.OnNewItemAddedListener() {
            @Override
            public void onNewItemAdded(int type, String money, String orderId) {
                // Type 0 is balance payment with a password; type 1 is WeChat payment.
                if (type == 0) {
                    goodsPayDialog.dismiss();
                    //用户信息
                    CustomerHomePageVO customerHomePageVO = GsonUtils.gsonToBean(SPUtils.getInstance().getMyUser(), CustomerHomePageVO.class);
                    if ( customerHomePageVO != null&&customerHomePageVO.getIdAttestationState()!=null) {
                        if (customerHomePageVO.getIdAttestationState() != 3) {
                            identityDialog(customerHomePageVO.getIdAttestationState());
                        } else  EnterPassword(type,money,orderId);
                    }else  EnterPassword(type,money,orderId);
                } else if (type == 1) {
                    getBaseActivity().showLoading(null);
                    // WeChat needs no password, so null is passed; the success callback branches
                    // on the same type value.
                    presenter.postGoodsOrderWxin( orderId,money, type, null);
                }
            }

            @Override
            public void Close() {
                cancelPay();// 放弃支付
            }
        });

        // Handling the back key on key-up and consuming it shows the abandon prompt instead of
        // letting back simply close the pay dialog.
        goodsPayDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    cancelPay();
                    return true;
                }
                return false;
            }
        });
        goodsPayDialog.show();
    }


    private void cancelPay() {

        // The confirm listener only closes this prompt, leaving the pay dialog open. The cancel
        // listener closes the pay dialog and opens the chosen order's details.
        new TitleHintDialog(null, "是否放弃本次付款", "继续付款", "放弃")
                .setOnCancelClickListener(new TitleHintDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClick() {
                        if (goodsPayDialog!=null) goodsPayDialog.dismiss();
                        ShoppingOrderDetailsAct.intoShoppingOrderDetails(getBaseActivity(), order, 0x33C9);
                    }
                })
                .setOnConfirmClickListener(new TitleHintDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(TitleHintDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show(getBaseActivity().getSupportFragmentManager(), "pay");
    }


    //密码支付   余额支付
    private void EnterPassword(int type, String money, String orderid) {

         // A new popup is built on each call. The pay-method dialog is only dismissed and stays in
         // its field, so cancelling the password popup can show it again.
         popEnterPassword = new PopEnterPassword(getBaseActivity());
        if (goodsPayDialog!=null) goodsPayDialog.dismiss();
        popEnterPassword.setPayNum(money);
        popEnterPassword.showAtLocation(mRecycleView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popEnterPassword.setOnTextListener(new PopEnterPassword.OnTextListener() {
            @Override
            public void onTextClick(String text) {
                getBaseActivity().showLoading(R.string.paying);
                // Passes the password the user entered as the last argument; type is 0 on this
                // path.
                presenter.postGoodsOrderYue(orderid, money, type, text);
            }
        });

        popEnterPassword.setOnCancelListener(new PopEnterPassword.OnCancelListener() {
            @Override
            public void OnCancelClick() {
                if (popEnterPassword!=null) popEnterPassword.dismiss();
                if (goodsPayDialog!=null) goodsPayDialog.show();//重新显示支付方式弹窗
            }
        });
    }


    //身份验证  实名认证状态，0-待认证；1-认证审核中；2-认证失败；3-认证成功
    private void identityDialog(Integer idAttestationState) {

        // Only states 0, 1 and 2 show a prompt. Any other value except 3, which the caller filters
        // out, shows nothing, and payment does not go ahead.
        if (idAttestationState == 0) {

            new TitleHintDialog(null, getString(R.string.real_name_authentication_balance_payment),
                    getString(R.string.go_to_real_name), null)
                    .setOnConfirmClickListener((dialog) -> {
                        PostIdCardAct.openActivity(getBaseActivity());
                        dialog.dismiss();
                    })
                    .setCallback((contentView, tvContent) -> {
                        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        tvContent.setTextColor(getResources().getColor(R.color.black_333));
                    })
                    .show(getBaseActivity().getSupportFragmentManager(), "payment");

        } else if (idAttestationState == 1) {

            new TitleHintDialog(null, getString(R.string.balance_payment_in_real_name_audit))
                    .setOnConfirmClickListener((dialog) -> {
                        dialog.dismiss();
                    })
                    .setCallback((contentView, tvContent) -> {
                        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        tvContent.setTextColor(getResources().getColor(R.color.black_333));
                    })
                    .show(getBaseActivity().getSupportFragmentManager(), "payment");

        } else if (idAttestationState == 2) {

            new TitleHintDialog(null, getString(R.string.certification_failure_balance_payment), getString(R.string.to_modify), null)
                    .setOnConfirmClickListener((dialog) -> {
                        PersonAuthAct.openActivity(getBaseActivity());
                        dialog.dismiss();
                    })
                    .setCallback((contentView, tvContent) -> {
                        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        tvContent.setTextColor(getResources().getColor(R.color.black_333));
                    })
                    .show(getBaseActivity().getSupportFragmentManager(), "payment");

        }
    }

    /**
     * Because the subscription is sticky, a payment result posted while the fragment was
     * unregistered is delivered when onResume registers it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        switch (event.getEvent()) {
            case WE_CART_PAY:  // 微信支付结果
                // Clearing the flag here means onResume does not send a second query for the same
                // payment.
                wechat = false;
                BaseResp resp = (BaseResp) event.getData();
                if (resp == null) {
                    return;
                }
                // Only ERR_OK leads to a transaction query. A user cancel shows a toast, and the
                // other codes do nothing.
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        if (!TextUtils.isEmpty(tradeNo)) {  //微信支付 商家订单号
                            getBaseActivity().showLoading(R.string.paying);
                            presenter.postWxpayV3TransactionsOrderNo(tradeNo);
                        }
                        break;
                    case BaseResp.ErrCode.ERR_COMM:// 错误
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:// 用户取消
                        ToastUtil.showShortToast("支付未完成");
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:// 用户拒绝授权
                        break;
                    case BaseResp.ErrCode.ERR_SENT_FAILED:// 发送失败
                    case BaseResp.ErrCode.ERR_UNSUPPORT:// 不支持错误
                    case BaseResp.ErrCode.ERR_BAN:  //被拒绝

                        break;
                }

                break;
        }
    }

    @Override
    public void showVIew(String message) {

    }

    @Override
    public void getGoodsOrderAllListSucc(BaseHttpResponse<GoodsOrderAllListVO> goodsOrderAllListVOBaseHttpResponse, int pageNo) {
        // Both refresh and load-more are re-enabled whichever request just finished.
        mSwipeRefreshLayout.setEnabled(true);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // The presenter echoes the requested page, so this one callback serves both a refresh (1)
        // and a load-more (n).
        this.pageNo = pageNo;
        if (goodsOrderAllListVOBaseHttpResponse.getData() == null || goodsOrderAllListVOBaseHttpResponse.getData().records == null) {
            // With rows already shown, a missing page only ends load-more.
            if (pageNo > 1 && recordsList.size() > 0) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                // With no rows on screen, the empty-state view is shown.
                mLoadLayout.showNullData("您还没有相关的订单");
            }
        } else {
            GoodsOrderAllListVO homeVO = goodsOrderAllListVOBaseHttpResponse.getData();
            // Page 1 replaces the list contents; higher pages are appended.
            if (pageNo > 1) {
                this.recordsList.addAll(homeVO.records);
                adapter.notifyDataSetChanged();
            } else {
                recordsList.clear();
                adapter.notifyDataSetChanged();
                this.recordsList.addAll(homeVO.records);
            }
            // A page shorter than 10 is the last one. For example, 7 records ends load-more, while
            // exactly 10 allows another request.
            if (homeVO.records.size() < 10) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
            // The two checks choose between the content view and the empty-state view from the
            // list size after merging.
            if (recordsList != null && recordsList.size() > 0) {
                mLoadLayout.showLoadSuccess();
            }
            if (recordsList != null && recordsList.size() < 1) {// 空数据
                mLoadLayout.showNullData("您还没有相关的订单");
            }
            // Advanced only when records came back, so after an empty page the stored number stays
            // at that page.
            this.pageNo++;
        }
    }

    @Override
    public void getGoodsOrderAllListErr(int code, String message) {
        mSwipeRefreshLayout.setEnabled(true);
        ToastUtil.showShortToast(message);
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        adapter.getLoadMoreModule().setEnableLoadMore(true);

        // With rows already shown, a failure only marks load-more as failed so it can be retried;
        // the full-screen failure view is kept for an empty list.
        if (recordsList == null || recordsList.size() == 0) { //错误
            mLoadLayout.showLoadFailed(null);
        } else {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }


    @Override
    public void deleteGoodsOrderDelSucc(String orderId, int position) {
        getBaseActivity().hideLoading();
        ToastUtil.showShortToast("订单已取消");
        // The cancelled order stays in the list with its state set to 3, and only that row is
        // redrawn; nothing is reloaded.
        recordsList.get(position).appUserOrder.state = 3;
        adapter.notifyItemChanged(position);

    }

    @Override
    public void deleteGoodsOrderDelErr(int code, String message) {
        getBaseActivity().hideLoading();
        ToastUtil.showShortToast(message);
    }


    @Override
    public void postGoodsOrderWxinSucc(BaseWxPayResponse<PayVO, OrderPayVO> response, int type) {
        getBaseActivity().hideLoading();
        // The type is the one passed to postGoodsOrderWxin; type 0 is reported as paid at once.
        if (type == 0) {//支付成功
            if (goodsPayDialog!=null)goodsPayDialog.dismiss();
            ToastUtil.showShortToast("支付成功");
        } else if (type == 1) {//微信支付
            PayVO wxPrepay= response.getWxPrepay();
            // The trade number comes from response.prepay, while the fields WxUtils needs come
            // from getWxPrepay().
            tradeNo = response.prepay.getTradeNo();
            // Set before sendPay so that returning from WeChat makes onResume query the payment.
            wechat = true;
            WxUtils.sendPay(getBaseActivity(),
                    wxPrepay.getTimestamp(),
                    wxPrepay.getNoncestr(),
                    wxPrepay.getPrepayid(),
                    wxPrepay.getSign());
        }
    }

    @Override
    public void postGoodsOrderWxinErr(int code, String message) {
        getBaseActivity().hideLoading();
        ToastUtil.showShortToast(message);
    }

    @Override
    public void postGoodsOrderYueSucc() {
        getBaseActivity().hideLoading();
        if (popEnterPassword!=null) popEnterPassword.dismiss();
        if (goodsPayDialog!=null)goodsPayDialog.dismiss();
        ToastUtil.showShortToast("支付成功");
        ShoppingOrderDetailsAct.intoShoppingOrderDetails(getBaseActivity(), order, 0x33C9);
    }

    @Override
    public void postGoodsOrderYueErr(int code, String message) {
        getBaseActivity().hideLoading();
        // Clears the digits entered so far; the popup stays open for another try.
        if (popEnterPassword!=null) popEnterPassword.ClearInput();
        ToastUtil.showShortToast(message);
    }

    @Override
    public void postWxpayV3NotifyPaySucc(BaseHttpResponse<WxPayV3Transactions> response) {
        getBaseActivity().hideLoading();
        if (goodsPayDialog!=null) goodsPayDialog.dismiss();
        // Emptying the trade number stops a later ERR_OK event from querying it again.
        tradeNo = "";
        ToastUtil.showShortToast("支付成功");
        ShoppingOrderDetailsAct.intoShoppingOrderDetails(getBaseActivity(), order,0x33C9);
    }

    @Override
    public void postWxpayV3NotifyPayErr(int code, String message) {
        getBaseActivity().hideLoading();
        ToastUtil.showShortToast(message);
    }

    /**
     * Public entry point that reloads from page 1 and shows the loading views.
     */
    public void notifi() {
        mLoadLayout.showLoading(null);
        mSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    //药品订单搜索
    public void refresh(String productName, boolean load) {
        // The filter is stored even when load is false, so the next refresh or load-more uses it.
        this.productName = productName;
        if (load) {
            mLoadLayout.showLoading(null);
            mSwipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Load-more is off during a refresh so the two requests do not overlap; both list
        // callbacks turn it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        presenter.getGoodsOrderAllList(1, 10, 0,productName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The details screen returns the order id under "id" and the new state under "state"
        // (default 0). The first row with a matching id gets the new state; if no row matches, the
        // list stays as it is.
        if (requestCode == 0x33C9 && resultCode == Activity.RESULT_OK) {
            String orderId = data.getStringExtra("id");
            int goodsStatus = data.getIntExtra("state", 0);
            int j = -1;
            for (int i = 0; i < recordsList.size(); i++) {
                if (TextUtils.equals(recordsList.get(i).appUserOrder.orderId, orderId)) {
                    j = i;
                    break;
                }
            }
            if (j != -1) {
                recordsList.get(j).appUserOrder.state = goodsStatus;
                adapter.notifyItemChanged(j);
            }
        }
    }
}
