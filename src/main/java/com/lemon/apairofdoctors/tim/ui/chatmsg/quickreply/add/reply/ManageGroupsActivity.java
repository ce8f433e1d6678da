/*
 * Shows the quick-reply groups cached in SPUtils as a list that the user can drag to reorder, and
 * lets them delete, edit or add groups. The header button's text also serves as state. '新增' opens
 * AddGroupingActivity, and '保存', set once a drag happens, sends the current id order to
 * ManageGroupsPresenter. The presenter's success callbacks hide the loading indicator, write the
 * adapter data back to the SPUtils cache and set RESULT_OK so the caller can reload. When
 * AddGroupingActivity returns OK under request code 150126 or 150127, the list is reread from the
 * cache.
 */
package com.lemon.apairofdoctors.tim.ui.chatmsg.quickreply.add.reply;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.ManageGroupsAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.ui.dialog.TitleHintDialog;
import com.lemon.apairofdoctors.utils.GsonUtils;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.rvutils.RITCallback;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.vo.ImListReplyGroupVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 快捷回复 - 管理分组
 */
public class ManageGroupsActivity extends BaseMvpActivity<ManageGroupsView, ManageGroupsPresenter> implements ManageGroupsView {
    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_set_up)
    BaseTv mTvSetUp;
    @BindView(R.id.iv_set_up)
    ImageView mIvSetUp;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.load_layout)
    LoadLayout mLoadLayout;
    /**
     * The adapter's data list is what save and delete read back and what gets written to the
     * SPUtils cache.
     */
    private ManageGroupsAdapter mAdapter;

    /**
     * Starts this screen for a result. The caller receives RESULT_OK after any successful save,
     * delete, add or edit made here.
     */
    public static void intoManageGroups(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ManageGroupsActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        mTvTitle.setText("管理分组");
        mTvSetUp.setText("新增");

        mTvSetUp.setTextColor(getResources().getColor(R.color.main_color));
        mTvSetUp.setVisibility(View.VISIBLE);
        mTvSetUp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);


        // Groups come from the local cache, not from the network. An empty list skips
        // showLoadSuccess, so the load layout keeps its initial state.
        List<ImListReplyGroupVO> quick = SPUtils.getInstance().getQuick();
        if (quick.size() != 0) {
            mLoadLayout.showLoadSuccess();
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleview.setLayoutManager(layoutManager);
        mAdapter = new ManageGroupsAdapter();
        // Only taps on the delete and edit frames inside a row reach adpItemClick. Taps elsewhere
        // on a row are not handled.
        mAdapter.addChildClickViewIds(R.id.fl_delete, R.id.fl_edit);
        mAdapter.setOnItemChildClickListener(
                (adapter, view, position) -> adpItemClick(adapter, view, position));
        mRecycleview.setAdapter(mAdapter);
        mAdapter.setNewInstance(quick);
        // dragging an item marks the order as unsaved
        RITCallback callback = new RITCallback(mAdapter, () -> {
            // This label is the only record that the order is unsaved. onClick and onBackPressed
            // compare against this exact text.
            mTvSetUp.setText("保存");
        });
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(mRecycleview);
    }

    /**
     * Delete asks for confirmation first and then calls the presenter with the row's id and index.
     * Edit opens AddGroupingActivity with the row's id and content.
     */
    private void adpItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.fl_delete:
                TitleHintDialog dialog = new TitleHintDialog("确定要删除当前分组吗", "该分组下快捷回复将随之删除");
                // Setting the minimum line count to zero lets the hint text take only the lines it
                // needs.
                dialog.setCallback((v, tv) -> tv.setMinLines(0));
                dialog.setOnConfirmClickListener(dialog1 -> {
                    List<ImListReplyGroupVO> data = mAdapter.getData();
                    showLoading(R.string.loading);
                    // The index travels through the presenter so that getIMDelReplyGroupIdSucc
                    // removes the same row. The list itself is untouched until the server
                    // confirms.
                    presenter.getIMDelReplyGroupId(data.get(position).id, position);
                    dialog1.dismiss();
                }).show(getBaseActivity().getSupportFragmentManager(), "deleteNoteDialog");
                break;
            case R.id.fl_edit: {
                List<?> data = adapter.getData();
                // Request code 150127 is the edit case that onActivityResult matches to reload the
                // list.
                AddGroupingActivity.intoAddGrouping(this, ((ImListReplyGroupVO) data.get(position)).id
                        , ((ImListReplyGroupVO) data.get(position)).content, 150127);
                break;
            }
        }
    }

    @Nullable
    @Override
    public ManageGroupsPresenter createPresenter() {
        return new ManageGroupsPresenter();
    }

    @Nullable
    @Override
    public ManageGroupsView createView() {
        return this;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_manage_groups;
    }

    @Override
    public void showVIew(String str) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields and attaches the @OnClick handler to the back
        // icon and the header button here.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_break, R.id.tv_set_up})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                onBackPressed();
                break;
            case R.id.tv_set_up:
                // The label text decides the action. After a drag, the ids are collected in
                // display order; for example, rows A, B, C dragged into C, A, B send [idC, idA,
                // idB]. Otherwise a new group is added under request code 150126.
                if (mTvSetUp.getText().equals("保存")) {
                    List<ImListReplyGroupVO> data = mAdapter.getData();
                    List<String> ids = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        ids.add(data.get(i).id);
                    }
                    showLoading("保存中...");
                    presenter.postIMSaveReplyGrop(ids);
                } else {
                    AddGroupingActivity.intoAddGrouping(this, 150126);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When the order is unsaved, back opens a dialog. Confirming starts the save and keeps the
        // screen open. Declining finishes without saving.
        if (mTvSetUp.getText().equals("保存")) {
            new TitleHintDialog(null, "排序尚未保存,需要为您保存吗", "保存", "不保存")
                    .setCallback((view, tv) -> {
                        // Styles the dialog's message text at 17dp in black.
                        tv.setTextSizeDp(17);
                        tv.setTextColorRes(R.color.black);
                    })
                    .setOnConfirmClickListener(dialog -> {
                        List<ImListReplyGroupVO> data = mAdapter.getData();
                        List<String> ids = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            ids.add(data.get(i).id);
                        }
                        dialog.dismiss();
                        showLoading("保存中...");
                        presenter.postIMSaveReplyGrop(ids);
                    })
                    .setOnCancelClickListener(new TitleHintDialog.OnCancelClickListener() {
                        @Override
                        public void onCancelClick() {
                            ManageGroupsActivity.this.finish();
                        }
                    })
                    .show(getSupportFragmentManager(), "keepDialog");
        } else {
            super.onBackPressed();
        }
    }


    //保存成功
    @Override
    public void postIMSaveReplyGropSucc() {
        // Resetting the label clears the unsaved state, so the next back press leaves directly.
        // The new order is stored as JSON, which is what QuickReplyActivity reads through
        // getQuick.
        hideLoading();
        ToastUtil.showShortToast("保存成功");
        mTvSetUp.setText("新增");
        SPUtils.getInstance().saveQuick(GsonUtils.toJsonString(mAdapter.getData()));
        setResult(RESULT_OK);
    }

    //保存失败
    @Override
    public void postIMSaveReplyGropErr(int code, String msg) {
        // The label stays '保存' on failure, so the order remains marked unsaved and the user can
        // tap again to retry.
        hideLoading();
        ToastUtil.showShortToast(msg);
    }

    //删除成功
    @Override
    public void getIMDelReplyGroupIdSucc(int position) {
        hideLoading();
        // Removes the row at the index captured when delete was tapped, stores the shorter list in
        // the cache, then refreshes the adapter.
        List<ImListReplyGroupVO> data = mAdapter.getData();
        data.remove(position);
        SPUtils.getInstance().saveQuick(GsonUtils.toJsonString(data));
        mAdapter.setNewInstance(data);
        mAdapter.notifyDataSetChanged();
        setResult(RESULT_OK);
    }

    //删除失败
    @Override
    public void getIMDelReplyGroupIdErr(int code, String msg) {
        hideLoading();
        ToastUtil.showShortToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Add (150126) and edit (150127) results both reread the whole list from the cache. A
        // non-OK result leaves the list as it is.
        if (requestCode == 150126 || requestCode == 150127) {
            if (resultCode == RESULT_OK) {
                List<ImListReplyGroupVO> quick = SPUtils.getInstance().getQuick();
                mAdapter.setNewInstance(quick);
                // An empty reload does not switch the load layout to an empty state. It only shows
                // success when groups exist.
                if (quick.size() != 0) {
                    mLoadLayout.showLoadSuccess();
                }
                setResult(RESULT_OK);
            }
        }
    }
}
