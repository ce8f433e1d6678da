/*
 * Lets the user pick a bank from a list fetched through the presenter and returns the choice to
 * the caller. initView creates the adapter before any list has arrived, while mList is still null;
 * DtBankCardSelectAllBankSucc then puts the same list into mList and the adapter. Tapping an item
 * returns its id and bank name with RESULT_OK and closes the screen, while the back image closes
 * it without setting a result.
 */
package com.lemon.apairofdoctors.ui.activity.my.wallet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.SelectBankCardAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.ui.presenter.my.wallet.SelectBankCardPresenter;
import com.lemon.apairofdoctors.ui.view.my.wallet.SelectBankCardView;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.vo.SelectBankCardVO;

import java.util.List;

public class SelectBankCardActivity extends BaseMvpActivity<SelectBankCardView, SelectBankCardPresenter>
        implements SelectBankCardView, OnItemClickListener {

    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_set_up)
    TextView mTvSetUp;
    @BindView(R.id.iv_set_up)
    ImageView mIvSetUp;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;


    @Override
    public SelectBankCardView createView() {
        return this;
    }

    @Override
    public SelectBankCardPresenter createPresenter() {
        return new SelectBankCardPresenter();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_select_bank_card;
    }

    /**
     * Holds the same list the adapter shows, so a tapped position indexes into it directly.
     */
    private List<SelectBankCardVO.DataDTO> mList;

    @Override
    protected void initData() {
        // The loading indicator stays until one of the two presenter callbacks hides it.
        showLoading("");
        presenter.getDtBankCardSelectAllBank();
    }

    private SelectBankCardAdapter mAdapter;

    @Override
    protected void initView() {
        mTvTitle.setText("选择所属银行");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAdapter = new SelectBankCardAdapter(mList);
        mRecycleview.setLayoutManager(layoutManager);
        mRecycleview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @OnClick({R.id.iv_break})
    public void onClick() {
        finish();
    }

    /**
     * The caller reads "id" and "bankname" from the returned intent in onActivityResult under its
     * own requestCode.
     */
    public static void intoSelectBank(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SelectBankCardActivity.class),
                requestCode);
    }

    @Override
    public void DtBankCardSelectAllBankSucc(BaseHttpResponse<SelectBankCardVO> data) {
        hideLoading();
        if (data.getData() != null) {
            final List<SelectBankCardVO.DataDTO> data1 = data.getData().getData();
            // An empty or missing bank list keeps the previous contents and shows the inner body's
            // message; a missing body shows the outer response message instead.
            if (data1 != null && data1.size() != 0) {
                mList = data1;
                mAdapter.setNewInstance(data1);
            } else {
                ToastUtil.showShortToast(data.getData().getMessage());
            }
        } else {
            ToastUtil.showShortToast(data.getResponseMsg());
        }
    }

    @Override
    public void DtBankCardSelectAllBankErr(int code, String msg) {
        hideLoading();
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void showVIew(String msg) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Intent intent = new Intent();
        // Positions come from the adapter, which holds the same list as mList, so they stay within
        // range of it.
        intent.putExtra("id", mList.get(position).getId());
        intent.putExtra("bankname", mList.get(position).getBankName());
        setResult(RESULT_OK, intent);
        finish();
    }
}
