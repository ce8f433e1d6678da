/*
 * Shows one epidemic news detail: the id arrives as an intent extra, the presenter fetches it, and
 * the reply is split into text and image rows for a RecyclerView whose header carries title and
 * time and whose footer carries the source. A title bar label appears once the list has scrolled
 * past a measured offset. A LoadLayout shows loading, empty and failed states, and its retry
 * button repeats the fetch.
 */
package com.lemon.apairofdoctors.ui.activity;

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
import com.lemon.apairofdoctors.ui.presenter.home.EpidemicSituationPresenter;
import com.lemon.apairofdoctors.ui.view.home.EpidemicSituationView;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.TimeUtils;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.views.loadlayout.OnRefreshClickListener;
import com.lemon.apairofdoctors.vo.ShowapiNuwDetailsVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:疫情动态详情
 */
public class EpidemicSituationActivity extends BaseMvpActivity<EpidemicSituationView, EpidemicSituationPresenter>
	implements EpidemicSituationView {
	@BindView(R.id.iv_break)
	ImageView mIvBreak;
	/**
	 * Not bound by ButterKnife; filled in addHead from the inflated header, as mTvSource is from
	 * the footer.
	 */
	TextView mTvName;
	TextView mTvType;
	TextView mTvTime;
	@BindView(R.id.tv_title)
	TextView mTvTitle;
	@BindView(R.id.tv_set_up)
	BaseTv mTvSetUp;
	@BindView(R.id.iv_set_up)
	ImageView mIvSetUp;
	@BindView(R.id.view_dividing_line)
	View mViewDividingLine;
	@BindView(R.id.recycleview)
	RecyclerView mRecycleview;
	@BindView(R.id.load_layout)
	LoadLayout mLoadLayout;
	TextView mTvSource;
	private String id;

	private View mTitleView;
	private HealthyDetailsAdapter mAdapter;
	private List<HealthyDetailsBean> mList;
	//title条件
	private double ScroY = 0.0;
	//recycleview纵向空间
	private int recycY;

	/**
	 * Passes the news id under the extra key "id", which initData reads back.
	 */
	public static void intoEpidemicSituation(Context mContext, String id) {
		Intent mIntent = new Intent(mContext, EpidemicSituationActivity.class);
		mIntent.putExtra("id", id);
		mContext.startActivity(mIntent);
	}


	@Override
	protected void initData() {
		id = getIntent().getStringExtra("id");
		mLoadLayout.showLoading(null);
		presenter.getShowapiNuwDetails(id);
	}

	@Override
	protected void initView() {
		mList = new ArrayList<>();
		// The toolbar title stays hidden, capped at one line and 13 ems with an end ellipsis,
		// until scrolling reveals it.
		mTvTitle.setMaxLines(1);
		mTvTitle.setMaxEms(13);
		mTvTitle.setEllipsize(TextUtils.TruncateAt.END);
		mTvTitle.setVisibility(View.GONE);
		LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setOrientation(RecyclerView.VERTICAL);
		mRecycleview.setLayoutManager(manager);
		mAdapter = new HealthyDetailsAdapter(mList);
		mRecycleview.setAdapter(mAdapter);
		// addHead needs mAdapter, and initscroll reads mTvType set in addHead, so these steps must
		// keep this order.
		addHead();
		initscroll();
		mLoadLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
			@Override
			public void onRefreshClick() {
				mLoadLayout.showLoading(null);
				presenter.getShowapiNuwDetails(id);
			}
		});
	}

	private void addHead() {
		mTitleView = View.inflate(this, R.layout.item_healthy_details_title, null);
		mTvName = mTitleView.findViewById(R.id.tv_name);
		mTvType = mTitleView.findViewById(R.id.tv_type);
		mTvType.setVisibility(View.GONE);
		mTvTime = mTitleView.findViewById(R.id.tv_time);
		mAdapter.setHeaderView(mTitleView);
		View footerView = View.inflate(this, R.layout.item_healtyh_details_footer, null);
		mTvSource = footerView.findViewById(R.id.tv_source);
		mAdapter.addFooterView(footerView);
	}

	private void initscroll() {
		// Posting waits for layout so the header's window position is real. ScroY is that y plus
		// 40 dp; with y = 600 px and density 3 it becomes 720.
		mTvType.post(new Runnable() {
			@Override
			public void run() {
				int[] location = new int[2];
				mTvType.getLocationInWindow(location);
				ScroY = location[1] + 40f * getResources().getDisplayMetrics().density;
			}
		});
		mRecycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// recycY sums every dy, making it the total vertical scroll offset; the title
				// shows once that offset passes ScroY and hides when scrolled back.
				recycY = recycY + dy;
				// show the title once the header has scrolled past its position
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

	@Override
	public EpidemicSituationPresenter createPresenter() {
		return new EpidemicSituationPresenter();
	}

	@Override
	public EpidemicSituationView createView() {
		return this;
	}



	@Override
	public void showVIew(String msg) {

	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_healthy_details;
	}


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binds the @BindView fields and the back-button click.
		ButterKnife.bind(this);
	}

	@Override
	public void getShowapiNuwDetailsSucc(BaseHttpResponse<ShowapiNuwDetailsVO> baseHttpResponse) {
		ShowapiNuwDetailsVO data = baseHttpResponse.getData();
		if (data != null) {
			mLoadLayout.showLoadSuccess();
			mTvTitle.setText(data.title != null ? data.title : "");
			mTvName.setText(data.title != null ? data.title : "");
			if (data.dataUpdateTime != null && !data.dataUpdateTime.equals("")) {
				mTvTime.setText(TimeUtils.parserTimeText(data.dataUpdateTime));
			} else {
				mTvTime.setText("");
			}
			mTvSource.setText(data.infoSource != null ? getString(R.string.source) + data.infoSource : "");
			String allList = data.allList;
			if (!TextUtils.isEmpty(allList)) {
				String content = allList.replaceAll("\\[", "").replaceAll("\\]", "").replaceAll("\\{\\\"width\\\":0,\\\"url\\\":\"", "").replaceAll("\\\",\\\"height\\\":0\\}", "").replaceAll("\"", "").replaceAll("https://", ",https://").replaceAll("http://", ",http://").replaceAll("ftp://", ",ftp://");
				LogUtil.getInstance().e("ftp---------------------" + allList);
				String[] split = content.split(",");
				for (int i = 0; i < split.length; i++) {
					// Empty pieces, such as the one between two adjacent commas, are skipped.
					if (!split[i].equals("")) {
						if (split[i].indexOf(".jpg") != -1 || split[i].indexOf(".jpeg") != -1 || split[i].indexOf(".png") != -1 || split[i].indexOf(".gif") != -1 || split[i].indexOf(".bmp") != -1) {
							// An image piece fills the last row's image when that row has none
							// yet, so text followed by an image becomes one row; otherwise it
							// starts an image-only row.
							if (mList.size() != 0 && mList.get(mList.size() - 1).getImg().equals("")) {
								mList.get(mList.size() - 1).setImg(split[i]);
							} else {
								mList.add(new HealthyDetailsBean("", split[i]));
							}
							LogUtil.getInstance().e("split---------------------------" + mList.get(mList.size() - 1).getImg());
						} else {
							// Any other piece becomes a text-only row.
							String split2 = split[i].replaceAll(",,", "\n").replaceAll(",", "\n");
							mList.add(new HealthyDetailsBean(split2, ""));
							LogUtil.getInstance().e("split+++++++++++++++++++++++++++" + mList.get(mList.size() - 1).getName());
						}
					}
				}
				// The adapter is handed the same list it was built with, then redrawn.
				mAdapter.setNewInstance(mList);
				mAdapter.notifyDataSetChanged();
			}else {
				// An empty allList counts as no data, just like a null body.
				mLoadLayout.showNullData(null);
			}
		} else {
			mLoadLayout.showNullData(null);
		}

	}

	@Override
	public void getShowapiNuwDetailsErr(int code, String msg) {
		// Any error switches to the failed state, whose retry button calls the fetch again.
		mLoadLayout.showLoadFailed(null);
	}

	@OnClick({R.id.iv_break})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_break:
				finish();
				break;
			default:
				break;
		}
	}
}
