/*
 * Lists the ratings given to the current user, with one RadioGroup tab per category: all, good,
 * medium and bad. Any tab change, pull-to-refresh or retry loads page 0, and load-more loads the
 * next page; each request carries the checked tab index from getType. loadListSuccess applies a
 * page only if its type still matches the checked tab, but always updates the four tab counts.
 */
package com.lemon.apairofdoctors.ui.activity.consultation;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.HomepageEvaluateAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.ui.activity.home.CustomerHomePageActivity;
import com.lemon.apairofdoctors.ui.presenter.chat.RatingPresenter;
import com.lemon.apairofdoctors.ui.view.chat.RatingView;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.album.ImagePickUtils;
import com.lemon.apairofdoctors.views.helper.RvHelper;
import com.lemon.apairofdoctors.views.helper.TitleBarHelper;
import com.lemon.apairofdoctors.views.loadlayout.ListLoadLayout;
import com.lemon.apairofdoctors.vo.EvaluationListVO;

/**
 * 评分页面
 */
public class RatingAct extends BaseMvpActivity<RatingView, RatingPresenter>implements RatingView {

    @BindView(R.id.title) View tb;
    @BindView(R.id.loadLayout) ListLoadLayout loadLayout;
    @BindView(R.id.rg_ratingType) RadioGroup rg;
    @BindView(R.id.rb_ratingType1) RadioButton rb1;
    private HomepageEvaluateAdapter adp;
    /**
     * Last page loaded for the current tab; RvHelper.getPage uses it to work out the next page to
     * request.
     */
    private int currentPage;
    /**
     * The logged-in user's id, used as the target whose ratings are listed.
     */
    private String targetId;

    public static void openActivity(Context context) {
        context.startActivity(new Intent(context, RatingAct.class));
    }

    @Override
    protected void initData() {
        targetId = SPUtils.getInstance().getUserId();
        rb1.setChecked(true);
    }

    @Override
    protected void initView() {
        TitleBarHelper.initTitleBar(tb, R.string.my_rating, true);
        adp = new HomepageEvaluateAdapter(null);
        // Load-more requests with state 1 (next page); refresh and retry use state 0 (first page).
        adp.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(1));
        adp.addChildClickViewIds(R.id.civ_head_portrait);
        adp.setOnItemChildClickListener(
            (adapter, view, position) -> toUser(adp.getData().get(position)));
        adp.setItemOnClickInterface((imgs, position) ->
            ImagePickUtils.showBigImg(this,imgs,position,false));
        loadLayout.setAdapter(adp);
        loadLayout.setNormalNullDataHint("暂无数据");
        // Shows the loading state before reloading page 0.
        loadLayout.setOnRefreshClickListener(() -> {
            loadLayout.showLoading(null);
            loadData(0);
        });
        loadLayout.getSrl().setOnRefreshListener(() -> loadData(0));
        rg.setOnCheckedChangeListener((group, checkId) -> typeChange(checkId));
    }

    /**
     * 跳转到评论用户的主页
     *
     * @param data 评论Data
     */
    private void toUser(EvaluationListVO.PageDTO.RecordsDTO data) {
        // Ratings of type 1 do not open a profile when the avatar is tapped.
        if (data.type == 1) {
            return;
        }
        CustomerHomePageActivity.intoHomepage(this
            , data.getFromUserId()
            , data.getFromPhotoUrl()
            , data.getFromName()
            , null
            , null
            , null
            , null
            , null);
    }

    @Override
    public RatingPresenter createPresenter() {
        return new RatingPresenter();
    }

    /**
     * 评论类型改变
     *
     * @param type type
     */
    private void typeChange(int type) {
        // The checked id is ignored; the tab index comes from getType. The list is scrolled up and
        // cleared so that old results do not show while page 0 loads.
        RvHelper.scrollToRvTop(loadLayout.getRv());
        adp.setNewInstance(null);
        loadLayout.showLoading(null);
        loadData(0);
    }

    /**
     * 获取选择的评论类型
     *
     * @return 选中按钮的索引
     */
    private int getType() {
        // Returns the position of the checked child, which assumes that every child of the group
        // is a RadioButton; returns 0 when none is checked.
        for (int i = 0; i < rg.getChildCount(); i++) {
            if (((RadioButton) rg.getChildAt(i)).isChecked()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 加载数据
     *
     * @param state 0, 1
     */
    private void loadData(int state) {
        // The state and currentPage decide the page; the tab index and state go with the request
        // and come back in the callback.
        int page = RvHelper.getPage(state, currentPage);
        presenter.loadRatingData(page, targetId, getType(), state);
    }

    @Override
    public void loadListSuccess(BaseHttpResponse<EvaluationListVO> resp,
                                int currentPage,
                                int type,
                                int state) {
        // A reply for a tab that is no longer checked is dropped from the list, so switching tabs
        // quickly cannot mix results.
        if (type == getType()) {
            RvHelper.onDataLoadSuccess(loadLayout, adp, loadLayout.getSrl());
            RvHelper.onDataParseSuccess(loadLayout, adp, state, resp.data.getPage().getRecords());
            this.currentPage = currentPage;
        }
        // Counts are applied from any reply, even one whose list was dropped.
        setCount(resp.data);
    }

    /**
     * 设置评论的各类数量
     *
     * @param data 数据
     */
    private void setCount(EvaluationListVO data) {
        // Child positions 0 to 3 must follow the order all, good, medium, bad.
        setRbCount(0, data.getAllNum());
        setRbCount(1, data.getGoodNum());
        setRbCount(2, data.getMediumNum());
        setRbCount(3, data.getBadNum());
    }

    /**
     * 设置数量
     *
     * @param index 索引
     * @param num   数量
     */
    private void setRbCount(int index, Integer num) {
        // A missing count is shown as 0.
        if (num == null) {
            num = 0;
        }
        RadioButton rb = (RadioButton) rg.getChildAt(index);
        // Keeps the first two characters of the current label and appends the count, so "好评(12)"
        // with 3 becomes "好评(3)"; a label shorter than two characters would make subSequence
        // throw.
        rb.setText(new StringBuffer().append(rb.getText().subSequence(0, 2))
            .append('(').append(num).append(')'));
    }

    @Override
    public void loadListFailed(int type, String msg, int state) {
        // Failures are handled the same way for every tab; the type argument is not checked.
        RvHelper.onDataLoadFailed(loadLayout, adp, loadLayout.getSrl(), state);
    }

    @Override
    public RatingView createView() {
        return this;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_rating;
    }
}
