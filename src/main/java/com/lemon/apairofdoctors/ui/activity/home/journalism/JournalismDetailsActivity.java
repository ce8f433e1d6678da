/*
 * Shows one news article fetched by the id passed in the intent. The presenter's response fills a
 * header with title and date and a footer with the source. It also turns the article body string
 * into text and image entries for the adapter. A scroll listener adds up the list's vertical
 * offset and shows the one-line toolbar title once that offset passes a threshold measured from
 * the header after layout. LoadLayout switches between loading, empty, failed and success, and its
 * retry repeats the fetch with the same id.
 */
package com.lemon.apairofdoctors.ui.activity.home.journalism;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.HealthyDetailsAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.bean.HealthyDetailsBean;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.ui.presenter.home.Journalism.JournalismDetailsPresenter;
import com.lemon.apairofdoctors.ui.view.home.journalism.JournalismDetailsView;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.TimeUtils;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.views.loadlayout.OnRefreshClickListener;
import com.lemon.apairofdoctors.vo.JournalismDetailsVO;

import java.util.ArrayList;
import java.util.List;

public class JournalismDetailsActivity extends BaseMvpActivity<JournalismDetailsView, JournalismDetailsPresenter> implements JournalismDetailsView {

    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_set_up)
    TextView mTvSetUp;
    @BindView(R.id.iv_set_up)
    ImageView mIvSetUp;
    @BindView(R.id.view_dividing_line)
    View mViewDividingLine;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.load_layout)
    LoadLayout mLoadLayout;

    /**
     * Each entry holds text, an image url, or text followed by one image. An empty image string
     * marks a slot that a following image may fill.
     */
    private List<HealthyDetailsBean> mList;//文章内容
    private String id;//id
    private HealthyDetailsAdapter mAdapter;
    private View mTitleView;
    /**
     * These header and footer views are found by hand because they are inflated outside the bound
     * layout.
     */
    TextView mTvName;
    TextView mTvType;
    TextView mTvTime;
    TextView mTvSource;
    /**
     * Threshold in px. It stays 0 until the posted measurement runs, so until then any downward
     * scroll shows the title.
     */
    private double ScroY = 0;
    /**
     * Running sum of dy since the listener was added, in px.
     */
    private int recycY;

    /**
     * 文章列表进来入口
     *
     * @param context
     * @param id
     */
    public static void intoJournalismDetails(Context context, String id) {
        // initData reads the id back under this same key.
        Intent intent = new Intent(context, JournalismDetailsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_healthy_details;
    }

    @Override
    protected void initData() {

        // getStringExtra yields null when the extra is absent. The value goes unchanged to the
        // presenter and is reused by retry.
        id = getIntent().getStringExtra("id");

        mLoadLayout.showLoading(null);

        presenter.getNewDetails(id);
    }





    @Override
    protected void initView() {

        mList = new ArrayList<>();

        // The title is kept to one ellipsized line of at most 13 ems and hidden until scrolling
        // reveals it.
        mTvTitle.setMaxLines(1);
        mTvTitle.setMaxEms(13);
        mTvTitle.setEllipsize(TextUtils.TruncateAt.END);

        mTvTitle.setVisibility(View.GONE);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecycleview.setLayoutManager(manager);

        mAdapter = new HealthyDetailsAdapter(mList);
        mRecycleview.setAdapter(mAdapter);

        // Must run before initscroll, because the threshold measurement posts onto mTvType, which
        // addHead creates.
        addHead();

        initscroll();

        mLoadLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                mLoadLayout.showLoading(null);
                presenter.getNewDetails(id);
            }
        });
    }



    /**
     * 添加头部
     */
    private void addHead() {
        mTitleView = View.inflate(this, R.layout.item_healthy_details_title, null);
        mTvName = mTitleView.findViewById(R.id.tv_name);
        mTvType = mTitleView.findViewById(R.id.tv_type);
        // Although hidden, it still receives the source text and serves as the anchor whose window
        // position sets ScroY.
        mTvType.setVisibility(View.GONE);
        mTvTime = mTitleView.findViewById(R.id.tv_time);
        mAdapter.setHeaderView(mTitleView);

        View view = View.inflate(this, R.layout.item_healtyh_details_footer, null);
        // The footer shows the source after a prefix string, or empty text when the source is
        // null.
        mTvSource = view.findViewById(R.id.tv_source);
        mAdapter.addFooterView(view);
    }

    /**
     * 滑动监听 控制标题显示
     */
    private void initscroll() {

        // Posted so the position is read after layout, since before that getLocationInWindow
        // reports zero. If y is 120 px at density 1, ScroY becomes 160.
        mTvType.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];

                mTvType.getLocationInWindow(location);
                //返回的是px 40dp也换算成px
                ScroY = location[1] + 40 * getResources().getDisplayMetrics().density;
            }
        });

        mRecycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: with ScroY 160, scrolling down 100 then 80 px gives 180 and shows the
                // title. Scrolling back up 30 gives 150 and hides it.
                recycY += dy;

                if (dy <= 0) {
                    if (ScroY >= recycY) {
                        mTvTitle.setVisibility(View.GONE);
                    } else {
                        mTvTitle.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (ScroY >= recycY) {
                        mTvTitle.setVisibility(View.GONE);
                    } else {
                        mTvTitle.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @OnClick({R.id.iv_break})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                finish();
                break;
        }
    }

    @Override
    public JournalismDetailsPresenter createPresenter() {
        return new JournalismDetailsPresenter();
    }

    @Nullable
    @Override
    public JournalismDetailsView createView() {
        return this;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void showVIew(String text) {

    }

    /**
     * Fills the header, footer and body from the response. A null data object shows the empty view
     * instead.
     */
    @Override
    public void getNewDetailsSucc(BaseHttpResponse<JournalismDetailsVO> result) {

        JournalismDetailsVO vo = result.getData();

        if (vo != null) {

            mLoadLayout.showLoadSuccess();

            mTvTitle.setText(vo.getTitle() != null ? vo.getTitle() : "");

            mTvName.setText(vo.getTitle() != null ? vo.getTitle() : "");

            mTvType.setText(vo.getSource() != null ? vo.getSource() : "");

            // The publish date is formatted only when non-empty; otherwise the time line is
            // cleared.
            if (vo.getPubDate() != null && !vo.getPubDate().equals("")) {
                mTvTime.setText(TimeUtils.parserTimeText(vo.getPubDate()));
            } else {
                mTvTime.setText("");
            }

            mTvSource.setText(vo.getSource() != null ? getString(R.string.source)  + vo.getSource() : "");

            // The body arrives as one string. Stripping brackets and the zero width and height
            // wrappers, then splitting on commas, leaves pieces that are either image urls or
            // text.
            String s = vo.getAllList();

            s = s.replaceAll("\\[", "");
            s = s.replaceAll("\\]", "");
            s = s.replaceAll("\\{\"width\":0", "");
            s = s.replaceAll("\"height\":0\\}", "");

            String strArry[] = s.split(",");
            for (int i = 0; i < strArry.length; i++) {

                // Empty pieces are skipped, such as the one left where a wrapper was stripped.
                if (!strArry[i].equals("")) {
                    // A piece counts as an image if it contains .jpg, .jpeg, .png, .gif or .bmp,
                    // or one of these names after "=".
                    if (strArry[i].indexOf(".jpg") != -1 || strArry[i].indexOf(".jpeg") != -1 || strArry[i].indexOf(".png") != -1 || strArry[i].indexOf(".gif") != -1 || strArry[i].indexOf(".bmp") != -1 || strArry[i].indexOf("=jpg") != -1 || strArry[i].indexOf("=jpeg") != -1 || strArry[i].indexOf("=png") != -1 || strArry[i].indexOf("=gif") != -1 || strArry[i].indexOf("=bmp") != -1) {

                        // The url key prefix is removed and the last character, the closing quote,
                        // is dropped; for example "url":"a.png" becomes a.png.
                        String url = strArry[i].replace("\"url\":\"", "");
                        url = url.substring(0, url.length() - 1);

                        // An image fills the last entry's empty image slot, so text followed by an
                        // image becomes one entry. Otherwise, or when the list is empty, the image
                        // gets its own entry.
                        if (mList.size() != 0) {
                            if (mList.get(mList.size() - 1).getImg().equals("")) {
                                mList.get(mList.size() - 1).setImg(url);
                            } else {
                                mList.add(new HealthyDetailsBean("", url));
                            }
                        } else {
                            mList.add(new HealthyDetailsBean("", url));
                        }

                        LogUtil.getInstance().e("split---------------------------" + mList.get(mList.size() - 1).getImg());
                    } else {
                        // Any other piece becomes a text-only entry, with commas turned into line
                        // breaks.
                        String name = strArry[i].replaceAll(",,", "\n");
                        name = name.replaceAll(",", "\n");
                        mList.add(new HealthyDetailsBean(name, ""));
                        LogUtil.getInstance().e("split+++++++++++++++++++++++++++" +  mList.get(mList.size() - 1).getName());
                    }
                }
            }

            // The adapter is handed mList itself and then redrawn.
            mAdapter.setNewInstance(mList);
            mAdapter.notifyDataSetChanged();

        } else {
            mLoadLayout.showNullData(null);
        }
    }

    @Override
    public void getNewDetailsErr(int code, String msg) {
        // Any error shows the full-page failure view, whose retry fetches the same id again.
        mLoadLayout.showLoadFailed(null);
    }
}
