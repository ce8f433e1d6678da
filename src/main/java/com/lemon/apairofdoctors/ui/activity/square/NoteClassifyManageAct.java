/*
 * Lets the user arrange their note categories. It loads the current categories through
 * NotePresenter and shows them in a wrapping flexbox list whose items are handled by an item-touch
 * helper. The complete button sends back the ordered ids of the added categories. The presenter
 * answers through the NoteView callbacks: a successful load fills the adapter and shows the
 * button, and a failed load shows the error in loadLayout. A successful save returns RESULT_OK to
 * whoever opened the screen with openActivity, and a failed save leaves the screen open with a
 * toast.
 */
package com.lemon.apairofdoctors.ui.activity.square;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.ui.presenter.square.note.NotePresenter;
import com.lemon.apairofdoctors.ui.view.square.note.NoteView;
import com.lemon.apairofdoctors.utils.ActAnimUtils;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.flexboxanditemtouch.NoteCategoryAdp;
import com.lemon.apairofdoctors.views.flexboxanditemtouch.NoteCategoryItemBean;
import com.lemon.apairofdoctors.views.flexboxanditemtouch.RvItemTouchHelper;
import com.lemon.apairofdoctors.views.flexboxanditemtouch.RvTouchCallback;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.vo.MyNoteCategoryVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

import java.util.ArrayList;
import java.util.List;

public class NoteClassifyManageAct extends BaseMvpActivity<NoteView, NotePresenter> implements NoteView {
    @BindView(R.id.tv_complete_NotClassifyManageAct)
    View completeTv;
    @BindView(R.id.load_NoteClassifyManagerAct)
    LoadLayout loadLayout;

    @BindView(R.id.rv_NoteClassifyManagerAct)
    RecyclerView rv;
    /**
     * Holds one flat list that mixes header rows and category rows; complete() reads its current
     * order back.
     */
    private NoteCategoryAdp adp;

    /**
     * Opens the screen for a result with request code 11006, so the caller's onActivityResult
     * receives RESULT_OK only after a save succeeds.
     */
    public static void openActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, NoteClassifyManageAct.class), 11006);
        ActAnimUtils.setActAnim(1, activity);
    }

    @Override
    protected void initView() {
        // The retry action in the load layout runs the same load request again.
        loadLayout.setOnRefreshClickListener(this::initData);

        // ROW direction with WRAP makes category items run left to right and wrap onto new lines.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        rv.setLayoutManager(manager);
        rv.setLayoutManager(manager);
        adp = new NoteCategoryAdp();

        // Stays hidden until categories load, so complete() cannot be pressed before there is
        // data.
        completeTv.setVisibility(View.INVISIBLE);
        rv.setAdapter(adp);
        initItemTouch();
    }

    /**
     * The touch callback is built around adp, so gestures act on the same list that complete()
     * later reads.
     */
    private void initItemTouch() {
        RvTouchCallback rvTouchCallback = new RvTouchCallback(adp);
        RvItemTouchHelper rvItemTouchHelper = new RvItemTouchHelper(rvTouchCallback);
        rvItemTouchHelper.attachToRecyclerView(rv);
    }

    @Override
    public NotePresenter createPresenter() {
        return new NotePresenter<>();
    }

    @Override
    public void finish() {
        super.finish();
        ActAnimUtils.setActAnim(2, this);
    }

    @Override
    protected void initData() {
        loadLayout.showLoading(null);
        presenter.getMyNoteCategory();
        // Hidden again on every reload, retries included, until new data arrives.
        completeTv.setVisibility(View.INVISIBLE);
    }

    @Override
    public void getNoteCategorySuccess(StringDataResponseBean<MyNoteCategoryVO> responseBean) {
        loadLayout.showLoadSuccess();
        completeTv.setVisibility(View.VISIBLE);
        List<NoteCategoryItemBean> list = new ArrayList<>();
        MyNoteCategoryVO data = responseBean.data;
        data.addNormalItem();
        list.add(new NoteCategoryItemBean(0));
        for (MyNoteCategoryVO.CategoryBean item : data.addCategory) {
            if (item.isNormalItem()) {
                list.add(new NoteCategoryItemBean(4, item));
            } else {
                list.add(new NoteCategoryItemBean(2, item));
            }
        }
        // This is where the not-added section starts. With three added categories the list holds
        // the header plus three rows, so the value is 4 and the type 1 header lands at index 4.
        int firstNotAddInndex = list.size();
        list.add(new NoteCategoryItemBean(1));
        // The second header is added even when there are no not-added categories.
        if (!DataUtils.isEmpty(data.notAddCategory)) {
            for (MyNoteCategoryVO.CategoryBean item : data.notAddCategory) {
                list.add(new NoteCategoryItemBean(3, item));
            }
        }

        adp.setData(list, firstNotAddInndex);
    }

    @Override
    public void getNoteCategoryFailed(int state, String errorMsg) {
        loadLayout.showLoadFailed(errorMsg);
        completeTv.setVisibility(View.INVISIBLE);
    }

    /**
     * Sends only type 2 ids, in their current adapter order, so headers and type 4 items are left
     * out. Nothing is sent when the adapter has no data.
     */
    @OnClick(R.id.tv_complete_NotClassifyManageAct)
    public void complete() {
        //提交已添加分类的有序id列表
        List<String> newList = new ArrayList<>();
        List<NoteCategoryItemBean> data = adp.getData();
        if (DataUtils.isEmpty(data)) return;
        for (NoteCategoryItemBean categoryItemBean : data) {
            if (categoryItemBean.type == 2)
                newList.add(categoryItemBean.itemBean.noteCategoryId);
        }
        // The loading dialog appears after the request is issued; both save callbacks hide it.
        presenter.saveNoteClassify(newList);
        showLoading("正在保存分类");
    }

    @Override
    public void saveClassifySuccess(StringDataResponseBean<Object> responseBean) {
        hideLoading();
        // The result is set before finish() so the opener sees it.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void saveClassifyFailed(int state, String errorMsg) {
        hideLoading();
        // The screen stays open so the user can try saving again.
        ToastUtil.showShortToast("分类保存失败：" + errorMsg);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        onBackPressed();
    }

    @Override
    public NoteView createView() {
        return this;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_note_classify_manage;
    }
}
