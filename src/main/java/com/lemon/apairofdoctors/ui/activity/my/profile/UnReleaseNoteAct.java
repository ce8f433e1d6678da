/*
 * Shows the current user's notes that are either still under review or failed review, in a
 * two-column staggered grid with pull-to-refresh and load-more paging. The boolean passed to
 * openActivity picks the title and is sent with every page request to the presenter. The
 * presenter's callbacks loadNoteSuccess and loadNoteFailed hand results to RvHelper, which updates
 * the list and its load states. currentPage moves forward only when a page succeeds. While
 * registered on the event bus, the screen drops notes from the list by id when they are published
 * or deleted.
 */
package com.lemon.apairofdoctors.ui.activity.my.profile;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.UserNoteAdp2;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.ui.activity.square.note.ImageNoteAct2;
import com.lemon.apairofdoctors.ui.activity.square.note.video1.VideoNoteAct;
import com.lemon.apairofdoctors.ui.presenter.my.profile.UnReleaseNotePresenter;
import com.lemon.apairofdoctors.ui.view.square.note.UnReleaseNoteView;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.event.EventHelper;
import com.lemon.apairofdoctors.views.helper.RvHelper;
import com.lemon.apairofdoctors.views.helper.TitleBarHelper;
import com.lemon.apairofdoctors.views.loadlayout.ListLoadLayout;
import com.lemon.apairofdoctors.vo.SearchNoteVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 未发布的笔记/审核失败
 */
public class UnReleaseNoteAct extends BaseMvpActivity<UnReleaseNoteView, UnReleaseNotePresenter>
        implements UnReleaseNoteView {


    @BindView(R.id.tb_UnReleaseNoteAct)
    View tb;

    @BindView(R.id.load_UnReleaseNoteAct)
    ListLoadLayout loadLayout;

    /**
     * Each entity wraps one record as itemData; the click and delete handlers index this adapter's
     * data list by position.
     */
    private UserNoteAdp2 adp;
    /**
     * 显示审核失败数据
     */
    private boolean showFailed;

    /**
     * Pass true to list notes that failed review, false to list notes still under review.
     */
    public static void openActivity(Activity activity, boolean showFailed) {
        Intent intent = new Intent(activity, UnReleaseNoteAct.class);
        intent.putExtra("UNRELEASE_NOTE_TYPE", showFailed);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_un_release_note;
    }


    @Override
    protected void initData() {
        loadData();
    }

    /**
     * Used for the first load and for retries: it shows the full-layout loading state before
     * asking for page 1, while pull-to-refresh keeps the list on screen.
     */
    private void loadData() {
        loadLayout.showLoading(null);
        loadData(0);
    }

    @Override
    protected void initView() {

        String title;
        // Defaults to false, the under-review list, when the extra is absent.
        showFailed = getIntent().getBooleanExtra("UNRELEASE_NOTE_TYPE", false);
        if (showFailed) {
            title = getString(R.string.check_failed);
        } else {
            title = getString(R.string.checking);
        }
        TitleBarHelper.initTitleBar(tb, title, true);

        loadLayout.getRv().setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        loadLayout.getSrl().setOnRefreshListener(() -> loadData(0));
        adp = new UserNoteAdp2();
        // Load-more asks for page currentPage + 1 with loadType 1; refresh asks for page 1 with
        // loadType 0.
        adp.getLoadMoreModule().setEnableLoadMore(true);
        adp.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(1));
        loadLayout.setAdapter(adp);
        // The layout's retry action reruns the full initial load with its loading state.
        loadLayout.setOnRefreshClickListener(() -> initData());
        adp.setOnItemClickListener((adapter, view, position) -> {
            itemClick(position);
        });

    }


    private boolean deleteNote(int position) {
        presenter.deleteNote(adp.getData().get(position).itemData.getId(), position);
        return true;
    }

    /**
     * arg is cast to the int position of the row to drop; a null arg removes nothing.
     */
    @Override
    public void deleteNoteSuccess(Object arg) {
        if (arg != null) {
            int position = (int) arg;
            adp.removeAt(position);
        }
    }


    /**
     * Image notes open by id alone; any other note opens the video screen with its cover, path,
     * size and angle as well.
     */
    private void itemClick(int position) {
        SearchNoteVO.RecordsDTO data = adp.getData().get(position).itemData;
        if (data.isImageType()) {
            ImageNoteAct2.openActivity(getBaseActivity(), data.getId());
        } else {
            VideoNoteAct.openActivity(getBaseActivity(), data.getId(), data.getCover(), data.getVideoPath(), data.videoWidth, data.videoHeight, data.videoAngle);
        }
    }

    @Override
    public UnReleaseNotePresenter createPresenter() {
        return new UnReleaseNotePresenter();
    }

    @Override
    public UnReleaseNoteView createView() {
        return this;
    }

    /**
     * Last page loaded successfully; any successful refresh sets it back to 1.
     */
    private int currentPage = 1;

    private void loadData(int loadType) {
        // Example: after pages 1 and 2 have loaded, currentPage is 2, so load-more asks for 3 and
        // refresh asks for 1.
        int page = loadType == 0 ? 1 : currentPage + 1;
        presenter.loadNote(showFailed, page, loadType);
    }

    @Override
    public void loadNoteSuccess(StringDataResponseBean<SearchNoteVO> o, int loadType, int page) {
        List<UserNoteAdp2.UserNoteEntity> all = new ArrayList<>();
        // Null records become an empty list, which is still passed on with loadType.
        List<SearchNoteVO.RecordsDTO> records = o.data.getRecords();
        if (records != null) {
            for (int i = 0; i < records.size(); i++) {
                all.add(new UserNoteAdp2.UserNoteEntity(records.get(i)));
            }
        }

        RvHelper.onDataLoadSuccess(loadLayout, adp, loadLayout.getSrl());
        RvHelper.onDataParseSuccess(loadLayout, adp, loadType, all);
        // Set only after the data is applied, so a failed request leaves the next load-more
        // pointing at the same page.
        currentPage = page;
    }

    @Override
    public void loadNoteFailed(int tag, String msg, int type, int page) {
        RvHelper.onDataLoadFailed(loadLayout, adp, loadLayout.getSrl(), type);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventHelper.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventHelper.unregister(this);
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        // Only publish and delete events apply; their data is read as the note id string, and an
        // empty id is ignored.
        if (event.getEvent() == BaseEvent.Event.NOTE_ONLINE_PUBLISH || event.getEvent() == BaseEvent.Event.NOTE_DELETE) {
            String itemId = (String) event.getData();
            if (!TextUtils.isEmpty(itemId)) {
                removeItemById(itemId);
            }
        }
    }

    /**
     * Removes at most the first entry with a matching id, then shows the empty view if nothing is
     * left.
     */
    private void removeItemById(String itemId) {
        List<UserNoteAdp2.UserNoteEntity> list = adp.getData();
        for (int i = 0; i < list.size(); i++) {
            UserNoteAdp2.UserNoteEntity entity = list.get(i);
            if (TextUtils.equals(itemId, entity.getItemId())) {
                LogUtil.getInstance().e("移除笔记坐标：" + i);
                adp.removeAt(i);
                break;
            }
        }
        if (DataUtils.isEmpty(adp.getData())) {
            loadLayout.showNullData(null);
        }
    }

}
