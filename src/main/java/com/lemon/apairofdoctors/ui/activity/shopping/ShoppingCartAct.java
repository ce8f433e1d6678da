/*
 * Shows the user's shopping cart, loaded through ShoppingCartPre, and lets the user check rows for
 * checkout, change quantities, or switch to a management mode and delete rows. The two modes share
 * one adapter list. Mode 1 uses each row's checket flag, the selected counter and the numMoney
 * total. Mode 2 uses each row's deleteChecket flag and the delete counter. The presenter callbacks
 * change the adapter's list in place, recompute numMoney as the sum of price times quantity over
 * checked rows, and then call setNumText to refresh the footer. Checked ids are saved through
 * SPUtils so a later load can restore them, and each load or delete sets a result intent with a
 * "num" extra for the caller.
 */
package com.lemon.apairofdoctors.ui.activity.shopping;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.ShoppingCartAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.ui.activity.MainActivity;
import com.lemon.apairofdoctors.ui.dialog.NotTitleOrangeDialog;
import com.lemon.apairofdoctors.ui.dialog.ShoppingCartNumDialog;
import com.lemon.apairofdoctors.ui.presenter.shaopping.ShoppingCartPre;
import com.lemon.apairofdoctors.ui.view.shaopping.ShoppingCartView;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.DoubleUtil;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.vo.GETCartVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Returns itself from createView, so the presenter calls this activity's callbacks directly.
 */
public class ShoppingCartAct extends BaseMvpActivity<ShoppingCartView, ShoppingCartPre> implements ShoppingCartView{

    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_set_up)
    ImageView ivSetUp;
    @BindView(R.id.tv_set_up)
    BaseTv tvSetUp;
    @BindView(R.id.fl_main)
    FrameLayout flMain;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.ll_cart_null)
    LinearLayout llCartNull;
    @BindView(R.id.tv_to_look)
    BaseTv tvToLook;
    @BindView(R.id.ll_select_all)
    LinearLayout llSelectAll;
    @BindView(R.id.check_box)
    ImageView checkBox;
    @BindView(R.id.tv_num)
    BaseTv tvNum;
    @BindView(R.id.tv_num_money)
    BaseTv tvNumMoney;
    @BindView(R.id.tv_settlement)
    BaseTv tvSettlement;
    @BindView(R.id.tv_delete)
    BaseTv tvDelete;
    @BindView(R.id.cl_button)
    ConstraintLayout clButton;
    @BindView(R.id.load_layout)
    LoadLayout loadLayout;
    /**
     * 适配器
     */
    private ShoppingCartAdapter mAdapter;

    /**
     * 总金额
     */
    private Double numMoney = 0.00;

    /**
     * 1结算模式 2管理（删除）模式
     */
    private int type = 1;

    /**
     * 选中数量
     */
    private int selected = 0;
    /**
     * 删除选中数量
     */
    private int delete = 0;

    /**
     * Started without a request code, so the "num" result set later in this activity is not
     * returned to the caller.
     */
    public static void intoShoppingCart (Context context){
        context.startActivity(new Intent(context,ShoppingCartAct.class));
    }

    /**
     * Started for a result, so the caller gets RESULT_OK with "num". After a load, "num" is the
     * row count; after a delete, it is the value the presenter passes to postCartDelSuccess.
     */
    public static void intoShoppingCart (Activity activity, int requestCode){
        activity.startActivityForResult(new Intent(activity,ShoppingCartAct.class),requestCode);
    }

    @Override
    public ShoppingCartView createView() {
        return this;
    }

    @Override
    public ShoppingCartPre createPresenter() {
        return new ShoppingCartPre();
    }

    @Override
    protected void initData() {
        // The first load. The reply arrives in getCartSuccess or getCartError.
        presenter.getCart();
    }

    @Override
    protected void initView() {
        tvTitle.setText("购物车");
        tvSetUp.setTextSizeDp(15);
        tvSetUp.setTextColorRes(R.color.home_text);
        // The layout params are changed in place, so requestLayout below is needed for the new
        // height and 12dp end margin to take effect.
        tvSetUp.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        ((ViewGroup.MarginLayoutParams) tvSetUp.getLayoutParams()).setMarginEnd(DensityUtil.dp2px2(12));
        tvSetUp.requestLayout();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        // The adapter starts with no data, and rows arrive through setNewInstance in
        // getCartSuccess. Child views only reach itemChildClick if their ids are registered on the
        // next line.
        mAdapter = new ShoppingCartAdapter(null);
        mAdapter.addChildClickViewIds(R.id.ll_check_box,R.id.iv_buy_remove,R.id.iv_buy_add,R.id.tv_num);
        recycleView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, i)-> itemChildClick(adapter, view, i));
        mAdapter.setOnItemClickListener((adapter, view, i)-> itemCLick(adapter, view, i));
    }

    private void itemCLick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // A tap on the row body opens product details by goodsId in either mode.
        GETCartVO getCartVO = mAdapter.getData().get(position);
        ShoppingDetailsAct.intoDetails(this,getCartVO.goodsId);
    }

    private void itemChildClick(BaseQuickAdapter adapter, View view, int position) {

        GETCartVO getCartVO = mAdapter.getData().get(position);

        switch (view.getId()){
            //选择
            case R.id.ll_check_box:
                if (type == 1){
                    // In checkout mode, only rows with state 0 and non-zero stock respond. Taps on
                    // any other row change nothing.
                    if (getCartVO.state == 0 && getCartVO.skuStock != 0) {
                        List<String> list = new ArrayList<>();
                        getCartVO.checket = !getCartVO.checket;
                        if (getCartVO.checket) {
                            selected++;
                        } else {
                            selected--;
                        }

                        // The select-all box is lit only when the checked count equals the total
                        // row count, so any row that can't be checked keeps it off.
                        if (selected == mAdapter.getData().size()) {
                            checkBox.setSelected(true);
                        } else {
                            checkBox.setSelected(false);
                        }

                        mAdapter.notifyItemChanged(position);
                        // The total is rebuilt from every checked row instead of being adjusted by
                        // one row. For example, checked rows of 12.5×2 and 3.0×1 give mul results
                        // of 25.0 and 3.0 and a total of 28.0, with each DoubleUtil call given 2
                        // as its last argument.
                        numMoney = 0.00;
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            if (mAdapter.getData().get(i).checket) {
                                Double doubleMul = DoubleUtil.mul(mAdapter.getData().get(i).skuPrice, mAdapter.getData().get(i).sum, 2);
                                numMoney = DoubleUtil.add(numMoney, doubleMul, 2);
                                list.add(mAdapter.getData().get(i).id);
                            }
                        }
                        setNumText();
                        // The list holds every currently checked id, so the saved set replaces the
                        // previous one completely.
                        SPUtils.getInstance().saveShoppingCart(list);
                    }
                }else if (type == 2){
                    // Delete mode uses its own flag and counter, so checkout checks and the total
                    // survive a switch between modes.
                    getCartVO.deleteChecket = !getCartVO.deleteChecket;
                    if (getCartVO.deleteChecket){
                        delete++;
                    }else {
                        delete--;
                    }
                    if (delete == mAdapter.getData().size()){
                        checkBox.setSelected(true);
                    }else{
                        checkBox.setSelected(false);
                    }
                    mAdapter.notifyItemChanged(position);
                }

                break;
                //减
            case R.id.iv_buy_remove:

                // The minus button stops at one piece with a toast and sends no request.
                if (getCartVO.sum == 1) {
                    ToastUtil.showShortToast(getString(R.string.at_least_one_piece));
                    return;
                }
                showLoading(R.string.loading);
                // The row's sum is not changed here. postCartSumSuccess applies it by the position
                // passed through, and both outcomes hide the loading.
                presenter.postCartSum(getCartVO.id, String.valueOf(getCartVO.sum - 1), position);
                break;
            case R.id.iv_buy_add:
                showLoading(R.string.loading);
                // No upper limit is checked before the request.
                presenter.postCartSum(getCartVO.id, String.valueOf(getCartVO.sum + 1), position);
                break;
            case R.id.tv_num:
                // The dialog is prefilled with the current quantity, and the confirmed text is
                // passed unchanged to the presenter.
                ShoppingCartNumDialog shoppingCartNumDialog = new ShoppingCartNumDialog(this, String.valueOf(getCartVO.sum), new ShoppingCartNumDialog.OnKeyboardVisibilityListener() {
                    @Override
                    public void onConfirmClick(String num) {
                        showLoading(R.string.loading);
                        presenter.postCartSum(getCartVO.id, num, position);
                    }
                });
                shoppingCartNumDialog.show();
                break;
        }
    }

    @Override
    public void getCartSuccess(List<GETCartVO> getCartVOS) {
        hideLoading();
        // A null or empty list is handled the same way as an empty cart.
        if (getCartVOS != null && getCartVOS.size() > 0) {

            Intent intent = new Intent();
            // The result reports how many rows the cart holds after this load.
            intent.putExtra("num",getCartVOS.size());
            setResult(RESULT_OK,intent);

            // Checks are rebuilt from the persisted ids. Any row with state 0 and stock whose id
            // matches a saved id is marked checked and counted.
            selected = 0;
            List<String> shoppuingCart = SPUtils.getInstance().getShoppuingCart();
            if (shoppuingCart != null) {
                for (int i = 0; i < getCartVOS.size(); i++) {
                    for (int j = 0; j < shoppuingCart.size(); j++) {
                        if (TextUtils.equals(shoppuingCart.get(j), getCartVOS.get(i).id) && getCartVOS.get(i).state == 0 && getCartVOS.get(i).skuStock != 0) {
                            getCartVOS.get(i).checket = true;
                            selected++;
                        }
                    }
                }
            }

            // The total is computed from the restored checks before the rows are handed to the
            // adapter.
            numMoney = 0.00;
            for (int i = 0; i < getCartVOS.size(); i++) {
                if (getCartVOS.get(i).checket) {
                    Double doubleMul = DoubleUtil.mul(getCartVOS.get(i).skuPrice, getCartVOS.get(i).sum, 2);
                    numMoney = DoubleUtil.add(numMoney, doubleMul, 2);
                }
            }
            setNumText();
            // The new list is set only after the flags are set, so restored rows first draw
            // already checked.
            mAdapter.setNewInstance(getCartVOS);
            // The management button is shown only when the cart has rows.
            tvSetUp.setText("管理");
            tvSetUp.setVisibility(View.VISIBLE);
            llCartNull.setVisibility(View.GONE);
            clButton.setVisibility(View.VISIBLE);
            loadLayout.showLoadSuccess();
        } else {
            // Empty cart: the list is cleared, the footer and management button are hidden, and
            // the empty view is shown with a result of 0.
            mAdapter.setNewInstance(new ArrayList<>());
            tvSetUp.setVisibility(View.GONE);
            checkBox.setSelected(false);
            clButton.setVisibility(View.GONE);
            llCartNull.setVisibility(View.VISIBLE);

            Intent intent = new Intent();
            intent.putExtra("num",0);
            setResult(RESULT_OK,intent);
        }
    }

    @Override
    public void getCartError(String msg) {
        hideLoading();
        ToastUtil.showShortToast(msg);
        // The error text goes to both the toast and the load layout, and the empty view is hidden
        // so the two don't overlap.
        loadLayout.showLoading(msg);
        llCartNull.setVisibility(View.GONE);
    }

    @Override
    public void postCartSumSuccess(int position,String sum) {
        hideLoading();
        // The sum comes back as a String and is parsed with Integer.valueOf, so it has to be a
        // decimal integer.
        mAdapter.getData().get(position).sum = Integer.valueOf(sum);
        mAdapter.notifyItemChanged(position);

        // The whole total is recomputed, because the changed row may be checked. An unchecked
        // row's new quantity leaves the total unchanged.
        numMoney = 0.00;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).checket) {
                Double doubleMul = DoubleUtil.mul(mAdapter.getData().get(i).skuPrice, mAdapter.getData().get(i).sum, 2);
                numMoney = DoubleUtil.add(numMoney, doubleMul, 2);
            }
        }
        setNumText();
    }

    @Override
    public void postCartSumError(String msg) {
        hideLoading();
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void postCartDelSuccess(int num,List<String> ids) {
        hideLoading();
        Intent intent = new Intent();
        intent.putExtra("num",num);
        setResult(RESULT_OK,intent);


        // A delete normally comes from management mode. This block leaves that mode with the same
        // steps as the exit branch in onClick.
        if (type != 1) {
            type = 1;
            tvSetUp.setText("管理");
            tvNum.setVisibility(View.VISIBLE);
            tvNumMoney.setVisibility(View.VISIBLE);
            tvSettlement.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.GONE);
            checkBox.setSelected(false);
            mAdapter.setType(type);

            setNumText();
            if (selected == mAdapter.getData().size()) {
                checkBox.setSelected(true);
            } else {
                checkBox.setSelected(false);
            }
        }

        List<GETCartVO> data = mAdapter.getData();
        // Rows are matched by id. The inner loop runs backwards so that remove(i) does not shift
        // rows it has not yet visited. Each removed row that was checked for checkout lowers
        // selected, so the counter matches the rows that remain.
        for (int j = 0; j < ids.size(); j++) {
            for (int i = data.size() - 1; i >= 0 ; i--) {
                if (TextUtils.equals(ids.get(j), data.get(i).id)) {
                    if (data.get(i).checket) {
                        selected--;
                    }
                    data.remove(i);
                }
            }
        }

        mAdapter.notifyDataSetChanged();
        // The delete counter starts from zero again after the removal.
        delete = 0;
        // The size check keeps select-all off when the cart becomes empty, where 0 equals 0 would
        // otherwise light it.
        checkBox.setSelected(data.size() > 0 && selected == data.size());


        // The total is rebuilt without the removed rows.
        numMoney = 0.00;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).checket) {
                Double doubleMul = DoubleUtil.mul(data.get(i).skuPrice, data.get(i).sum, 2);
                numMoney = DoubleUtil.add(numMoney, doubleMul, 2);
            }
        }
        setNumText();
    }

    @Override
    public void postCartDelError(String msg) {
        hideLoading();
        ToastUtil.showShortToast(msg);
    }

    /**
     * Left empty; nothing in this activity uses it.
     */
    @Override
    public void showVIew(String msg) {

    }

    private void setNumText () {
        // The footer shows a label and amount only for a positive total, and a total of 0 blanks
        // both. The Double is concatenated directly, so 28.0 shows as "￥28.0", not "￥28.00".
        if (numMoney > 0) {
            tvNumMoney.setText("￥" + numMoney);
            tvNum.setText("合计：");
        } else {
            tvNumMoney.setText("");
            tvNum.setText("");
        }
    }



    @Override
    protected int getContentLayoutId() {
        return R.layout.act_shopping_cart;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler below to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_break,R.id.ll_select_all,R.id.tv_set_up,R.id.tv_to_look,R.id.tv_settlement,R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_break:
                finish();
                break;
            case R.id.tv_set_up:
                // Switching modes does not clear either set of flags. The select-all box is
                // redrawn from the counter of the mode being entered.
                if (type == 1){
                    type = 2;
                    tvSetUp.setText("退出管理");
                    tvNum.setVisibility(View.GONE);
                    tvNumMoney.setVisibility(View.GONE);
                    tvSettlement.setVisibility(View.GONE);
                    tvDelete.setVisibility(View.VISIBLE);
                    checkBox.setSelected(false);
                    mAdapter.setType(type);
                    if (delete == mAdapter.getData().size()){
                        checkBox.setSelected(true);
                    }else{
                        checkBox.setSelected(false);
                    }
                }else if (type == 2){
                    type = 1;
                    tvSetUp.setText("管理");
                    tvNum.setVisibility(View.VISIBLE);
                    tvNumMoney.setVisibility(View.VISIBLE);
                    tvSettlement.setVisibility(View.VISIBLE);
                    tvDelete.setVisibility(View.GONE);
                    checkBox.setSelected(false);
                    mAdapter.setType(type);
                    // Back in checkout mode, the footer total is restored from numMoney, which was
                    // kept while in management mode.
                    setNumText();
                    if (selected == mAdapter.getData().size()){
                        checkBox.setSelected(true);
                    }else{
                        checkBox.setSelected(false);
                    }
                }
                break;

                //全选
            case R.id.ll_select_all:

                // With no rows, select-all does nothing.
                if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
                    return;
                }

                if (type == 1){
                    List<String> list = new ArrayList<>();
                    // The box is flipped first, and its new state is copied only to rows with
                    // state 0 and stock. Other rows keep their current flag.
                    checkBox.setSelected(!checkBox.isSelected());
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (mAdapter.getData().get(i).state == 0 && mAdapter.getData().get(i).skuStock != 0) {
                            mAdapter.getData().get(i).checket = checkBox.isSelected();
                            if (checkBox.isSelected()) {
                                list.add(mAdapter.getData().get(i).id);
                            }
                        }
                    }
                    // The ids of the rows checked here are persisted for the next load.
                    SPUtils.getInstance().saveShoppingCart(list);
                    if (checkBox.isSelected()){
                        // The count covers eligible rows only. For example, 5 rows with 1 out of
                        // stock give selected = 4, so the check at 170 later leaves the box off.
                        selected = list.size();
                    }else{
                        selected = 0;
                    }
                    mAdapter.notifyDataSetChanged();
                    numMoney = 0.00;
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (mAdapter.getData().get(i).checket) {
                            Double doubleMul = DoubleUtil.mul(mAdapter.getData().get(i).skuPrice, mAdapter.getData().get(i).sum, 2);
                            numMoney = DoubleUtil.add(numMoney, doubleMul, 2);
                        }
                    }
                    setNumText();
                }else if (type == 2){
                    // In delete mode every row is marked or unmarked regardless of state or stock,
                    // and the counter is set to 0 or to the full row count to match.
                    checkBox.setSelected(!checkBox.isSelected());
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        mAdapter.getData().get(i).deleteChecket = checkBox.isSelected();
                    }
                    delete = checkBox.isSelected() ? mAdapter.getData().size() : 0;
                    mAdapter.notifyDataSetChanged();
                }


                break;
            case R.id.tv_to_look:
                startActivity(new Intent(this, MainActivity.class));
                break;
                //结算
            case R.id.tv_settlement:
                // Checkout needs a positive total. Each checked row becomes a map of string
                // fields, and the skuId key carries the row's id.
                if (numMoney > 0) {
                    ArrayList<Map<String,String>> mapList = new ArrayList<>();
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (mAdapter.getData().get(i).checket){
                            Map<String,String> map = new HashMap<>();
                            map.put("num",String.valueOf(mAdapter.getData().get(i).sum));
                            map.put("productName",mAdapter.getData().get(i).productName);
                            map.put("goodsId",mAdapter.getData().get(i).goodsId);
                            map.put("skuSpecs",mAdapter.getData().get(i).skuSpecs);
                            map.put("skuId",mAdapter.getData().get(i).id);
                            map.put("image",mAdapter.getData().get(i).image);
                            map.put("skuStock",String.valueOf(mAdapter.getData().get(i).skuStock));
                            map.put("skuPrice",String.valueOf(mAdapter.getData().get(i).skuPrice));
                            mapList.add(map);
                        }

                    }
                    // Started for a result with request code 15649. RESULT_OK from it reloads the
                    // cart in onActivityResult.
                    ConfirmShoppingOrderAct.intoConfirmShoppingOrder(ShoppingCartAct.this, mapList,1,15649);
                } else {
                    ToastUtil.showShortToast("请先选择商品");
                }
                break;
                //删除
            case R.id.tv_delete:
                // Collects the ids of rows marked for deletion. The dialog gets their count, and
                // the request is sent only from its positive button.
                List<String> objects = new ArrayList<>();
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (mAdapter.getData().get(i).deleteChecket){
                        objects.add(mAdapter.getData().get(i).id);
                    }
                }
                if (objects.size() > 0){
                    NotTitleOrangeDialog notTitleOrangeDialog = new NotTitleOrangeDialog(this, new NotTitleOrangeDialog.OnSure() {
                        @Override
                        public void setPositiveButton(Dialog dialog) {
                            dialog.dismiss();
                            showLoading(getString(R.string.loading_delete));
                            // The objects list is captured by the listener, so it holds the ids
                            // gathered at the moment of the tap, not at confirmation.
                            presenter.postCartDel(objects);
                        }
                    },objects.size());
                    notTitleOrangeDialog.show();
                }else{
                    ToastUtil.showShortToast("请先选择商品");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, whatever the request code, reloads the whole cart and restores checks
        // from the saved ids.
        if (resultCode == RESULT_OK){
            presenter.getCart();
        }
    }
}
