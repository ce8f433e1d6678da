/*
 * Drives the goods order confirmation screen. It takes the chosen items as string maps, lists them
 * with quantity buttons, and sums the original total. It also loads the usable coupons and the
 * default address through the presenter, whose results come back through the view callbacks below.
 * Changing a quantity drops any applied coupon and reloads coupons for the new total, while
 * picking a coupon asks the server for the discounted amount, which paidMoney then holds.
 * Submitting creates the order, and its order number feeds a payment dialog offering balance
 * payment (checked against a stored real-name state, then a password popup) or WeChat payment. A
 * WeChat result is confirmed by querying the trade number, triggered from either the sticky
 * EventBus event or onResume, and the wechat flag lets only the first of the two act.
 */
package com.lemon.apairofdoctors.ui.activity.shopping;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.ConfirmShoppingOrderAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.bean.GoodsOrderBean;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.net.BaseWxPayResponse;
import com.lemon.apairofdoctors.ui.activity.my.auth.PersonAuthAct;
import com.lemon.apairofdoctors.ui.activity.my.auth.PostIdCardAct;
import com.lemon.apairofdoctors.ui.dialog.GoodsOrderCouponDialog;
import com.lemon.apairofdoctors.ui.dialog.GoodsPayDialog;
import com.lemon.apairofdoctors.ui.dialog.TitleHintDialog;
import com.lemon.apairofdoctors.ui.presenter.shaopping.ConfirmShoppingOrderPre;
import com.lemon.apairofdoctors.ui.view.shaopping.ConfirmShoppingOrderView;
import com.lemon.apairofdoctors.utils.DoubleUtil;
import com.lemon.apairofdoctors.utils.GsonUtils;
import com.lemon.apairofdoctors.utils.JsonUtil;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.WxUtils;
import com.lemon.apairofdoctors.views.BaseEt;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.PopEnterPassword;
import com.lemon.apairofdoctors.vo.AddressVO;
import com.lemon.apairofdoctors.vo.CustomerHomePageVO;
import com.lemon.apairofdoctors.vo.OrderCouponVO;
import com.lemon.apairofdoctors.vo.OrderPayVO;
import com.lemon.apairofdoctors.vo.PayVO;
import com.lemon.apairofdoctors.vo.UserCouponUsableVO;
import com.lemon.apairofdoctors.vo.WxPayV3Transactions;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 确认订单
 */
public class ConfirmShoppingOrderAct
        extends BaseMvpActivity<ConfirmShoppingOrderView, ConfirmShoppingOrderPre>
        implements ConfirmShoppingOrderView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.iv_set_up)
    ImageView mIvSetUp;
    @BindView(R.id.tv_set_up)
    BaseTv mTvSetUp;
    @BindView(R.id.et_remarks)
    BaseEt mEtRemarks;
    @BindView(R.id.tv_coupon_not)
    BaseTv mTvCouponNot;
    @BindView(R.id.tv_coupon)
    BaseTv mTvCoupon;
    @BindView(R.id.tv_num_money)
    BaseTv mTvNumMoney;
    @BindView(R.id.tv_submit)
    BaseTv mTvSubmit;
    /**
     * Bound to mapList in initView; quantity edits change the map in place and then call setData
     * so the row redraws.
     */
    private ConfirmShoppingOrderAdapter adapter;
    /**
     * Item rows: each map is read for skuPrice, num, skuStock, goodsId, skuId and skuSpecs, with
     * num kept as a decimal string that the quantity buttons rewrite in place; initView replaces
     * this empty list with the one from the intent.
     */
    private List<Map<String, String>> mapList = new ArrayList<>();
    /**
     * Coupon lists for the coupon dialog: once a coupon response with data arrives, index 0 holds
     * the usable coupons and index 1 the unusable ones when the server sends them; the choice flag
     * on a usable entry marks the applied coupon.
     */
    private List<List<UserCouponUsableVO.DisableDTO>> records = new ArrayList<>();
    /**
     * Two tab labels for the coupon dialog, filled with the usable and unusable counts; empty
     * until the first coupon response.
     */
    private String[] title = new String[]{};

    /**
     * Discount amount as text, sent with the order; reset to "0.00" when a quantity changes and to
     * "0.0" when a coupon is deselected, otherwise taken from the server's coupon response.
     */
    private String discount = "0.00";
    //原价总金额
    private double numMoney;
    // 用户优惠券的id 为空表示未使用
    private String couponId;
    // 总支付金额
    private Double paidMoney;
    @BindView(R.id.img_right)
    ImageView mImgRight;
    @BindView(R.id.tv_number_money)
    BaseTv mTvNumberMoney;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.cl_buttom_tab)
    ConstraintLayout mClButtomTab;

    //微信支付参数
    private String tradeNo = "";
    /**
     * Set just before WeChat payment is launched and cleared by whichever of onResume or the
     * payment event handles the return first; both then query the tradeNo above.
     */
    private boolean wechat = false;

    //购物车类型 0 单个购买 1 购物车购买
    private int goodsType = 0;
    /**
     * Null until the default address loads or an address is picked; submit refuses to run while it
     * is null.
     */
    private AddressVO addressVo;
    /**
     * Order number returned by order creation; balance payment, the give-up prompt and the WeChat
     * success path all use it.
     */
    private String order;
    @BindView(R.id.cl_coupon)
    ConstraintLayout mClCoupon;
    @BindView(R.id.iv_break)
    ImageView mIvBreak;

    /**
     * Created on each successful order submission; the callbacks below check it for null because
     * it does not exist before then.
     */
    private GoodsPayDialog goodsPayDialog;
    /**
     * Rebuilt each time the coupon row is tapped; PostOrderCoupon is only sent from this dialog's
     * listener, so PostOrderCouponSucc always finds it assigned.
     */
    private GoodsOrderCouponDialog goodsOrderCouponDialog;
    /**
     * Password popup for balance payment, created by EnterPassword.
     */
    private PopEnterPassword popEnterPassword;


    /**
     * Without a type extra, goodsType stays 0, so a successful order never deletes cart entries.
     */
    public static void intoConfirmShoppingOrder(Activity activity, ArrayList<Map<String, String>> map, int requestCode) {
        Intent intent = new Intent(activity, ConfirmShoppingOrderAct.class);
        intent.putExtra("map", map);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Type 1 marks a purchase from the cart: after the order is created, the bought skuIds are
     * removed from the cart and RESULT_OK is set.
     */
    public static void intoConfirmShoppingOrder(Activity activity, ArrayList<Map<String, String>> map, int type, int requestCode) {
        Intent intent = new Intent(activity, ConfirmShoppingOrderAct.class);
        intent.putExtra("map", map);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData() {
        // The coupon callbacks hide this loading indicator; the address request never touches it.
        showLoading(null);
        // Coupon eligibility depends on the order total, so the current original total is sent as
        // text.
        presenter.getUserCouponUsable(String.valueOf(numMoney));
        presenter.getAddressDefaultGetuser();
        // Registers the instance from WxUtils.init, ahead of the later WxUtils.sendPay call.
        WxUtils.register(WxUtils.init(this));
    }


    @Override
    protected void initView() {
        mTvTitle.setText("确认订单");
        // Caps remarks at 50 characters and rejects the characters EmojiFilter matches, showing
        // the hint when full.
        mEtRemarks.setFilters(new InputFilter[]{new EmojiFilter(50, "最多输入50字")});
        mEtRemarks.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes the key only when the passed code is KEYCODE_UNKNOWN while the event
                // itself reports ENTER; every other key, an ordinary ENTER included, gets default
                // handling.
                if ((keyCode == KeyEvent.KEYCODE_UNKNOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // return true to tell the android framework we handled the event
                    return true;
                }
                return false;
            }
        });

        // A missing extra gives 0, the single-purchase case.
        goodsType = getIntent().getIntExtra("type", 0);

        // There is no null check, so callers must pass the map extra: the adapter and the loop
        // below both dereference this list.
        mapList = (List<Map<String, String>>) getIntent().getSerializableExtra("map");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);

        adapter = new ConfirmShoppingOrderAdapter(mapList);
        // Only the minus and plus buttons in each row report clicks, which are routed to
        // ItemClick.
        adapter.addChildClickViewIds(R.id.iv_buy_remove, R.id.iv_buy_add);
        mRecycleView.setLayoutManager(manager);
        mRecycleView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            ItemClick(adapter, view, position);
        });

        // Original total: each row's price times its quantity, accumulated with scale 2. Example:
        // rows 19.90×3 and 10.00×1 sum to 69.7, shown as "￥69.7" because a double prints without
        // trailing zeros.
        for (int i = 0; i < mapList.size(); i++) {
            Double d = DoubleUtil.mul(Double.valueOf(mapList.get(i).get("skuPrice")), Integer.valueOf(mapList.get(i).get("num")), 2);
            numMoney = DoubleUtil.add(numMoney, d, 2);
        }
        // No coupon is applied yet, so the amount to pay equals the original total.
        paidMoney = numMoney;
        mTvNumberMoney.setText("￥" + numMoney);
        mTvNumMoney.setText("￥" + numMoney);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, so registration is checked to avoid
        // registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }

        // On return from WeChat, if the payment event has not already handled the result, clearing
        // the flag here makes the event handler ignore it later, so the trade number is queried at
        // most once per launch.
        if (wechat) {
            wechat = false;
            showLoading(getString(R.string.query_wxpay_result));
            if (tradeNo != null)
                presenter.postWxpayV3TransactionsOrderNo(tradeNo);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消注册
        if (EventBus.getDefault().isRegistered(this)) {
            // Pairs with the registration in onResume.
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 见底item类点击事件
     *
     * @param adapter
     * @param view
     * @param position
     */
    private void ItemClick(BaseQuickAdapter adapter, View view, int position) {
//        点击事件
        switch (view.getId()) {
            case R.id.iv_buy_add://添加
                adapterAdd(adapter, view, position);
                break;
            case R.id.iv_buy_remove://删除
                adapterRemove(adapter, view, position);
                break;
        }
    }

    /**
     * 添加数量
     *
     * @param adapter
     * @param view
     * @param position
     */
    private void adapterAdd(BaseQuickAdapter adapter, View view, int position) {
        String string = mapList.get(position).get("num");
        String skuStock = mapList.get(position).get("skuStock");
        // An empty skuStock means no limit; otherwise the quantity cannot pass the stock. For
        // example, num "5" with skuStock "5" shows the toast and changes nothing.
        if (!TextUtils.isEmpty(skuStock) && Integer.valueOf(string) >= Integer.valueOf(skuStock)) {
            ToastUtil.showShortToast("库存不足");
            return;
        }
        mapList.get(position).put("num", String.valueOf(Integer.valueOf(string) + 1));
        this.adapter.setData(position, mapList.get(position));
        // Any applied coupon was priced against the old total, so it is dropped and the totals are
        // rebuilt from scratch before coupons are fetched again.
        couponId = "";
        discount = "0.00";
        numMoney = 0;
        for (int i = 0; i < mapList.size(); i++) {
            Double d = DoubleUtil.mul(Double.valueOf(mapList.get(i).get("skuPrice")), Integer.valueOf(mapList.get(i).get("num")), 2);
            numMoney = DoubleUtil.add(numMoney, d, 2);
        }
        paidMoney = numMoney;
        mTvNumberMoney.setText("￥" + numMoney);
        mTvNumMoney.setText("￥" + numMoney);
        showLoading(R.string.loading);
        // The response replaces records, which also discards any coupon choice flags.
        presenter.getUserCouponUsable(String.valueOf(numMoney));
    }

    /**
     * 减掉数量
     *
     * @param adapter
     * @param view
     * @param position
     */
    private void adapterRemove(BaseQuickAdapter adapter, View view, int position) {
        String string = mapList.get(position).get("num");
        // The quantity never drops below 1; a tap at 1 does nothing and shows no message.
        if (Integer.valueOf(string) > 1) {
            mapList.get(position).put("num", String.valueOf(Integer.valueOf(string) - 1));
            this.adapter.setData(position, mapList.get(position));
            // Same coupon reset, recount and coupon reload as in adapterAdd.
            couponId = "";
            discount = "0.00";
            numMoney = 0;
            for (int i = 0; i < mapList.size(); i++) {
                Double d = DoubleUtil.mul(Double.valueOf(mapList.get(i).get("skuPrice")), Integer.valueOf(mapList.get(i).get("num")), 2);
                numMoney = DoubleUtil.add(numMoney, d, 2);
            }
            paidMoney = numMoney;
            mTvNumberMoney.setText("￥" + numMoney);
            mTvNumMoney.setText("￥" + numMoney);
            showLoading(R.string.loading);
            presenter.getUserCouponUsable(String.valueOf(numMoney));
        }
    }

    @Override
    public ConfirmShoppingOrderPre createPresenter() {
        return new ConfirmShoppingOrderPre();
    }

    @Override
    public ConfirmShoppingOrderView createView() {
        // The presenter reports its results through this activity's callback methods below.
        return this;
    }

    @Override
    public void showVIew(String message) {

    }

    @Override
    public void getUserCouponUsableSucc(BaseHttpResponse<UserCouponUsableVO> response) {
        hideLoading();
        // Without data, the labels, coupon views and records keep their previous state.
        if (response.getData() != null) {
            UserCouponUsableVO vo = response.getData();
            // Example: 2 usable and 1 unusable coupon put 2 and 1 into the two tab labels; a null
            // list counts as 0.
            title = new String[]{String.format(getString(R.string.available_coupons), String.valueOf(vo.getUsable() == null ? 0 : vo.getUsable().size())), String.format(getString(R.string.coupons_not_available), String.valueOf(vo.getDisable() == null ? 0 : vo.getDisable().size()))};

            // When nothing is usable, shows "暂无可用" in plain black-on-white styling; otherwise
            // shows the usable count.
            if (vo.getUsable() == null || vo.getUsable().size() == 0) {
                mTvCoupon.setText("暂无可用");
                mTvCoupon.setPadding(0, 0, 0, 0);
                mTvCoupon.setTextSizeDp(14);
                mTvCoupon.setBackgroundResource(R.color.white);
                mTvCoupon.setTextColor(getResources().getColor(R.color.black));
                mTvCoupon.setVisibility(View.VISIBLE);
                mTvCouponNot.setVisibility(View.GONE);
            } else {
                mTvCouponNot.setText(vo.getUsable().size() + "张可用");
                mTvCouponNot.setVisibility(View.VISIBLE);
                mTvCoupon.setVisibility(View.GONE);
            }
            // Rebuilt rather than merged, and index 0 is always set, with an empty list in place
            // of null, so the coupon code can read records.get(0) directly.
            records.clear();
            records.add(vo.getUsable() != null ? vo.getUsable() : new ArrayList<>());
            if (vo.getDisable() != null)
                records.add(vo.getDisable());
        }
    }

    @Override
    public void getUserCouponUsableErr(int code, String message) {
        hideLoading();
    }

    @Override
    public void PostOrderCouponSucc(BaseHttpResponse<OrderCouponVO> response, int position) {
        hideLoading();
        if (response.getData() != null) {
            OrderCouponVO vo = response.getData();

            // position indexes the usable list the dialog showed. The choice is applied only if
            // that coupon is not already marked, and dialogShow clears every mark before sending
            // the request.
            if (!records.get(0).get(position).isChoice()) {
                records.get(0).get(position).setChoice(true);

                couponId = records.get(0).get(position).getId();

                if (!TextUtils.isEmpty(vo.getPaidMoney())) {
                    // The server's payable amount replaces paidMoney, which submit and both
                    // payment paths then send.
                    paidMoney = Double.valueOf(vo.getPaidMoney());
                    mTvNumMoney.setText("￥" + paidMoney);
                }

                if (!TextUtils.isEmpty(vo.getDiscountMoney())) {
                    discount = vo.getDiscountMoney();
                    mTvCoupon.setText("- ￥" + discount);
                    mTvCoupon.setPadding(0, 0, 0, 0);
                    mTvCoupon.setTextSizeDp(14);
                    mTvCoupon.setBackgroundResource(R.color.white);
                    mTvCoupon.setTextColor(getResources().getColor(R.color.home_fraction));
                    mTvCouponNot.setVisibility(View.GONE);
                    mTvCoupon.setVisibility(View.VISIBLE);
                }
                // Refreshes the open coupon dialog so it shows the new mark and discount.
                goodsOrderCouponDialog.setData(records, String.valueOf(discount));
            }
        }
    }

    @Override
    public void PostOrderCouponErr(int code, String message) {
        hideLoading();
        ToastUtil.showShortToast(message);
    }

    @Override
    public void postGoodsOrderSucc(BaseHttpStringResponse response, List<GoodsOrderBean> goodsOrderBeans) {
        hideLoading();

        if (goodsType == 1) {
//            从购物车过来的  删除购物车对应的数据条
            ArrayList<String> strings = new ArrayList<>();

            for (GoodsOrderBean bean : goodsOrderBeans) {
                strings.add(bean.skuId);
            }

            // The cart deletion callbacks do nothing, so the payment dialog opens whatever the
            // deletion outcome.
            presenter.postCartDel(strings);

            // Tells the calling screen the cart changed, even if the user later abandons payment.
            setResult(RESULT_OK);
        }

        order = response.getData();

        goodsPayDialog = new GoodsPayDialog(this, String.valueOf(paidMoney), order, new GoodsPayDialog.OnNewItemAddedListener() {
            @Override
            public void onNewItemAdded(int type, String payNum, String payNo) {
                // Balance payment: a stored real-name state of 3 leads to the password popup, any
                // other non-null state goes to identityDialog, and a missing stored user or state
                // also leads to the password popup.
                if (type == 0) {//余额支付  判断实名

                    CustomerHomePageVO vo = GsonUtils.gsonToBean(SPUtils.getInstance().getMyUser(), CustomerHomePageVO.class);

                    if (vo != null && vo.getIdAttestationState() != null) {
                        if (vo.getIdAttestationState() != 3) {
                            identityDialog(vo.getIdAttestationState());
                        } else EnterPassword(type, payNum);
                    } else EnterPassword(type, payNum);

                } else if (type == 1) {//微信
                    showLoading(null);
                    // WeChat: sends the dialog's payNo and the current paidMoney; success arrives
                    // in postGoodsOrderWxinSucc with type 1.
                    presenter.postGoodsOrderWxin(payNo, String.valueOf(paidMoney), type, null);
                }
            }

            @Override
            public void Close() {
                cancelPay();
            }
        });

        goodsPayDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is handled on key release so one press shows the prompt once; the key-down
                // part is not consumed.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        cancelPay();
                        return true;
                    }
                }
                return false;
            }
        });
        goodsPayDialog.show();
    }

    private void cancelPay() {
        // Giving up keeps the created order. The cancel handler closes the payment dialog, opens
        // that order's details and finishes, while the confirm handler only closes this prompt and
        // leaves the payment dialog showing.
        TitleHintDialog dialog = new TitleHintDialog(null, "是否放弃本次付款", "继续付款", "放弃");
        dialog.setOnCancelClickListener(new TitleHintDialog.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                if (goodsPayDialog != null) goodsPayDialog.dismiss();
                ShoppingOrderDetailsAct.intoShoppingOrderDetails(ConfirmShoppingOrderAct.this, order);
                finish();
            }
        }).setOnConfirmClickListener(new TitleHintDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(TitleHintDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "pay");
    }

    @Override
    public void postGoodsOrderErr(int code, String message) {
        hideLoading();
        ToastUtil.showShortToast(message);
    }

    @Override
    public void postGoodsOrderWxinSucc(BaseWxPayResponse<PayVO, OrderPayVO> response, int type) {
        hideLoading();
        // Type 0 closes this screen directly; type 1 hands the prepay data to WeChat.
        if (type == 0) {
            if (goodsPayDialog != null)
                goodsPayDialog.dismiss();
            setResult(RESULT_OK);
            finish();
        } else if (type == 1) {
            PayVO wxPrepay = response.getWxPrepay();

            tradeNo = response.prepay.getTradeNo();

            // Set before sendPay so that onResume or the payment event recognises the return from
            // WeChat as this payment.
            wechat = true;
            //开启微信支付
            WxUtils.sendPay(this, wxPrepay.getTimestamp(), wxPrepay.getNoncestr(), wxPrepay.getPrepayid(), wxPrepay.getSign());
        }
    }

    @Override
    public void postGoodsOrderWxinErr(int code, String message) {
        hideLoading();
        ToastUtil.showShortToast(message);
    }

    @Override
    public void postGoodsOrderYueSucc(String orderNo) {
        hideLoading();
        // Closes both the payment dialog and the password popup, then opens the order details
        // using the number returned by the balance call.
        if (goodsPayDialog != null)
            goodsPayDialog.dismiss();
        if (popEnterPassword != null)
            popEnterPassword.dismiss();
        ShoppingOrderDetailsAct.intoShoppingOrderDetails(this, orderNo);
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void postGoodsOrderYueErr(int code, String message) {
        hideLoading();
        // Clears the entered password so the user can retry without reopening the popup.
        if (popEnterPassword != null)
            popEnterPassword.ClearInput();
        ToastUtil.showShortToast(message);
    }

    @Override
    public void postWxpayV3NotifyPaySucc(BaseHttpResponse<WxPayV3Transactions> response) {
        hideLoading();

        if (goodsPayDialog != null)
            goodsPayDialog.dismiss();

        ToastUtil.showShortToast("支付成功");
        // Opens the details using the order number from submission, not from the query response.
        ShoppingOrderDetailsAct.intoShoppingOrderDetails(this, order);
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void postWxpayV3NotifyPayErr(int code, String message) {
        hideLoading();
        ToastUtil.showShortToast(message);
    }

    @Override
    public void postCartDelError(String message) {

    }

    @Override
    public void postCartDelSuccess(int code) {

    }

    @Override
    public void getAddressDefaultGetuserSuccess(AddressVO vo) {
        setAddress(vo);
    }

    @Override
    public void getAddressDefaultGetuserError(int code, String message) {
        ToastUtil.showShortToast(message);
    }


    /**
     * Formats the address as name and phone on the first line, then province, city, district and
     * street on the second; the argument must not be null, because its fields are read directly.
     */
    private void setAddress(AddressVO addressVo) {
        this.addressVo = addressVo;
        String address = this.addressVo.name + "  " + this.addressVo.phone + "\n" +
                this.addressVo.provinceName + " " + this.addressVo.cityName + " "
                + this.addressVo.districtName + " " + this.addressVo.address;
        tvAddress.setText(address);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_confirm_shopping_order;
    }


    @OnClick({R.id.tv_submit, R.id.cl_coupon, R.id.iv_break, R.id.ll_position})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_position:
                // 12306 is the request code that onActivityResult matches to receive the chosen
                // address.
                ManageAddressesAct.intoManageAddresses(this, 12306);
                break;
            case R.id.tv_submit:
                submit();
                break;
            case R.id.cl_coupon:
                dialogShow();
                break;
            case R.id.iv_break:
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }


    /**
     * Sticky delivery means an event posted before this activity registered can still arrive here;
     * the wechat check below keeps results that do not belong to a payment launched from this
     * screen from acting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(BaseEvent event) {
        switch (event.getEvent()) {
            case WE_CART_PAY:
                // A result that arrives with no WeChat payment pending on this screen is ignored.
                if (!wechat) break;
                // The flag is cleared first so that onResume will not query the same trade again.
                wechat = false;
                BaseResp resp = (BaseResp) event.getData();
                if (resp == null) {
                    return;
                }
                // A user cancel shows a toast, success queries the trade number, and any other
                // code is dropped with the flag already cleared.
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        ToastUtil.showShortToast("支付未完成");
                        break;
                    case BaseResp.ErrCode.ERR_OK:
                        if (tradeNo != null) {
                            showLoading(R.string.paying);
                            presenter.postWxpayV3TransactionsOrderNo(tradeNo);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Length limit that also refuses the whole insertion when it contains any character from the
     * pattern ranges, showing maxHint as a centred toast when the field is already full.
     */
    private class EmojiFilter extends InputFilter.LengthFilter {

        private String maxHint;

        public EmojiFilter(int max, String maxHint) {
            super(max);
            this.maxHint = maxHint;
        }


        /**
         * Room left is the maximum minus the text that remains after the replaced span dend-dstart
         * is removed. Example: max 50, 50 characters present and nothing selected gives 0, so the
         * input is refused with the hint; 48 characters leaves 2, and the checks continue.
         */
        @Override
        public CharSequence filter(CharSequence source, int start,
                                   int end, Spanned dest, int dstart, int dend) {
            // 已达到最大长度时不再接受输入
            if (getMax() - (dest.length() - (dend - dstart)) <= 0) {
                {
                    if (!TextUtils.isEmpty(maxHint))
                        ToastUtil.showShortToastCenter(maxHint);
                    return "";
                }
            }

            Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            // Only the inserted source text is scanned; the existing text in dest is not checked
            // again.
            Matcher matcher = pattern.matcher(source);
            // Any match anywhere in the inserted text rejects all of it, not just the matching
            // chars. Otherwise the length limit applies, cutting the text to what still fits.
            if (matcher.find()) {
                return "";
            } else {
                return super.filter(source, start, end, dest, dstart, dend);
            }

        }
    }


    /**
     * 密码支付
     *
     * @param type
     * @param payNum
     */
    private void EnterPassword(int type, String payNum) {
        // The password popup replaces the payment dialog on screen; cancelling it reopens the same
        // dialog instance.
        if (goodsPayDialog != null)
            goodsPayDialog.dismiss();
        popEnterPassword = new PopEnterPassword(ConfirmShoppingOrderAct.this);
        popEnterPassword.setPayNum(payNum);
        popEnterPassword.showAtLocation(mTvTitle, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popEnterPassword.setOnTextListener(new PopEnterPassword.OnTextListener() {
            @Override
            public void onTextClick(String password) {
                showLoading(null);
                // type is always 0 here, because only the balance branch calls EnterPassword; the
                // result arrives in postGoodsOrderYueSucc or postGoodsOrderYueErr.
                presenter.postGoodsOrderYue(order, String.valueOf(paidMoney), type, password);
            }
        });
        popEnterPassword.setOnCancelListener(new PopEnterPassword.OnCancelListener() {
            @Override
            public void OnCancelClick() {
                if (popEnterPassword != null)
                    popEnterPassword.dismiss();
                if (goodsPayDialog != null) goodsPayDialog.show();
            }
        });
    }


    /**
     * 实名认证
     *
     * @param idAttestationState
     */
    private void identityDialog(Integer idAttestationState) {

        // States 0, 1 and 2 each get their own prompt: 0 opens PostIdCardAct, 1 can only be
        // dismissed, and 2 opens PersonAuthAct. Any other value shows nothing, and callers pass
        // only non-null values other than 3.
        if (idAttestationState == 0) {
            TitleHintDialog titleHintDialog = new TitleHintDialog(null, getString(R.string.real_name_authentication_balance_payment), getString(R.string.go_to_real_name), null);

            titleHintDialog.setOnConfirmClickListener((dialog) -> {
                PostIdCardAct.openActivity(this);
                dialog.dismiss();
            }).setCallback((dialog, tv) -> {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f);
                tv.setTextColor(getResources().getColor(R.color.black_333));
            }).show(getSupportFragmentManager(),
                    "payment");
        } else if (idAttestationState == 1) {
            TitleHintDialog titleHintDialog = new TitleHintDialog(null, getString(R.string.balance_payment_in_real_name_audit));

            titleHintDialog.setOnConfirmClickListener((dialog) -> {
                dialog.dismiss();
            }).setCallback((dialog, tv) -> {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f);
                tv.setTextColor(getResources().getColor(R.color.black_333));
            }).show(getSupportFragmentManager(),
                    "payment");
        } else if (idAttestationState == 2) {
            TitleHintDialog titleHintDialog = new TitleHintDialog(null, getString(R.string.certification_failure_balance_payment), getString(R.string.to_modify), null);

            titleHintDialog.setOnConfirmClickListener((dialog) -> {
                PersonAuthAct.openActivity(this);
                dialog.dismiss();
            }).setCallback((dialog, tv) -> {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f);
                tv.setTextColor(getResources().getColor(R.color.black_333));
            }).show(getSupportFragmentManager(),
                    "payment");

        }
    }

    /**
     * 提交订单
     */
    private void submit() {
        // The order needs every address field, so submission stops until an address is loaded or
        // picked.
        if (addressVo == null) {
            ToastUtil.showShortToast("请先选择地址");
            return;
        }

        //获取商品信息
        ArrayList<GoodsOrderBean> goodsOrderBeans = new ArrayList<>();
        for (int i = 0; i < mapList.size(); i++) {
            GoodsOrderBean goodsOrderBean = new GoodsOrderBean();
            goodsOrderBean.goodsId = mapList.get(i).get("goodsId");
            goodsOrderBean.skuId = mapList.get(i).get("skuId");
            goodsOrderBean.skuPrice = mapList.get(i).get("skuPrice");
            goodsOrderBean.buyCount = mapList.get(i).get("num");

            // skuSpecs is parsed as a JSON object, and its values are joined with commas in the
            // order the parsed map yields them; for example {"color":"red","size":"L"} becomes
            // "red,L". The object needs at least one entry, because deleteCharAt on an empty
            // buffer throws.
            String skuSpecs = mapList.get(i).get("skuSpecs");
            Gson gson = new Gson();
            StringBuffer stringBuffer = new StringBuffer();
            Map<String, String> map = gson.fromJson(skuSpecs, new TypeToken<Map<String, String>>() {
            }.getType());
            Iterator iter = map.keySet().iterator();
            while (iter.hasNext()) {
                Object key = iter.next();
                stringBuffer.append(map.get(key) + ",");
            }
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            goodsOrderBean.skuSpecs = stringBuffer.toString();

            goodsOrderBeans.add(goodsOrderBean);
        }

        showLoading(null);

        // couponId is null if no coupon was ever touched, "" after a reset or deselection, and
        // otherwise the chosen coupon's id.
        presenter.postGoodsOrder(goodsOrderBeans, couponId, discount,
                String.valueOf(paidMoney),
                addressVo.name,
                addressVo.phone,
                addressVo.provinceId,
                addressVo.provinceName,
                addressVo.cityId,
                addressVo.cityName,
                addressVo.districtId,
                addressVo.districtName,
                addressVo.address,
                mEtRemarks.getText().toString()
        );
    }

    /**
     * 使用优惠券
     */
    private void dialogShow() {
        // Builds the dialog from the current records and labels; a tap on a usable coupon either
        // deselects it locally or asks the server to price it.
        goodsOrderCouponDialog = new GoodsOrderCouponDialog(this, records,
                title,
                discount,
                new GoodsOrderCouponDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, GoodsOrderCouponDialog dialog) {

                        //判断是否使用
                        if (records.get(0).get(position).isChoice()) {
                            // 取消使用
                            records.get(0).get(position).setChoice(false);

                            // Deselecting is local: the totals revert to the original sum without
                            // a server call.
                            paidMoney = numMoney;
                            mTvNumMoney.setText("￥" + String.valueOf(paidMoney));

                            couponId = "";

                            discount = "0.0";

                            dialog.setData(records, discount);

                            // Shows the usable count again in place of the discount text.
                            mTvCouponNot.setText(records.get(0).size() + "张可用");
                            mTvCouponNot.setVisibility(View.VISIBLE);
                            mTvCoupon.setVisibility(View.GONE);

                        } else {
                            //全部改为未使用状态
                            for (int i = 0; i < records.get(0).size(); i++) {
                                // Every mark is cleared before the request, and the new one is
                                // only set in PostOrderCouponSucc, so a failed request leaves no
                                // coupon chosen.
                                records.get(0).get(i).setChoice(false);
                            }
                            HashMap<String, Object> map = new HashMap<>();

                            // The request uses the original total rather than an already
                            // discounted amount, so each coupon is priced against the full order.
                            map.put("consultationPrice", numMoney);
                            map.put("userCouponId", records.get(0).get(position).getId());
                            map.put("payType", 0);

                            RequestBody requestBody = JsonUtil.toJSON(map);

                            showLoading(null);
                            presenter.PostOrderCoupon(requestBody, position);
                        }
                    }
                });
        goodsOrderCouponDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked address comes back in the "vo" extra and replaces the current one.
        if (requestCode ==12306&&resultCode==RESULT_OK){
            AddressVO vo = (AddressVO) data.getSerializableExtra("vo");
            setAddress(vo);
        }
    }
}
