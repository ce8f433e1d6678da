/*
 * Shows a paged list of users: the people the current user follows when the type is 0, or the
 * user's fans for any other type. Each row can be followed or unfollowed in place. initView takes
 * the title, the empty-list hint and the adapter mode from the TYPE extra, and hooks refresh,
 * retry, load-more and row clicks up to loadData and the row actions. Results come back from
 * FollowPresenter in loadFollowSuccess or loadFollowFailed. Follow and unfollow requests carry the
 * row position, and their success callbacks rewrite that row's fallowStatus, redraw the row and
 * post follow-change events.
 */
package com.lemon.apairofdoctors.ui.activity.my.profile;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.FollowAdp;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.ui.activity.home.CustomerHomePageActivity;
import com.lemon.apairofdoctors.ui.dialog.TitleHintDialog;
import com.lemon.apairofdoctors.ui.presenter.my.profile.FollowPresenter;
import com.lemon.apairofdoctors.ui.view.my.profile.FollowView;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.event.EventHelper;
import com.lemon.apairofdoctors.views.RvDivider;
import com.lemon.apairofdoctors.views.helper.RvHelper;
import com.lemon.apairofdoctors.views.helper.TitleBarHelper;
import com.lemon.apairofdoctors.views.loadlayout.ListLoadLayout;
import com.lemon.apairofdoctors.vo.UserListVo;

import org.greenrobot.eventbus.EventBus;

public class MyFollowAct extends BaseMvpActivity<FollowView, FollowPresenter> implements FollowView {

    @BindView(R.id.tb_MyFollowAct)
    View tb;

    @BindView(R.id.load_MyFollowAct)
    ListLoadLayout loadLayout;
    private FollowAdp adp;
    private int type;
    /**
     * The last page number the presenter reported back. loadData passes it to RvHelper.getPage
     * together with the load type to choose the page to request.
     */
    private int currentPage;

    public static void openActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, MyFollowAct.class);
        intent.putExtra("TYPE", type);
        activity.startActivity(intent);
    }

    @Override protected int getContentLayoutId() {
        return R.layout.act_my_follow;
    }

    @Override protected void initData() {
        loadLayout.showLoading(null);
        currentPage = 1;
        // Load type 0 is also what pull-to-refresh and the retry button pass, while load-more
        // passes 1.
        loadData(0);
    }

    @Override protected void initView() {
        // Defaults to 0 when the extra is missing, which gives the followed-users list.
        type = getIntent().getIntExtra("TYPE", 0);
        if (type == 0) {
            TitleBarHelper.initTitleBar(tb, R.string.my_follow, true);
        } else {
            TitleBarHelper.initTitleBar(tb, R.string.my_fans, true);
        }
        adp = new FollowAdp();
        adp.setType(type);
        loadLayout.setAdapter(adp);
        if (type == 0) {
            loadLayout.setNormalNullDataHint(getString(R.string.no_followed_doctor));
        } else {
            loadLayout.setNormalNullDataHint(getString(R.string.no_fans_followed));
        }
        adp.setOnItemClickListener((adapter, view, position) -> {
            toUser(position);
        });
        // The retry button reloads and shows the loading state. Pull-to-refresh below only
        // reloads.
        loadLayout.setOnRefreshClickListener(() -> {
            loadData(0);
            loadLayout.showLoading(null);
        });
        loadLayout.getSrl().setOnRefreshListener(() -> loadData(0));
        adp.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(1));
        //添加分割线
        RvDivider divider = new RvDivider(this, 1);
        divider.setDrawable(getResources().getDrawable(R.drawable.layer_line_rv_divider));
        loadLayout.getRv().addItemDecoration(divider);
        //点击关注
        adp.addChildClickViewIds(R.id.tv_action_FollowItem);
        adp.setOnItemChildClickListener((adapter, view, position) -> {
            itemAction(position);
        });
    }

    private void toUser(int position) {
        UserListVo.RecordsBean bean = adp.getData().get(position);
        // Users who are neither doctors nor hospitals open their homepage by id alone. Doctors and
        // hospitals also pass along the photo, name, titles and hospital name already held in the
        // row.
        if (!DataUtils.isDoctor(bean.type) && !DataUtils.isHospitalr(bean.type)) {
            CustomerHomePageActivity.intoHomepage(this, bean.id);
        } else {
            CustomerHomePageActivity.intoHomepage(this, bean.id ,bean.photoUrl,bean.name,bean.title,bean.officeTitle,bean.hospitalName,null,null);
        }
    }

    @Override
    public FollowPresenter createPresenter() {
        return new FollowPresenter();
    }

    private void loadData(int loadType) {
        // currentPage changes only in loadFollowSuccess, so a retry after a failed load passes the
        // same currentPage again.
        int page = RvHelper.getPage(loadType, currentPage);
        presenter.loadFollow(loadType, page, type);
    }

    @Override
    public void loadFollowSuccess(UserListVo vo, int loadType, int currentPage) {
        RvHelper.onDataLoadSuccess(loadLayout, adp, loadLayout.getSrl());
        RvHelper.onDataParseSuccess(loadLayout, adp, loadType, vo.records);
        this.currentPage = currentPage;
    }

    @Override
    public void loadFollowFailed(int errorCode, String msg, int loadType, int currentPage) {
        RvHelper.onDataLoadFailed(loadLayout, adp, loadLayout.getSrl(), loadType);
    }

    private void itemAction(int position) {
        UserListVo.RecordsBean bean = adp.getData().get(position);
        // In the followed list, isFollowed decides between unfollowing and following. In the fans
        // list, "1" means the fan follows you but you do not follow back, so the tap follows them,
        // and any other status asks to unfollow.
        if (type == 0) {//我关注
            if (DataUtils.isFollowed(bean.fallowStatus)) {
                showUnFollowDialog(bean, position);
            } else {
                showLoading(R.string.following);
                presenter.followUser(bean.id, position);
            }
        } else {//粉丝
            if (TextUtils.equals("1", bean.fallowStatus)) {//对方关注你,没关注对方，可以点关注
                showLoading(R.string.following);
                presenter.followUser(bean.id, position);
            } else {
                showUnFollowDialog(bean, position);
            }
        }
    }

    @Override
    public void addFollowSuccess(BaseHttpStringResponse response, int position) {
        hideLoading();
        UserListVo.RecordsBean bean = adp.getData().get(position);
        // In the followed list the row becomes "2" when otherStatus is 2, meaning both sides
        // follow each other, and "1" otherwise. In the fans list, following back always gives "2".
        // For example, a fan row at "1" becomes "2" here, and unFollowSuccess later returns it to
        // "1".
        if (type == 0) {
            if (bean.otherStatus == 2) {//双方都关注
                bean.fallowStatus = "2";
            } else {
                bean.fallowStatus = "1";
            }
        } else {
            bean.fallowStatus = "2";
        }
        adp.notifyItemChanged(position);
        // Posts a FOLLOW event and passes 1 to sendFollowChange; the unfollow path passes -1.
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.FOLLOW, null));
        EventHelper.sendFollowChange(1);
    }

    @Override
    public void addFollowFailed(int position, String msg) {
        hideLoading();
        ToastUtil.showShortToast("关注失败：" + msg);
    }

    private void showUnFollowDialog(UserListVo.RecordsBean bean, int position) {
        // The row and its position are captured now, and the unfollow request goes out only when
        // confirm is tapped.
        new TitleHintDialog(null, "确定不再关注？")
                .setCallback((view, tv) -> {
                    tv.setTextSizeDp(17);
                    tv.setTextColorRes(R.color.black_333);
                })
                .setOnConfirmClickListener((dialog) -> {
                    dialog.dismiss();
                    showLoading(R.string.canceling_follow);
                    presenter.unFollow(bean.id, position);
                })
                .show(getSupportFragmentManager(), "unFollowDialog");
    }

    @Override
    public void unFollowFailed(int position, String msg) {
        hideLoading();
        ToastUtil.showShortToast("取关失败：" + msg);
    }

    @Override
    public void unFollowSuccess(BaseHttpStringResponse response, int position) {
        hideLoading();
        EventHelper.sendFollowChange(-1);
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.FOLLOW, null));
        // Rows stay in the list after an unfollow, and only their status changes. Followed-list
        // rows get a null status, and fan rows go back to "1", the fan-follows-you-only state.
        if (type == 0) {
            adp.getData().get(position).fallowStatus = null;
            adp.notifyItemChanged(position);
        } else {//粉丝
            adp.getData().get(position).fallowStatus = "1";
            adp.notifyItemChanged(position);
        }
        if (adp.getData().size() == 0) {
            loadLayout.showNullData(null);
        }
    }

    @Override
    public FollowView createView() {
        return this;
    }
}
