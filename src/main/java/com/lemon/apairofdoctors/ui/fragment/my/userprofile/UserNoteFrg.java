/*
 * Shows the user's notes in a two-column staggered grid, with radio tabs (publish, collect, like)
 * choosing what the presenter loads page by page. typeChange resets to page 1, asks for data and
 * empties the adapter. loadUserNoteSuccess ignores answers for a tab that is no longer checked,
 * then replaces or appends items. Local draft entries share the adapter list with server notes, so
 * every lookup by note id skips them. EventBus events, registered in onResume and unregistered in
 * onDestroy, remove deleted notes, reload drafts, update like states and refresh the publish tab
 * after a new post.
 */
package com.lemon.apairofdoctors.ui.fragment.my.userprofile;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.UserNoteAdp2;
import com.lemon.apairofdoctors.base.BaseMvpFragment;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.room.note.NoteEntity;
import com.lemon.apairofdoctors.ui.activity.my.profile.LocalDraftAct;
import com.lemon.apairofdoctors.ui.activity.my.profile.UnReleaseNoteAct;
import com.lemon.apairofdoctors.ui.activity.square.note.ImageNoteAct2;
import com.lemon.apairofdoctors.ui.activity.square.note.video2.VideoNoteAct2;
import com.lemon.apairofdoctors.ui.presenter.my.profile.UserNotePresenter;
import com.lemon.apairofdoctors.ui.view.my.profile.UserNoteView;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.event.EventHelper;
import com.lemon.apairofdoctors.views.EmptyLayout;
import com.lemon.apairofdoctors.views.helper.RvHelper;
import com.lemon.apairofdoctors.views.loadlayout.ListLoadLayout;
import com.lemon.apairofdoctors.vo.NoteDetailVO;
import com.lemon.apairofdoctors.vo.SearchNoteVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserNoteFrg extends BaseMvpFragment<UserNoteView, UserNotePresenter> implements UserNoteView {

    @BindView(R.id.load_UserNoteFrg)
    ListLoadLayout loadLayout;
    @BindView(R.id.rg_UserNoteFrg)
    RadioGroup rg;
    @BindView(R.id.rb_publish_UserNoteFrg)
    RadioButton publishRb;
    @BindView(R.id.rb_collect_UserNoteFrg)
    RadioButton collectRv;

    private UserNoteAdp2 adp;
    /**
     * Last page applied to the list. Load-more asks for currentPage + 1, and a refresh sets it
     * back to 1.
     */
    private int currentPage = 1;
    /**
     * Empty view for the list. The load callbacks switch its error type and message between the
     * no-data and the failed-request states.
     */
    private EmptyLayout msgEly;
    /**
     * True for doctor or hospital accounts. Only these see the publish tab, and only these query
     * local drafts on refresh.
     */
    private boolean isDoctor;
    /**
     * Height stored by setContentHeight when it runs before initView has created msgEly. Zero
     * means nothing was stored.
     */
    private int contentHeight;

    public static UserNoteFrg newInstance() {
        Bundle args = new Bundle();
        UserNoteFrg fragment = new UserNoteFrg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.frg_user_note;
    }

    @Override
    protected void initView(View v) {
        loadLayout.getRv().setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adp = new UserNoteAdp2();
        adp.getLoadMoreModule().setEnableLoadMore(true);
        // Mode 1 means append the next page. Mode 0, used by refresh and typeChange, starts again
        // from page 1.
        adp.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(1));
        // The like-count view must be registered here, or the child click listener below never
        // receives its taps.
        adp.addChildClickViewIds(R.id.tv_fabulous_number);
        adp.setOnItemChildClickListener((adapter, view, position) ->
                itemChildClick(view.getId(),position));
        msgEly = new EmptyLayout(getBaseActivity());
        msgEly.setErrorType(5);
        msgEly.setErrorMessage(getString(R.string.no_about_notes));
        msgEly.setBackgroundResource(R.color.gray_f2f3f7);
        // Tapping the empty view reloads the current tab from page 1.
        msgEly.setOnLayoutClickListener(view -> typeChange());
        if (contentHeight != 0) {
            msgEly.setContentViewHeight(contentHeight);
        }
        adp.setEmptyView(msgEly);

        loadLayout.setAdapter(adp);
        loadLayout.getSrl().setEnabled(true);
        loadLayout.getSrl().setOnRefreshListener(() -> loadData(0));
        loadLayout.getRv().setPadding(0, 0, 0, DensityUtil.dp2px2(10));
        adp.setOnItemClickListener((adapter, view, position) -> itemClick(position));
        isDoctor = SPUtils.getInstance().isDoctorType() || SPUtils.getInstance().isHospital();
        // The tab is checked before the change listener is set, so this does not start a load.
        // initData does the first load. Hiding the publish button with GONE keeps it as child 0,
        // so tab indexes stay the same for every account.
        if (isDoctor) {
            publishRb.setChecked(true);
        } else {
            collectRv.setChecked(true);
            publishRb.setVisibility(View.GONE);
        }
        rg.setOnCheckedChangeListener((radioGroup, i) -> typeChange());
    }

    private void itemClick(int position) {
        UserNoteAdp2.UserNoteEntity itemData = adp.getData().get(position);
        // Local entries open screens by otherType: 0 opens the draft list, and 1 and 2 open the
        // unreleased-note screen with true or false. Any other value does nothing.
        if (itemData.isLocal()) {
            switch (itemData.otherType) {
                case 0:
                    LocalDraftAct.openActivity(getBaseActivity());
                    break;
                case 1:
                    UnReleaseNoteAct.openActivity(getBaseActivity(), true);
                    break;
                case 2:
                    UnReleaseNoteAct.openActivity(getBaseActivity(), false);
                    break;
            }
        } else {
            SearchNoteVO.RecordsDTO data = itemData.itemData;
            if (data.isImageType()) {
                ImageNoteAct2.openActivity(getBaseActivity(), data.getId());
            } else {
                // Video notes go to the player as a JSON list built from the adapter data around
                // the tapped position. The checked tab picks the entry method. An empty list opens
                // nothing.
                List<NoteDetailVO> noteList = NoteDetailVO.parseList(adp.getData(), position);
                if (DataUtils.isEmpty(noteList)) return;
                LogUtil.getInstance().e("数量：" + noteList.size() + "noteList:" + new Gson().toJson(noteList));
                switch (getCheckedType()) {
                    case 1:
                        VideoNoteAct2.openActivityFromCollect(getBaseActivity(), new Gson().toJson(noteList));
                        break;
                    case 2:
                        VideoNoteAct2.openActivityFromLike(getBaseActivity(), new Gson().toJson(noteList));
                        break;
                    default:
                        VideoNoteAct2.openActivity(getBaseActivity(), new Gson().toJson(noteList));
                        break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs each time the fragment comes back, and EventBus throws if the same
        // subscriber registers twice. Unregistering only in onDestroy keeps events arriving while
        // the fragment is paused.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoteDeleteEvent(BaseEvent event) {
        // A deleted note is removed at the first non-local entry whose id matches. A missing id or
        // adapter leaves the list as it is.
        if (event.getEvent() == BaseEvent.Event.NOTE_DELETE) {
            String id = (String) event.getData();
            if (id != null && adp != null && adp.getData() != null) {
                int del = -1;
                List<UserNoteAdp2.UserNoteEntity> data = adp.getData();
                for (int i = 0; i < data.size(); i++) {
                    UserNoteAdp2.UserNoteEntity itemData = data.get(i);
                    if (itemData.isLocal()) continue;
                    String itemId = itemData.getItemId();
                    if (TextUtils.equals(itemId, id)) {
                        del = i;
                        break;
                    }
                }
                if (del != -1) {
                    adp.removeAt(del);
                }
            }
        } else if (event.getEvent() == BaseEvent.Event.NOTE_DRAFT_DELETE ||
                event.getEvent() == BaseEvent.Event.NOTE_DARFT_CHANGE) {
            // Draft changes query drafts again, and the result arrives in queryDraftSuccess.
            presenter.getDraft();
        } else if (event.getEvent() == BaseEvent.Event.NOTE_LIKE_CHANGE) {
            EventHelper.NoteLikeChangeEvent data = (EventHelper.NoteLikeChangeEvent) event.getData();
            refreshLikeData(data);
        } else if (event.getEvent() == BaseEvent.Event.NOTE_PUBLISH) {
            if (getCheckedType() != 0) return;//只有发布页面才会刷新
            loadLayout.getSrl().setRefreshing(true);
            loadData(0);
        }
    }

    /**
     * Only the first matching server note is updated, and the whole list is then redrawn.
     */
    private void refreshLikeData(EventHelper.NoteLikeChangeEvent data) {
        List<UserNoteAdp2.UserNoteEntity> entities = adp.getData();
        if (entities == null) return;
        for (int i = 0; i < entities.size(); i++) {
            UserNoteAdp2.UserNoteEntity itemData = entities.get(i);
            if (itemData.isLocal()) continue;
            if (TextUtils.equals(data.noteId, itemData.getItemId())) {
                itemData.itemData.setLiked(data.isLiked);
                adp.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public UserNotePresenter createPresenter() {
        return new UserNotePresenter();
    }

    @Override
    public UserNoteView createView() {
        return this;
    }

    @Override
    protected void initData(Context context) {
        typeChange();
    }

    private String localCoverPath;
    private int localNoteCount;

    @Override
    public void queryDraftSuccess(List<NoteEntity> entities) {
        // An empty or null list clears the local cover and sets the count to 0. Otherwise the
        // first draft's cover and the total count go to the adapter.
        if (DataUtils.isEmpty(entities)) {
            localCoverPath = null;
            localNoteCount = 0;
        } else {
            NoteEntity entity = entities.get(0);
            localCoverPath = entity.getNoteCover();
            localNoteCount = entities.size();
        }
        adp.setLocalInfo(localCoverPath, localNoteCount);
    }

    @Override
    public void queryDraftFailed(Throwable t) {

    }

    private void typeChange() {
        // The page is reset before the request, and the old items are cleared so the previous
        // tab's notes don't stay visible. Status display is turned on only for the publish tab
        // (0).
        currentPage = 1;
        loadData(0);
        loadLayout.showLoading(null);
        adp.setShowStatus(getCheckedType() == 0);
        adp.setNewInstance(new ArrayList<>());
    }

    /**
     * @return 0、发布页面，1、收藏页面，2、喜欢页面
     */
    private int getCheckedType() {
        // Returns the index of the checked child, which assumes every child of rg is a
        // RadioButton. If nothing is checked it returns 0. For example, with collect checked as
        // the second child, the result is 1.
        for (int i = 0; i < rg.getChildCount(); i++) {
            RadioButton rb = (RadioButton) rg.getChildAt(i);
            if (rb.isChecked()) {
                return i;
            }
        }
        return 0;
    }

    private void loadData(int loadMode) {
        int type = getCheckedType();
        // For example, with currentPage 3, mode 1 asks for page 4. Mode 0 asks for page 1 and, for
        // doctors, also queries drafts.
        int pageNo = currentPage + 1;
        if (loadMode == 0) {
            pageNo = 1;
            if (isDoctor) presenter.getDraft();
        }
        presenter.loadUserNote(type, pageNo, loadMode);
    }

    @Override
    public void loadUserNoteSuccess(StringDataResponseBean<SearchNoteVO> resp, int type, int loadMode, int pageNo) {
        // Drops an answer for an earlier tab, for example publish results that arrive after the
        // user has switched to collect.
        if (type != getCheckedType()) {
            LogUtil.getInstance().e("type错误");
            return;
        }
        loadLayout.showLoadSuccess();
        List<SearchNoteVO.RecordsDTO> data = resp.data.getRecords();
        // A refresh of the publish tab shows the failed and underway counts and covers. Any other
        // tab hides them. The page is reset and the list cleared before adding. An append takes
        // the page number the request used.
        if (loadMode == 0) {
            loadLayout.getSrl().setRefreshing(false);
            if (type == 0) {//刷新是发布，设置其他数据
                adp.setOtherData(resp.data.failNum, resp.data.failCover, resp.data.underwayNum, resp.data.underwayCover);
                adp.showOtherData();
            } else {//非发布，隐藏其他
                adp.hideOtherData();
            }
            currentPage = 1;
            adp.clearData();
        } else {
            currentPage = pageNo;
        }
        adp.addData(data);
        // RvHelper decides from the returned records whether this was the last page. That ends
        // load-more, or else re-arms it.
        if (RvHelper.isLoadEnd(data)) {
            adp.getLoadMoreModule().loadMoreEnd();
        } else {
            adp.getLoadMoreModule().loadMoreComplete();
        }
        // When nothing loaded at all, the empty view is switched to its no-data type.
        if (adp.getData().size() == 0) {
            msgEly.setErrorType(3);
        }
    }

    @Override
    public void loadUserNoteFailed(int code, String msg, int type, int loadMode, int pageNo) {
        // Both spinners are stopped. An empty list shows the failure text in the empty view, while
        // a list that already has items keeps them and only shows a toast.
        adp.getLoadMoreModule().loadMoreComplete();
        loadLayout.getSrl().setRefreshing(false);
        loadLayout.showLoadSuccess();
        if (adp.getData().size() == 0) {
            msgEly.setErrorType(1);
            msgEly.setErrorMessage("网络请求失败，刷新一下试试");
        } else {
            ToastUtil.showShortToast("笔记加载失败");
        }
    }

    private void itemChildClick(int id, int position) {
        if (id == R.id.tv_fabulous_number) {
            likeChange(adp.getData().get(position));
        }
    }

    private void likeChange(UserNoteAdp2.UserNoteEntity itemData) {
        int likeState = itemData.getLikeState();
        // -1 sends nothing. Any other state goes to the presenter together with "1" and the note
        // id.
        if (likeState == -1) return;
        String id = itemData.getItemId();
        presenter.likeChange(likeState, "1", id);
    }

    @Override
    public void likeChangedSuccess(StringDataResponseBean<Object> resp, int type, String from, String id) {
        List<UserNoteAdp2.UserNoteEntity> data = adp.getData();
        // With no data, only the toast is shown. Type 2 means the like was cancelled, and any
        // other type means it was added.
        if (DataUtils.isEmpty(data)) {
            if (type == 2) {
                ToastUtil.showShortToast("赞已取消");
            } else {
                ToastUtil.showShortToast("已点赞");
            }
            return;
        }
        // position counts local entries as well as non-matching notes, so at the match it equals
        // that note's index in the adapter data. For example, with one local entry first, a match
        // on the first server note notifies index 1.
        int position = 0;
        for (UserNoteAdp2.UserNoteEntity itemData : data) {
            if (itemData.isLocal()) {
                position++;
                continue;
            }
            if (TextUtils.equals(itemData.itemData.getId(), id)) {
                if (type == 2) {
                    ToastUtil.showShortToast("赞已取消");
                    itemData.itemData.setZanStatus("0");
                    // For example, zanNum 5 with type 2 becomes 4 with status "0". Any other type
                    // would give 6 with status "1".
                    itemData.itemData.setZanNum(itemData.itemData.getZanNum() - 1);
                } else {
                    ToastUtil.showShortToast("已点赞");
                    itemData.itemData.setZanStatus("1");
                    itemData.itemData.setZanNum(itemData.itemData.getZanNum() + 1);
                }
                break;
            }
            position++;
        }
        adp.notifyItemChanged(position);
    }

    @Override
    public void likeChangedFailed(int code, String msg, int type, String from, String id) {
        // Errors are shown only when DataUtils treats from as a note-like source.
        if (DataUtils.isNoteLikeType(from))
            ToastUtil.showShortToast(msg);
    }

    /**
     * Works before or after initView: it applies the height to an existing empty view and stores
     * it for initView to apply later.
     */
    public void setContentHeight(int height) {
        if (msgEly != null) {
            msgEly.setContentViewHeight(height);
        }
        contentHeight = height;
    }
}
