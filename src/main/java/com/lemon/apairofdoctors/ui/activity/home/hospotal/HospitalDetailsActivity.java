/*
 * Shows one hospital's details, loaded by id through the presenter. initData reads the "id" extra,
 * shows the loading state and requests details; the presenter answers with getHospitalDetailsSucc
 * or HospitalDetailsErr, and the refresh listener repeats the same request. On success, the
 * header, tags, bed count, address and six text sections are filled, and any section whose field
 * is null or empty is hidden. Posted runnables then count each section's lines to decide whether
 * it gets an expand button, and the contact runnable, posted last, switches the load layout to
 * success. Phone links in the contact text are rewired to a dial/copy dialog, and the returned
 * userId drives the settle button.
 */
package com.lemon.apairofdoctors.ui.activity.home.hospotal;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.ui.activity.home.CustomerHomePageActivity;
import com.lemon.apairofdoctors.ui.dialog.BottomListDialog;
import com.lemon.apairofdoctors.ui.presenter.home.HospitalDetailsPresenter;
import com.lemon.apairofdoctors.ui.view.home.HospitalDetailsView;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.StatusBarUtils;
import com.lemon.apairofdoctors.utils.TextViewLinesUtil;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.WindowUtils;
import com.lemon.apairofdoctors.views.flowlayout.FlowLayout;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.views.loadlayout.OnRefreshClickListener;
import com.lemon.apairofdoctors.vo.HospitalDetailsVO;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 医院详情
 */
public class HospitalDetailsActivity extends BaseMvpActivity<HospitalDetailsView, HospitalDetailsPresenter> implements HospitalDetailsView {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_settle)
    TextView mTvSettle;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.load_layout)
    LoadLayout mLoadLayout;
    @BindView(R.id.iv_backdrop)
    ImageView mIvBackdrop;
    @BindView(R.id.cl_title)
    ConstraintLayout mClTitle;
    @BindView(R.id.tv_hospital_name)
    TextView mTvHospitalName;
    @BindView(R.id.ll_label)
    LinearLayout mLlLabel;
    @BindView(R.id.fl_label)
    FlowLayout mFlLabel;
    @BindView(R.id.iv_)
    ImageView mIv;
    @BindView(R.id.tv_bed)
    TextView mTvBed;
    @BindView(R.id.view_dividing_line)
    View mViewDividingLine;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.view_dividing_line_one)
    View mViewDividingLineOne;
    @BindView(R.id.tv_brief_introduction)
    TextView mTvBriefIntroduction;
    @BindView(R.id.tv_brief_introduction_content)
    TextView mTvBriefIntroductionContent;
    @BindView(R.id.tv_brief_introduction_open)
    TextView mTvBriefIntroductionOpen;
    @BindView(R.id.cl_brief_introduction)
    ConstraintLayout mClBriefIntroduction;
    @BindView(R.id.tv_relevant)
    TextView mTvRelevant;
    @BindView(R.id.tv_relevant_content)
    TextView mTvRelevantContent;
    @BindView(R.id.tv_relevant_open)
    TextView mTvRelevantOpen;
    @BindView(R.id.cl_relevant)
    ConstraintLayout mClRelevant;
    @BindView(R.id.tv_characteristic)
    TextView mTvCharacteristic;
    @BindView(R.id.tv_characteristic_content)
    TextView mTvCharacteristicContent;
    @BindView(R.id.tv_characteristic_open)
    TextView mTvCharacteristicOpen;
    @BindView(R.id.cl_characteristic)
    ConstraintLayout mClCharacteristic;
    @BindView(R.id.tv_indications)
    TextView mTvIndications;
    @BindView(R.id.tv_indications_content)
    TextView mTvIndicationsContent;
    @BindView(R.id.tv_indications_open)
    TextView mTvIndicationsOpen;
    @BindView(R.id.cl_indications)
    ConstraintLayout mClIndications;
    @BindView(R.id.tv_route)
    TextView mTvRoute;
    @BindView(R.id.tv_route_content)
    TextView mTvRouteContent;
    @BindView(R.id.tv_route_open)
    TextView mTvRouteOpen;
    @BindView(R.id.cl_route)
    ConstraintLayout mClRoute;
    @BindView(R.id.tv_contact)
    TextView mTvContact;
    @BindView(R.id.tv_contact_content)
    TextView mTvContactContent;
    @BindView(R.id.tv_contact_open)
    TextView mTvContactOpen;
    @BindView(R.id.cl_contact)
    ConstraintLayout mClContact;
    @BindView(R.id.cl_hospital)
    ConstraintLayout mClHospital;

    /**
     * Threshold in dp at which the toolbar title appears. It stays 0 until the posted measurement
     * runs, and while it is 0 any scroll position shows the title.
     */
    private double ScroY = 0;
    /**
     * Hospital id from the "id" extra, sent to the presenter on first load and again on every
     * refresh click.
     */
    private String id;
    /**
     * Owner id from the last successful response, passed on when the settle button is clicked. It
     * stays null until a response arrives.
     */
    private String userId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_hospital_details;
    }

    /**
     * The loading state is shown before the request so the page has something visible until the
     * presenter calls back. A missing extra leaves id null, and it is still sent as is.
     */
    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        mLoadLayout.showLoading(null);
        presenter.getapiHospitalDetails(id);
    }

    /**
     * The title starts hidden. It is shown only after the user scrolls past the hospital name.
     */
    @Override
    protected void initView() {
        StatusBarUtils.getStatusBarHeight(this);
        mTvTitle.setVisibility(View.GONE);
        // The name's window position is known only after layout, so the measurement is posted to
        // the view instead of being read here.
        mTvHospitalName.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                //获取在整个屏幕内的绝对坐标
                mTvHospitalName.getLocationInWindow(location);
                int y = location[1];
                // Example: the name's window y of 300 px at density 3 gives 100 dp, plus 30, so
                // ScroY is 130. The scroll listener compares this against scrollY converted to dp.
                ScroY = DensityUtil.px2dp(y) + 30.0F;
            }
        });
        //当滑动发生变化时要执行的操作
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The toolbar title stays hidden while scrollY, in dp, is below ScroY, and shows once the
                // scroll reaches it.
                if (ScroY > DensityUtil.px2dp(scrollY)) {
                    mTvTitle.setVisibility(View.GONE);
                } else {
                    mTvTitle.setVisibility(View.VISIBLE);
                }

            }
        });
        // The retry reuses the stored id and shows loading again. It follows the same success and
        // error paths as the first load.
        mLoadLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                mLoadLayout.showLoading(null);
                presenter.getapiHospitalDetails(id);
            }
        });
    }


    /**
     * Starts this screen with the "id" extra that initData reads back.
     */
    public static void intoHospitalDetails(Activity context, String id) {
        Intent intent = new Intent(context, HospitalDetailsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public HospitalDetailsPresenter createPresenter() {
        return new HospitalDetailsPresenter();
    }

    @Override
    public HospitalDetailsView createView() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 点击事件
     *
     * @param label
     */
    private void chooseImage(String label, int item) {
        switch (item) {
            case 0:
                //跳转拨号
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // The label is the link's own URL, scheme included, so it can go to ACTION_DIAL
                // unchanged.
                Uri data = Uri.parse(label);
                intent.setData(data);
                startActivity(intent);
                break;
            case 1:
                //复制号码
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Strips the scheme before copying, so "tel:12345" is put on the clipboard and
                // shown in the toast as "12345".
                label = label.replace("tel:", "");
                cmb.setText(label);
                ToastUtil.showShortToast("复制成功:" + label);
                break;
            default:
                break;
        }
    }

    /**
     * Fills every view from the response, or shows the empty state when the data is null. The
     * final loading state is set later, inside the posted contact runnable.
     */
    @Override
    public void getHospitalDetailsSucc(BaseHttpResponse<HospitalDetailsVO> hospitalDetailsVOBaseHttpResponse) {
        HospitalDetailsVO data = hospitalDetailsVOBaseHttpResponse.getData();
        if (data != null) {
            userId = data.userId;
            //判断是否展示入驻
            if (TextUtils.isEmpty(data.userId) || data.userId.equals("0")) {
                mTvSettle.setVisibility(View.GONE);
            } else {
                mTvSettle.setVisibility(View.VISIBLE);
            }


//            封面
            if (data.getImg() != null && !data.getImg().equals("")) {
                ImageUtils.loadImg(this, data.getImg(), mIvBackdrop, 8);
            } else {
                mIvBackdrop.setImageResource(R.drawable.img_hospital_details_default);
            }
//            医院名称
            mTvTitle.setText(data.getHosName());
            mTvHospitalName.setText(data.getHosName());
//            TAG标签
            List<String> list = new ArrayList<>();
            if (data.getLevel() != null && !data.getLevel().equals("")) {
                list.add(data.getLevel());
            }
            if (data.getType() != null && !data.getType().equals("")) {
                list.add(data.getType());
            }
            if (data.getProvinceName() != null && !data.getProvinceName().equals("")) {
                list.add(data.getProvinceName());
            }
            if (list.size() != 0) {
                for (String s : list) {
                    TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_label_tv_hospital, mFlLabel, false);
                    textView.setTextSize(14);
                    textView.setText(s);
                    mFlLabel.addView(textView);
                }
            }
//            医院床位
            if (data.getBedNum() == null || data.getBedNum().equals("") || data.getBedNum() == 0) {
                mTvBed.setVisibility(View.GONE);
                mViewDividingLine.setVisibility(View.GONE);
            } else {
                mTvBed.setText(data.getBedNum() + "个床位");
            }
//            医院地址
            if (data.getAddr() == null || data.getAddr().equals("")) {
                mTvAddress.setVisibility(View.GONE);
                mViewDividingLineOne.setVisibility(View.GONE);
            } else {
                mTvAddress.setText(data.getAddr());
            }
//            简介
            if (data.getInfo() == null || data.getInfo().equals("")) {
                mClBriefIntroduction.setVisibility(View.GONE);
            } else {
                mTvBriefIntroductionContent.setText(data.getInfo());
            }
//            相关科室
            if (data.getKeshi() == null || data.getKeshi().equals("")) {
                mClRelevant.setVisibility(View.GONE);
            } else {
                mTvRelevantContent.setText(data.getKeshi());
            }
//            特色项目
            if (data.getTsks() == null || data.getTsks().equals("")) {
                mClCharacteristic.setVisibility(View.GONE);
            } else {
                mTvCharacteristicContent.setText(data.getTsks());
            }
//            诊治疾病
            if (data.getZzjb() == null || data.getZzjb().equals("")) {
                mClIndications.setVisibility(View.GONE);
            } else {
                mTvIndicationsContent.setText(data.getZzjb());
            }
//            交通路线
            if (data.getBus() == null || data.getBus().equals("")) {
                mClRoute.setVisibility(View.GONE);
            } else {
                // The route text uses "<br>" as a separator. "A<br>B" becomes two lines.
                String replace = data.getBus().replace("<br>", "\n");
                mTvRouteContent.setText(replace);
            }
//            联系方式
            if (data.getTele() == null || data.getTele().equals("")) {
                mClContact.setVisibility(View.GONE);
            } else {
                mTvContactContent.setText(data.getTele());
            }
            // This runs even when the contact section is hidden. If the contact text is Spannable,
            // every URLSpan in it is replaced by a JayceSpan over the same range, so a tap opens
            // the dial/copy dialog instead of the default link action.
            CharSequence text = mTvContactContent.getText();
            if (text instanceof Spannable) {
                int end = text.length();
                Spannable sp = (Spannable) mTvContactContent.getText();
                URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                // Without clearSpans, the copied text would keep the original URLSpans alongside
                // the new ones.
                style.clearSpans();//should clear old spans
                for (URLSpan url : urls) {
                    JayceSpan myURLSpan = new JayceSpan(url.getURL());
                    style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                mTvContactContent.setText(style);
            }
            // The window width is the measuring width that TextViewLinesUtil uses for every
            // section's line count below.
            int windowWidth = WindowUtils.getWindowWidth(this);
            // Line counts are taken after the text has been set and laid out. The introduction
            // collapses past 5 lines: 7 lines caps it at 5 and shows the open button, while 5
            // lines hides the button and leaves the text uncapped.
            mTvBriefIntroductionContent.post(new Runnable() {
                @Override
                public void run() {
                    if (TextViewLinesUtil.getTextViewLines(mTvBriefIntroductionContent, windowWidth) <= 5) {
                        mTvBriefIntroductionOpen.setVisibility(View.GONE);
                    } else {
                        mTvBriefIntroductionOpen.setVisibility(View.VISIBLE);
                        mTvBriefIntroductionContent.setMaxLines(5);
                    }
                }
            });
            // Related departments collapse past 2 lines. The same 2-line rule applies to the
            // indications, characteristic, route and contact sections.
            mTvRelevantContent.post(new Runnable() {
                @Override
                public void run() {
                    if (TextViewLinesUtil.getTextViewLines(mTvRelevantContent, windowWidth) <= 2) {
                        mTvRelevantOpen.setVisibility(View.GONE);
                    } else {
                        mTvRelevantOpen.setVisibility(View.VISIBLE);
                        mTvRelevantContent.setMaxLines(2);
                    }
                }
            });
            mTvIndicationsContent.post(new Runnable() {
                @Override
                public void run() {
                    if (TextViewLinesUtil.getTextViewLines(mTvIndicationsContent, windowWidth) <= 2) {
                        mTvIndicationsOpen.setVisibility(View.GONE);
                    } else {
                        mTvIndicationsOpen.setVisibility(View.VISIBLE);
                        mTvIndicationsContent.setMaxLines(2);
                    }
                }
            });
            mTvCharacteristicContent.post(new Runnable() {
                @Override
                public void run() {
                    if (TextViewLinesUtil.getTextViewLines(mTvCharacteristicContent, windowWidth) <= 2) {
                        mTvCharacteristicOpen.setVisibility(View.GONE);
                    } else {
                        mTvCharacteristicOpen.setVisibility(View.VISIBLE);
                        mTvCharacteristicContent.setMaxLines(2);
                    }
                }
            });
            mTvRouteContent.post(new Runnable() {
                @Override
                public void run() {
                    if (TextViewLinesUtil.getTextViewLines(mTvRouteContent, windowWidth) <= 2) {
                        mTvRouteOpen.setVisibility(View.GONE);
                    } else {
                        mTvRouteOpen.setVisibility(View.VISIBLE);
                        mTvRouteContent.setMaxLines(2);
                    }
                }
            });
            // Besides its own line check, the contact runnable reveals the content by marking the
            // load as successful. Because it is posted last, the other sections have had their
            // checks queued before the page becomes visible.
            mTvContactContent.post(new Runnable() {
                @Override
                public void run() {
                    if (TextViewLinesUtil.getTextViewLines(mTvContactContent, windowWidth) <= 2) {
                        mTvContactOpen.setVisibility(View.GONE);
                    } else {
                        mTvContactOpen.setVisibility(View.VISIBLE);
                        mTvContactContent.setMaxLines(2);
                    }
                    mLoadLayout.showLoadSuccess();
                }
            });
        } else {
            // A response with null data shows the empty state rather than a failure.
            mLoadLayout.showNullData(null);
        }
    }

    /**
     * Shows the failed state, which offers the refresh listener's retry, and toasts the server's
     * error text.
     */
    @Override
    public void HospitalDetailsErr(int code, String error) {
        mLoadLayout.showLoadFailed(null);
        ToastUtil.showShortToast(error);
    }

    @Override
    public void showVIew(String msg) {

    }

    /**
     * Tapping a section's content or its open button does the same thing: it toggles that section,
     * using the same line limit as the initial check. Settle opens the customer home page for the
     * stored userId.
     */
    @OnClick({R.id.iv_back, R.id.tv_brief_introduction_open, R.id.tv_brief_introduction_content, R.id.tv_relevant_open, R.id.tv_relevant_content, R.id.tv_characteristic_open, R.id.tv_characteristic_content, R.id.tv_indications_open, R.id.tv_indications_content, R.id.tv_route_open, R.id.tv_route_content, R.id.tv_contact_open, R.id.tv_contact_content, R.id.tv_settle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_brief_introduction_content:
            case R.id.tv_brief_introduction_open:
                //点击展开收起
                toggleExpanded(mTvBriefIntroductionContent, mTvBriefIntroductionOpen, 5);
                break;
            case R.id.tv_characteristic_content:
            case R.id.tv_characteristic_open:
                toggleExpanded(mTvCharacteristicContent, mTvCharacteristicOpen, 2);
                break;
            case R.id.tv_relevant_content:
            case R.id.tv_relevant_open:
                toggleExpanded(mTvRelevantContent, mTvRelevantOpen, 2);
                break;
            case R.id.tv_route_content:
            case R.id.tv_route_open:
                toggleExpanded(mTvRouteContent, mTvRouteOpen, 2);
                break;
            case R.id.tv_indications_content:
            case R.id.tv_indications_open:
                toggleExpanded(mTvIndicationsContent, mTvIndicationsOpen, 2);
                break;
            case R.id.tv_contact_content:
            case R.id.tv_contact_open:
                toggleExpanded(mTvContactContent, mTvContactOpen, 2);
                break;
            case R.id.tv_settle:
                CustomerHomePageActivity.intoHomepage(this, userId);
                break;
            default:
                break;
        }
    }

    /** Expands or collapses a section's text; the section's open button shows only when it is longer than collapsedLines. */
    private void toggleExpanded(TextView content, TextView open, int collapsedLines) {
        // A hidden open button means the text fit within its limit, so clicks are ignored and
        // short text is never capped.
        if (open.getVisibility() == View.VISIBLE) {
            // More than collapsedLines max lines means the text is expanded (Integer.MAX_VALUE), so
            // this click collapses it. Otherwise it expands.
            if (content.getMaxLines() > collapsedLines) {
                content.setMaxLines(collapsedLines);
                open.setText(R.string.open);
            } else {
                content.setMaxLines(Integer.MAX_VALUE);
                open.setText(R.string.put_it_away);
            }
            // The button's selected state is flipped on every toggle so it moves in step with the
            // expanded state.
            open.setSelected(!open.isSelected());
        }
    }

    /**
     * 点击号码时弹出拨号/复制选项
     */
    private class JayceSpan extends ClickableSpan {

        private String mSpan;

        JayceSpan(String span) {
            mSpan = span;
        }

        @Override
        public void onClick(View widget) {
            // The list order fixes the dialog positions: "拨号" is 0 and "复制" is 1, matching the
            // cases in chooseImage.
            List<String> dialog = new ArrayList<String>();
            dialog.add("拨号");
            dialog.add("复制");
            new BottomListDialog(dialog).setOnItemClickListener((position, item) -> chooseImage(mSpan, position)).show(getSupportFragmentManager(), "BottomListDialog");
        }
    }
}
