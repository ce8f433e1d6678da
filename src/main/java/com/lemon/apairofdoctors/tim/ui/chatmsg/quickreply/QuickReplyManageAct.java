/*
 * Lets the user view, reorder, add and edit quick replies, backed by QuickReplyManagePresenter.
 * Replies come from the local cache through getReplyDataSuccess, and dragging items in the list
 * puts the screen into a save mode. The title bar's right-hand text doubles as that mode flag:
 * titleRightClick and onBackPressed read it back to decide between saving, adding, or warning
 * before leaving. Saving is two steps: commitSort sends the ordered ids to the server, then
 * commitSortSuccess asks the presenter to write the new order to the cache. Add, change and delete
 * events from the event bus trigger a full reload.
 */
package com.lemon.apairofdoctors.tim.ui.chatmsg.quickreply;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.QuickReplyAdp;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.tim.ui.chatmsg.quickreply.add.AddReplyAct;
import com.lemon.apairofdoctors.ui.dialog.TitleHintDialog;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.event.EventHelper;
import com.lemon.apairofdoctors.utils.rvutils.RITCallback;
import com.lemon.apairofdoctors.views.RvDivider;
import com.lemon.apairofdoctors.views.helper.RvHelper;
import com.lemon.apairofdoctors.views.helper.TitleBarHelper;
import com.lemon.apairofdoctors.views.loadlayout.ListLoadLayout;
import com.lemon.apairofdoctors.vo.UserSigVO;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuickReplyManageAct extends BaseMvpActivity<QuickReplyManageView, QuickReplyManagePresenter> implements QuickReplyManageView {

    @BindView(R.id.title_QuickReplyManageAct)
    View titleBar;

    @BindView(R.id.loadLayout)
    ListLoadLayout loadLayout;

    @BindView(R.id.tv_hint)
    View hintTv;

    private QuickReplyAdp adp;

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_quick_reply_manage;
    }

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, QuickReplyManageAct.class);
        context.startActivity(intent);
    }

    /**
     * The request starts before the loading state is shown, and the result arrives later in
     * getReplyDataSuccess or getReplyDataFailed.
     */
    @Override
    protected void initData() {
        presenter.getData();
        loadLayout.showLoading(null);
    }

    @Override
    protected void initView() {
        TitleBarHelper.initTitleBar(titleBar, R.string.quick_reply, true);
        TitleBarHelper.setRightText(titleBar, R.string.add, view -> titleRightClick());
        adp = new QuickReplyAdp();
        adp.setOnItemClickListener((adapter, view, position) -> itemClick(position));
        // A footer view is appended after the reply rows, so it is not part of adp.getData().
        View footView = RvHelper.getZeroFootView(this);
        adp.addFooterView(footView);
        loadLayout.setAdapter(adp);
        // Registered here and unregistered in onDestroy so that onEvent only receives events while
        // the activity exists.
        EventHelper.register(this);
        loadLayout.getSrl().setEnabled(false);
        RvDivider rvDivider = new RvDivider(this, 1);
        rvDivider.setDrawable(getResources().getDrawable(R.drawable.layer_item_divider));
        loadLayout.getRv().addItemDecoration(rvDivider);

        // The ItemTouchHelper attached to the list drives RITCallback, which is given the adapter
        // and showCommitBtn.
        RITCallback callback = new RITCallback(adp, this::showCommitBtn);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(loadLayout.getRv());

    }

    /**
     * Switches the right-hand title text to the save label, which titleRightClick and
     * onBackPressed treat as "unsaved order".
     */
    private void showCommitBtn() {
        TitleBarHelper.setRightText(titleBar, R.string.save);
    }

    /**
     * Opens the editor with the tapped reply, and the resulting QUICK_REPLY_CHANGED or
     * QUICK_REPLY_DELETED event reloads this list.
     */
    private void itemClick(int position) {
        UserSigVO.UserRepliesBean reply = adp.getData().get(position);
        AddReplyAct.openActivity(this, reply);
    }

    /**
     * The current right-hand text decides the action: if it matches the fixed literal, the order
     * is saved; any other text opens AddReplyAct to create a reply.
     */
    private void titleRightClick() {
        TextView rightTv = TitleBarHelper.getRightTv(titleBar);
        String rightText = rightTv.getText().toString();
        if (TextUtils.equals("保存", rightText)) {
            commit();
        } else {
            AddReplyAct.openActivity(this);
        }
    }

    @Override
    public QuickReplyManagePresenter createPresenter() {
        return new QuickReplyManagePresenter();
    }

    /**
     * Each of the three handled reply events reloads the whole list from the cache instead of
     * patching single rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent baseEvent) {
        switch (baseEvent.getEvent()) {
            case QUICK_REPLY_ADD:
                reloadData();
                break;
            case QUICK_REPLY_CHANGED:
                reloadData();
                break;
            case QUICK_REPLY_DELETED:
                reloadData();
                break;
        }
    }

    private void reloadData() {
        presenter.getData();
        loadLayout.showLoading(null);
    }

    private void deleteReplyItem(UserSigVO.UserRepliesBean reply) {
        List<UserSigVO.UserRepliesBean> datas = adp.getData();
        for (int i = 0; i < datas.size(); i++) {
            UserSigVO.UserRepliesBean replyItem = datas.get(i);
            if (TextUtils.equals(replyItem.id, reply.id)) {
                adp.remove(replyItem);
                break;
            }
        }
    }

    private void changeReplyItem(UserSigVO.UserRepliesBean reply) {
        List<UserSigVO.UserRepliesBean> datas = adp.getData();
        for (int i = 0; i < datas.size(); i++) {
            UserSigVO.UserRepliesBean data = datas.get(i);
            if (TextUtils.equals(data.id, reply.id)) {
                data.content = reply.content;
                adp.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventHelper.unregister(this);
    }

    /**
     * Parsing mirrors QuickReplyDialog, so both screens read the same cached JSON array.
     */
    @Override
    public void getReplyDataSuccess(String replyDataJson) {
        Gson gson = new Gson();
        List<UserSigVO.UserRepliesBean> datas = gson.fromJson(replyDataJson, new TypeToken<List<UserSigVO.UserRepliesBean>>() {
        }.getType());
        adp.setNewInstance(datas);
        // With no replies, the empty message asks the user to add one and the extra hint is
        // hidden, so the hint only shows above a non-empty list.
        if (DataUtils.isEmpty(datas)) {
            loadLayout.showNullData(R.string.no_reply_please_add);
            hintTv.setVisibility(View.GONE);
        } else {
            loadLayout.showLoadSuccess();
            hintTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getReplyDataFailed(Throwable e) {
        loadLayout.showLoadFailed(R.string.reply_list_load_failed);
    }

    /**
     * Collects ids in the adapter's current order. For example, replies a, b, c dragged into c, a,
     * b send [c, a, b].
     */
    public void commit() {
        List<String> ids = new ArrayList<>();
        for (UserSigVO.UserRepliesBean reply : adp.getData()) {
            LogUtil.getInstance().e("content:" + reply.content);
            ids.add(reply.id);
        }
        showLoading(R.string.loading);
        presenter.commitSort(ids);
    }

    /**
     * The server accepted the order, so the same adapter list is now written to the local cache as
     * the second step.
     */
    @Override
    public void commitSortSuccess() {
        presenter.changeReplySort(adp.getData());
    }

    /**
     * Restoring the add label leaves save mode, so back navigation no longer asks for
     * confirmation.
     */
    @Override
    public void changeReplySortSuccess() {
        hideLoading();
        ToastUtil.showShortToastCenter(R.string.sort_has_changed);
        TitleBarHelper.setRightText(titleBar, R.string.add);
    }

    /**
     * Only the server step can reach here, and it clears the loading state and shows the server
     * message.
     */
    @Override
    public void commitSortFailed(int code, String msg) {
        hideLoading();
        ToastUtil.showShortToastCenter(msg);
    }

    /**
     * In save mode, back opens a confirmation dialog, and confirming finishes without sending the
     * new order.
     */
    @Override
    public void onBackPressed() {
        TextView rightTv = TitleBarHelper.getRightTv(titleBar);
        String rightText = rightTv.getText().toString();
        if (TextUtils.equals("保存", rightText)) {
            TitleHintDialog.showNoTitleDialog(this, getString(R.string.sort_not_save_confirm_back), dialog -> {
                dialog.dismiss();
                finish();
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public QuickReplyManageView createView() {
        return this;
    }
}
