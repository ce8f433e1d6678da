/*
 * Shows a drug's detail page, filled either from a server record fetched by id or from a drug
 * record passed in the starting Intent. initData picks the source: a non-empty "id" extra goes to
 * the presenter, whose answer arrives in getDrugDetailsSucc or getDrugDetailsErr, and otherwise
 * the serialized record goes straight to fillData. Both fill paths follow one pattern: each
 * non-empty field fills a label chip, a header line, a RecyclerView row or an included text
 * section, and each empty one hides its view. A card is hidden when none of its sections stayed
 * visible. initView must run before either fill path, since it creates mList and the adapter and
 * sets every section title; its scroll listener shows the title bar text once the page scrolls
 * past the drug name.
 */
package com.lemon.apairofdoctors.ui.activity.home.drugs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.DrugsDetailsFormAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.bean.DrugsDetailsFormBean;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.ui.presenter.home.drugs.DrugsDetailsPresenter;
import com.lemon.apairofdoctors.ui.view.home.drugs.DrugsDetailsView;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.StatusBarUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.MyNestedScrollView;
import com.lemon.apairofdoctors.views.flowlayout.FlowLayout;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.views.loadlayout.OnRefreshClickListener;
import com.lemon.apairofdoctors.vo.DrugDetailsVO;
import com.lemon.apairofdoctors.vo.DrugsSearchWWVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 药品详情
 */
public class DrugsDetailsActivity extends BaseMvpActivity<DrugsDetailsView, DrugsDetailsPresenter> implements DrugsDetailsView {
    /**
     * Drug id from the "id" extra. Null or empty selects the Intent record path, and the retry
     * handler re-sends it as it is.
     */
    private String id;
    /**
     * Spacer whose height initView sets to the status bar height once layout has run.
     */
    @BindView(R.id.view_navigation_bar)
    View mViewNavigationBar;
    /**
     * Title bar text. Both fill paths set it to the drug name; it starts hidden and the scroll
     * listener toggles it against ScroY.
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.cl_title)
    ConstraintLayout mClTitle;
    @BindView(R.id.iv_image)
    ImageView mIvImage;
    @BindView(R.id.tv_drugs_name)
    TextView mTvDrugsName;
    @BindView(R.id.tv_drugs_name_english)
    TextView mTvDrugsNameEnglish;
    /**
     * Holds one chip for each non-empty lx, jx and yb value, in that order; each fill call appends
     * its chips.
     */
    @BindView(R.id.fl_label)
    FlowLayout mFlLabel;
    @BindView(R.id.ll_label)
    LinearLayout mLlLabel;
    @BindView(R.id.tv_gyzz)
    TextView mTvGyzz;
    @BindView(R.id.tv_manufacturing_enterprise)
    TextView mTvManufacturingEnterprise;
    @BindView(R.id.tv_executive_standard)
    TextView mTvExecutiveStandard;
    @BindView(R.id.cl_card)
    ConstraintLayout mClCard;
    @BindView(R.id.tv_drugs_information)
    TextView mTvDrugsInformation;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    /**
     * Card around the RecyclerView rows; hidden when a fill path builds no rows.
     */
    @BindView(R.id.cl_information)
    ConstraintLayout mClInformation;
    @BindView(R.id.tv_drugs_explain)
    TextView mTvDrugsExplain;
    /**
     * Section filled from zzjb in both paths and titled with the Indications string.
     */
    @BindView(R.id.include_drugs_indications)
    View mIncludeDrugsIndications;
    //适应症
    @BindView(R.id.include_drugs_indication)
    View mIncludeDrugsIndication;
    //用法用量
    @BindView(R.id.include_drugs_usage_dosage)
    View mIncludeDrugsUsageDosage;
    //不良反应
    @BindView(R.id.include_drugs_adverse_reactions)
    View mIncludeDrugsAdverseReactions;
    //禁忌症
    @BindView(R.id.include_drugs_taboo)
    View mIncludeDrugsTaboo;
    //儿童用药
    @BindView(R.id.include_drugs_children)
    View mIncludeDrugsChildren;
    //老人用药
    @BindView(R.id.include_drugs_old_age)
    View mIncludeDrugsOldAge;
    //孕妇及哺乳期妇女用药
    @BindView(R.id.include_drugs_woman)
    View mIncludeDrugsWoman;
    /**
     * Card for the eight sections from mIncludeDrugsIndications through mIncludeDrugsWoman; hidden
     * only when all eight are not VISIBLE after a fill.
     */
    @BindView(R.id.cl_drugs_explain)
    ConstraintLayout mClDrugsExplain;
    @BindView(R.id.tv_drugs_matters_needing_attention)
    TextView mTvDrugsMattersNeedingAttention;
    //                        注意事项
    @BindView(R.id.include_drugs_matters_needing_attention)
    View mIncludeDrugsMattersNeedingAttention;
    //药物相互作用
    @BindView(R.id.include_drugs_interaction)
    View mIncludeDrugsInteraction;
    //药物过量
    @BindView(R.id.include_drugs_overdose)
    View mIncludeDrugsOverdose;
    //药物毒理
    @BindView(R.id.include_drugs_toxicology)
    View mIncludeDrugsToxicology;
    //药动学
    @BindView(R.id.include_drugs_dynamics)
    View mIncludeDrugsDynamics;
    /**
     * Card for the five sections from matters needing attention through dynamics; hidden by the
     * same all-not-VISIBLE rule.
     */
    @BindView(R.id.cl_drugs_matters_needing_attention)
    ConstraintLayout mClDrugsMattersNeedingAttention;
    /**
     * Outer scroller. Its listener drives the title text, and the RecyclerView inside it has
     * nested scrolling turned off.
     */
    @BindView(R.id.nested_scroll_view)
    MyNestedScrollView mNestedScrollView;
    /**
     * Carries the page state: loading in initData and on retry, then success, no data or failed
     * after a fill or an error.
     */
    @BindView(R.id.load_layout)
    LoadLayout mLoadLayout;
    //    高度
    private int height;
    //标题栏显示标题的滚动阈值：药品名在屏幕上的位置(px)加30dp
    private double ScroY = 0;
    /**
     * Rows for the RecyclerView, created once in initView and handed to the adapter; the fill
     * paths append to it and never clear it.
     */
    private List<DrugsDetailsFormBean> mList;
    @BindView(R.id.view_dividing_line)
    View mViewDividingLine;
    //列表
    private DrugsDetailsFormAdapter mAdapter;
    //    相关疾病
    @BindView(R.id.include_related_diseases)
    View mIncludeRelatedDiseases;
    //功能主治
    @BindView(R.id.include_functional_indications)
    View mIncludeFunctionalIndications;
    //外用药
    @BindView(R.id.include_external_medication)
    View mIncludeExternalMedication;


    /**
     * Layout resource id handed to BaseMvpActivity.
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_drugs_details;
    }

    /**
     * Loading is shown first in both branches. In the Intent record branch fillData replaces it
     * during this same call; in the id branch it stays until the presenter answers.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        mLoadLayout.showLoading(null);
        // When only the DTO launcher was used there is no "id" extra, so getStringExtra returns
        // null and this check sends control to the record branch.
        if (id == null || id.equals("")) {
            // The cast expects this DTO type. A missing extra yields null, which fillData turns
            // into the no-data state.
            DrugsSearchWWVO.ShowapiResBodyDTO.DrugListDTO mDrugListDTO = (DrugsSearchWWVO.ShowapiResBodyDTO.DrugListDTO) intent.getSerializableExtra("DrugListDTO");
            fillData(mDrugListDTO);
        } else {
            // Asynchronous request; its result comes back through getDrugDetailsSucc or
            // getDrugDetailsErr.
            presenter.getDrugDetailsDetails(id);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field and hooks up the @OnClick back handler; until this runs, all
        // view fields are null.
        ButterKnife.bind(this);
    }

    /**
     * One-time setup before any data arrives: transparent status bar, hidden title, status bar
     * spacer, scroll threshold, RecyclerView and adapter, retry handler, and the fixed title of
     * every included section.
     */
    @Override
    protected void initView() {
//        沉浸式
        setStatusBarColor(this, R.color.transparent);

        // The title starts hidden; only the scroll listener below shows it.
        mTvTitle.setVisibility(View.GONE);

        // Posted so it runs after layout has run, when the spacer has layout params and the status
        // bar height can be applied.
        mViewNavigationBar.post(new Runnable() {
            @Override
            public void run() {
                int statusBarHeight = StatusBarUtils.getStatusBarHeight(DrugsDetailsActivity.this);
                ViewGroup.LayoutParams params = mViewNavigationBar.getLayoutParams();
                // Height in px, as returned by StatusBarUtils.
                params.height = statusBarHeight;
                mViewNavigationBar.setLayoutParams(params);
                // A second post queues the read of the name's on-screen position behind the spacer
                // resize request.
                mTvDrugsName.post(new Runnable() {
                    @Override
                    public void run() {
                        int[] mLocatio1n=new int[2]; //建立数组
                        mTvDrugsName.getLocationOnScreen(mLocatio1n);  //记录出该TextView在屏幕上的位置坐标

                        // Threshold for showing the title bar text, taken from the drug name's
                        // on-screen y in px, plus 30 dp converted to px. For example, a
                        // name at 450 px on a density-3 screen gives 450 + 90 = 540.
                        // onScrollChange compares this number directly with scrollY, which is
                        // also in px.
                        ScroY=mLocatio1n[1]+30*DrugsDetailsActivity.this.getResources().getDisplayMetrics().density;
                    }
                });
            }
        });

        // The title text shows when scrollY reaches ScroY and hides below it. For example, with
        // ScroY at 600, a scrollY of 599 hides it and 600 shows it. Until the posted measurement
        // sets ScroY it is 0, so every scroll position, including 0, shows the title.
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (ScroY>scrollY){
                    mTvTitle.setVisibility(View.GONE);
                }else {
                    mTvTitle.setVisibility(View.VISIBLE);
                }
            }
        });


        // Must exist before either fill path runs, because both call mList.add.
        mList = new ArrayList<>();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
//        设置列表为线性布局
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mLinearLayoutManager.setSmoothScrollbarEnabled(true);
        mLinearLayoutManager.setAutoMeasureEnabled(true);
        mRecycleview.setLayoutManager(mLinearLayoutManager);
        // Declares that adapter changes don't resize the view; its height is instead set
        // explicitly by the fill paths and by the height callback.
        mRecycleview.setHasFixedSize(true);
        // Nested scrolling is off so the RecyclerView doesn't scroll on its own and the outer
        // scroll view moves the whole page.
        mRecycleview.setNestedScrollingEnabled(false);
        // The adapter is built around the same list object, so rows added later appear after
        // notifyDataSetChanged.
        mAdapter = new DrugsDetailsFormAdapter(mList);
        mRecycleview.setAdapter(mAdapter);

        // The adapter reports item heights through this callback. Each report adds to height and
        // applies the running total as the RecyclerView's height; for example, reports of 120, 150
        // and 120 px give heights of 120, 270 and 390. height starts at 0 and nothing here resets
        // it, so later reports keep adding to earlier ones.
        mAdapter.setItemOnClickInterface(new DrugsDetailsFormAdapter.ItemHeightInterface() {
            @Override
            public void onItemClick(int itemHeight) {
                height += itemHeight;
                ViewGroup.LayoutParams params = mRecycleview.getLayoutParams();
                params.height = height;
                mRecycleview.setLayoutParams(params);
            }
        });

        // Retry repeats the server request with the same id. In the Intent record path, id is null
        // or empty at this point.
        mLoadLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                mLoadLayout.showLoading(null);
                presenter.getDrugDetailsDetails(id);
            }
        });

        // Titles for all sixteen included sections are set once here; the fill paths only set
        // their content and visibility.
        setTextTitle(mIncludeRelatedDiseases, getString(R.string.related_diseases));

        setTextTitle(mIncludeDrugsIndications, getString(R.string.Indications));
//        功能主治
        setTextTitle(mIncludeFunctionalIndications, getString(R.string.functional_indications));
//        适应症
        setTextTitle(mIncludeDrugsIndication, getString(R.string.indication));
//        用法用量
        setTextTitle(mIncludeDrugsUsageDosage, getString(R.string.usage_dosage));
//        不良反应
        setTextTitle(mIncludeDrugsAdverseReactions, getString(R.string.adverse_reactions));
//        禁忌症
        setTextTitle(mIncludeDrugsTaboo, getString(R.string.taboo));
//        外用药
        setTextTitle(mIncludeExternalMedication, getString(R.string.external_medication));
//        儿童用药
        setTextTitle(mIncludeDrugsChildren, getString(R.string.children));
//                        老人用药
        setTextTitle(mIncludeDrugsOldAge, getString(R.string.old_age));
//        孕妇及哺乳期妇女用药
        setTextTitle(mIncludeDrugsWoman, getString(R.string.pregnant_woman));
//                        注意事项
        setTextTitle(mIncludeDrugsMattersNeedingAttention, getString(R.string.matters_needing_attention));
//            药物相互作用
        setTextTitle(mIncludeDrugsInteraction, getString(R.string.interaction));
//        药物过量
        setTextTitle(mIncludeDrugsOverdose, getString(R.string.overdose));
//        药物毒理
        setTextTitle(mIncludeDrugsToxicology, getString(R.string.toxicology));
//        药动学
        setTextTitle(mIncludeDrugsDynamics, getString(R.string.dynamics));
    }

    /**
     * 跳转页面
     */
    public static void intoDrugsDetails(Context context, String string) {
        // Launches by id; initData then fetches the record through the presenter.
        Intent intent = new Intent(context, DrugsDetailsActivity.class);
        intent.putExtra("id", string);
        context.startActivity(intent);
    }

    /**
     * 跳转页面
     */
    public static void intoDrugsDetails(Context context, DrugsSearchWWVO.ShowapiResBodyDTO.DrugListDTO drugListDTO) {
        // Launches with a search result record. It travels as a Serializable extra and is read
        // back with getSerializableExtra in initData.
        Intent intent = new Intent(context, DrugsDetailsActivity.class);
        intent.putExtra("DrugListDTO", drugListDTO);
        context.startActivity(intent);
    }

    @Override
    public DrugsDetailsPresenter createPresenter() {
        // A new presenter; BaseMvpActivity provides the presenter field used in initData and in
        // the retry handler.
        return new DrugsDetailsPresenter();
    }

    @Override
    public DrugsDetailsView createView() {
        // This activity is the view the presenter reports results to.
        return this;
    }

    /**
     * Writes the title of one included section through the tv_title_TextInfoItem inside it. The
     * local TextView shadows the mTvTitle field, so the title bar is left alone. The view passed
     * must contain that id, or findViewById returns null and setText throws.
     */
    public void setTextTitle(View view, String title) {
        TextView mTvTitle = view.findViewById(R.id.tv_title_TextInfoItem);
        mTvTitle.setText(title);
    }

    /**
     * Writes the body text of one included section through its tv_content_TextInfoItem; visibility
     * is not changed here.
     */
    public void setTextContent(View view, String text) {
        TextView mTvTitle = view.findViewById(R.id.tv_content_TextInfoItem);
        mTvTitle.setText(text);
    }

    /**
     * Same as the two-argument form, but when content is true it also hides the section's bottom
     * divider. Both fill paths pass true only for the woman and dynamics sections, the last ones
     * filled in each card.
     */
    public void setTextContent(View view, String text, boolean content) {
        TextView mTvTitle = view.findViewById(R.id.tv_content_TextInfoItem);
        mTvTitle.setText(text);
        if (content) {
            View viewDividingLine = view.findViewById(R.id.view_dividing_line_horizontal);
            viewDividingLine.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the page from the server record. A null data body shows the no-data state, toasts and
     * finishes. Otherwise the image, name, pinyin, chips, header lines, list rows and the two
     * section cards are filled in that order; each text value is used only when it is non-null and
     * non-empty, and otherwise its view is hidden. Related diseases, functional indications and
     * external medication are neither filled nor hidden here, so they keep whatever visibility the
     * layout gives them.
     */
    @Override
    public void getDrugDetailsSucc(BaseHttpResponse<DrugDetailsVO> body) {
        DrugDetailsVO mDrugDetailsBean = body.getData();
        if (mDrugDetailsBean != null) {
            mLoadLayout.showLoadSuccess();
            // Without a path the drug icon resource is set directly; the same icon is also passed
            // to ImageUtils.Image when a path exists.
            if (mDrugDetailsBean.getImgPath() != null) {
                ImageUtils.Image(this, mDrugDetailsBean.getImgPath(), mIvImage, R.drawable.icon_drugs);
            } else {
                mIvImage.setImageResource(R.drawable.icon_drugs);
            }


            // A null name leaves both the page name and the title bar text as the layout set them.
            if (mDrugDetailsBean.getDrugName() != null) {
                mTvDrugsName.setText(mDrugDetailsBean.getDrugName());
                mTvTitle.setText(mDrugDetailsBean.getDrugName());
            }
            // The hypy value is wrapped in square brackets, so "abc" becomes "[abc]"; a null or
            // empty value hides the line.
            if (mDrugDetailsBean.getHypy() != null && !mDrugDetailsBean.getHypy().equals("")) {
                mTvDrugsNameEnglish.setText("[" + mDrugDetailsBean.getHypy() + "]");
            } else {
                mTvDrugsNameEnglish.setVisibility(View.GONE);
            }

            // Chip texts in the order lx, jx, yb; an empty value simply drops its chip and leaves
            // no gap.
            List<String> arr = new ArrayList<>();
            if (mDrugDetailsBean.getLx() != null && !mDrugDetailsBean.getLx().equals("")) {
                arr.add(mDrugDetailsBean.getLx());
            }
            if (mDrugDetailsBean.getJx() != null && !mDrugDetailsBean.getJx().equals("")) {
                arr.add(mDrugDetailsBean.getJx());
            }
            if (mDrugDetailsBean.getYb() != null && !mDrugDetailsBean.getYb().equals("")) {
                arr.add(mDrugDetailsBean.getYb());
            }
            if (arr.size() != 0) {
                for (String string : arr) {
                    // Inflated with the FlowLayout as parent so it gets matching layout params,
                    // but not attached until addView.
                    TextView tv = (TextView) LayoutInflater.from(DrugsDetailsActivity.this).inflate(R.layout.item_gray_drugs_tv, mFlLabel, false);
                    // setTextSize with a single argument uses sp, overriding the size in the item
                    // layout.
                    tv.setTextSize(14);
                    tv.setText(string);
                    mFlLabel.addView(tv);
                }
            }

//            国药准字
            if (mDrugDetailsBean.getPzwh() != null && !mDrugDetailsBean.getPzwh().equals("")) {
                // The prefix is a fixed label, so only the value varies; the next two header lines
                // work the same way.
                mTvGyzz.setText("国药准字：" + mDrugDetailsBean.getPzwh());
            } else {
                mTvGyzz.setVisibility(View.GONE);
            }

//            生产企业
            if (mDrugDetailsBean.getManu() != null && !mDrugDetailsBean.getManu().equals("")) {
                mTvManufacturingEnterprise.setText("生产企业：" + mDrugDetailsBean.getManu());
            } else {
                mTvManufacturingEnterprise.setVisibility(View.GONE);
            }

//            执行标准
            if (mDrugDetailsBean.getZxbz() != null && !mDrugDetailsBean.getZxbz().equals("")) {
                mTvExecutiveStandard.setText("执行标准：" + mDrugDetailsBean.getZxbz());
            } else {
                mTvExecutiveStandard.setVisibility(View.GONE);
            }
//           药品信息列表
            if (mDrugDetailsBean.getTymc() != null && !mDrugDetailsBean.getTymc().equals("")) {
                // Each row pairs a label string with its value and is added only when the value is
                // non-empty, so the row order is fixed and absent fields leave no gap.
                mList.add(new DrugsDetailsFormBean(getString(R.string.common_name), mDrugDetailsBean.getTymc()));
            }
            if (mDrugDetailsBean.getSpmc() != null && !mDrugDetailsBean.getSpmc().equals("")) {
                mList.add(new DrugsDetailsFormBean(getString(R.string.trade_name), mDrugDetailsBean.getSpmc()));
            }
            if (mDrugDetailsBean.getYwm() != null && !mDrugDetailsBean.getYwm().equals("")) {
                mList.add(new DrugsDetailsFormBean(getString(R.string.english_name), mDrugDetailsBean.getYwm()));
            }
            if (mDrugDetailsBean.getPrice() != null && !mDrugDetailsBean.getPrice().equals("")) {
                mList.add(new DrugsDetailsFormBean(getString(R.string.reference_price), mDrugDetailsBean.getPrice()));
            }
            if (mDrugDetailsBean.getZycf() != null && !mDrugDetailsBean.getZycf().equals("")) {
                mList.add(new DrugsDetailsFormBean(getString(R.string.component), mDrugDetailsBean.getZycf()));
            }
            if (mDrugDetailsBean.getGg() != null && !mDrugDetailsBean.getGg().equals("")) {
                mList.add(new DrugsDetailsFormBean(getString(R.string.specifications), mDrugDetailsBean.getGg()));
            }
            if (mDrugDetailsBean.getFl() != null && !mDrugDetailsBean.getFl().equals("")) {
                mList.add(new DrugsDetailsFormBean(getString(R.string.category), mDrugDetailsBean.getFl()));
            }
            if (mDrugDetailsBean.getProArea() != null && !mDrugDetailsBean.getProArea().equals("")) {
                mList.add(new DrugsDetailsFormBean(getString(R.string.place_of_origin), mDrugDetailsBean.getProArea()));
            }
            if (mDrugDetailsBean.getXz() != null && !mDrugDetailsBean.getXz().equals("")) {
                mList.add(new DrugsDetailsFormBean(getString(R.string.character), mDrugDetailsBean.getXz()));
            }
            if (mDrugDetailsBean.getZc() != null && !mDrugDetailsBean.getZc().equals("")) {
                mList.add(new DrugsDetailsFormBean(getString(R.string.storage), mDrugDetailsBean.getZc()));
            }
            if (mDrugDetailsBean.getYxq() != null && !mDrugDetailsBean.getYxq().equals("")) {
                mList.add(new DrugsDetailsFormBean(getString(R.string.term_of_validity), mDrugDetailsBean.getYxq()));
            }
            // zxbz appears both in the header line above and as the last list row;
            // TextUtils.isEmpty is the same null-or-empty test the other rows use.
            if (!TextUtils.isEmpty(mDrugDetailsBean.getZxbz())) {
                mList.add(new DrugsDetailsFormBean(getString(R.string.executive_standard), mDrugDetailsBean.getZxbz()));
            }

            // 5000 px is applied before the data so the RecyclerView has room to lay out its rows;
            // the height callback from initView then replaces it with the summed item heights.
            if (mList.size() != 0) {
                ViewGroup.LayoutParams params = mRecycleview.getLayoutParams();
                params.height = 5000;
                mRecycleview.setLayoutParams(params);

                // setNewInstance receives the same mList object the adapter was built with, and
                // notifyDataSetChanged then rebinds every row.
                mAdapter.setNewInstance(mList);
                mAdapter.notifyDataSetChanged();
            } else {
                mClInformation.setVisibility(View.GONE);
            }


//            药物介绍
            if (mDrugDetailsBean.getZzjb() != null && !mDrugDetailsBean.getZzjb().equals("")) {
                // Every section below follows one pattern: fill it when the value is non-empty,
                // otherwise hide it. Nothing sets a section back to VISIBLE, so a section hidden
                // in one call stays hidden.
                setTextContent(mIncludeDrugsIndications, mDrugDetailsBean.getZzjb());
            } else {
                mIncludeDrugsIndications.setVisibility(View.GONE);
            }
//            适应症
            if (mDrugDetailsBean.getSyz() != null && !mDrugDetailsBean.getSyz().equals("")) {
                setTextContent(mIncludeDrugsIndication, mDrugDetailsBean.getSyz());
            } else {
                mIncludeDrugsIndication.setVisibility(View.GONE);
            }
//            用法用量
            if (mDrugDetailsBean.getYfyl() != null && !mDrugDetailsBean.getYfyl().equals("")) {
                setTextContent(mIncludeDrugsUsageDosage, mDrugDetailsBean.getYfyl());
            } else {
                mIncludeDrugsUsageDosage.setVisibility(View.GONE);
            }
//            不良反应
            if (mDrugDetailsBean.getBlfy() != null && !mDrugDetailsBean.getBlfy().equals("")) {
                setTextContent(mIncludeDrugsAdverseReactions, mDrugDetailsBean.getBlfy());
            } else {
                mIncludeDrugsAdverseReactions.setVisibility(View.GONE);
            }
//            禁忌症
            if (mDrugDetailsBean.getJj() != null && !mDrugDetailsBean.getJj().equals("")) {
                setTextContent(mIncludeDrugsTaboo, mDrugDetailsBean.getJj());
            } else {
                mIncludeDrugsTaboo.setVisibility(View.GONE);
            }
//            儿童用药
            if (mDrugDetailsBean.getEtyy() != null && !mDrugDetailsBean.getEtyy().equals("")) {
                setTextContent(mIncludeDrugsChildren, mDrugDetailsBean.getEtyy());
            } else {
                mIncludeDrugsChildren.setVisibility(View.GONE);
            }
//            老人用药
            if (mDrugDetailsBean.getLryy() != null && !mDrugDetailsBean.getLryy().equals("")) {
                setTextContent(mIncludeDrugsOldAge, mDrugDetailsBean.getLryy());
            } else {
                mIncludeDrugsOldAge.setVisibility(View.GONE);
            }
//            孕妇及哺乳期妇女用药
            if (mDrugDetailsBean.getYfjbrqfnyy() != null && !mDrugDetailsBean.getYfjbrqfnyy().equals("")) {
                // Last section of the explain card, so true hides its divider.
                setTextContent(mIncludeDrugsWoman, mDrugDetailsBean.getYfjbrqfnyy(), true);
            } else {
                mIncludeDrugsWoman.setVisibility(View.GONE);
            }
//            药品说明整体布局判断
            if (mIncludeDrugsIndications.getVisibility() != View.VISIBLE &&
                    mIncludeDrugsIndication.getVisibility() != View.VISIBLE &&
                    mIncludeDrugsUsageDosage.getVisibility() != View.VISIBLE &&
                    mIncludeDrugsAdverseReactions.getVisibility() != View.VISIBLE &&
                    mIncludeDrugsTaboo.getVisibility() != View.VISIBLE &&
                    mIncludeDrugsChildren.getVisibility() != View.VISIBLE &&
                    mIncludeDrugsOldAge.getVisibility() != View.VISIBLE &&
                    mIncludeDrugsWoman.getVisibility() != View.VISIBLE
            ) {
                // The card stays visible if even one of its eight sections is VISIBLE; nothing
                // here sets the card back to visible.
                mClDrugsExplain.setVisibility(View.GONE);
            }

//            注意事项
            if (mDrugDetailsBean.getZysx() != null && !mDrugDetailsBean.getZysx().equals("")) {
                setTextContent(mIncludeDrugsMattersNeedingAttention, mDrugDetailsBean.getZysx());
            } else {
                mIncludeDrugsMattersNeedingAttention.setVisibility(View.GONE);
            }
//            药物相互作用
            if (mDrugDetailsBean.getYwxhzy() != null && !mDrugDetailsBean.getYwxhzy().equals("")) {
                setTextContent(mIncludeDrugsInteraction, mDrugDetailsBean.getYwxhzy());
            } else {
                mIncludeDrugsInteraction.setVisibility(View.GONE);
            }
//            药物过量
            if (mDrugDetailsBean.getYwgl() != null && !mDrugDetailsBean.getYwgl().equals("")) {
                setTextContent(mIncludeDrugsOverdose, mDrugDetailsBean.getYwgl());
            } else {
                mIncludeDrugsOverdose.setVisibility(View.GONE);
            }
//            药物毒理
            if (mDrugDetailsBean.getYldl() != null && !mDrugDetailsBean.getYldl().equals("")) {
                setTextContent(mIncludeDrugsToxicology, mDrugDetailsBean.getYldl());
            } else {
                mIncludeDrugsToxicology.setVisibility(View.GONE);
            }
//            药动学
            if (mDrugDetailsBean.getYddlx() != null && !mDrugDetailsBean.getYddlx().equals("")) {
                // Last section of the attention card, so true hides its divider.
                setTextContent(mIncludeDrugsDynamics, mDrugDetailsBean.getYddlx(), true);
            } else {
                mIncludeDrugsDynamics.setVisibility(View.GONE);
            }
// 注意事项整体布局判断
            if (mIncludeDrugsMattersNeedingAttention.getVisibility() != View.VISIBLE &&
                    mIncludeDrugsInteraction.getVisibility() != View.VISIBLE &&
                    mIncludeDrugsOverdose.getVisibility() != View.VISIBLE &&
                    mIncludeDrugsToxicology.getVisibility() != View.VISIBLE &&
                    mIncludeDrugsDynamics.getVisibility() != View.VISIBLE
            ) {
                // Same rule as the explain card, applied to these five sections.
                mClDrugsMattersNeedingAttention.setVisibility(View.GONE);
            }
        } else {
            // With no data the page shows its empty state and toasts, then finish() closes the
            // activity right after.
            mLoadLayout.showNullData(null);
            ToastUtil.showShortToast("暂无数据");
            finish();
        }
    }

    @Override
    public void getDrugDetailsErr(int code, String msg) {
        // A failure shows the failed state and toasts the message from the presenter, then
        // finish() closes the page.
        mLoadLayout.showLoadFailed(null);
        ToastUtil.showShortToast(msg);
        finish();
    }

    @Override
    public void showVIew(String title) {

    }

    /**
     * Fills the page from a record passed in the Intent, with no network call. Unlike the server
     * path, it adds brand, specification and model, packing and label rows, has no gg row, always
     * hides the pinyin line, and fills or hides related diseases, functional indications and
     * external medication. A null record shows the no-data state with its own message and returns
     * without finishing.
     */
    private void fillData(DrugsSearchWWVO.ShowapiResBodyDTO.DrugListDTO drugsListDTO) {
        if (drugsListDTO == null) {
            mLoadLayout.showNullData("暂无信息");
            return;
        }
        mLoadLayout.showLoadSuccess();

        if (drugsListDTO.getImgUrl() != null) {
            ImageUtils.Image(this, drugsListDTO.getImgUrl(), mIvImage, R.drawable.icon_drugs);
        } else {
            mIvImage.setImageResource(R.drawable.icon_drugs);
        }


        if (drugsListDTO.getDrugName() != null) {
            mTvDrugsName.setText(drugsListDTO.getDrugName());
            mTvTitle.setText(drugsListDTO.getDrugName());
        }

        // No pinyin is read in this path, so the line is always hidden.
        mTvDrugsNameEnglish.setVisibility(View.GONE);

        List<String> arr = new ArrayList<>();
        if (drugsListDTO.getLx() != null && !drugsListDTO.getLx().equals("")) {
            arr.add(drugsListDTO.getLx());
        }
        if (drugsListDTO.getJx() != null && !drugsListDTO.getJx().equals("")) {
            arr.add(drugsListDTO.getJx());
        }
        if (drugsListDTO.getYb() != null && !drugsListDTO.getYb().equals("")) {
            arr.add(drugsListDTO.getYb());
        }
        if (arr.size() != 0) {
            for (String string : arr) {
                TextView tv = (TextView) LayoutInflater.from(DrugsDetailsActivity.this).inflate(R.layout.item_gray_drugs_tv, mFlLabel, false);
                tv.setTextSize(14);
                tv.setText(string);
                mFlLabel.addView(tv);
            }
        }

//            国药准字
        if (drugsListDTO.getPzwh() != null && !drugsListDTO.getPzwh().equals("")) {
            mTvGyzz.setText("国药准字：" + drugsListDTO.getPzwh());
        } else {
            mTvGyzz.setVisibility(View.GONE);
        }

//            生产企业
        if (drugsListDTO.getManu() != null && !drugsListDTO.getManu().equals("")) {
            mTvManufacturingEnterprise.setText("生产企业：" + drugsListDTO.getManu());
        } else {
            mTvManufacturingEnterprise.setVisibility(View.GONE);
        }

//            执行标准
        if (drugsListDTO.getZxbz() != null && !drugsListDTO.getZxbz().equals("")) {
            mTvExecutiveStandard.setText("执行标准：" + drugsListDTO.getZxbz());
        } else {
            mTvExecutiveStandard.setVisibility(View.GONE);
        }
//           药品信息列表
        if (drugsListDTO.getTymc() != null && !drugsListDTO.getTymc().equals("")) {
            mList.add(new DrugsDetailsFormBean(getString(R.string.common_name), drugsListDTO.getTymc()));
        }
        if (drugsListDTO.getSpmc() != null && !drugsListDTO.getSpmc().equals("")) {
            mList.add(new DrugsDetailsFormBean(getString(R.string.trade_name), drugsListDTO.getSpmc()));
        }
        if (drugsListDTO.getYwm() != null && !drugsListDTO.getYwm().equals("")) {
            mList.add(new DrugsDetailsFormBean(getString(R.string.english_name), drugsListDTO.getYwm()));
        }
        if (drugsListDTO.getPrice() != null && !drugsListDTO.getPrice().equals("")) {
            mList.add(new DrugsDetailsFormBean(getString(R.string.reference_price), drugsListDTO.getPrice()));
        }
        // pp and bz are read as fields directly rather than through getters, and both use the
        // null-or-empty test.
        if (!TextUtils.isEmpty(drugsListDTO.pp)) {
            mList.add(new DrugsDetailsFormBean(getString(R.string.brand), drugsListDTO.pp));
        }
        if (drugsListDTO.getZycf() != null && !drugsListDTO.getZycf().equals("")) {
            mList.add(new DrugsDetailsFormBean(getString(R.string.component), drugsListDTO.getZycf()));
        }
        if (!TextUtils.isEmpty(drugsListDTO.getGgxh())) {
            mList.add(new DrugsDetailsFormBean(getString(R.string.specification_and_model), drugsListDTO.getGgxh()));
        }
        if (!TextUtils.isEmpty(drugsListDTO.bz)) {
            mList.add(new DrugsDetailsFormBean(getString(R.string.packing), drugsListDTO.bz));
        }
        if (!TextUtils.isEmpty(drugsListDTO.getTag())) {
            mList.add(new DrugsDetailsFormBean(getString(R.string.label), drugsListDTO.getTag()));
        }
        if (drugsListDTO.getFl() != null && !drugsListDTO.getFl().equals("")) {
            mList.add(new DrugsDetailsFormBean(getString(R.string.category), drugsListDTO.getFl()));
        }
        // Accessor names differ from the server record: getPro_area here against getProArea there,
        // and below, getYfyy and getYwdl against getYfjbrqfnyy and getYldl.
        if (drugsListDTO.getPro_area() != null && !drugsListDTO.getPro_area().equals("")) {
            mList.add(new DrugsDetailsFormBean(getString(R.string.place_of_origin), drugsListDTO.getPro_area()));
        }
        if (drugsListDTO.getXz() != null && !drugsListDTO.getXz().equals("")) {
            mList.add(new DrugsDetailsFormBean(getString(R.string.character), drugsListDTO.getXz()));
        }
        if (drugsListDTO.getZc() != null && !drugsListDTO.getZc().equals("")) {
            mList.add(new DrugsDetailsFormBean(getString(R.string.storage), drugsListDTO.getZc()));
        }
        if (drugsListDTO.getYxq() != null && !drugsListDTO.getYxq().equals("")) {
            mList.add(new DrugsDetailsFormBean(getString(R.string.term_of_validity), drugsListDTO.getYxq()));
        }
        if (!TextUtils.isEmpty(drugsListDTO.getZxbz())) {
            mList.add(new DrugsDetailsFormBean(getString(R.string.executive_standard), drugsListDTO.getZxbz()));
        }

        if (mList.size() != 0) {
            ViewGroup.LayoutParams params = mRecycleview.getLayoutParams();
            params.height = 5000;
            mRecycleview.setLayoutParams(params);

            mAdapter.setNewInstance(mList);
            mAdapter.notifyDataSetChanged();
        } else {
            mClInformation.setVisibility(View.GONE);
        }

//      相关疾病
        if (!TextUtils.isEmpty(drugsListDTO.getXgjb())) {
            // These three sections are explicitly set VISIBLE, unlike the others. They are not
            // part of the explain card's check, so they never keep mClDrugsExplain visible on
            // their own.
            mIncludeRelatedDiseases.setVisibility(View.VISIBLE);
            setTextContent(mIncludeRelatedDiseases, drugsListDTO.getXgjb());
        } else {
            mIncludeRelatedDiseases.setVisibility(View.GONE);
        }

//            药物介绍
        if (drugsListDTO.getZzjb() != null && !drugsListDTO.getZzjb().equals("")) {
            setTextContent(mIncludeDrugsIndications, drugsListDTO.getZzjb());
        } else {
            mIncludeDrugsIndications.setVisibility(View.GONE);
        }

//        功能主治
        if (!TextUtils.isEmpty(drugsListDTO.getGnzz())) {
            mIncludeFunctionalIndications.setVisibility(View.VISIBLE);
            setTextContent(mIncludeFunctionalIndications, drugsListDTO.getGnzz());
        } else {
            mIncludeFunctionalIndications.setVisibility(View.GONE);
        }

//            适应症
        if (drugsListDTO.getSyz() != null && !drugsListDTO.getSyz().equals("")) {
            setTextContent(mIncludeDrugsIndication, drugsListDTO.getSyz());
        } else {
            mIncludeDrugsIndication.setVisibility(View.GONE);
        }
//            用法用量
        if (drugsListDTO.getYfyl() != null && !drugsListDTO.getYfyl().equals("")) {
            setTextContent(mIncludeDrugsUsageDosage, drugsListDTO.getYfyl());
        } else {
            mIncludeDrugsUsageDosage.setVisibility(View.GONE);
        }
//            不良反应
        if (drugsListDTO.getBlfy() != null && !drugsListDTO.getBlfy().equals("")) {
            setTextContent(mIncludeDrugsAdverseReactions, drugsListDTO.getBlfy());
        } else {
            mIncludeDrugsAdverseReactions.setVisibility(View.GONE);
        }
//            禁忌症
        if (drugsListDTO.getJj() != null && !drugsListDTO.getJj().equals("")) {
            setTextContent(mIncludeDrugsTaboo, drugsListDTO.getJj());
        } else {
            mIncludeDrugsTaboo.setVisibility(View.GONE);
        }

//        外用药
        if (!TextUtils.isEmpty(drugsListDTO.getWyy())) {
            mIncludeExternalMedication.setVisibility(View.VISIBLE);
            setTextContent(mIncludeExternalMedication, drugsListDTO.getWyy());
        } else {
            mIncludeExternalMedication.setVisibility(View.GONE);
        }

//            儿童用药
        if (drugsListDTO.getEtyy() != null && !drugsListDTO.getEtyy().equals("")) {
            setTextContent(mIncludeDrugsChildren, drugsListDTO.getEtyy());
        } else {
            mIncludeDrugsChildren.setVisibility(View.GONE);
        }
//            老人用药
        if (drugsListDTO.getLryy() != null && !drugsListDTO.getLryy().equals("")) {
            setTextContent(mIncludeDrugsOldAge, drugsListDTO.getLryy());
        } else {
            mIncludeDrugsOldAge.setVisibility(View.GONE);
        }
//            孕妇及哺乳期妇女用药
        if (drugsListDTO.getYfyy() != null && !drugsListDTO.getYfyy().equals("")) {
            // Same woman section as in the server path, filled here from getYfyy.
            setTextContent(mIncludeDrugsWoman, drugsListDTO.getYfyy(), true);
        } else {
            mIncludeDrugsWoman.setVisibility(View.GONE);
        }
//            药品说明整体布局判断
        if (mIncludeDrugsIndications.getVisibility() != View.VISIBLE &&
                mIncludeDrugsIndication.getVisibility() != View.VISIBLE &&
                mIncludeDrugsUsageDosage.getVisibility() != View.VISIBLE &&
                mIncludeDrugsAdverseReactions.getVisibility() != View.VISIBLE &&
                mIncludeDrugsTaboo.getVisibility() != View.VISIBLE &&
                mIncludeDrugsChildren.getVisibility() != View.VISIBLE &&
                mIncludeDrugsOldAge.getVisibility() != View.VISIBLE &&
                mIncludeDrugsWoman.getVisibility() != View.VISIBLE
        ) {
            mClDrugsExplain.setVisibility(View.GONE);
        }

//            注意事项
        if (drugsListDTO.getZysx() != null && !drugsListDTO.getZysx().equals("")) {
            setTextContent(mIncludeDrugsMattersNeedingAttention, drugsListDTO.getZysx());
        } else {
            mIncludeDrugsMattersNeedingAttention.setVisibility(View.GONE);
        }
//            药物相互作用
        if (drugsListDTO.getYwxhzy() != null && !drugsListDTO.getYwxhzy().equals("")) {
            setTextContent(mIncludeDrugsInteraction, drugsListDTO.getYwxhzy());
        } else {
            mIncludeDrugsInteraction.setVisibility(View.GONE);
        }
//            药物过量
        if (drugsListDTO.getYwgl() != null && !drugsListDTO.getYwgl().equals("")) {
            setTextContent(mIncludeDrugsOverdose, drugsListDTO.getYwgl());
        } else {
            mIncludeDrugsOverdose.setVisibility(View.GONE);
        }
//            药物毒理
        if (drugsListDTO.getYwdl() != null && !drugsListDTO.getYwdl().equals("")) {
            setTextContent(mIncludeDrugsToxicology, drugsListDTO.getYwdl());
        } else {
            mIncludeDrugsToxicology.setVisibility(View.GONE);
        }
//            药动学
        if (drugsListDTO.getYddlx() != null && !drugsListDTO.getYddlx().equals("")) {
            setTextContent(mIncludeDrugsDynamics, drugsListDTO.getYddlx(), true);
        } else {
            mIncludeDrugsDynamics.setVisibility(View.GONE);
        }
// 注意事项整体布局判断
        if (mIncludeDrugsMattersNeedingAttention.getVisibility() != View.VISIBLE &&
                mIncludeDrugsInteraction.getVisibility() != View.VISIBLE &&
                mIncludeDrugsOverdose.getVisibility() != View.VISIBLE &&
                mIncludeDrugsToxicology.getVisibility() != View.VISIBLE &&
                mIncludeDrugsDynamics.getVisibility() != View.VISIBLE
        ) {
            mClDrugsMattersNeedingAttention.setVisibility(View.GONE);
        }

    }

    /**
     * Back arrow closes the page; ButterKnife.bind in onCreate wires this handler.
     */
    @OnClick({R.id.iv_back})
    public void onClick() {
        finish();
    }
}
