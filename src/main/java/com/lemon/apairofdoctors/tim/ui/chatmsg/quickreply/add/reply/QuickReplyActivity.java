/*
 * Lets the user pick a quick reply. Each group cached in SPUtils becomes a tab page in a
 * ViewPager, and tapping an item returns its text to the caller as the 'content' extra with
 * RESULT_OK. The header button opens EditQuickReplyActivity, and the empty-state prompt opens
 * AddGroupingActivity. When either returns RESULT_OK, the groups are reread from the cache, one
 * page view is inflated per group, and the adapter is refreshed. The screen has no presenter and
 * makes no network calls itself.
 */
package com.lemon.apairofdoctors.tim.ui.chatmsg.quickreply.add.reply;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.QuickReplyAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.vo.ImListReplyGroupVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 快捷回复
 */
public class QuickReplyActivity extends BaseMvpActivity {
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
    @BindView(R.id.img)
    ImageView mImg;
    @BindView(R.id.tv_not_grouping)
    TextView mTvNotGrouping;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private QuickReplyAdapter mAdapter;
    private List<Integer> integerList = new ArrayList<>();
    @BindView(R.id.load_layout)
    LoadLayout mLoadLayout;

    public static void intoQuickReply(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, QuickReplyActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData() {
    }

    /**
     * Returns null for both the presenter and the view. This screen reads only the local cache and
     * calls no presenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public VIew createView() {
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_quick_reply;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("选择快捷回复");
        mTvSetUp.setText("管理");

        mTvSetUp.setTextColor(getResources().getColor(R.color.main_color));
        mTvSetUp.setVisibility(View.VISIBLE);
        mTvSetUp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

        // The tabs take their titles from the ViewPager adapter and follow it when the adapter is
        // notified of changes.
        mTab.setupWithViewPager(mViewPager);
        // Colors the prompt text from character index 5 to its end. The text comes from the
        // layout, so it must be at least 5 characters long or setSpan throws.
        SpannableStringBuilder builder = new SpannableStringBuilder(mTvNotGrouping.getText());
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), 5, mTvNotGrouping.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvNotGrouping.setText(builder);

        // An empty cache shows the add-group prompt and the empty-data message. Otherwise the
        // pager content is shown and the prompt is hidden.
        List<ImListReplyGroupVO> quick = SPUtils.getInstance().getQuick();
        if (quick.size() == 0) {
            mTvNotGrouping.setVisibility(View.VISIBLE);
            mLoadLayout.showNullData("暂无快捷回复");
        } else {
            mTvNotGrouping.setVisibility(View.GONE);
            mLoadLayout.showLoadSuccess();
        }

        List<View> list = new ArrayList<>();
        LayoutInflater inflater = getLayoutInflater();
        // Inflates one page view per group, so the view list always matches the group list in
        // length.
        for (int i = 0; i < quick.size(); i++) {
            list.add(inflater.inflate(R.layout.layout_quick_reply, null));
        }
        mAdapter = new QuickReplyAdapter(this, list, quick);
        mViewPager.setAdapter(mAdapter);

        // The chosen item's text goes back under the key 'content', and the screen closes at once.
        mAdapter.setNavCallBackData(new QuickReplyAdapter.NavCallBackData() {
            @Override
            public void getItemClick(String itemData) {
                Intent intent = new Intent();
                intent.putExtra("content",itemData);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_break, R.id.tv_set_up, R.id.tv_not_grouping,R.id.img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                finish();
                break;
            case R.id.tv_set_up:
                // Request code 158261 is the edit case that onActivityResult matches.
                EditQuickReplyActivity.intoEditQuickReply(this, 158261);
                break;
            case R.id.tv_not_grouping:
                // Request code 152684 is the add case that onActivityResult matches.
                AddGroupingActivity.intoAddGrouping(this, 152684);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Editing may have emptied or refilled the groups, so the empty state is rechecked in both
        // directions. The adapter then gets the new groups and fresh page views before
        // notifyDataSetChanged rebuilds the pages and tabs.
        if (requestCode == 158261 && resultCode == RESULT_OK) {
            List<ImListReplyGroupVO> quick = SPUtils.getInstance().getQuick();
            List<View> list = new ArrayList<>();
            LayoutInflater inflater = getLayoutInflater();
            for (int i = 0; i < quick.size(); i++) {
                list.add(inflater.inflate(R.layout.layout_quick_reply, null));
            }

            if (quick == null || quick.size() == 0) {
                mLoadLayout.showNullData("");
                mTvNotGrouping.setVisibility(View.VISIBLE);
            } else {
                mLoadLayout.showLoadSuccess();
                mTvNotGrouping.setVisibility(View.GONE);
            }
            mAdapter.setListData(quick);
            mAdapter.setList(list);
            mAdapter.notifyDataSetChanged();
        }
        // The prompt is only visible when there are no groups, so after an add the empty state is
        // cleared without checking the count. RESULT_OK is then passed on to this screen's caller.
        if (requestCode == 152684 && resultCode == RESULT_OK) {
            List<ImListReplyGroupVO> quick = SPUtils.getInstance().getQuick();
            mTvNotGrouping.setVisibility(View.GONE);
            mLoadLayout.showLoadSuccess();
            List<View> list = new ArrayList<>();
            LayoutInflater inflater = getLayoutInflater();
            for (int i = 0; i < quick.size(); i++) {
                list.add(inflater.inflate(R.layout.layout_quick_reply, null));
            }
            mAdapter.setListData(quick);
            mAdapter.setList(list);
            mAdapter.notifyDataSetChanged();
            setResult(RESULT_OK);
        }
    }
}
