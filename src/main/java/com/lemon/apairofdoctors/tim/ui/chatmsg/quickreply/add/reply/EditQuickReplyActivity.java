/*
 * Shows the cached quick-reply groups as ViewPager pages, one inflated page per group, with tabs
 * that follow the pager, and lets the user delete, edit, add and reorder replies. Group data comes
 * from SPUtils. The activity acts as its own presenter view: deletes and sort saves go to
 * QuickReplyPresenter, and their success callbacks write the changed groups back to SPUtils and
 * call setResult(RESULT_OK). Reordering works through the adapter's setText callback, which
 * records the page index in integerList and relabels the top-right button as the save label. A
 * save then posts one group's order at a time, and postCommitSortSucc chains through integerList
 * until it is empty. When the add, edit or group screens return RESULT_OK, the groups are reloaded
 * from the cache and the page views are rebuilt.
 */
package com.lemon.apairofdoctors.tim.ui.chatmsg.quickreply.add.reply;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.EditQuickReplyAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.ui.dialog.TitleHintDialog;
import com.lemon.apairofdoctors.utils.GsonUtils;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.vo.ImListReplyGroupVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Registers itself as the presenter's view, because createView returns this, so every presenter
 * result comes back through the *Succ and *Err methods below.
 */
public class EditQuickReplyActivity extends BaseMvpActivity<QuickReplyView, QuickReplyPresenter> implements QuickReplyView {

    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_set_up)
    BaseTv mTvSetUp;
    @BindView(R.id.iv_set_up)
    ImageView mIvSetUp;
    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.tv_not_grouping)
    TextView mTvNotGrouping;
    @BindView(R.id.img)
    ImageView mImg;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.load_layout)
    LoadLayout mLoadLayout;
    @BindView(R.id.tv_tite)
    TextView mTvTite;
    /**
     * Replaced by a fresh instance in onActivityResult when every group has been removed.
     */
    private EditQuickReplyAdapter mAdapter;
    /**
     * Kept in a field so that a replacement adapter can be given the same callbacks.
     */
    private EditQuickReplyAdapter.NavCallBackData mNavCallBack;
    /**
     * Holds the page indexes of groups whose order has changed but is not yet saved; the same
     * index may appear more than once until a save deduplicates the list, and postCommitSortSucc
     * consumes it from the front.
     */
    private List<Integer> integerList = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_quick_reply;
    }

    @Override
    protected void initView() {
        //topBar
        mTvTitle.setText("管理快捷回复");
        mTvSetUp.setText("新增回复");
        mTvSetUp.setTextColor(getResources().getColor(R.color.main_color));
        mTvSetUp.setVisibility(View.VISIBLE);
        mTvSetUp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0F);
        mImg.setVisibility(View.VISIBLE);
        mTvTite.setVisibility(View.VISIBLE);
        // Colours the label from character index 5 to the end, so the label text must be at least
        // five characters long or setSpan rejects the range.
        SpannableStringBuilder style = new SpannableStringBuilder(mTvNotGrouping.getText());
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)),
                5, mTvNotGrouping.getText().length(), 33);
        mTvNotGrouping.setText(style);

        mTab.setupWithViewPager(mViewPager);
        // An empty cache shows the empty state together with the prompt to create a group.
        List<ImListReplyGroupVO> listDate = SPUtils.getInstance().getQuick();
        if (listDate.size() == 0) {
            mTvNotGrouping.setVisibility(View.VISIBLE);
            mLoadLayout.showNullData("暂无快捷回复");
        } else {
            mTvNotGrouping.setVisibility(View.GONE);
            mLoadLayout.showLoadSuccess();
        }
        // The page count matches the group count, one inflated layout per group; this is rebuilt
        // the same way every time the groups reload.
        List<View> list = new ArrayList<>();
        LayoutInflater inflater = getLayoutInflater();
        for (int i = 0; i < listDate.size(); i++) {
            list.add(inflater.inflate(R.layout.layout_quick_reply, null));
        }
        mAdapter = new EditQuickReplyAdapter(this, list, listDate);
        mViewPager.setAdapter(mAdapter);
        mAdapter.setNavCallBackData(mNavCallBack = new EditQuickReplyAdapter.NavCallBackData() {
            @Override
            public void getDelete(ImListReplyGroupVO.ReplyItem replyItem) {
                // Asks for confirmation before deleting; on confirm a loading view is shown and
                // the result arrives in getDeleteReplySucc or getDeleteReplyErr.
                new TitleHintDialog(null, "确定要删除当前快捷回复吗")
                        .setCallback((dialog, textView) -> {
                            textView.setTextSizeDp(17);
                            textView.setTextColorRes(R.color.black);
                        })
                        .setOnConfirmClickListener(dialog -> {
                            showLoading(R.string.loading);
                            presenter.getDeleteReply(replyItem.id);
                            dialog.dismiss();
                        })
                        .show(getBaseActivity().getSupportFragmentManager(), "deleteNoteDialog");
            }

            @Override
            public void getEdit(int Position, int currentPosition, List<ImListReplyGroupVO.ReplyItem> list) {
                // Passes the reply id, the id of the group at Position and the reply content; a
                // RESULT_OK for request code 101053 is handled in onActivityResult by reloading
                // the groups.
                AddReplyActivity.intoAddReply(EditQuickReplyActivity.this,
                        list.get(currentPosition).id, mAdapter.getListData().get(Position).id,
                        list.get(currentPosition).content, 101053);
            }

            @Override
            public void setText(int position) {
                // Every reorder event appends its page, so two drags on page 1 leave [1, 1] here;
                // the duplicates are removed before saving.
                integerList.add(position);
                // This button text is the only record of an unsaved order: onClick, onBackPressed
                // and the page listener all test for it.
                mTvSetUp.setText("保存");
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mTvSetUp.getText().equals("保存")) {
                    // Offers to save only when a page change reaches scroll state 2 while an order
                    // is still pending.
                    if (state == 2) {
                        new TitleHintDialog(null, "排序尚未保存,需要为您保存吗", "保存", "不保存")
                                .setCallback((dialog, textView) -> {
                                    textView.setTextSizeDp(17);
                                    textView.setTextColorRes(R.color.black);
                                })
                                .setOnConfirmClickListener(dialog -> {
                                    if (integerList.size() > 0) {
                                        if (integerList.size() > 0) {
                                            // Deduplicates through a HashSet, so the order
                                            // afterwards follows HashSet iteration rather than the
                                            // order of the drags.
                                            HashSet hashSet = new HashSet<>(integerList);
                                            integerList = new ArrayList<>(hashSet);
                                        }
                                        // Posts only the first pending group; the remaining groups
                                        // are posted one by one from postCommitSortSucc.
                                        Integer integer = integerList.get(0);
                                        // The reply ids are sent in the order the page currently
                                        // shows them.
                                        List<ImListReplyGroupVO.ReplyItem> list = mAdapter.getAdapter(integer);
                                        List<String> strings = new ArrayList<>();
                                        for (int i = 0; i < list.size(); i++) {
                                            strings.add(list.get(i).id);
                                        }
                                        showLoading("保存中...");
                                        presenter.postCommitSort(mAdapter.getListData().get(integer).id, strings);
                                        dialog.dismiss();
                                    }
                                })
                                .setOnCancelClickListener(new TitleHintDialog.OnCancelClickListener() {
                                    @Override
                                    public void onCancelClick() {
                                        // Discarding reloads the cached groups and rebuilds every
                                        // page, which throws away the order shown on screen, then
                                        // clears the pending indexes and restores the add-reply
                                        // label.
                                        List<ImListReplyGroupVO> listDate = SPUtils.getInstance().getQuick();
                                        List<View> list = new ArrayList<>();
                                        if (listDate.size() > 0) {
                                            LayoutInflater inflater = getLayoutInflater();
                                            for (int i = 0; i < listDate.size(); i++) {
                                                list.add(inflater.inflate(R.layout.layout_quick_reply, null));
                                            }
                                        }
                                        mAdapter.setList(list);
                                        mAdapter.setListData(listDate);
                                        mAdapter.notifyDataSetChanged();
                                        integerList.clear();
                                        mTvSetUp.setText("新增回复");
                                    }
                                })
                                .show(getSupportFragmentManager(), "keepDialog");
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public QuickReplyView createView() {
        return this;
    }

    @Override
    public QuickReplyPresenter createPresenter() {
        return new QuickReplyPresenter();
    }

    /**
     * Use this overload when the caller needs the RESULT_OK that is set after any change; the
     * overload below cannot deliver one.
     */
    public static void intoEditQuickReply(Activity activity, int code) {
        Intent intent = new Intent(activity, EditQuickReplyActivity.class);
        activity.startActivityForResult(intent, code);
    }

    public static void intoEditQuickReply(Activity activity) {
        Intent intent = new Intent(activity, EditQuickReplyActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void getDeleteReplySucc(String id, StringDataResponseBean data) {
        hideLoading();
        int item = mViewPager.getCurrentItem();//viewPager的位置
        // Removes the first reply whose id matches from the cached copy of the group shown on the
        // current page.
        List<ImListReplyGroupVO> listDate = SPUtils.getInstance().getQuick();
        ImListReplyGroupVO replyGroupVO = listDate.get(item);
        for (int i = 0; i < replyGroupVO.list.size(); i++) {
            if (replyGroupVO.list.get(i).id.equals(id)) {
                replyGroupVO.list.remove(i);
                break;
            }
        }
        listDate.set(item, replyGroupVO);
        mAdapter.setListData(listDate);
        // fresh page views, as the other reloads make: a reused page would get a second drag helper
        List<View> views = new ArrayList<>();
        for (int i = 0; i < listDate.size(); i++) {
            views.add(getLayoutInflater().inflate(R.layout.layout_quick_reply, null));
        }
        mAdapter.setList(views);
        mAdapter.notifyDataSetChanged();
        // Persists the shortened group so later reloads from SPUtils no longer contain the deleted
        // reply.
        SPUtils.getInstance().saveQuick(GsonUtils.toJsonString(listDate));
        setResult(RESULT_OK);
    }

    @Override
    public void getDeleteReplyErr(int code, String msg) {
        hideLoading();
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void postCommitSortSucc(String data) {
        // The head of integerList is the group whose sort request just succeeded; its cached reply
        // list is replaced by the adapter's current order and the list is saved. For pending [0,
        // 2]: group 0 is written and the list becomes [2], group 2 is posted; after that success
        // the list is empty, the label is restored and the loading view is hidden.
        Integer integer = integerList.get(0);
        List<ImListReplyGroupVO.ReplyItem> list = mAdapter.getAdapter(integer);
        List<ImListReplyGroupVO> listDate = SPUtils.getInstance().getQuick();
        ImListReplyGroupVO replyGroupVO = listDate.get(integer);
        replyGroupVO.list = list;
        SPUtils.getInstance().saveQuick(GsonUtils.toJsonString(listDate));
        integerList.remove(0);
        if (integerList.size() > 0) {
            List<ImListReplyGroupVO> listDa = mAdapter.getListData();
            Integer integerW = integerList.get(0);
            List<ImListReplyGroupVO.ReplyItem> listString = mAdapter.getAdapter(integerW);
            List<String> strings = new ArrayList<>();
            for (int i = 0; i < listString.size(); i++) {
                strings.add(listString.get(i).id);
            }
            // The loading view from the first post stays up, so it is not shown again here.
            presenter.postCommitSort(mAdapter.getListData().get(integerW).id, strings);
        } else {
            mTvSetUp.setText("新增回复");
            hideLoading();
        }
        setResult(RESULT_OK);
    }

    @Override
    public void postCommitSortErr(int code, String msg) {
        // The failed index stays in integerList and the save label stays on the button, so
        // pressing save again retries from that group.
        hideLoading();
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void showVIew(String data) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101052 is the add-reply request from onClick and 101053 is the edit request from
        // getEdit; both rebuild all pages from the cache.
        if (requestCode == 101052 || requestCode == 101053) {
            if (resultCode == RESULT_OK) {
                List<ImListReplyGroupVO> listDate = SPUtils.getInstance().getQuick();
                List<View> list = new ArrayList<>();
                if (listDate.size() > 0) {
                    LayoutInflater inflater = getLayoutInflater();
                    for (int i = 0; i < listDate.size(); i++) {
                        list.add(inflater.inflate(R.layout.layout_quick_reply, null));
                    }
                }
                if (listDate == null || listDate.size() == 0) {
                    mLoadLayout.showNullData("");
                } else {
                    mLoadLayout.showLoadSuccess();
                }
                mAdapter.setListData(listDate);
                mAdapter.setList(list);
                mAdapter.notifyDataSetChanged();
                // An "ids" extra that matches a group id moves the pager to that group's page.
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("ids"))) {
                    String ids = data.getStringExtra("ids");
                    for (int i = 0; i < listDate.size(); i++) {
                        if (listDate.get(i).id.equals(ids)) {
                            mViewPager.setCurrentItem(i);
                            break;
                        }
                    }
                }
                // Passes the change on to this activity's caller.
                setResult(RESULT_OK);
            }
        }
        // 152684 comes from the add-group screen and 152365 from the manage-groups screen; either
        // one can leave zero groups.
        if (requestCode == 152684 || requestCode == 152365) {
            if (resultCode == RESULT_OK) {
                List<ImListReplyGroupVO> listDate = SPUtils.getInstance().getQuick();
                if (listDate.size() > 0) {
                    mTvNotGrouping.setVisibility(View.GONE);
                    mLoadLayout.showLoadSuccess();
                    List<View> list = new ArrayList<>();
                    LayoutInflater inflater = getLayoutInflater();
                    for (int i = 0; i < listDate.size(); i++) {
                        list.add(inflater.inflate(R.layout.layout_quick_reply, null));
                    }
                    mAdapter.setListData(listDate);
                    mAdapter.setList(list);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mTvNotGrouping.setVisibility(View.VISIBLE);
                    // With no groups left, a new adapter with no pages replaces the old one, and
                    // the stored callback is set on it again.
                    mAdapter = new EditQuickReplyAdapter(this, new ArrayList<>(), listDate);
                    mAdapter.setNavCallBackData(mNavCallBack);
                    mViewPager.setAdapter(mAdapter);
                }
                setResult(RESULT_OK);
            }
        }
    }

    @OnClick({R.id.iv_break, R.id.tv_set_up, R.id.tv_not_grouping, R.id.img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                onBackPressed();
                break;
            case R.id.tv_set_up:
                if (mTvSetUp.getText().equals("保存")) {  //把item放到一个集合里 保存成功 移除该集合对应的索引
                    // Same save path as the page-change dialog: deduplicate, post the first group,
                    // and let postCommitSortSucc chain the rest.
                    if (integerList.size() > 0) {
                        if (integerList.size() > 0) {
                            HashSet hashSet = new HashSet<>(integerList);
                            integerList = new ArrayList<>(hashSet);
                        }
                        Integer integer = integerList.get(0);
                        List<ImListReplyGroupVO.ReplyItem> list = mAdapter.getAdapter(integer);  //获取当前索引对应的分组数据
                        List<String> strings = new ArrayList<>();//idString集合
                        for (int i = 0; i < list.size(); i++) {  //拿到每个子项的ID
                            strings.add(list.get(i).id);
                        }
                        showLoading("保存中...");
                        presenter.postCommitSort(mAdapter.getListData().get(integer).id, strings);
                    }
                } else {//新增
                    // A new reply is added to the group on the current page, which requires at
                    // least one group to exist.
                    if (mAdapter.getListData().size() > 0) {
                        AddReplyActivity.intoAddReply(EditQuickReplyActivity.this,
                                mAdapter.getListData().get(mViewPager.getCurrentItem()).id,
                                mAdapter.getListData().get(mViewPager.getCurrentItem()).content,
                                101052);
                    } else {
                        ToastUtil.showShortToast("暂无分组");
                    }
                }
                break;
            case R.id.tv_not_grouping:
                AddGroupingActivity.intoAddGrouping(this, 152684);
                break;
            case R.id.img:
                ManageGroupsActivity.intoManageGroups(this, 152365);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While an order is unsaved, back shows a dialog: saving keeps the activity open, and
        // declining finishes it without saving.
        if (mTvSetUp.getText().equals("保存")) {
            new TitleHintDialog(null, "排序尚未保存,需要为您保存吗", "保存", "不保存")
                    .setCallback((dialog, textView) -> {
                        textView.setTextSizeDp(17);
                        textView.setTextColorRes(R.color.black);
                    })
                    .setOnConfirmClickListener(dialog -> {
                        if (integerList.size() > 0) {
                            if (integerList.size() > 0) {
                                HashSet hashSet = new HashSet<>(integerList);
                                integerList = new ArrayList<>(hashSet);
                            }
                            Integer integer = integerList.get(0);
                            List<ImListReplyGroupVO.ReplyItem> list = mAdapter.getAdapter(integer);
                            List<String> strings = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                strings.add(list.get(i).id);
                            }
                            showLoading("保存中...");
                            presenter.postCommitSort(mAdapter.getListData().get(integer).id, strings);
                            dialog.dismiss();
                        }
                    }).setOnCancelClickListener(new TitleHintDialog.OnCancelClickListener() {
                @Override
                public void onCancelClick() {
                    finish();
                }
            }).show(getSupportFragmentManager(), "keepDialog");
        } else {
            // With nothing pending, back behaves normally.
            super.onBackPressed();
        }
    }
}
