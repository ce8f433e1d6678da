/*
 * Shows one health-knowledge article. It reads an id from the launching intent, asks the presenter
 * for the details, and turns the returned content into a list that HealthyDetailsAdapter draws
 * between a header (title, type, time) and a footer (source). LoadLayout switches between loading,
 * success, empty and failed states, and its refresh click repeats the same request. The content is
 * split into text and image items in one of two formats, chosen by the article's creation time. A
 * scroll listener shows the toolbar title only once the summed scroll offset passes a threshold
 * measured from the header's type label.
 */
package com.lemon.apairofdoctors.ui.activity.home.healthy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.lemon.apairofdoctors.ui.presenter.home.healthy.HealthyDetailsPresenter;
import com.lemon.apairofdoctors.ui.view.home.healthy.HealthyDetailsView;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.TimeUtils;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.views.loadlayout.OnRefreshClickListener;
import com.lemon.apairofdoctors.vo.HealthyDetailsVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts both as the MVP view that the presenter calls back and as the screen that hosts the list.
 */
public class HealthyDetailsActivity extends BaseMvpActivity<HealthyDetailsView, HealthyDetailsPresenter> implements HealthyDetailsView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_set_up)
    TextView mTvSetUp;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.load_layout)
    LoadLayout mLoadLayout;
    @BindView(R.id.iv_set_up)
    ImageView mIvSetUp;
    @BindView(R.id.iv_break)
    ImageView mIvBreak;

    /**
     * Backing list shared with the adapter. Each bean holds text (name), an image URL (img), or
     * both once an image has been merged into the text item before it.
     */
    private List<HealthyDetailsBean> mList;
    private HealthyDetailsAdapter mAdapter;
    /**
     * Article id from the intent, reused by the refresh listener.
     */
    private String id;
    private View mTitleView;
    /**
     * Header and footer views are found in addHead rather than through ButterKnife, because they
     * are inflated apart from the activity layout.
     */
    TextView mTvName;
    TextView mTvType;
    TextView mTvTime;
    TextView mTvSource;
    /**
     * Window y in px of the type label plus 40dp. It stays 0 until the posted runnable runs, so
     * scrolls before that compare against 0.
     */
    private double ScroY = 0;

    /**
     * Running sum of vertical scroll deltas, which is the content offset in px since the list was
     * first shown.
     */
    private int recycY;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_healthy_details;
    }

    @Override
    protected void initData() {


        id = getIntent().getStringExtra("id");
        // Loading is shown before the request so that the callback can replace it with the
        // success, empty or failed state.
        mLoadLayout.showLoading(null);
        presenter.getHealthKnowledgeDetails(id);
    }

    @Override
    protected void initView() {
        mList = new ArrayList<>();
        // The toolbar title is limited to one line of about 13 ems with an ellipsis, and it starts
        // hidden until scrolling reveals it.
        mTvTitle.setMaxLines(1);
        mTvTitle.setMaxEms(13);
        mTvTitle.setEllipsize(TextUtils.TruncateAt.END);
        mTvTitle.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleview.setLayoutManager(manager);
        // The adapter is given mList itself, so items added to this list later are what it
        // displays.
        mAdapter = new HealthyDetailsAdapter(mList);
        mRecycleview.setAdapter(mAdapter);
        // addHead must run before initscroll, because initscroll posts on mTvType and only addHead
        // assigns that field.
        addHead();
        initscroll();

        // Retry after a failed or empty load sends the same id again.
        mLoadLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                mLoadLayout.showLoading(null);
                presenter.getHealthKnowledgeDetails(id);
            }
        });
    }

    /**
     * 动态显示标题
     */
    private void initscroll() {
        // This is posted so it runs after layout, when the window position is known. For example,
        // at density 2 a position of 240 px gives a ScroY of 320 px.
        mTvType.post(new Runnable() {
            @Override
            public void run() {
                int[] locInt1 = new int[2];
                mTvType.getLocationInWindow(locInt1);

                ScroY = locInt1[1] + 40 * getResources().getDisplayMetrics().density;

            }
        });

        mRecycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means the content moved up. Both branches apply the same test, so
                // the title is visible exactly when recycY is past ScroY. For example, deltas of
                // 100, 150 and -50 give recycY 200, and with ScroY 320 the title stays hidden.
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

    /**
     * Header and footer are attached to the adapter, so they scroll with the body items.
     */
    private void addHead() {

        mTitleView = View.inflate(this, R.layout.item_healthy_details_title, null);
        mTvName = mTitleView.findViewById(R.id.tv_name);
        mTvType = mTitleView.findViewById(R.id.tv_type);
        mTvTime = mTitleView.findViewById(R.id.tv_time);
        mAdapter.setHeaderView(mTitleView);

        View mFooterView = View.inflate(this, R.layout.item_healtyh_details_footer, null);
        mTvSource = mFooterView.findViewById(R.id.tv_source);
        mAdapter.addFooterView(mFooterView);
    }

    /**
     * Entry point for other screens; the id extra is what initData reads.
     */
    public static void intoHealthyDetails(Context context, String id) {
        Intent intent = new Intent(context, HealthyDetailsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public HealthyDetailsPresenter createPresenter() {
        return new HealthyDetailsPresenter();
    }

    @Override
    public HealthyDetailsView createView() {
        return this;
    }

    /**
     * Left empty, so messages from the presenter are not shown on this screen.
     */
    @Override
    public void showVIew(String msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the iv_break click to this activity.
        ButterKnife.bind(this);
    }

    @Override
    public void getHealthKnowledgeDetailsSucc(BaseHttpResponse<HealthyDetailsVO> baseHttpResponse) {

        // When the data is null, the empty state is shown and nothing is parsed.
        if (baseHttpResponse.getData() != null) {
            mLoadLayout.showLoadSuccess();
            HealthyDetailsVO data = baseHttpResponse.getData();
            mTvTitle.setText(data.getTitle() != null ? data.getTitle() : "");
            mTvName.setText(data.getTitle() != null ? data.getTitle() : "");
            mTvType.setText(data.getTname() != null ? data.getTname() : "");
            if (data.getCtime() != null && !data.getCtime().equals("")) {
                mTvTime.setText(TimeUtils.parserTimeText(data.getCtime()));
            } else {
                mTvTime.setText("");
            }
            // The source line is prefixed with the R.string.source text; with no media name it is
            // blank.
            mTvSource.setText(data.getMediaName() != null ? getString(R.string.source) + data.getMediaName() : "");
            String alljson = data.getContent();
            // With an empty creation time no body items are added at all, so only the header and
            // footer show.
            if (!TextUtils.isEmpty(data.getCtime())) {
                Date mDate = TimeUtils.parseDateTextToDate(data.getCtime(), "yyyy-MM-dd HH:mm:ss");
                // Converts the date to epoch seconds to compare it with the cutoff below.
                long time = mDate.getTime() / 1000;
                // Older content is plain text with inline image links; newer content is a JSON list
                if (time < 1679587200) {
                    alljson = alljson.replaceAll("https://", ",https://").replaceAll("http://", ",http://").replaceAll("ftp://", ",ftp://").replaceAll("\\.jpg", ".jpg,").replaceAll("\\.jpeg", ".jpeg,").replaceAll("\\.png", ".png,").replaceAll("\\.gif", ".gif,").replaceAll("\\.bmp", ".bmp,");

                    LogUtil.getInstance().e("bmp---------------------" + data.getContent());
                    String[] split = alljson.split(",");
                    for (int i = 0; i < split.length; i++) {
                        if (!split[i].equals("")) {
                            // A piece with none of the image extensions becomes a new text item.
                            if (split[i].indexOf(".jpg") == -1 && split[i].indexOf(".jpeg") == -1 && split[i].indexOf(".png") == -1 && split[i].indexOf(".gif") == -1 && split[i].indexOf(".bmp") == -1) {
                                String name = split[i].replaceAll(",,", "\n").replaceAll(",", "\n");

                                mList.add(new HealthyDetailsBean(name, ""));
                                LogUtil.getInstance().e("split+++++++++++++++++++++++++++" + mList.get(mList.size() - 1).getName());
                            } else {

                                // An image fills the img slot of the last item if that slot is
                                // still empty, so a text followed by its picture forms one row.
                                // Otherwise, or when the list is empty, the image becomes a new
                                // image-only item.
                                if (mList.size() != 0) {
                                    if (mList.get(mList.size() - 1).getImg().equals("")) {
                                        mList.get(mList.size() - 1).setImg(split[i]);
                                    } else {
                                        mList.add(new HealthyDetailsBean("", split[i]));
                                    }
                                } else {
                                    mList.add(new HealthyDetailsBean("", split[i]));
                                }
                                LogUtil.getInstance().e("split---------------------------" + mList.get(mList.size() - 1).getImg());
                            }
                        }
                    }

                } else {
                    // In the JSON form, brackets and the zero width/height wrappers are stripped
                    // before splitting on commas. A piece "url":"a.png" is an image, which joins the
                    // last item if that has none yet, as in JournalismDetailsActivity.
                    alljson = alljson.replaceAll("\\[", "").replaceAll("\\]", "").replaceAll("\\{\"width\":0", "").replaceAll("\"height\":0\\}", "");

                    String[] split = alljson.split(",");

                    for (int i = 0; i < split.length; i++) {
                        if (!split[i].equals("")) {
                            if (split[i].indexOf("\"url\":\"") != -1) {
                                String url = split[i].replace("\"url\":\"", "");
                                url = url.substring(0, url.length() - 1);
                                if (mList.size() != 0 && mList.get(mList.size() - 1).getImg().equals("")) {
                                    mList.get(mList.size() - 1).setImg(url);
                                } else {
                                    mList.add(new HealthyDetailsBean("", url));
                                }
                                LogUtil.getInstance().e("split---------------------------" + mList.get(mList.size() - 1).getImg());
                            } else {
                                // Any other piece becomes a text item with its characters kept
                                // unchanged.
                                String name = split[i].replaceAll(",,", "\n").replaceAll(",", "\n");

                                mList.add(new HealthyDetailsBean(name, ""));

                                LogUtil.getInstance().e("split+++++++++++++++++++++++++++" + mList.get(mList.size() - 1).getName());

                            }
                        }
                    }
                }
            }
            // Hands the same list back to the adapter and redraws all rows.
            mAdapter.setNewInstance(mList);
            mAdapter.notifyDataSetChanged();


        } else {
            mLoadLayout.showNullData(null);
        }
    }

    @Override
    public void getHealthKnowledgeDetailsErr(int resultCode, String resultMsg) {
        // Shows the failed state; its refresh click retries the request.
        mLoadLayout.showLoadFailed(null);
    }

    @OnClick(R.id.iv_break)
    public void onClick() {
        // The back icon closes the screen.
        finish();
    }
}
