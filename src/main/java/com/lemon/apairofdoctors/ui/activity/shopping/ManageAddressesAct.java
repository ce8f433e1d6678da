/*
 * Shows the user's shipping addresses in a list. The user can pick one to hand back to the caller,
 * mark one as default, delete one, or open AddAddressesAct to edit or add. initData asks
 * ManageAddressesPresenter for the list, and addressSuccess fills the adapter. The default and
 * delete calls carry the row position, so their success callbacks patch the local list instead of
 * reloading it. The add and edit screens are launched with request code 12306, and only a
 * RESULT_OK returned under that code makes onActivityResult reload the list.
 */
package com.lemon.apairofdoctors.ui.activity.shopping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.ManageAddressesAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.ui.dialog.TitleHintDialog;
import com.lemon.apairofdoctors.ui.presenter.shaopping.ManageAddressesPresenter;
import com.lemon.apairofdoctors.ui.view.shaopping.ManageAddressesView;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.views.loadlayout.OnRefreshClickListener;
import com.lemon.apairofdoctors.vo.AddressVO;

import java.util.List;

public class ManageAddressesAct extends BaseMvpActivity<ManageAddressesView, ManageAddressesPresenter> implements ManageAddressesView {

    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_set_up)
    BaseTv tvSetUp;
    @BindView(R.id.iv_set_up)
    ImageView ivSetUp;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.load_layout)
    LoadLayout loadLayout;
    private ManageAddressesAdapter adapter;


    /**
     * Started for a result because tapping a row finishes this screen with the chosen address in
     * the "vo" extra.
     */
    public static void intoManageAddresses(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ManageAddressesAct.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData() {
        // The load layout shows its spinner until addressSuccess or addressError replaces it.
        loadLayout.showLoading(null);
        presenter.address();
    }

    @Override
    protected void initView() {
        tvTitle.setText("收货地址");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        // The adapter starts with no data; addressSuccess supplies the list later.
        adapter = new ManageAddressesAdapter(null);
        // Only these three child views raise item-child clicks; a tap anywhere else on the row
        // goes to the plain item click.
        adapter.addChildClickViewIds(R.id.ll_default_address, R.id.tv_delete_address, R.id.iv_edit);
        recycleView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        adapter.setOnItemClickListener((adapter, view, position) -> onItemnClick(adapter, view, position));


        // Retrying from the failed or empty state repeats the same load as initData.
        loadLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                loadLayout.showLoading(null);
                presenter.address();
            }
        });
    }

    /**
     * The launching intent itself is reused as the result, so any extras the caller put in come
     * back alongside "vo".
     */
    private void onItemnClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        AddressVO data = this.adapter.getData().get(position);
        Intent intent = getIntent();
        intent.putExtra("vo", data);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * data is the adapter's live list, so the delete lambda reads data.get(position) when the user
     * confirms, not when the dialog opens.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<AddressVO> data = this.adapter.getData();
        int id = view.getId();
        if (id == R.id.iv_edit) {
            // Passes the current address count (0 when the adapter holds no list), the tapped
            // row's address and the shared request code; a RESULT_OK on return reloads the list.
            AddAddressesAct.intoAddAddresses(this, this.adapter.getData() == null ? 0 : this.adapter.getData().size(), data.get(position), 12306);
        } else if (id == R.id.ll_default_address) {
            showLoading("正在设置");
            // The position is echoed back to getAddressDefaultSuccess, so on success only the
            // local flags change and no reload is made.
            presenter.getAddressDefault(data.get(position).id, position);
        } else if (id == R.id.tv_delete_address) {
            TitleHintDialog titleHintDialog = new TitleHintDialog(null, "确定要删除该地址吗");
            titleHintDialog.setOnConfirmClickListener(dialog -> {
                showLoading("正在删除");
                presenter.deleteAddressDel(data.get(position).id, position);
                dialog.dismiss();
            }).setCallback((view1, cancel) -> {
                cancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                cancel.setTextColor(getResources().getColor(R.color.black_333));
            }).show(getSupportFragmentManager(), "address_delete");
        }
    }


    @Override
    public ManageAddressesPresenter createPresenter() {
        return new ManageAddressesPresenter();
    }

    @Override
    public void addressSuccess(List<AddressVO> data) {
        hideLoading();
        // A null result and an empty result both show the empty message and return before the
        // adapter is touched.
        if (data == null || data.size() == 0) {
            loadLayout.showNullData("暂无收货地址");
            return;
        }
        loadLayout.showLoadSuccess();
        adapter.setNewInstance(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addressError(int stateCode, String errMsg) {
        loadLayout.showLoadFailed(errMsg);
        hideLoading();
        ToastUtil.showShortToast(errMsg);
    }

    @Override
    public void getAddressDefaultSuccess(int position) {
        hideLoading();
        List<AddressVO> data = adapter.getData();
        // Every defaultType is reset to 0 before the chosen row is set to 1, so at most one row is
        // default locally; for example, flags [1,0,0] with position 2 become [0,0,1].
        for (int i = 0; i < data.size(); i++) {
            AddressVO addressVO = data.get(i);
            addressVO.defaultType = 0;
        }
        AddressVO addressVO = data.get(position);
        addressVO.defaultType = 1;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getAddressDefaultError(int stateCode, String errMsg) {
        hideLoading();
        ToastUtil.showShortToast(errMsg);
    }

    @Override
    public void deleteAddressDelSuccess(int position) {
        hideLoading();
        // Removes the row by the position captured at click time; the server call has already
        // succeeded, so the list is not reloaded.
        adapter.getData().remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void deleteAddressDelError(int stateCode, String errMsg) {
        hideLoading();
        ToastUtil.showShortToast(errMsg);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks the @OnClick handler through
        // ManageAddressesAct_ViewBinding.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.iv_break, R.id.ll_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                // Finishes without calling setResult, so the caller receives no chosen address.
                finish();
                break;
            case R.id.ll_add:
                // Passes a null address to AddAddressesAct, unlike the edit path, which passes the
                // tapped row.
                AddAddressesAct.intoAddAddresses(this, adapter.getData() == null ? 0 : adapter.getData().size(), null, 12306);
                break;
        }
    }

    @Override
    public void showVIew(String msg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12306 && resultCode == RESULT_OK) {
            // Calls showLoading rather than loadLayout.showLoading, so loadLayout is not put into
            // its loading state for this reload.
            showLoading(null);
            presenter.address();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.manage_addresses_act;
    }

    @Override
    public ManageAddressesView createView() {
        return this;
    }
}
