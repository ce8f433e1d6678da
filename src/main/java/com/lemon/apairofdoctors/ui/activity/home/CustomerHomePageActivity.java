/*
 * Shows a profile page for the user whose id arrives in the launching intent.
 * presenter.getUserInformation loads a CustomerHomePageVO, and setUserInformation picks a layout
 * from its type: 2 and 3 go through setDoctor (3 hides the stats row first), 4 through
 * setPopularization, and anything else through setOrdinary. When another logged-in user views a
 * doctor page, setDoctor asks the presenter for that viewer's orders with the doctor.
 * OrderDoctorDoctorIdSuccess then passes the first order to OrderReceiveState, which weighs it
 * against the doctor's receiving state to choose between the start button, the continue button and
 * a payment countdown. The fields data, orderReceiveState and OrderDoctorData are shared by the
 * tab listener, click handlers and payment flow; payAct opens payment with request code 10010, and
 * onActivityResult reloads the profile or orders when a login or payment screen returns.
 */
package com.lemon.apairofdoctors.ui.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.CustomerHomePageVpAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.bean.BottonBriefBean;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.tim.utils.TimUtils;
import com.lemon.apairofdoctors.ui.activity.home.hospotal.HospitalDetailsActivity;
import com.lemon.apairofdoctors.ui.activity.login.LoginActivity;
import com.lemon.apairofdoctors.ui.dialog.BottonBriefIntroductionDialog;
import com.lemon.apairofdoctors.ui.dialog.BottonConsultTypeDialog;
import com.lemon.apairofdoctors.ui.dialog.ShapeWebDialog;
import com.lemon.apairofdoctors.ui.dialog.TitleHintDialog;
import com.lemon.apairofdoctors.ui.fragment.home.HomepageAnswerFragment;
import com.lemon.apairofdoctors.ui.fragment.home.HomepageEvaluateFragment;
import com.lemon.apairofdoctors.ui.fragment.home.HomepageNoteFragment;
import com.lemon.apairofdoctors.ui.presenter.home.CustomerHomePagePresenter;
import com.lemon.apairofdoctors.ui.view.home.CustomerHomePageView;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.DecimalFormatUtils;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.JsonUtil;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.StatusBarUtils;
import com.lemon.apairofdoctors.utils.TabAddUtils;
import com.lemon.apairofdoctors.utils.TimeUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.WxUtils;
import com.lemon.apairofdoctors.utils.album.ImagePickUtils;
import com.lemon.apairofdoctors.utils.child_text_click.TextSpanUtil;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.CircleImageView;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.vo.CustomerHomePageVO;
import com.lemon.apairofdoctors.vo.GetShapeVO;
import com.lemon.apairofdoctors.vo.LoginVO;
import com.lemon.apairofdoctors.vo.OrderDetailsVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户端医生个人主页
 * 医院个人主页
 * 推广个人主页
 */
public class CustomerHomePageActivity extends BaseMvpActivity<CustomerHomePageView, CustomerHomePagePresenter> implements CustomerHomePageView {
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.civ_head_portrait)
    CircleImageView mCivHeadPortrait;
    @BindView(R.id.iv_ordinary_gender)
    ImageView mIvOrdinaryGender;
    @BindView(R.id.tv_ordinary_name)
    TextView mTvOrdinaryName;
    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.cl_card)
    ConstraintLayout mClCard;
    @BindView(R.id.cl_homepager)
    ConstraintLayout mClHomepager;
    @BindView(R.id.view_dividing_line0)
    View mViewDividingLine0;
    @BindView(R.id.view_dividing_line1)
    View mViewDividingLine1;
    @BindView(R.id.view_dividing_line2)
    View mViewDividingLine2;
    @BindView(R.id.view_dividing_line4)
    View mViewDividingLine4;
    @BindView(R.id.tv_follow)
    TextView mTvFollow;
    @BindView(R.id.tv_wait_for)
    TextView mTvWaitFor;
    @BindView(R.id.tv_wait_for_number)
    TextView mTvWaitForNumber;
    @BindView(R.id.tv_consulting_service)
    TextView mTvConsultingService;
    @BindView(R.id.tv_consulting_service_number)
    TextView mTvConsultingServiceNumber;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_score_number)
    TextView mTvScoreNumber;
    @BindView(R.id.tv_fans)
    TextView mTvFans;
    @BindView(R.id.tv_fans_number)
    TextView mTvFansNumber;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_gender)
    ImageView mIvGender;
    @BindView(R.id.tv_occupation)
    TextView mTvOccupation;
    @BindView(R.id.tv_doctor_age)
    TextView mTvDoctorAge;
    @BindView(R.id.tv_work_address)
    TextView mTvWorkAddress;
    @BindView(R.id.tv_hospital_occupation)
    TextView mTvHospitalOccupation;
    @BindView(R.id.tv_hospital_fans)
    TextView mTvHospitalFans;
    @BindView(R.id.tv_be_good_at)
    TextView mTvBeGoodAt;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.iv_shape)
    ImageView mIvShape;
    @BindView(R.id.ll_consult_doctor)
    LinearLayout mLlConsultDoctor;
    @BindView(R.id.tv_continue)
    TextView mTvContinue;
    @BindView(R.id.iv_badge)
    ImageView mIvBadge;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.space_around)
    Space mSpaceAround;
    @BindView(R.id.empty_layout)
    LoadLayout mEmptyLayout;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.iv_im_img_txt)
    ImageView mIvImImgTxt;
    @BindView(R.id.tv_im_img_txt_money)
    BaseTv mTvImImgTxtMoney;
    @BindView(R.id.tv_img_text_title)
    BaseTv mTvImgTextTitle;
    @BindView(R.id.cl_img_text)
    ConstraintLayout mClImgText;
    @BindView(R.id.iv_im_video)
    ImageView mIvImVideo;
    @BindView(R.id.tv_im_video_money)
    BaseTv mTvImVideoMoney;
    @BindView(R.id.tv_video_title)
    BaseTv mTvVideoTitle;
    @BindView(R.id.cl_video)
    ConstraintLayout mClVideo;
    @BindView(R.id.cl_title)
    ConstraintLayout mClTitle;
    @BindView(R.id.cl_transition_zone)
    ConstraintLayout mClTransitionZone;

    /**
     * Profile from the last getUserInformation response; null until one arrives. The tab listener
     * and most click paths check it for null before reading it, because a tap can come before the
     * first response.
     */
    private CustomerHomePageVO data;
    /**
     * Created in initData with all three pages. setDoctor reuses it through setList and
     * setStrings, while setPopularization replaces it with a new one-page adapter.
     */
    private CustomerHomePageVpAdapter mAdapter;
    //主页的三个界面
    private HomepageEvaluateFragment homepageEvaluateFragment;
    /**
     * The three pages are created once in initData and reused whenever mFragmentList is rebuilt,
     * so each keeps the toUserId argument bundle it got there.
     */
    private HomepageNoteFragment homepageNoteFragment;
    private HomepageAnswerFragment homepageAnswerFragment;
    /**
     * The same list object is handed to the adapter and later cleared and refilled in place by
     * setDoctor and setPopularization.
     */
    private List<Fragment> mFragmentList;
    /**
     * Starts as the intent's userId extra. setDoctor overwrites it with data.getId(), and the
     * follow, share and order requests that follow all send this value.
     */
    private String userId;
    private int maxLines = 0;
    /**
     * Runs the unpaid-order countdown. OrderReceiveState cancels it and creates a new Timer before
     * each schedule, because a cancelled java.util.Timer rejects any further schedule; onDestroy
     * cancels it.
     */
    private Timer timer = new Timer();
    /**
     * Doctor's receiving state, copied in setDoctor: 1 means accepting, and 0 and 2 are copied as
     * they are. Any other value, or a missing consultation price, is stored as 0. It stays 0 until
     * a doctor profile loads.
     */
    private int orderReceiveState;
    private int refundState = -1;
    /**
     * Set true when the follow button was tapped while logged out. After login reloads the
     * profile, setDoctor completes or drops the pending follow; setFollow clears the flag once it
     * sends a request.
     */
    private boolean follow = false;
    /**
     * Share dialog created anew by shapeDialogShow. getUserShapeIdSucc writes the fetched media
     * URL into it, so that callback depends on the dialog having been opened first.
     */
    private ShapeWebDialog shapeWebDialog;
    /**
     * Logged-in user parsed from the JSON in SPUtils inside setDoctor. Gson returns null for a
     * null string, which the check in setDoctor treats the same as not logged in.
     */
    private LoginVO loginVO;
    /**
     * Built on the first unfollow and then reused, so its confirm action keeps sending the request
     * body that was captured when it was built.
     */
    private TitleHintDialog NoteFollowDialog;
    /**
     * First order between the viewer and this doctor, set by OrderDoctorDoctorIdSuccess. While it
     * is null, startConsultation and payAct start a new payment instead of resuming an order.
     */
    private OrderDetailsVO OrderDoctorData;
    /**
     * Page type: taken from data in setUserInformation, or from the intent extra (default 1) when
     * loading fails with no data. The app bar listener reacts only to 2 and 3.
     */
    private int type;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_customer_home_page;
    }

    @Override
    protected void initData() {
        // The profile request is sent at once. Its answer arrives in setUserInformation or
        // setUserInformationErr, which is where the layout for the real type is chosen.
        userId = getIntent().getStringExtra("userId");
        // The loading state stays up until one of the response callbacks calls showLoadSuccess.
        mEmptyLayout.showLoading(null);
        presenter.getUserInformation(userId);
        // Default three tabs shown before the profile arrives; setDoctor and setPopularization
        // later replace them to match the type.
        String[] titles = {getString(R.string.homepage_evaluate), getString(R.string.homepage_note), getString(R.string.homepage_answer)};
        TabAddUtils.addTab(titles, mTab);
        homepageEvaluateFragment = new HomepageEvaluateFragment();
        homepageNoteFragment = new HomepageNoteFragment();
        homepageAnswerFragment = new HomepageAnswerFragment();
        mFragmentList = new ArrayList<>();
        mFragmentList.add(homepageEvaluateFragment);
        mFragmentList.add(homepageNoteFragment);
        mFragmentList.add(homepageAnswerFragment);
        // One Bundle is shared by all three pages, and each page reads toUserId from it.
        Bundle bundle = new Bundle();
        bundle.putString("toUserId", userId);
        homepageEvaluateFragment.setArguments(bundle);
        homepageNoteFragment.setArguments(bundle);
        homepageAnswerFragment.setArguments(bundle);
        mAdapter = new CustomerHomePageVpAdapter(getSupportFragmentManager(), mFragmentList, titles);
        mViewpager.setAdapter(mAdapter);
        mTab.setupWithViewPager(mViewpager);
        // A limit of 3 with at most three pages keeps every page alive off screen, so switching
        // tabs does not recreate the fragments.
        mViewpager.setOffscreenPageLimit(3);
        //VP滑动状态监听
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Pull-to-refresh is turned off while the user drags between pages, so a sideways
                // swipe is not taken as a refresh. Any other scroll state turns it back on, even
                // if the app bar listener had turned it off.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mSwipeRefreshLayout.setEnabled(false);
                } else {
                    mSwipeRefreshLayout.setEnabled(true);
                }
            }
        });
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Start-consultation button rules. It is hidden on your own page and on non-doctor
                // pages. For a doctor who is accepting orders (1), it shows unless an order is
                // paid or in consultation (state 1 or 2). While paused (2) it is hidden. Otherwise
                // it shows only on the first tab. It is also hidden while no profile is loaded into
                // data.
                if (data == null || (!TextUtils.isEmpty(SPUtils.getInstance().getUserId()) && SPUtils.getInstance().getUserId().equals(data.getId()))) {
                    mTvStart.setVisibility(View.GONE);
                } else if (data.getType() == 2) {
                    // Example: an accepting doctor (1) with an unpaid order (state 0) shows the
                    // button on every tab. With order state 2 the first three tests fail, so the
                    // last branch hides it.
                    if (orderReceiveState == 1 && (OrderDoctorData == null || (OrderDoctorData.getState() != 1 && OrderDoctorData.getState() != 2))) {
                        mTvStart.setVisibility(View.VISIBLE);
                    } else if (orderReceiveState == 2) {
                        mTvStart.setVisibility(View.GONE);
                    } else if (tab.getPosition() == 0 && (OrderDoctorData == null || (OrderDoctorData.getState() != 1 && OrderDoctorData.getState() != 2)))//咨询中不显示
                    {
                        mTvStart.setVisibility(View.VISIBLE);
                    } else {
                        mTvStart.setVisibility(View.GONE);
                    }
                } else {
                    mTvStart.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    //是否可以执行swipeRefreshLayout的下拉
    boolean touchStartPending = true;
    /**
     * Refresh-enabled state seen when the gesture began, restored on ACTION_UP.
     */
    boolean swipeEnabledBeforeTouch = false;

    /**
     * 触摸开始时按手指是否在Tab之上决定是否允许下拉刷新，抬起时恢复原状态
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only DOWN, MOVE and UP are handled below. Other actions, including ACTION_CANCEL and
        // secondary-pointer events, leave both flags as they are.
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Runs once per gesture: the first DOWN or MOVE decides, and later MOVEs are
                // ignored until UP resets the flag.
                if (touchStartPending) {
                    swipeEnabledBeforeTouch = mSwipeRefreshLayout.isEnabled();
                    touchStartPending = false;
                    if (swipeEnabledBeforeTouch) {
                        // A touch at or below the top of the tab strip disables refresh, so
                        // scrolling inside the pages is not taken as a pull. Example: tab top at
                        // 600 px, touch at 650 gives refresh off; touch at 300 keeps it on.
                        if (ev.getY() >= mTabgetY()) {
                            mSwipeRefreshLayout.setEnabled(false);
                        } else {
                            mSwipeRefreshLayout.setEnabled(true);
                        }
                    } else {
                        // If refresh was already off, for example because the app bar is not fully
                        // expanded, it stays off for the whole gesture.
                        mSwipeRefreshLayout.setEnabled(false);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // Restores the value seen at the start of the gesture, which undoes the temporary
                // disable. It also overwrites any setEnabled call made by listeners during the
                // gesture.
                mSwipeRefreshLayout.setEnabled(swipeEnabledBeforeTouch);
                touchStartPending = true;
                break;
        }
        // The event is always passed on, so this method only toggles refresh and never consumes
        // touches.
        return super.dispatchTouchEvent(ev);

    }

    private ArrayList<MyOnTouchListener> onTouchListeners = new ArrayList<>();

    public interface MyOnTouchListener {
        boolean onTouch(MotionEvent ev);
    }

    public void registerMyOnTouchListener(MyOnTouchListener myOnTouchListener) {
        onTouchListeners.add(myOnTouchListener);
    }

    public void unregisterMyOnTouchListener(MyOnTouchListener personalOnTouchListener) {
        onTouchListeners.remove(personalOnTouchListener);
    }

    /**
     * Returns the top edge of the tab strip in window pixels; getLocationInWindow fills [x, y], so
     * index 1 is y. As the app bar collapses this value shrinks, which moves the no-refresh zone
     * upward.
     */
    public int mTabgetY() {
        int[] location = new int[2];


        mTab.getLocationInWindow(location);

        return location[1];

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override
    protected void initView() {
        //状态栏透明，沉浸式
        Window window = getWindow();
        // From Lollipop on, the status bar is drawn transparent over the layout: LAYOUT_FULLSCREEN
        // lets content reach beneath it and LAYOUT_STABLE keeps the insets steady. Older versions
        // use the translucent flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //取消状态栏透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int option = window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(option);
            //设置状态栏颜色为透明
            window.setStatusBarColor(Color.TRANSPARENT);

        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Read once and used to size mViewDividingLine0, which acts as a spacer so the header
        // content starts below the status bar drawn over it.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        // Registered here, but the listener only acts once type is 2 or 3, which is set after the
        // profile response.
        mAppBarLayout.addOnOffsetChangedListener(mOnOffsetChangedListener);

        //去掉AppBarLayout的阴影
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A null outline removes the AppBarLayout elevation shadow; BOUNDS gives the
            // collapsing layout a plain rectangular outline.
            mAppBarLayout.setOutlineProvider(null);
            mCollapsingToolbarLayout.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        }
        // Posted to the view's queue so it runs after the view is attached, and the height change
        // takes effect on the next layout pass.
        mViewDividingLine0.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = mViewDividingLine0.getLayoutParams();
                layoutParams.height = statusBarHeight;
                mViewDividingLine0.setLayoutParams(layoutParams);
            }
        });

        DensityUtil.dp2px(44);

        // A pull reloads the profile; setUserInformation or setUserInformationErr stops the
        // spinner.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getUserInformation(userId);
            }
        });
    }

    /**
     * appbarlayout滑动状态
     */
    private AppBarLayout.OnOffsetChangedListener mOnOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout layout, int offset) {
            // Only doctor and hospital pages react to collapsing. For other types, the title
            // visibility set by setOrdinary or setPopularization stays as it is.
            if (type == 2 || type == 3) {
                int absOffset = Math.abs(offset);
                // offset is 0 when fully expanded and grows negative as the bar collapses. Past 98
                // px the title appears, under 98 it hides, and exactly 98 changes nothing.
                // Example: offset -120 shows the title.
                if (absOffset > 98) {
                    mTvTitle.setVisibility(View.VISIBLE);
                } else if (absOffset < 98) {
                    mTvTitle.setVisibility(View.GONE);
                }
                // Refresh is allowed only at offset 0 (fully expanded), so pulling down on a
                // half-collapsed header expands the header instead of refreshing.
                mSwipeRefreshLayout.setEnabled(offset >= 0);
            }
        }
    };

    /**
     * 跳转主页
     *
     * @param context
     * @param userId
     */
    public static void intoHomepage(Context context, String userId) {
        // Minimal launch. With only userId, a failed load falls back to type 1 and the ordinary
        // layout, with no name or head image from the intent.
        Intent intent = new Intent(context, CustomerHomePageActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    /**
     * 处理没有返回数据的情况
     *
     * @param context
     * @param userId
     * @param head
     * @param name
     */
    public static void intoHomepage(Context context, String userId, String head, String name, int type) {
        // head and name are what setUserInformationErr shows when the request fails before any
        // profile has arrived; type chooses the doctor fallback only when it is 2.
        Intent intent = new Intent(context, CustomerHomePageActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("head", head);
        intent.putExtra("name", name);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * 处理没有返回数据的情况
     *
     * @param context
     * @param userId
     * @param head
     * @param name
     * @param post
     * @param department
     * @param hospital
     * @param beGoodAt
     * @param briefIntroduction
     * @param type
     */
    public static void intoHomepage(Context context, String userId, String head, String name,
                                    String post, String department, String hospital,
                                    String beGoodAt, String briefIntroduction, int type) {
        // When the request fails, these extras fill the doctor fallback layout in
        // setUserInformationErr if type is 2.
        Intent intent = new Intent(context, CustomerHomePageActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("head", head);

        intent.putExtra("name", name);

        intent.putExtra("post", post);

        intent.putExtra("department", department);

        intent.putExtra("hospital", hospital);

        intent.putExtra("beGoodAt", beGoodAt);

        intent.putExtra("briefIntroduction", briefIntroduction);

        intent.putExtra("type", type);

        context.startActivity(intent);
    }

    /**
     * 处理没有数据的情况 (普通)
     *
     * @param context
     * @param userId
     * @param head
     * @param name
     * @param post
     * @param department
     * @param hospital
     * @param beGoodAt
     * @param briefIntroduction
     */
    public static void intoHomepage(Context context, String userId, String head, String name,
                                    String post, String department, String hospital,
                                    String beGoodAt, String briefIntroduction) {
        // Same extras as the overload above, but type is fixed to 1, so a failed load always uses
        // the ordinary fallback even though doctor fields are passed.
        Intent intent = new Intent(context, CustomerHomePageActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("head", head);

        intent.putExtra("name", name);

        intent.putExtra("post", post);

        intent.putExtra("department", department);

        intent.putExtra("hospital", hospital);

        intent.putExtra("beGoodAt", beGoodAt);

        intent.putExtra("briefIntroduction", briefIntroduction);

        intent.putExtra("type", 1);

        context.startActivity(intent);
    }

    /**
     * 带请求码跳转主页
     *
     * @param activity
     * @param userId
     * @param head
     * @param name
     * @param post
     * @param department
     * @param hospital
     * @param beGoodAt
     * @param briefIntroduction
     */
    public static void intoHomepage(Activity activity, String userId, String head, String name,
                                    String post, String department, String hospital,
                                    String beGoodAt, String briefIntroduction, int type, int requestCode) {
        // Started for a result so the caller can read the id and selected extras that
        // getFollowSuccess sets with RESULT_OK.
        Intent intent = new Intent(activity, CustomerHomePageActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("head", head);

        intent.putExtra("name", name);

        intent.putExtra("post", post);

        intent.putExtra("department", department);

        intent.putExtra("hospital", hospital);

        intent.putExtra("beGoodAt", beGoodAt);

        intent.putExtra("briefIntroduction", briefIntroduction);
        intent.putExtra("type", type);

        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    public CustomerHomePagePresenter createPresenter() {
        return new CustomerHomePagePresenter();
    }

    @Override
    public CustomerHomePageView createView() {
        return this;
    }

    @Override
    public void setUserInformation(BaseHttpResponse<CustomerHomePageVO> response) {
        // Stops the spinner whether this load came from a pull or from the first request.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // If the response has no data, nothing is redrawn. On a first load the loading state from
        // initData then remains.
        data = response.getData();
        if (data != null) {
            type = data.getType();
            // delFlag 1 marks a removed account. Such doctor or hospital profiles skip these
            // branches and fall to the type 4 check, and otherwise to the ordinary layout.
            if (data.getType() == 2 && data.getDelFlag() != 1) {
                //医生
                setDoctor();
            } else if (data.getType() == 3 && data.getDelFlag() != 1) {
                // Hospitals hide the four-stat row, the consult panel and the share icon before
                // sharing setDoctor. setDoctor still writes those number views, but they stay
                // hidden.
                mTvWaitForNumber.setVisibility(View.GONE);
                mTvConsultingServiceNumber.setVisibility(View.GONE);
                mTvScoreNumber.setVisibility(View.GONE);
                mTvFansNumber.setVisibility(View.GONE);
                mTvWaitFor.setVisibility(View.GONE);
                mTvConsultingService.setVisibility(View.GONE);
                mTvScore.setVisibility(View.GONE);
                mTvFans.setVisibility(View.GONE);
                mLlConsultDoctor.setVisibility(View.GONE);
                mIvShape.setVisibility(View.GONE);
                setDoctor();
            } else if (type == 4) {
                //推广
                setPopularization();
            } else {
                //普通用户
                setOrdinary();
            }
        }
    }

    /**
     * 设置推广中心的页面
     */
    private void setPopularization() {
        //全部隐藏，再根据显示的隐藏
        popularizationVisibility();
        //展示 推广中心
        if (data.getName() != null) {
            // Both the title and the name view get the name. The title is made visible below
            // because promotion pages show it regardless of collapse; the offset listener ignores
            // type 4.
            mTvTitle.setText(String.format(getString(R.string.someone_home_page), data.getName()));
            mTvName.setText(data.getName().toString());
        }
        //顶部轻栏
        mTvTitle.setVisibility(View.VISIBLE);
        //头像等级
        ImageUtils.loadDoctorProfession(mIvBadge, data.professionId);
        //关注按钮
        //粉丝
        String fans = data.getFansNum() + "  粉丝";
        // Hidden on the viewer's own page, found by comparing the SPUtils user id with
        // data.getId().
        if (!TextUtils.isEmpty(SPUtils.getInstance().getUserId()) && SPUtils.getInstance().getUserId().equals(data.getId())) {
            mTvFollow.setVisibility(View.GONE);
        } else {
            mTvFollow.setVisibility(View.VISIBLE);
            // Follow status "0" means not followed; any other value is shown as followed. The
            // selected flag set here is what onClick passes to setFollow.
            if (data.getFollowStatus().equals("0")) {
                mTvFollow.setText(R.string.customer_homepager_add_follow);
                mTvFollow.setTextColor(getResources().getColor(R.color.home_fraction));
                mTvFollow.setSelected(false);
            } else {
                mTvFollow.setText(getString(R.string.homepage_already_concerned));
                mTvFollow.setTextColor(getResources().getColor(R.color.text_brief_introduction));
                mTvFollow.setSelected(true);
            }
        }

        // Colours all but the last two characters. Example: fansNum 12 gives "12  粉丝" (6 chars);
        // span 0–4 covers "12  ", which leaves only 粉丝 in the default colour.
        SpannableStringBuilder style = new SpannableStringBuilder(fans);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.home_fraction)), 0, fans.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvHospitalFans.setText(style);
        //头衔
        mTvHospitalOccupation.setText(data.getTitle());
        //头像
        ImageUtils.loadCircularImg(this, data.getPhotoUrl(), mCivHeadPortrait, 0);
        //处理VP
        String[] titles = {getString(R.string.homepage_note)};
        TabAddUtils.addTab(titles, mTab);
        mFragmentList.clear();
        mFragmentList.add(homepageNoteFragment);
        mAdapter = new CustomerHomePageVpAdapter(getSupportFragmentManager(), mFragmentList, titles);
        mViewpager.setAdapter(mAdapter);
        mTab.setupWithViewPager(mViewpager);
        mEmptyLayout.showLoadSuccess();
    }

    /**
     * 推广中心全部隐藏 包括没有展示的状态
     */
    private void popularizationVisibility() {
        // Resets every header view for the promotion layout before setPopularization fills the
        // texts. Occupation, age and address use INVISIBLE, so they keep their space in the
        // layout.
        mIvBadge.setVisibility(View.VISIBLE);
        mTvName.setVisibility(View.VISIBLE);
        mIvGender.setVisibility(View.GONE);
        mIvOrdinaryGender.setVisibility(View.GONE);
        mTvOccupation.setVisibility(View.INVISIBLE);
        mTvDoctorAge.setVisibility(View.INVISIBLE);
        mTvWorkAddress.setVisibility(View.INVISIBLE);
        mTvFollow.setVisibility(View.VISIBLE);
        mTvWaitForNumber.setVisibility(View.GONE);
        mTvConsultingServiceNumber.setVisibility(View.GONE);
        mTvScoreNumber.setVisibility(View.GONE);
        mTvFansNumber.setVisibility(View.GONE);
        mTvWaitFor.setVisibility(View.GONE);
        mTvConsultingService.setVisibility(View.GONE);
        mTvScore.setVisibility(View.GONE);
        mTvFans.setVisibility(View.GONE);
        mTab.setVisibility(View.VISIBLE);
        mViewDividingLine1.setVisibility(View.GONE);
        mViewpager.setVisibility(View.VISIBLE);
        mTvContinue.setVisibility(View.GONE);
        mTvStart.setVisibility(View.GONE);
        mTvBeGoodAt.setVisibility(View.GONE);
    }

    /**
     * 用户端普通全部隐藏
     */
    private void ordinaryVisibility() {
        // Ordinary users get no tabs or pager. Name and badge are INVISIBLE so the header keeps
        // its height; setOrdinary shows the name in mTvOrdinaryName instead of mTvName.
        mIvBadge.setVisibility(View.INVISIBLE);
        mTvName.setVisibility(View.INVISIBLE);
        mIvGender.setVisibility(View.GONE);
        mTvOccupation.setVisibility(View.INVISIBLE);
        mTvDoctorAge.setVisibility(View.INVISIBLE);
        mTvWorkAddress.setVisibility(View.INVISIBLE);
        mTvFollow.setVisibility(View.GONE);
        mTvWaitForNumber.setVisibility(View.GONE);
        mTvConsultingServiceNumber.setVisibility(View.GONE);
        mTvScoreNumber.setVisibility(View.GONE);
        mTvFansNumber.setVisibility(View.GONE);
        mTvWaitFor.setVisibility(View.GONE);
        mTvConsultingService.setVisibility(View.GONE);
        mTvScore.setVisibility(View.GONE);
        mTvFans.setVisibility(View.GONE);
        mTab.setVisibility(View.GONE);
        mViewDividingLine1.setVisibility(View.GONE);
        mViewpager.setVisibility(View.GONE);
        mTvContinue.setVisibility(View.GONE);
        mTvStart.setVisibility(View.GONE);
    }

    /**
     * 普通页面
     */
    private void setOrdinary() {
        ordinaryVisibility();
        // A null name leaves both the title and mTvOrdinaryName as the layout defines them.
        if (data.getName() != null) {
            mTvTitle.setText(String.format(getString(R.string.someone_home_page), data.getName()));
            mTvOrdinaryName.setText(data.getName().toString());
        }
        //顶部轻栏
        mTvTitle.setVisibility(View.VISIBLE);
        // Sex 1 shows the icon unselected, 2 shows it selected, and null or any other value hides
        // it.
        if (data.getSex() != null && data.getSex() == 1) {
            //如果是男的
            mIvOrdinaryGender.setVisibility(View.VISIBLE);
            mIvOrdinaryGender.setSelected(false);
        } else if (data.getSex() != null && data.getSex() == 2) {
            //是女的
            mIvOrdinaryGender.setVisibility(View.VISIBLE);
            mIvOrdinaryGender.setSelected(true);
        } else {
            //性别未获取到的隐藏
            mIvOrdinaryGender.setVisibility(View.GONE);
        }
        ImageUtils.loadCircularImg(this, data.getPhotoUrl(), mCivHeadPortrait, 0);
        mEmptyLayout.showLoadSuccess();
    }

    /**
     * 医生页面（type 3 为医院）
     */
    private void setDoctor() {
        // Serves both doctors (type 2) and hospitals (type 3). The header texts differ by type;
        // then both fill the stats, receiving state, tabs and follow button, and finally the
        // viewer-specific consult controls.
        ImageUtils.loadDoctorProfession(mIvBadge, data.professionId);
        if (data.getType() == 3) {
            mTvDoctorAge.setVisibility(View.GONE);
            mTvOccupation.setVisibility(View.GONE);
            mTvName.setMaxLines(Integer.MAX_VALUE);
            if (data.getName() != null) {
                mTvTitle.setText(String.format(getString(R.string.someone_home_page), data.getName()));
                mTvName.setText(data.getName().toString());
            }
            mTvTitle.setVisibility(View.GONE);
            // Joins level and hospital type with " | " when both are non-empty, otherwise shows
            // whichever is present; with neither, the text is left unchanged.
            if (data.level != null && !data.level.equals("") && data.hospitalType != null && !data.hospitalType.equals("")) {
                mTvHospitalOccupation.setText(data.level + " | " + data.hospitalType.toString());
            } else if (data.level != null && !data.level.equals("")) {
                mTvHospitalOccupation.setText(data.level.toString());
            } else if (data.hospitalType != null && !data.hospitalType.equals("")) {
                mTvHospitalOccupation.setText(data.hospitalType.toString());
            }
            mIvGender.setVisibility(View.GONE);
            // For hospitals the be-good-at line shows info, and tapping it opens
            // HospitalDetailsActivity in onClick.
            if (!TextUtils.isEmpty(data.info)) {
                mTvBeGoodAt.setText(data.info);
            }
            // The first s.length() characters are coloured yellow, as in setHospitalFans. Example:
            // fansNum 305 gives "305 粉丝" with the span over 0–3.
            String s = String.valueOf(data.getFansNum());
            mTvHospitalFans.setText(s + " 粉丝");
            TextSpanUtil.setSubTextColor(mTvHospitalFans, mTvHospitalFans.getText().toString(), 0, s.length(), getResources().getColor(R.color.yellow_fca22e));
        } else {
            mTvHospitalFans.setVisibility(View.GONE);
            mTvHospitalOccupation.setVisibility(View.GONE);
            mIvShape.setVisibility(View.VISIBLE);
            mIvGender.setVisibility(View.VISIBLE);
            //医生名字
            if (data.getName() != null) {
                mTvTitle.setText(String.format(getString(R.string.someone_home_page), data.getName()));
                mTvName.setText(data.getName().toString());
            }
            //顶部轻栏
            mTvTitle.setVisibility(View.GONE);
            // Same join rule as for hospitals: title and office title with " | " when both are
            // present, otherwise whichever is non-empty.
            if (data.getTitle() != null && !data.getTitle().equals("") && data.getOfficeTitle() != null && !data.getOfficeTitle().equals("")) {
                mTvOccupation.setText(data.getTitle() + " | " + data.getOfficeTitle().toString());
            } else if (data.getTitle() != null && !data.getTitle().equals("")) {
                mTvOccupation.setText(data.getTitle().toString());
            } else if (data.getOfficeTitle() != null && !data.getOfficeTitle().equals("")) {
                mTvOccupation.setText(data.getOfficeTitle().toString());
            }
            //擅长
            String beGoodAt = "";
            // Forte and synopsis together use the combined format, otherwise whichever is
            // non-empty is used. With neither, the view is hidden and its text set to an empty
            // string.
            if (data.getForte() != null && !data.getForte().equals("") && data.getSynopsis() != null && !data.getSynopsis().equals("")) {
                beGoodAt = String.format(getString(R.string.homepage_be_good_at_brief_introduction), data.getForte(), data.getSynopsis());
            } else if (data.getForte() != null && !data.getForte().equals("")) {
                beGoodAt = String.format(getString(R.string.homepage_be_good_at), data.getForte());
            } else if (data.getSynopsis() != null && !data.getSynopsis().equals("")) {
                beGoodAt = String.format(getString(R.string.homepage_brief_introduction), data.getSynopsis());
            } else {
                mTvBeGoodAt.setVisibility(View.GONE);
            }
            mTvBeGoodAt.setText(beGoodAt);
            if (data.getSex() != null && data.getSex() == 1) {
                //如果是男的
                mIvGender.setVisibility(View.VISIBLE);
                mIvGender.setSelected(false);
            } else if (data.getSex() != null && data.getSex() == 2) {
                //是女的
                mIvGender.setVisibility(View.VISIBLE);
                mIvGender.setSelected(true);
            } else {
                //性别未获取到的隐藏
                mIvGender.setVisibility(View.GONE);
            }
            // The hospital name fills the work-address line; the age text below adds a " | "
            // separator only when this name is non-empty.
            if (data.getHospitalName() != null) {
                mTvWorkAddress.setText(data.getHospitalName().toString());
            } else if (data.getOrderReceiveState() != null) {
                data.getOrderReceiveState().intValue();
            }
            // Work age empty or "0" hides the age; otherwise it is formatted with doctor_work_age.
            if (TextUtils.isEmpty(data.doctorWorkAge) || data.doctorWorkAge.equals("0")) {
                mTvDoctorAge.setVisibility(View.GONE);
            } else {
                mTvDoctorAge.setText(String.format(getString(R.string.doctor_work_age), data.doctorWorkAge) + (TextUtils.isEmpty(data.getHospitalName()) ? "" : " | "));
            }

            mTvImImgTxtMoney.setText(String.format(getString(R.string.coin_symbol), String.valueOf(data.getConsultationPrice())));
            // With videoOnOff 0 the video card shows the off icon and the not-open text, and is
            // neither selected nor clickable. This matches the videoOnOff == 1 check in onClick.
            mIvImVideo.setImageResource(data.videoOnOff == 0 ? R.mipmap.ic_video_consult_off : R.mipmap.ic_video_consult);
            mTvImVideoMoney.setText(data.videoOnOff == 0 ? getString(R.string.temporary_no_open) : String.format(getString(R.string.coin_symbol), String.valueOf(data.videoPrice)));
            mClVideo.setSelected(data.videoOnOff != 0);
            mClVideo.setClickable(data.videoOnOff != 0);
        }
        // Counts under 10000 show as they are; 10000 to 999999 go through getOneDecimalPlace and
        // larger ones through getRounding, both wrapped in the ten_thousand format. Zero or null
        // shows a dash.
        if (data.getReceiveNum() != null && data.getReceiveNum() > 0) {
            if (data.getReceiveNum() < 10000) {
                mTvConsultingServiceNumber.setText(data.getReceiveNum().toString());
            } else if (data.getReceiveNum() < 1000000) {
                String mIntroductionText = DecimalFormatUtils.getOneDecimalPlace(data.getReceiveNum());
                mTvConsultingServiceNumber.setText(String.format(getString(R.string.ten_thousand), mIntroductionText));
            } else {
                String mIntroductionText = DecimalFormatUtils.getRounding(data.getReceiveNum());
                mTvConsultingServiceNumber.setText(String.format(getString(R.string.ten_thousand), mIntroductionText));
            }
        } else {
            mTvConsultingServiceNumber.setText("—");
        }


        // A score above 0 is formatted by getTwoDecimal; 0 or null shows a dash.
        if (data.getScore() != null && data.getScore() > 0) {
            String mIntroductionText = DecimalFormatUtils.getTwoDecimal(data.getScore().floatValue());
            mTvScoreNumber.setText(mIntroductionText);
        } else {
            mTvScoreNumber.setText("—");
        }
        // Same three ranges as the consult count: under 10000, under 1000000, and above.
        if (data.getFansNum() != null && data.getFansNum() > 0) {
            if (data.getFansNum() < 10000) {
                mTvFansNumber.setText(data.getFansNum().toString());
            } else if (data.getFansNum() < 1000000) {
                String mIntroductionText = DecimalFormatUtils.getOneDecimalPlace(data.getFansNum());
                mTvFansNumber.setText(String.format(getString(R.string.ten_thousand), mIntroductionText));
            } else {
                String mIntroductionText = DecimalFormatUtils.getRounding(data.getFansNum());
                mTvFansNumber.setText(String.format(getString(R.string.ten_thousand), mIntroductionText));
            }
        } else {
            mTvFansNumber.setText("—");
        }

        // A price is needed as well as state 1, because OrderReceiveState formats
        // getConsultationPrice. Only states 0, 1 and 2 are copied into orderReceiveState; any
        // other value sets it to 0.
        if (data.getOrderReceiveState() != null && data.getConsultationPrice() != null && data.getOrderReceiveState() == 1) {
            //是否在接单
            mTvStart.setClickable(true);
            // Stored for OrderReceiveState and the tab listener, which run later against this
            // value.
            orderReceiveState = data.getOrderReceiveState();
            // Full alpha restores the button background after an earlier stopped state set it to
            // 127.
            mTvStart.getBackground().setAlpha(255);
            // queueNum is a string parsed with Integer.valueOf. A positive queue shows the count
            // in the highlight colour; otherwise a dash and the free label are shown.
            if (data.getQueueNum() != null && Integer.valueOf(data.getQueueNum()) > 0) {
                mTvWaitForNumber.setText(data.getQueueNum());
                mTvWaitForNumber.setTextColor(getResources().getColor(R.color.home_fraction));
                mTvWaitFor.setText(R.string.homepage_consulting_service_line_up);
            } else {
                mTvWaitForNumber.setText("—");
                mTvWaitFor.setText(R.string.free);
            }
        } else if (data.getOrderReceiveState() != null && (data.getOrderReceiveState() == 0 || data.getOrderReceiveState() == 2)) {
            //暂停接单
            mTvStart.setClickable(false);
            // States 0 and 2 are kept as they are so OrderReceiveState can tell them apart; the
            // button is not clickable in either.
            orderReceiveState = data.getOrderReceiveState();
            mTvWaitForNumber.setText("—");
            mTvWaitForNumber.setTextColor(getResources().getColor(R.color.text_brief_introduction));
            mTvWaitFor.setText(R.string.homepage_suspend);
        } else {
            //停止接单
            mTvStart.setClickable(false);
            // Any other receiving state, or a missing price in state 1, is treated as stopped: 0
            // is stored and the button is hidden at half alpha (127).
            orderReceiveState = 0;
            mTvStart.setText(R.string.homepage_stop_receiving_orders);
            mTvStart.setVisibility(View.GONE);
            mTvStart.getBackground().setAlpha(127);
            mTvWaitForNumber.setText("—");
            mTvWaitForNumber.setTextColor(getResources().getColor(R.color.text_brief_introduction));
        }
        // Tabs are rebuilt in place on the existing adapter. Hospitals get note and answer; others
        // get evaluate, note and answer. A non-zero count is added in parentheses, e.g. noteNum 5
        // gives the note title followed by (5).
        String[] titles;
        if (data.getType() == 3) {
            mFragmentList.clear();
            mFragmentList.add(homepageNoteFragment);
            mFragmentList.add(homepageAnswerFragment);
            titles = new String[2];
            //笔记0
            if (data.noteNum == null || data.noteNum == 0) {
                titles[0] = getString(R.string.homepage_note);
            } else {
                titles[0] = getString(R.string.homepage_note) + "(" + data.noteNum + ")";
            }
            //问答0
            if (data.answerNum == null || data.answerNum == 0) {
                titles[1] = getString(R.string.homepage_answer);
            } else {
                titles[1] = getString(R.string.homepage_answer) + "(" + data.answerNum + ")";
            }
        } else {
            mFragmentList.clear();
            mFragmentList.add(homepageEvaluateFragment);
            mFragmentList.add(homepageNoteFragment);
            mFragmentList.add(homepageAnswerFragment);
            titles = new String[3];
            //评价0
            titles[0] = getString(R.string.homepage_evaluate);
            //笔记0
            if (data.noteNum == null || data.noteNum == 0) {
                titles[1] = getString(R.string.homepage_note);
            } else {
                titles[1] = getString(R.string.homepage_note) + "(" + data.noteNum + ")";
            }
            //问答0
            if (data.answerNum == null || data.answerNum == 0) {
                titles[2] = getString(R.string.homepage_answer);
            } else {
                titles[2] = getString(R.string.homepage_answer) + "(" + data.answerNum + ")";
            }
        }

        //刷新
        mAdapter.setList(mFragmentList);
        mAdapter.setStrings(titles);
        // notifyDataSetChanged makes the ViewPager query the count and titles again, and the
        // TabLayout attached by setupWithViewPager rebuilds its tabs from them.
        mAdapter.notifyDataSetChanged();
        //头像
        ImageUtils.loadCircularImg(this, data.getPhotoUrl(), mCivHeadPortrait, 1);
        //关注按钮
        if (data.getFollowStatus().equals("0")) {
            mTvFollow.setText(R.string.customer_homepager_add_follow);
            mTvFollow.setTextColor(getResources().getColor(R.color.home_fraction));
            mTvFollow.setSelected(false);
        } else {
            mTvFollow.setText(getString(R.string.homepage_already_concerned));
            mTvFollow.setTextColor(getResources().getColor(R.color.text_brief_introduction));
            mTvFollow.setSelected(true);
        }
        // From here on, userId is the id returned by the server, and the follow, share and order
        // requests use it.
        userId = data.getId();
        String json = SPUtils.getInstance().getUserInfo();
        loginVO = new Gson().fromJson(json, LoginVO.class);
        // Not logged in: no order can be looked up, so OrderReceiveState(null) chooses the buttons
        // from orderReceiveState alone.
        if (loginVO == null || loginVO.getUserId() == null || loginVO.getUserId().equals("")) {
            OrderReceiveState(null);
        } else if (userId.equals(loginVO.getUserId())) {
            mLlConsultDoctor.setVisibility(View.GONE);
            mTvFollow.setVisibility(View.GONE);
            mTvStart.setVisibility(View.GONE);
            mTvContinue.setVisibility(View.GONE);
            mViewDividingLine2.setVisibility(View.GONE);
            if (follow) {
                ToastUtil.showShortToast(getString(R.string.cant_pay_attention));
            }
        } else {
            // A follow tapped while logged out is completed here. If the reloaded profile already
            // shows it as followed, the flag is just cleared; otherwise setFollow(false) sends a
            // follow. Then the viewer's orders are requested, and both answer callbacks end in
            // OrderReceiveState.
            if (follow) {
                if (mTvFollow.isSelected()) {
                    follow = false;
                } else {
                    setFollow(false);
                }
            }
            //查询与该医生的订单
            presenter.getOrderDoctorDoctorId(String.valueOf(userId));
        }
        // Shown before the order lookup returns; the consult buttons are updated again when it
        // does.
        mEmptyLayout.showLoadSuccess();
    }


    @Override
    public void setUserInformationErr(int errorCode, String message) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        ToastUtil.showShortToast(message);
        // Fallback only when no profile was ever loaded. After a successful load, a failed refresh
        // only shows the toast and keeps the current page.
        if (data == null) {
            /*请求失败时用跳转时传入的资料展示*/
            Intent intent = getIntent();
            String head = intent.getStringExtra("head");
            String name = intent.getStringExtra("name");
            String post = intent.getStringExtra("post");
            String department = intent.getStringExtra("department");
            String hospital = intent.getStringExtra("hospital");
            String beGoodAt = intent.getStringExtra("beGoodAt");
            String briefIntroduction = intent.getStringExtra("briefIntroduction");
            // A missing type extra defaults to 1. Only 2 selects the doctor fallback; every other
            // value, including 3, uses the ordinary one. Tabs, stats and consult controls are not
            // rebuilt here.
            type = intent.getIntExtra("type", 1);
            if (type == 2) {
                //医生页面。若有头像显示头像
                ImageUtils.loadCircularImg(this, head, mCivHeadPortrait, 1);
                if (name != null) {
                    mTvTitle.setText(String.format(getString(R.string.someone_home_page), name));
                    mTvName.setText(name.toString());
                }
                if (post != null && !post.equals("") && department != null && !department.equals("")) {
                    mTvOccupation.setText(post + " | " + department.toString());
                } else if (post != null && !post.equals("")) {
                    mTvOccupation.setText(post.toString());
                } else if (department != null && !department.equals("")) {
                    mTvOccupation.setText(department.toString());
                }
                if (hospital != null) {
                    mTvWorkAddress.setText(hospital.toString());
                }
                String beGoodText = "";
                // Same priority as in setDoctor: both texts use the combined format, otherwise
                // whichever is non-empty; with neither, the view is hidden.
                if (beGoodAt != null && !beGoodAt.equals("") && briefIntroduction != null && !briefIntroduction.equals("")) {
                    beGoodText = String.format(getString(R.string.homepage_be_good_at_brief_introduction), beGoodAt, briefIntroduction);
                } else if (beGoodAt != null && !beGoodAt.equals("")) {
                    beGoodText = String.format(getString(R.string.homepage_be_good_at), beGoodAt);
                } else if (briefIntroduction != null && !briefIntroduction.equals("")) {
                    beGoodText = String.format(getString(R.string.homepage_brief_introduction), briefIntroduction);
                } else {
                    mTvBeGoodAt.setVisibility(View.GONE);
                }
                mTvBeGoodAt.setText(beGoodText);
            } else {
                ordinaryVisibility();
                mTvTitle.setVisibility(View.VISIBLE);
                mIvOrdinaryGender.setVisibility(View.GONE);
                //普通的
                if (name != null) {
                    mTvTitle.setText(String.format(getString(R.string.someone_home_page), name));
                    mTvOrdinaryName.setText(name);
                }
                ImageUtils.loadCircularImg(this, head, mCivHeadPortrait, 0);
            }
        }
        // Clears the loading state on every failure; a pull-to-refresh can then retry.
        mEmptyLayout.showLoadSuccess();
    }

    @Override
    public void getFollowSuccess(BaseHttpStringResponse response) {
        // Re-enabled here and in getFollowError, because setFollow disables the button while the
        // request is in flight.
        mTvFollow.setClickable(true);
        hideLoading();
        // Only code 200 changes the state. The current selected flag shows which way the request
        // went: setFollow sent state 2 (unfollow) when it was selected and 1 when it was not.
        if (response.getResponseCode() == 200) {
            if (mTvFollow.isSelected()) {
                mTvFollow.setText(R.string.customer_homepager_add_follow);
                mTvFollow.setTextColor(getResources().getColor(R.color.home_fraction));
                mTvFollow.setSelected(false);
                if (data.getFansNum() != null) {
                    // The count is adjusted locally by one rather than fetched again. Example: 10
                    // fans and an unfollow give 9, shown through DataUtils.parseCount.
                    int fansNum = data.getFansNum().intValue() - 1;
                    data.setFansNum(fansNum);
                    mTvFansNumber.setText(DataUtils.parseCount(fansNum));
                }
            } else {
                mTvFollow.setText(getString(R.string.homepage_already_concerned));
                mTvFollow.setTextColor(getResources().getColor(R.color.text_brief_introduction));
                mTvFollow.setSelected(true);
                if (data.getFansNum() != null) {
                    int fansNum = data.getFansNum().intValue() + 1;
                    data.setFansNum(fansNum);
                    mTvFansNumber.setText(DataUtils.parseCount(fansNum));
                }

            }
            // The hospital header count follows the same change.
            setHospitalFans();
            // The result carries the profile id and the new follow state for callers that used
            // startActivityForResult; the FOLLOW event tells other EventBus subscribers.
            Intent intent = new Intent();
            intent.putExtra("id", userId);
            intent.putExtra("selected", mTvFollow.isSelected());
            setResult(Activity.RESULT_OK, intent);
            EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.FOLLOW, null));
        }
    }

    private void setHospitalFans() {
        // Only hospitals show the count in mTvHospitalFans; setDoctor hides that view for doctors.
        if (data.getType() == 3 && data.getFansNum() != null) {
            String s = String.valueOf(data.getFansNum());
            mTvHospitalFans.setText(s + " 粉丝");
            TextSpanUtil.setSubTextColor(mTvHospitalFans, mTvHospitalFans.getText().toString(), 0, s.length(), getResources().getColor(R.color.yellow_fca22e));
        }
    }

    @Override
    public void getFollowError(int errorCode, String message) {
        mTvFollow.setClickable(true);
        hideLoading();
        ToastUtil.showShortToast(message);
    }

    @Override
    public void getConsultationError(String message) {
        // Hides continue, and shows start unless the doctor's receiving state is 2.
        mTvContinue.setVisibility(View.GONE);
        if (orderReceiveState == 2) {
            mTvStart.setVisibility(View.GONE);
        } else {
            mTvStart.setVisibility(View.VISIBLE);
        }
    }


    //获取订单成功
    @Override
    public void OrderDoctorDoctorIdSuccess(BaseHttpListResponse<OrderDetailsVO> response) {
        List<OrderDetailsVO> list = response.getData();
        // No orders: OrderReceiveState(null) decides the panel from orderReceiveState alone. Start
        // is then hidden for state 2 and shown otherwise, so for state 1 or 0 this matches what
        // OrderReceiveState already set.
        if (list == null || list.size() == 0) {
            OrderReceiveState(null);
            mTvContinue.setVisibility(View.GONE);
            if (orderReceiveState == 2) {
                mTvStart.setVisibility(View.GONE);
            } else {
                mTvStart.setVisibility(View.VISIBLE);
            }
        } else {
            // Only the first order is used. The panel is hidden first; OrderReceiveState shows it
            // again only when the doctor is accepting and the order state is something other than
            // 0, 1 or 2.
            mLlConsultDoctor.setVisibility(View.GONE);
            OrderReceiveState(list.get(0));
            if (list.size() != 0) {
                OrderDoctorData = list.get(0);
                // Unpaid (0) keeps start visible so the viewer can pay. Paid or in progress (1, 2)
                // shows continue and makes start unclickable. Other states keep what
                // OrderReceiveState set.
                if (list.get(0).getState() == 0) {
                    mTvContinue.setVisibility(View.GONE);
                    mTvStart.setVisibility(View.VISIBLE);
                } else if (list.get(0).getState() == 1 || list.get(0).getState() == 2) {
                    mTvContinue.setVisibility(View.VISIBLE);
                    mTvStart.setClickable(false);
                    mTvStart.setVisibility(View.GONE);
                }
            }
        }
    }


    @Override
    public void OrderDoctorDoctorIdError(int errorCode, String message) {
        // On failure the page behaves as if the viewer has no order with this doctor.
        ToastUtil.showShortToast(message);
        OrderReceiveState(null);
    }

    /**
     * 用户医生的接单状态
     *
     * @param vo 用户端当前的订单
     */
    private void OrderReceiveState(OrderDetailsVO vo) {

        // State 1 shows the panel and either the priced start button, a payment countdown for an
        // unpaid order, or continue/refund for a paid one. State 0 shows a half-transparent
        // stopped button unless a paid order exists. Anything else hides all buttons.
        if (orderReceiveState == 1) {
            //只有接单中才显示
            mLlConsultDoctor.setVisibility(View.VISIBLE);
            if (vo == null) {//没有订单
                mTvContinue.setVisibility(View.GONE);
                mTvStart.setVisibility(View.VISIBLE);
                // Video off: the label uses the image-text price. Video on: it uses the lower of
                // the two prices plus 起. Example: consultation 30 and video 50 give the 30 price
                // followed by 起.
                if (data.videoOnOff == 0) {
                    mTvStart.setText(String.format(getString(R.string.start_consulting_money), DecimalFormatUtils.getTwoDecimal(data.getConsultationPrice().doubleValue())));
                } else {
                    mTvStart.setText(String.format(getString(R.string.start_consulting_money), DecimalFormatUtils.getTwoDecimal((data.getConsultationPrice() > data.videoPrice ? data.videoPrice : data.getConsultationPrice()).doubleValue()) + " 起"));
                }
            } else {
                if (vo.getState() == 0) {
                    //订单未支付，付款按钮字体变小
                    mLlConsultDoctor.setVisibility(View.GONE);
                    //诊台继续按钮
                    mTvContinue.setVisibility(View.GONE);
                    mTvStart.setVisibility(View.VISIBLE);
                    // The smaller text fits the countdown; the first three characters are enlarged
                    // to 16 dp by the span set in the task.
                    mTvStart.setTextSize(10);
                    //下单时间 + 6小时 = 剩余时间
                    Date date = TimeUtils.parseDateTextToDate(vo.getOrderTime(), "yyyy-MM-dd HH:mm:ss");
                    long current = System.currentTimeMillis();
                    // A one-element array so the TimerTask can decrease it from inside. Example:
                    // order at 10:00:00 and now 12:30:00 leave 6 h − 2.5 h = 12,600,000 ms.
                    long[] surplustime = new long[]{date.getTime() + 1000 * 60 * 60 * 6 - current};
                    //每秒刷新剩余支付时间
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            // Timer threads cannot touch views, so each tick posts to the UI
                            // thread. The decrement also happens there, so every change to the
                            // remaining time runs on one thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Splits the milliseconds into days, hours, minutes and
                                    // seconds; days are not shown. Example: 12,600,000 ms gives 0
                                    // days, 3 h, 30 min, 0 s.
                                    long days = surplustime[0] / (1000 * 60 * 60 * 24);
                                    long hours = (surplustime[0] - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                                    long minutes = (surplustime[0] - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                                    long second = (surplustime[0] - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
                                    String allTime = String.format(getString(R.string.to_pay), String.valueOf(hours), String.valueOf(minutes), String.valueOf(second));
                                    SpannableString spannableString = new SpannableString(allTime);
                                    //设置字体大小
                                    spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    mTvStart.setText(spannableString);
                                    // The text is set before this check, so the last tick still
                                    // shows the value at or below zero once. Only this task is
                                    // cancelled, so the shared timer still takes later tasks.
                                    if (surplustime[0] <= 0) {
                                        cancel();
                                    }
                                    surplustime[0] = surplustime[0] - 1000;
                                }
                            });

                        }
                    };
                    //启动timer
                    timer.cancel();
                    // The first tick runs at once (delay 0) so the remaining time shows
                    // immediately, then every 1000 ms.
                    timer = new Timer();
                    timer.schedule(task, 0, 1000);
                } else if (vo.getState() == 1 || vo.getState() == 2) {
                    //订单已支付 或者 咨询中，显示继续咨询按钮
                    mLlConsultDoctor.setVisibility(View.GONE);
                    // Refund states 1 and 2 label the button as refund in progress; any other
                    // value shows continue consultation. Start is hidden either way.
                    refundState = vo.getRefundState();
                    if (vo.getRefundState() == 1 || vo.getRefundState() == 2) {
                        mTvContinue.setText(R.string.refund_in_progress);
                        mTvContinue.setVisibility(View.VISIBLE);
                        mTvStart.setVisibility(View.GONE);
                    } else {
                        mTvContinue.setText(R.string.customer_continue_consultation);
                        mTvContinue.setVisibility(View.VISIBLE);
                        mTvStart.setVisibility(View.GONE);
                    }
                }
            }
        } else if (orderReceiveState == 0) {
            //已停止接单(VO不为空， 都按Vo走)
            mLlConsultDoctor.setVisibility(View.GONE);
            // Stopped doctor: no order and an unpaid order both show the stopped label at alpha
            // 127. A paid or in-progress order still shows continue, so an ongoing consultation
            // stays reachable.
            if (vo == null) {
                mTvContinue.setVisibility(View.GONE);
                mTvStart.setVisibility(View.VISIBLE);
                mTvStart.setText(R.string.homepage_stop_receiving_orders);
                mTvStart.getBackground().setAlpha(127);
            } else if (vo.getState() == 0) {
                mTvContinue.setVisibility(View.GONE);
                mTvStart.setVisibility(View.VISIBLE);
                mTvStart.setText(R.string.homepage_stop_receiving_orders);
                mTvStart.getBackground().setAlpha(127);
            } else if (vo.getState() == 1 || vo.getState() == 2) {
                refundState = vo.getRefundState();
                mTvContinue.setText(R.string.customer_continue_consultation);
                mTvContinue.setVisibility(View.VISIBLE);
                mTvStart.setVisibility(View.GONE);
                mTvContinue.setVisibility(View.VISIBLE);
                mTvStart.setVisibility(View.GONE);
            }
        } else {//其他状态 按钮不可点击并隐藏
            // Covers receiving state 2 and any value other than 0 and 1: nothing consult-related
            // is shown.
            mTvStart.setClickable(false);
            mTvContinue.setVisibility(View.GONE);
            mTvStart.setVisibility(View.GONE);
            mLlConsultDoctor.setVisibility(View.GONE);
        }
    }


    @Override
    public void getUserShapeIdSucc(BaseHttpResponse<GetShapeVO> response) {
        hideLoading();
        // The fetched media URL goes into the share dialog that is currently open; the local data
        // here hides the profile field of the same name.
        if (response.getData() != null) {
            GetShapeVO data = response.getData();
            shapeWebDialog.setUrl(data.mediaUrl);
        }

    }

    @Override
    public void getUserShapeIdErr(int errorCode, String message) {
        hideLoading();
        ToastUtil.showShortToast(message);
    }

    @Override
    public void showVIew(String point) {
    }


    @OnClick({R.id.tv_be_good_at, R.id.iv_shape, R.id.iv_back, R.id.tv_follow, R.id.tv_continue, R.id.tv_start, R.id.civ_head_portrait, R.id.cl_img_text, R.id.cl_video})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_video:
                // Video consult goes ahead only when data is loaded and videoOnOff is 1.
                // Image-text goes straight to payAct, which checks login and data itself.
                if (data != null && data.videoOnOff == 1) {
                    payAct(1);
                }
                break;
            case R.id.cl_img_text:
                payAct(0);
                break;
            case R.id.civ_head_portrait:
                if (data != null) {
                    ImagePickUtils.showBigImg(this, data.getPhotoUrl());
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_follow:
                // The current selected state decides between unfollow (true) and follow (false).
                setFollow(mTvFollow.isSelected());
                break;
            case R.id.iv_shape:
                shapeDialogShow();
                break;
            case R.id.tv_continue:
                //继续诊台
                if (data != null) {
                    TimUtils.toChatAct(data.getId(), data.getName(), true);

                }
                break;
            case R.id.tv_be_good_at:
                // Doctors get a bottom dialog listing forte and synopsis, each only when
                // non-empty. Hospitals open the hospital details screen instead.
                if (data != null && data.getType() == 2) {
                    List<BottonBriefBean> bottonBriefBeans = new ArrayList<>();
                    if (!TextUtils.isEmpty(data.getForte())) {
                        bottonBriefBeans.add(new BottonBriefBean("医生擅长", data.getForte()));
                    }
                    if (!TextUtils.isEmpty(data.getSynopsis())) {
                        bottonBriefBeans.add(new BottonBriefBean("医生简介", data.getSynopsis()));
                    }
                    new BottonBriefIntroductionDialog(this, bottonBriefBeans).show();
                } else if (data != null && data.getType() == 3) {
                    HospitalDetailsActivity.intoHospitalDetails(this, data.hospitalId);
                }
                break;
            case R.id.tv_start:
                if (data != null) {
                    startConsultation();
                }
                break;
            default:
        }
    }

    private void shapeDialogShow() {
        // A new dialog on each tap, so getUserShapeIdSucc updates the latest one.
        shapeWebDialog = new ShapeWebDialog(this);
        shapeWebDialog.setClick(new ShapeWebDialog.dialogClick() {
            @Override
            public void OnClick(String shapeName, int gridPosition, String url) {
                switch (shapeName) {
                    // For "img", grid 0 asks the presenter for a share URL and grid 1 saves the
                    // image at url. For "wx" and "pyq", grid 0 passes the profile photo and others
                    // pass url, with a caption of name, title and office title joined by two
                    // spaces.
                    case "img":
                        if (gridPosition == 0) {
                            showLoading(R.string.loading);
                            presenter.getUserShapeId(userId);
                        } else if (gridPosition == 1) {
                            WxUtils.saveBitmap(CustomerHomePageActivity.this, shapeWebDialog, url);
                        }
                        break;
                    case "wx":
                    case "pyq":
                        if (gridPosition == 0) {
                            WxUtils.getBitmap(CustomerHomePageActivity.this, shapeWebDialog, userId, data.getName() + "  " + data.getTitle() + "  " + data.getOfficeTitle(), data.getForte(), shapeName, gridPosition, data.getPhotoUrl());

                        } else {
                            WxUtils.getBitmap(CustomerHomePageActivity.this, shapeWebDialog, userId, data.getName() + "  " + data.getTitle() + "  " + data.getOfficeTitle(), data.getForte(), shapeName, gridPosition, url);

                        }
                        break;
                    default:
                        break;
                }
            }
        });
        shapeWebDialog.show();
    }


    /**
     * 点击立即问诊
     */
    private void startConsultation() {
        // When checkLogin returns false nothing more happens here. A RESULT_OK for 11002 in
        // onActivityResult reloads the profile, and the user taps again.
        if (!LoginActivity.checkLogin(this, 11002)) {
            return;
        }
        // With no order, or an order that is not unpaid: video off goes straight to image-text
        // payment, and video on lets the viewer choose a type in BottonConsultTypeDialog. An
        // unpaid order resumes with its own consultType.
        if (OrderDoctorData == null || OrderDoctorData.getState() != 0) {
            if (data.videoOnOff == 0) {
                payAct(0);
            } else {
                new BottonConsultTypeDialog(this,
                        new BottonConsultTypeDialog.UIBtnInterface() {
                            @Override
                            public void OnButtonEvent(int type) {
                                payAct(type);
                            }
                        }, String.valueOf(data.getConsultationPrice()), String.valueOf(data.videoPrice)).show();
            }
        } else if (OrderDoctorData != null && OrderDoctorData.getState() == 0) {
            payAct(OrderDoctorData.consultType);
        }
    }


    private void payAct(int type) {
        if (!LoginActivity.checkLogin(this, 11002)) {
            return;
        }
        // An existing order is resumed only when unpaid (state 0), with its own prices and id. In
        // any other order state nothing happens.
        if (OrderDoctorData != null) {
            //未支付的订单继续支付，其他状态不处理
            if (OrderDoctorData.getState() == 0) {
                PaymentActivity.intoPayment(this, userId, mTvName.getText().toString(),
                        OrderDoctorData.getId(), String.valueOf(OrderDoctorData.getConsultationPrice()),
                        String.valueOf(OrderDoctorData.getDiscountMoney()),
                        String.valueOf(OrderDoctorData.getPaidMoney()), data.getPhotoUrl(), mTvOccupation.getText().toString(), type,
                        10010);
            }
        } else {

            // New order: empty order id, discount "0.00", and a paid amount equal to the price for
            // the chosen type (0 for image-text, otherwise video). Name and occupation are read
            // from the texts shown on screen.
            if (data != null && data.getConsultationPrice() != null) {
                PaymentActivity.intoPayment(this, userId, mTvName.getText().toString(),
                        "", String.valueOf(type == 0 ? data.getConsultationPrice() : data.videoPrice), "0.00",
                        String.valueOf(type == 0 ? data.getConsultationPrice() : data.videoPrice), data.getPhotoUrl(), mTvOccupation.getText().toString(), type,
                        10010);
            }
        }
    }

    /**
     * 关注
     */
    private void setFollow(boolean isSelect) {
        // Request state 2 unfollows and 1 follows. When not logged in, follow is set so setDoctor
        // can finish the follow after login result 11001 reloads the profile.
        if (LoginActivity.checkLogin(this, 11001)) {
            Map<String, Object> map = new HashMap<>();
            if (isSelect) {
                map.put("state", 2);
            } else {
                map.put("state", 1);
            }
            map.put("userId", userId);
            RequestBody params = JsonUtil.toJSON(map);
            // Unfollow asks for confirmation first; follow is sent at once. In both cases the
            // button is disabled until getFollowSuccess or getFollowError.
            if (isSelect) {
                if (NoteFollowDialog == null)
                    NoteFollowDialog = new TitleHintDialog(null, getString(R.string.cancel_attention_tips))
                            .setOnConfirmClickListener(dialogs -> {
                                mTvFollow.setClickable(false);
                                presenter.setFollow(params);
                                dialogs.dismiss();
                            })
                            .setCallback((view, tv) -> {
                                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                                tv.setTextColor(getResources().getColor(R.color.black_333));
                            });
                // isAdded keeps the same dialog fragment from being shown twice.
                if (NoteFollowDialog != null && !NoteFollowDialog.isAdded()) {
                    NoteFollowDialog.show(getSupportFragmentManager(), "qaDetails");
                }
            } else {
                mTvFollow.setClickable(false);
                presenter.setFollow(params);
            }

            // Cleared after any attempt while logged in, so a later reload does not repeat it.
            follow = false;
        } else {
            follow = true;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Login results (11001 from follow, 11002 from consult) reload the profile, so the follow
        // and consult state reflect the user now logged in.
        if (requestCode == 11001 && resultCode == Activity.RESULT_OK) {
            presenter.getUserInformation(userId);
        }
        if (requestCode == 11002 && resultCode == Activity.RESULT_OK) {
            presenter.getUserInformation(userId);
        }
        // Payment returned OK. Orders are reloaded when the returned order id matches the stored
        // order, or when there was no stored order. A returned price that differs from the stored
        // order's price reloads the profile.
        if (requestCode == 10010 && resultCode == RESULT_OK) {
            if (data != null) {
                String order_id = data.getStringExtra("order_id");
                if (order_id != null && !order_id.equals("")) {
                    if (OrderDoctorData != null) {
                        if (OrderDoctorData.getId().equals(order_id)) {
                            //有订单时
                            presenter.getOrderDoctorDoctorId(userId);
                        }
                    } else {
                        presenter.getOrderDoctorDoctorId(userId);
                    }
                }

                String price1 = data.getStringExtra("price");
                if (price1 != null) {
                    if (OrderDoctorData != null && OrderDoctorData.getConsultationPrice() != null) {
                        if (!price1.equals(String.valueOf(OrderDoctorData.getConsultationPrice()))) {
                            presenter.getUserInformation(userId);
                        }
                    }
                }
            }
        } else if (requestCode == 10010 && resultCode == 1) {
            // Result code 1 from the payment screen reloads the profile.
            presenter.getUserInformation(userId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so that no task posts to the UI thread after the activity is
        // destroyed.
        timer.cancel();
        super.onDestroy();
    }

}
