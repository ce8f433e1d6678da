/*
 * Shows a paged order list under a header that holds one amount, both loaded through
 * ProfitPresenter. initData shows the refresh spinner, asks for page 1 in mode 0, resets the
 * header to "---" and requests the amount. The presenter answers through the ProfitView callbacks:
 * order results go to the adapter through RvHelper, and the amount goes into the header through
 * ProfitInfoHelper. Load-more asks for the page after currentPage in mode 1, while pull-to-refresh
 * and the retry button rerun initData. The profit and chat-count callbacks are left empty here.
 */
package com.lemon.apairofdoctors.ui.fragment.my.profitcenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.NotToAccountAdp;
import com.lemon.apairofdoctors.base.BaseMvpFragment;
import com.lemon.apairofdoctors.ui.activity.home.CustomerHomePageActivity;
import com.lemon.apairofdoctors.ui.activity.my.order.OrderDetailsActivity;
import com.lemon.apairofdoctors.ui.presenter.my.profit.ProfitPresenter;
import com.lemon.apairofdoctors.ui.view.my.profit.ProfitView;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.helper.ProfitInfoHelper;
import com.lemon.apairofdoctors.views.helper.RvHelper;
import com.lemon.apairofdoctors.views.loadlayout.ListLoadLayout;
import com.lemon.apairofdoctors.vo.ChatCountVO;
import com.lemon.apairofdoctors.vo.NotToAccountVO;
import com.lemon.apairofdoctors.vo.ProfitVO;

/**
 * 未计入服务数页
 */
public class NotToAccountFrg extends BaseMvpFragment<ProfitView, ProfitPresenter> implements ProfitView {

    @BindView(R.id.load_NotToAccountFrg)
    ListLoadLayout loadLayout;

    /**
     * Page number last reported by getOrdersSuccess. It starts at 0, so a load-more before any
     * success would ask for page 1.
     */
    private int currentPage;
    private NotToAccountAdp adp;
    private View headView;

    @Override
    protected int initLayout() {
        return R.layout.frg_not_to_account;
    }

    @Override
    protected void initView(View v) {
        adp = new NotToAccountAdp();
        // Inflated against the list without attaching it, so it gets the right layout params and
        // is then handed to the adapter as a header.
        headView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.profit_info_layout, loadLayout.getRv(), false);
        ProfitInfoHelper.setInfoTitle(headView, 3);
        adp.addHeaderView(headView);
        adp.setOnItemClickListener((adapter, view, position) -> {
            NotToAccountVO.RecordsBean data = adp.getData().get(position);
            OrderDetailsActivity.getIntoDetails(getBaseActivity(), data.id,1);
        });
        loadLayout.setAdapter(adp);
        loadLayout.getSrl().setOnRefreshListener(new DataRefreshListener());
        // The retry button first switches the layout to its loading state, then reruns the whole
        // initial load, including the header amount.
        loadLayout.setOnRefreshClickListener(() -> {
            loadLayout.showLoading(null);
            initData(getContext());
        });
        adp.getLoadMoreModule().setEnableLoadMore(true);
        adp.getLoadMoreModule().setOnLoadMoreListener(new LoadMoreListener());
        adp.setOnItemChildClickListener((adapter, view, position) -> {
            NotToAccountVO.RecordsBean data = adp.getData().get(position);
            // Only the tip icon shows the fee breakdown; any other child click opens the
            // customer's homepage by userId.
            if (view.getId() == R.id.iv_tips_NotToAccountItem) {
                // For example, servicePrice 50 and servicePriceRate 20 give a two-line toast
                // reading 服务费：50元 and 平台抽成：20%.
                ToastUtil.showShortToast(new StringBuffer()
                        .append("服务费：").append(data.servicePrice).append("元\n")
                        .append("平台抽成：").append(data.servicePriceRate).append('%').toString());
            } else {
                String userId = data.userId;
                String userPhoneUrl = data.userPhoneUrl;
                String userName = data.userName;
                CustomerHomePageActivity.intoHomepage(getActivity(), userId);
            }
        });
        loadLayout.setNormalNullDataHint(getString(R.string.no_data));
    }

    @Override
    public ProfitPresenter createPresenter() {
        return new ProfitPresenter();
    }

    @Override
    public ProfitView createView() {
        return this;
    }

    @Override
    protected void initData(Context context) {
        // The spinner is turned on here, and RvHelper gets the swipe layout in both the success
        // and the failure callback.
        loadLayout.getSrl().setRefreshing(true);
        loadData(1,0);
        // The placeholder replaces any earlier amount until the new amount request answers.
        ProfitInfoHelper.setInfoContent(headView, "---", "");
        presenter.getWalletNotRecordedAmoun();
    }
    private void loadData(int pageNo, int loadMode) {
        presenter.getOrders(pageNo, loadMode);
    }

    @Override
    public void getMyProfitSuccess(ProfitVO profitVO) {
    }

    @Override
    public void getMyProfitFailed(int code, String msg) {

    }

    @Override
    public void getChatCountSuccess(ChatCountVO countVO) {

    }

    @Override
    public void getChatCountFailed(int code, String msg) {

    }

    @Override
    public void getOrdersSuccess(NotToAccountVO notToAccountVO, int loadMode, int currentPage) {
        // loadMode is passed through as the presenter returned it, so the parse helper gets the
        // same mode that loadData sent.
        RvHelper.onDataLoadSuccess(loadLayout, adp, loadLayout.getSrl());
        RvHelper.onDataParseSuccess(loadLayout, adp, loadMode, notToAccountVO.records);
        // The page comes from the callback, not from a local count, so a failed load-more leaves
        // the next request on the same page.
        this.currentPage = currentPage;
    }

    @Override
    public void getOrdersFailed(int code, String msg, int loadMode) {
        RvHelper.onDataLoadFailed(loadLayout, adp, loadLayout.getSrl(), loadMode);
    }

    @Override
    public void getWalletNotRecordedAmounSucscess(String amount) {
        ProfitInfoHelper.setInfoContent(headView, amount, "");
    }

    @Override
    public void getWalletNotRecordedAmounError(int code, String msg) {
        // On failure the header shows the same placeholder set in initData.
        ProfitInfoHelper.setInfoContent(headView, "---", "");
    }
    private class LoadMoreListener implements OnLoadMoreListener {

        @Override
        public void onLoadMore() {
            // For example, after page 2 has loaded, this asks for page 3 in append mode 1.
            loadData(currentPage + 1, 1);
        }
    }

    private class DataRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            // Pull-to-refresh reruns the full initial load, so the header amount is also fetched
            // again.
            initData(context);
        }
    }
}
