/*
 * Shows one user's home page inside a host activity and switches between a doctor or hospital
 * layout and an ordinary-user layout, depending on the profile the presenter returns. A load
 * starts from initData or setUserVisibleHint and reaches setUserInformation, which calls setDoctor
 * or setOrdinary. For a logged-in viewer looking at someone else's doctor or hospital profile,
 * setDoctor asks for that viewer's latest order, and OrderDoctorDoctorIdSuccess passes it to
 * OrderReceiveState to set up the start and continue buttons. These methods share data, type,
 * orderReceiveState, OrderDoctorData and refundState, so the order calls must come after a profile
 * load. Touch events forwarded by some host activities decide whether swipe-refresh, the inner
 * pager or the host's own view gets each gesture.
 */
package com.lemon.apairofdoctors.ui.fragment.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.CustomerHomePageVpAdapter;
import com.lemon.apairofdoctors.base.BaseMvpFragment;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.tim.utils.TimUtils;
import com.lemon.apairofdoctors.ui.activity.home.PaymentActivity;
import com.lemon.apairofdoctors.ui.activity.home.cHomePageActivity;
import com.lemon.apairofdoctors.ui.activity.login.LoginActivity;
import com.lemon.apairofdoctors.ui.activity.my.order.RefundDetailsActivity;
import com.lemon.apairofdoctors.ui.activity.square.note.ImageNoteAct2;
import com.lemon.apairofdoctors.ui.activity.square.note.video2.VideoNoteAct2;
import com.lemon.apairofdoctors.ui.activity.square.note.video3.VideoNoteAct3;
import com.lemon.apairofdoctors.ui.dialog.TitleHintDialog;
import com.lemon.apairofdoctors.ui.presenter.home.CustomerHomePagePresenter;
import com.lemon.apairofdoctors.ui.view.home.CustomerHomePageView;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.DecimalFormatUtils;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.JsonUtil;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.StatusBarUtils;
import com.lemon.apairofdoctors.utils.TextViewLinesUtil;
import com.lemon.apairofdoctors.utils.TimeUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.WindowUtils;
import com.lemon.apairofdoctors.utils.album.ImagePickUtils;
import com.lemon.apairofdoctors.utils.child_text_click.TextSpanUtil;
import com.lemon.apairofdoctors.views.AlignTextView;
import com.lemon.apairofdoctors.views.CircleImageView;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.vo.CustomerHomePageVO;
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
 * 顾客主页信息
 */
public class CustomerHomePageFragment extends BaseMvpFragment<CustomerHomePageView, CustomerHomePagePresenter> implements CustomerHomePageView {
    /**
     * Id of the profile being shown. It comes from the arguments or setHomePageUserId and is
     * replaced by data.getId() in setDoctor. It is sent with every profile, order and follow
     * request.
     */
    private String userId;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.view_dividing_line0)
    View mViewDividingLine0;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_continue)
    TextView mTvContinue;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.civ_head_portrait)
    CircleImageView mCivHeadPortrait;
    @BindView(R.id.iv_badge)
    ImageView mIvBadge;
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
    @BindView(R.id.tv_follow)
    TextView mTvFollow;
    @BindView(R.id.cl_title)
    ConstraintLayout mClTitle;
    @BindView(R.id.space_around)
    Space mSpaceAround;
    @BindView(R.id.tv_wait_for_number)
    TextView mTvWaitForNumber;
    @BindView(R.id.tv_wait_for)
    TextView mTvWaitFor;
    @BindView(R.id.tv_consulting_service_number)
    TextView mTvConsultingServiceNumber;
    @BindView(R.id.tv_consulting_service)
    TextView mTvConsultingService;
    @BindView(R.id.tv_score_number)
    TextView mTvScoreNumber;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_fans_number)
    TextView mTvFansNumber;
    @BindView(R.id.tv_fans)
    TextView mTvFans;
    @BindView(R.id.view_dividing_line1)
    View mViewDividingLine1;
    @BindView(R.id.view_dividing_line2)
    View mViewDividingLine2;
    @BindView(R.id.tv_be_good_at)
    TextView mTvBeGoodAt;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.view_dividing_line)
    View mViewDividingLine;
    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.cl_card)
    ConstraintLayout mClCard;
    @BindView(R.id.view_dividing_line4)
    View mViewDividingLine4;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.cl_homepager)
    ConstraintLayout mClHomepager;
    @BindView(R.id.empty_layout)
    LoadLayout mEmptyLayout;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.cl_transition_zone)
    ConstraintLayout mClTransitionZone;
    @BindView(R.id.iv_ordinary_gender)
    ImageView mIvOrdinaryGender;
    @BindView(R.id.tv_ordinary_name)
    TextView mTvOrdinaryName;
    /**
     * Pager adapter and its page list. The list starts as evaluate, note, answer, and setDoctor
     * removes or re-inserts the evaluate page depending on the profile type.
     */
    private CustomerHomePageVpAdapter mAdapter;
    private List<Fragment> mFragmentList;
    private HomepageEvaluateFragment homepageEvaluateFragment;
    private HomepageNoteFragment homepageNoteFragment;
    private HomepageAnswerFragment homepageAnswerFragment;
    /**
     * Confirmation dialog for unfollowing. setFollow builds it again whenever it is not currently
     * added, so each tap gets a dialog bound to that tap's request body.
     */
    private TitleHintDialog NoteFollowDialog;
    /**
     * Last profile received. It stays null until the first successful load, and the click
     * handlers, startConsultation, getFollowSuccess and OrderReceiveState all read it.
     */
    private CustomerHomePageVO data;
    /**
     * Receiving state copied by setDoctor: 1 only when the profile reports 1 and has a non-null
     * consultation price, 0 or 2 as reported, and 0 in every other case. OrderReceiveState
     * branches only on whether it equals 1.
     */
    private int orderReceiveState;
    /**
     * Number of lines the intro text takes at full window width, measured in the runnable that
     * setDoctor posts.
     */
    private int maxLines = 0;
    /**
     * Drives the payment countdown. OrderReceiveState replaces it each time a countdown starts,
     * and onDestroyView cancels it.
     */
    private Timer timer = new Timer();
    /**
     * Refund state of the latest paid order. A continue tap opens the chat when it is 0 and the
     * refund details when it is 1 or 2.
     */
    private int refundState = 0;
    /**
     * 校验是否有登录(当被点击关注时)
     */
    private boolean follow = false;
    /**
     * Set to true once initData has posted a load, so setUserVisibleHint does not start a second
     * one. setHomePageUserId clears it.
     */
    private boolean start = false;
    /**
     * First order from the order list. When it is non-null, startConsultation pays this order
     * instead of creating a new payment from the profile price.
     */
    private OrderDetailsVO OrderDoctorData;
    /**
     * Profile type from the last successful load. The app-bar listener only reacts to types 2 and
     * 3, and the error handler checks it.
     */
    private int type;
    /**
     * Id that setUserVisibleHint last passed to the child pages. A reload happens only when userId
     * differs from it.
     */
    private String usedUserId;
    /**
     * Logged-in user parsed from the stored user-info JSON in setDoctor. It is used to tell
     * whether the viewer is looking at their own page.
     */
    private LoginVO loginVO;

    /**
     * Runs with the view already bound, so mEmptyLayout is non-null here in the usual case. The
     * loading state and the request are posted, which means they run on the UI thread after the
     * current message has finished.
     */
    @Override
    protected void initData(Context mContext) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getString("userId");
        }
        if (mEmptyLayout != null) {
            // Marking the load as started makes setUserVisibleHint skip its own load for the same
            // id until setHomePageUserId resets the flag.
            start = true;
            mEmptyLayout.post(new Runnable() {
                @Override
                public void run() {
                    mEmptyLayout.showLoading(null);
                    presenter.getUserInformation(userId);
                }
            });
        }
    }

    /**
     * 当这个fragment被显示出来时，会回调此方法。
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reloads only when the id has changed, whatever the visibility value is. For example,
        // after setHomePageUserId("42") the first call records 42, notifies the children and
        // loads; a second call with 42 does nothing; after setHomePageUserId("43") the next call
        // reloads.
        super.setUserVisibleHint(isVisibleToUser);
        if (start) {
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            //userId为空
        } else {
            //userId不为空
            if (TextUtils.isEmpty(usedUserId)) {
                //usedUserId为空
                usedUserId = userId;
                // The child pages are null until initView creates them. In that case they get the
                // id from the arguments bundle built there instead.
                if (homepageEvaluateFragment != null) {
                    homepageEvaluateFragment.notifiID(usedUserId);
                }
                if (homepageNoteFragment != null) {
                    homepageNoteFragment.notifiID(userId);
                }
                if (homepageAnswerFragment != null) {
                    homepageAnswerFragment.notifiID(userId);
                }
                if (mEmptyLayout != null) {
                    mEmptyLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            mEmptyLayout.showLoading(null);
                            presenter.getUserInformation(userId);
                        }
                    });
                }
            } else {
                //usedUserId不为空
                if (!userId.equals(usedUserId)) {
                    //userId不等于usedUserId
                    usedUserId = userId;
                    if (homepageEvaluateFragment != null) {
                        homepageEvaluateFragment.notifiID(usedUserId);
                    }
                    if (homepageNoteFragment != null) {
                        homepageNoteFragment.notifiID(userId);
                    }
                    if (homepageAnswerFragment != null) {
                        homepageAnswerFragment.notifiID(userId);
                    }
                    if (mEmptyLayout != null) {
                        mEmptyLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                mEmptyLayout.showLoading(null);
                                presenter.getUserInformation(userId);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Stores the id under the "userId" key that initData reads. It must run before the fragment is
     * created, because the arguments are only read during initialisation.
     */
    public static void intoHomePage(String userId, Fragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
    }


    /**
     * Lets a fragment that already exists switch to another profile. Clearing start allows the
     * next setUserVisibleHint call to compare the id and reload.
     */
    public void setHomePageUserId(String userId) {
        this.userId = userId;
        start = false;
    }


    @Override
    protected void initView(View view) {
        // Only these three host activities forward touch events to onTouch. Under any other host,
        // the touch-based gating of swipe-refresh and the inner pager does not run.
        if (getActivity() instanceof cHomePageActivity) {
            ((cHomePageActivity) getActivity()).registerMyOnTouchListener((event) -> onTouch(event));
        }
        if (getActivity() instanceof VideoNoteAct2) {
            ((VideoNoteAct2) getActivity()).registerMyOnTouchListener((event) -> onTouch(event));
        }
        if (getActivity() instanceof ImageNoteAct2) {
            ((ImageNoteAct2) getActivity()).registerMyOnTouchListener((event) -> onTouch(event));
        }
        Window window = getActivity().getWindow();
        // On API 21 and above, the status bar is made transparent and the layout extends behind
        // it. Older versions fall back to a translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int option = window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(option);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The status-bar height sets both the spacer height and the app-bar top padding, so the
        // content starts below the bar and the title row.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());
        mAppBarLayout.addOnOffsetChangedListener(mOnOffsetChangedListener);
        mViewDividingLine0.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = mViewDividingLine0.getLayoutParams();
                layoutParams.height = statusBarHeight;
                mViewDividingLine0.setLayoutParams(layoutParams);
            }
        });
        // The padding is the status bar plus 44dp, minus 10 in raw pixels rather than dp. For
        // example, with a 72px bar at density 3 it is 72 + 132 - 10 = 194px.
        int paddingTop = statusBarHeight + DensityUtil.dp2px(44) - 10;
        LogUtil.getInstance().e("------------------------------" + paddingTop);
        mAppBarLayout.setPadding(0, paddingTop, 0, 0);
        // A pull reloads the whole profile. setUserInformation and setUserInformationErr both stop
        // the spinner.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getUserInformation(userId);
            }
        });
        // Placeholder tab titles. setDoctor replaces them with titles that include note and answer
        // counts.
        String[] strings = {
                getString(R.string.homepage_evaluate),
                getString(R.string.homepage_note),
                getString(R.string.homepage_answer)};

        homepageEvaluateFragment = new HomepageEvaluateFragment();
        homepageNoteFragment = new HomepageNoteFragment();
        homepageAnswerFragment = new HomepageAnswerFragment();
        mFragmentList = new ArrayList<>();
        mFragmentList.add(homepageEvaluateFragment);
        mFragmentList.add(homepageNoteFragment);
        mFragmentList.add(homepageAnswerFragment);
        // All three child pages share one bundle carrying the profile id under "toUserId".
        Bundle bundle = new Bundle();
        bundle.putString("toUserId", userId);
        homepageEvaluateFragment.setArguments(bundle);
        homepageNoteFragment.setArguments(bundle);
        homepageAnswerFragment.setArguments(bundle);
        // The pager uses this fragment's child manager, so its pages follow this fragment.
        mAdapter = new CustomerHomePageVpAdapter(getChildFragmentManager(), mFragmentList, strings);
        mViewpager.setAdapter(mAdapter);
        mTab.setupWithViewPager(mViewpager);

        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each position calls typeChange on the child page fixed to it here.
                if (position == 0) {
                    homepageEvaluateFragment.typeChange();
                }
                if (position == 1) {
                    homepageNoteFragment.typeChange();
                }
                if (position == 2) {
                    homepageAnswerFragment.typeChange();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Refresh is turned off while the pager is being dragged, so a sideways swipe
                // cannot start a pull. It is turned back on in the idle and settling states.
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
                // Only takes effect while the start button is not clickable, meaning the doctor is
                // not receiving orders. The button then shows on the first tab only. A clickable
                // start button keeps whatever visibility the order logic gave it.
                if (tab.getPosition() == 0 && mTvStart.isClickable() != true) {
                    mTvStart.setVisibility(View.VISIBLE);
                } else if (tab.getPosition() != 0 && mTvStart.isClickable() != true) {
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

    /**
     * 设置刷新
     */
    private AppBarLayout.OnOffsetChangedListener mOnOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if (type == 2 || type == 3) {
                if (Math.abs(verticalOffset) > 98) {
                    mTvTitle.setVisibility(View.VISIBLE);
                } else if (Math.abs(verticalOffset) < 98) {
                    mTvTitle.setVisibility(View.GONE);
                }
                mSwipeRefreshLayout.setEnabled(verticalOffset >= 0);
            }
        }
    };

    private float startX = 0;
    private float startY = 0;

    /**
     * Decides who handles a gesture forwarded by the host. A touch at or below the tab's top
     * disables swipe-refresh for that gesture. Moving right on the first page, before the pager
     * has started scrolling, lets the parent intercept, so the host's view can take the swipe. Any
     * other sideways move keeps the gesture here. For example, startX 500 and endX 560 give deltaX
     * -60, which counts as moving right.
     */
    private boolean onTouch(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //获取按下时的坐标
                startX = ev.getX();
                // Blocks the parents from intercepting from the start of the gesture. The move
                // handling then decides whether to hand the gesture back.
                mSwipeRefreshLayout.getParent().requestDisallowInterceptTouchEvent(true);
                // The refresh state is saved only once per gesture, on whichever of DOWN or MOVE
                // arrives first, so it can be restored exactly on UP or CANCEL.
                if (firstTouch) {
                    refreshEnabledBeforeTouch = mSwipeRefreshLayout.isEnabled();
                    firstTouch = false;
                    if (refreshEnabledBeforeTouch) {
                        if (ev.getY() >= mTabgetY()) {
                            mSwipeRefreshLayout.setEnabled(false);
                        } else {
                            mSwipeRefreshLayout.setEnabled(true);
                        }
                    } else {
                        mSwipeRefreshLayout.setEnabled(false);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // At the end of a gesture, parents may intercept again, the scroll latch is
                // cleared, and refresh returns to the state saved at the start.
                mSwipeRefreshLayout.getParent().requestDisallowInterceptTouchEvent(false);
                beginScrolll = false;
                mSwipeRefreshLayout.setEnabled(refreshEnabledBeforeTouch);
                firstTouch = true;
                break;
            case MotionEvent.ACTION_MOVE:
                float endX = ev.getX();
                int deltaX = Math.round(startX - endX);
                // Y positions are compared with the tab's top in window coordinates, so only
                // touches on the tabs and pages below them are handled this way.
                if (ev.getY() >= mTabgetY()) {
                    if (mViewpager.getCurrentItem() == 0 && deltaX <= 0) {
                        // Once the pager has claimed the gesture, a later rightward move does not
                        // give it back to the parent.
                        if (!beginScrolll) {
                            mSwipeRefreshLayout.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    } else {
                        beginScrolll = true;
                        mSwipeRefreshLayout.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (firstTouch) {
                    refreshEnabledBeforeTouch = mSwipeRefreshLayout.isEnabled();
                    firstTouch = false;
                    if (refreshEnabledBeforeTouch) {
                        if (ev.getY() >= mTabgetY()) {
                            mSwipeRefreshLayout.setEnabled(false);
                        } else {
                            mSwipeRefreshLayout.setEnabled(true);
                        }
                    } else {
                        mSwipeRefreshLayout.setEnabled(false);
                    }
                }
                break;
        }
        return true;
    }

    /**
     * True between gestures. It makes DOWN or MOVE save the refresh state once. UP and CANCEL set
     * it back to true.
     */
    boolean firstTouch = true;
    boolean refreshEnabledBeforeTouch = false;
    /**
     * Set once the inner pager has taken a move. It stays set until the gesture ends.
     */
    private boolean beginScrolll = false;

    /**
     * Returns the tab's top edge in window coordinates, which is the second value filled in by
     * getLocationInWindow.
     */
    public int mTabgetY() {
        int[] location = new int[2];
        mTab.getLocationInWindow(location);
        int y = location[1];
        return y;
    }

    @Override
    public void onDestroyView() {
        // Stops any countdown started by OrderReceiveState before the views go away. Ticks that
        // were already posted also check isAdded.
        timer.cancel();
        super.onDestroyView();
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
    protected int initLayout() {
        return R.layout.activity_customer_home_page;
    }

    @Override
    public void showVIew(String s) {

    }

    /**
     * The type is stored before branching so the app-bar listener uses it. Type 2 that is not
     * flagged deleted gets the doctor layout. Type 3 hides the four statistics and their labels,
     * then uses the same method. Any other type, including a deleted type 2, gets the ordinary
     * layout.
     */
    @Override
    public void setUserInformation(BaseHttpResponse<CustomerHomePageVO> data) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        this.data = data.getData();
        if (this.data != null) {
            type = this.data.getType();
            if (this.data.getType() == 2 && this.data.getDelFlag() != 1) {
                setDoctor();
            } else if (this.data.getType() == 3) {
                mTvWaitForNumber.setVisibility(View.GONE);
                mTvConsultingServiceNumber.setVisibility(View.GONE);
                mTvScoreNumber.setVisibility(View.GONE);
                mTvFansNumber.setVisibility(View.GONE);
                mTvWaitFor.setVisibility(View.GONE);
                mTvConsultingService.setVisibility(View.GONE);
                mTvScore.setVisibility(View.GONE);
                mTvFans.setVisibility(View.GONE);
                setDoctor();
            } else {
                setOrdinary();
            }
        }
    }

    @Override
    public void setUserInformationErr(int code, String msg) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        ToastUtil.showShortToast(msg);
        if (data == null && type != 2) {
            ordinaryVisibility();
        }
        mEmptyLayout.showLoadSuccess();
    }

    @Override
    public void getFollowSuccess(BaseHttpStringResponse data) {
        mTvFollow.setClickable(true);
        getBaseActivity().hideLoading();
        if (data.getResponseCode() == 200) {
            if (mTvFollow.isSelected()) {
                mTvFollow.setText(R.string.customer_homepager_add_follow);
                mTvFollow.setTextColor(getResources().getColor(R.color.home_fraction));
                mTvFollow.setSelected(false);
                if (this.data.getFansNum() != null) {
                    int fansNum = this.data.getFansNum() - 1;
                    this.data.setFansNum(fansNum);
                    mTvFansNumber.setText(DataUtils.parseCount(fansNum));
                }
            } else {
                mTvFollow.setText(getString(R.string.homepage_already_concerned));
                mTvFollow.setTextColor(getResources().getColor(R.color.text_brief_introduction));
                mTvFollow.setSelected(true);
                if (this.data.getFansNum() != null) {
                    int fansNum = this.data.getFansNum() + 1;
                    this.data.setFansNum(fansNum);
                    mTvFansNumber.setText(DataUtils.parseCount(fansNum));
                }
            }
            // Posted for both directions, so subscribers learn that this page's follow state
            // changed.
            EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.FOLLOW, null));
        }
    }

    @Override
    public void getFollowError(int code, String msg) {
        mTvFollow.setClickable(true);
        getBaseActivity().hideLoading();
        ToastUtil.showShortToast(msg);
    }


    @Override
    public void getConsultationError(String msg) {
        mTvContinue.setVisibility(View.GONE);
        mTvStart.setVisibility(View.VISIBLE);
    }

    /**
     * 获取订单信息成功
     */
    @Override
    public void OrderDoctorDoctorIdSuccess(BaseHttpListResponse<OrderDetailsVO> data) {
        // A null or empty list means the viewer has no order with this doctor. OrderReceiveState
        // runs with null and then the start button is forced visible. Otherwise only the first
        // record is used: it becomes OrderDoctorData, state 0 (unpaid) shows the start button, and
        // states 1 and 2 show continue. These visibility changes override the ones
        // OrderReceiveState just made.
        List<OrderDetailsVO> list = data.getData();
        if (list == null) {
            OrderReceiveState(null);
            mTvContinue.setVisibility(View.GONE);
            mTvStart.setVisibility(View.VISIBLE);
        } else if (list.size() != 0) {
            OrderReceiveState(list.get(0));
            if (list.size() != 0) {
                OrderDoctorData = list.get(0);
                if (list.get(0).getState() == 0) {
                    mTvContinue.setVisibility(View.GONE);
                    mTvStart.setVisibility(View.VISIBLE);
                } else if (list.get(0).getState() == 1 ||
                        list.get(0).getState() == 2) {
                    mTvContinue.setVisibility(View.VISIBLE);
                    mTvStart.setVisibility(View.GONE);
                }
            }
        } else {
            OrderReceiveState(null);
            mTvContinue.setVisibility(View.GONE);
            mTvStart.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void OrderDoctorDoctorIdError(int code, String msg) {
        // Without order data, the buttons follow the doctor's receiving state alone.
        ToastUtil.showShortToast(msg);
        OrderReceiveState(null);
    }

    /**
     * Opening the avatar needs a loaded profile. The back action depends on the host activity.
     * Continue opens a chat with the profile when refundState is 0, opens the stored order's
     * refund details when it is 1 or 2, and does nothing for other values. Follow passes the
     * current selection, so a selected button starts an unfollow. The more arrow and the intro
     * toggle between two lines and unlimited lines, with a selected arrow meaning expanded.
     */
    @OnClick({R.id.iv_back, R.id.tv_continue, R.id.tv_follow, R.id.iv_more, R.id.tv_be_good_at, R.id.tv_start, R.id.civ_head_portrait})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.civ_head_portrait:
                if (this.data != null) {
                    ImagePickUtils.showBigImg(getActivity(), data.getPhotoUrl());
                }
                break;
            case R.id.iv_back:
                if (getActivity() instanceof VideoNoteAct2) {
                    ((VideoNoteAct2) getActivity()).switchVP();
                }
                if (getActivity() instanceof VideoNoteAct3) {
                    getActivity().onBackPressed();
                }
                if (getActivity() instanceof ImageNoteAct2) {
                    ((ImageNoteAct2) getActivity()).switchVP();
                }
                break;
            case R.id.tv_continue:
                if (data != null) {
                    switch (refundState) {
                        case 0:
                            TimUtils.toChatAct(data.getId(),data.getName(),true);
                            break;
                        case 1:
                        case 2:
                            RefundDetailsActivity.intoRefundDetails(getContext(), Long.valueOf(OrderDoctorData.getId()));
                            break;
                    }
                }
                break;
            case R.id.tv_follow:
                setFollow(mTvFollow.isSelected());
                break;
            case R.id.iv_more:
            case R.id.tv_be_good_at:
                if (mIvMore.isSelected()) {
                    mTvBeGoodAt.setMaxLines(2);
                    mIvMore.setSelected(false);
                } else {
                    mTvBeGoodAt.setMaxLines(Integer.MAX_VALUE);
                    mIvMore.setSelected(true);
                }
                break;
            case R.id.tv_start:
                startConsultation();
                break;
        }
    }

    /**
     * 开始会诊
     */
    private void startConsultation() {
        if (LoginActivity.checkLogin(getBaseActivity(), 11002)) {
            //支付
            if (OrderDoctorData != null) {
                if (OrderDoctorData.getState() == 0) {
                    PaymentActivity.intoPayment(
                            getActivity(), userId,
                            mTvName.getText().toString(),
                            OrderDoctorData.getId(),
                            String.valueOf(OrderDoctorData.getConsultationPrice()),
                            String.valueOf(OrderDoctorData.getDiscountMoney()),
                            String.valueOf(OrderDoctorData.getPaidMoney()),
                            data.getPhotoUrl(),
                            mTvOccupation.getText().toString(),
                            0, 10010);
                }
            } else {
                if(data != null && data.getConsultationPrice() != null){
                    PaymentActivity.intoPayment(
                            getActivity(), userId,
                            mTvName.getText().toString(),
                            "",
                            String.valueOf(data
                                    .getConsultationPrice()),
                            "0.00",
                            String.valueOf(data.getConsultationPrice()),
                            data.getPhotoUrl(),
                            mTvOccupation.getText().toString(),
                            0, 10010);
                }
            }
        }
    }


    /**
     * Fills the header, statistics, intro, tabs and buttons for doctor (type 2) and hospital (type
     * 3) profiles. It then decides whether to request the viewer's order. data must be non-null
     * when it is called.
     */
    private void setDoctor() {
        String select = "";
        ImageUtils.loadDoctorProfession(mIvBadge, data.professionId);

        // A hospital uses its hospital name as the name. The occupation line joins level and
        // hospital type with " | " when both are non-empty, or shows whichever one is set. The
        // intro comes from info. The age view shows the fan count with its digits coloured, for
        // example "120粉丝" with the first three characters highlighted.
        if (data.getType() == 3) {
            if (data.getHospitalName() != null) {
                mTvTitle.setText(String.format(getString(R.string.someone_home_page), data.getHospitalName()));
                mTvName.setText(data.getHospitalName().toString());
            }
            mTvTitle.setVisibility(View.GONE);
            if (data.level != null && !data.level.equals("") && data.hospitalType != null && !data.hospitalType.equals("")) {
                mTvOccupation.setText(data.level + " | " + data.hospitalType.toString());
            } else if (data.level != null && !data.level.equals("")) {
                mTvOccupation.setText(data.level.toString());
            } else if (data.hospitalType != null && !data.hospitalType.equals("")) {
                mTvOccupation.setText(data.hospitalType.toString());
            }
            select = data.info;
            mIvGender.setVisibility(View.GONE);
            String fans = String.valueOf(data.getFansNum());
            mTvDoctorAge.setText(fans + "粉丝");
            TextSpanUtil.setSubTextColor(mTvDoctorAge, mTvDoctorAge.getText().toString(), 0, fans.length(), getResources().getColor(R.color.yellow_fca22e));
        } else {
            // A doctor uses the person's name. The occupation line joins title and office title
            // the same way as for a hospital. One of three intro templates is chosen by which of
            // forte and synopsis are non-empty. When neither is set, the intro view is hidden.
            if (data.getName() != null) {
                mTvTitle.setText(String.format(getString(R.string.someone_home_page), data.getName()));
                mTvName.setText(data.getName().toString());
            }
            mTvTitle.setVisibility(View.GONE);
            if (data.getTitle() != null && !data.getTitle().equals("") && data.getOfficeTitle() != null && !data.getOfficeTitle().equals("")) {
                mTvOccupation.setText(data.getTitle() + " | " + data.getOfficeTitle().toString());
            } else if (data.getTitle() != null && !data.getTitle().equals("")) {
                mTvOccupation.setText(data.getTitle().toString());
            } else if (data.getOfficeTitle() != null && !data.getOfficeTitle().equals("")) {
                mTvOccupation.setText(data.getOfficeTitle().toString());
            }
            if (data.getForte() != null && !data.getForte().equals("") && data.getSynopsis() != null && !data.getSynopsis().equals("")) {
                select = String.format(getString(R.string.homepage_be_good_at_brief_introduction), data.getForte(), data.getSynopsis());
            } else if (data.getForte() != null && !data.getForte().equals("")) {
                select = String.format(getString(R.string.homepage_be_good_at), data.getForte());
            } else if (data.getSynopsis() != null && !data.getSynopsis().equals("")) {
                select = String.format(getString(R.string.homepage_brief_introduction), data.getSynopsis());
            } else {
                mTvBeGoodAt.setVisibility(View.GONE);
            }

            // Sex 1 shows the gender icon unselected, sex 2 shows it selected, and any other
            // value, including null, hides it.
            if (data.getSex() != null && data.getSex() == 1) {
                mIvGender.setVisibility(View.VISIBLE);
                mIvGender.setSelected(false);
            } else if (data.getSex() != null && data.getSex() == 2) {
                mIvGender.setVisibility(View.VISIBLE);
                mIvGender.setSelected(true);
            } else {
                mIvGender.setVisibility(View.GONE);
            }
            if (data.getHospitalName() != null) {
                mTvWorkAddress.setText(data.getHospitalName().toString());
            } else if (data.getOrderReceiveState() != null) {
                int orderReceiveState = data.getOrderReceiveState();
            }
            // Work age is hidden when it is empty or "0". The " | " separator is added only when a
            // hospital name follows it in the address view.
            if (!TextUtils.isEmpty(data.doctorWorkAge) && !data.doctorWorkAge.equals("0")) {
                mTvDoctorAge.setText(String.format(getString(R.string.doctor_work_age), data.doctorWorkAge) + (TextUtils.isEmpty(data.getHospitalName()) ? "" : " | "));
            } else {
                mTvDoctorAge.setVisibility(View.GONE);
            }
        }

        // Counts are shown three ways. A null or non-positive count shows a dash, and anything
        // under 10000 is shown as is, for example 8500. Under 1000000 the raw count goes through
        // getOneDecimalPlace into the ten_thousand template. Larger counts go through getRounding
        // into the same template. Fans use the same scale below.
        if (data.getReceiveNum() == null || data.getReceiveNum() <= 0) {
            mTvConsultingServiceNumber.setText("—");
        } else if (data.getReceiveNum() < 10000) {
            mTvConsultingServiceNumber.setText(data.getReceiveNum().toString());
        } else if (data.getReceiveNum() < 1000000) {
            String w = DecimalFormatUtils.getOneDecimalPlace(data.getReceiveNum());
            mTvConsultingServiceNumber.setText(String.format(getString(R.string.ten_thousand), w));
        } else {
            String w = DecimalFormatUtils.getRounding(data.getReceiveNum());
            mTvConsultingServiceNumber.setText(String.format(getString(R.string.ten_thousand), w));
        }

        // A null or non-positive score shows a dash. Otherwise the score is formatted to two
        // decimals by getTwoDecimal.
        if (data.getScore() == null || data.getScore() <= 0f) {
            mTvScoreNumber.setText("—");
        } else {
            String decimal = DecimalFormatUtils.getTwoDecimal(data.getScore().floatValue());
            mTvScoreNumber.setText(decimal);
        }

        if (data.getFansNum() == null || data.getFansNum() <= 0) {
            mTvFansNumber.setText("—");
        } else if (data.getFansNum() < 10000) {
            mTvFansNumber.setText(data.getFansNum().toString());
        } else if (data.getFansNum() < 1000000) {
            String w = DecimalFormatUtils.getOneDecimalPlace(data.getFansNum());
            mTvFansNumber.setText(String.format(getString(R.string.ten_thousand), w));
        } else {
            String w = DecimalFormatUtils.getRounding(data.getFansNum());
            mTvFansNumber.setText(String.format(getString(R.string.ten_thousand), w));
        }

        // The intro is set and measured in a posted runnable. It is measured with unlimited lines
        // at the window width. Text of more than two lines is clamped to two, and the more arrow
        // is shown unselected as collapsed. Text of two lines or fewer hides the arrow. Text with
        // emoji is set with a spannable buffer.
        final String finalSelect = select;
        mTvBeGoodAt.post(new Runnable() {
            @Override
            public void run() {
                if (AlignTextView.containsEmoji(finalSelect)) {
                    mTvBeGoodAt.setText(finalSelect, TextView.BufferType.SPANNABLE);
                } else {
                    mTvBeGoodAt.setText(finalSelect);
                }
                int width = WindowUtils.getWindowWidth(getActivity());
                mTvBeGoodAt.setMaxLines(Integer.MAX_VALUE);
                maxLines = TextViewLinesUtil.getTextViewLines(mTvBeGoodAt, Math.round(width));
                if (maxLines <= 2) {
                    mIvMore.setVisibility(View.GONE);
                } else {
                    mIvMore.setSelected(false);
                    mTvBeGoodAt.setMaxLines(2);
                    mIvMore.setVisibility(View.VISIBLE);
                }
            }
        });

        // Receiving (state 1 with a price) makes the start button clickable at full opacity. The
        // queue count is shown when it is above zero; otherwise a dash and the free label are
        // shown. States 0 and 2 disable the button and show the suspended label. Anything else,
        // including a null state or state 1 without a price, disables the button at half opacity
        // and sets orderReceiveState to 0.
        if (data.getOrderReceiveState() != null && data.getConsultationPrice() != null
                && data.getOrderReceiveState() == 1) {
            mTvStart.setClickable(true);
            orderReceiveState = data.getOrderReceiveState();
            mTvStart.getBackground().setAlpha(255);
            if (data.getQueueNum() != null && Integer.valueOf(data.getQueueNum()) > 0) {
                mTvWaitForNumber.setText(data.getQueueNum());
                mTvWaitForNumber.setTextColor(getResources().getColor(R.color.home_fraction));
                mTvWaitFor.setText(R.string.homepage_consulting_service_line_up);
            } else {
                mTvWaitForNumber.setText("—");
                mTvWaitFor.setText(R.string.free);
            }
        } else if (data.getOrderReceiveState() != null && (
                data.getOrderReceiveState() == 0 || data.getOrderReceiveState() == 2)) {
            mTvStart.setClickable(false);
            orderReceiveState = data.getOrderReceiveState();
            mTvWaitForNumber.setText("—");
            mTvWaitForNumber.setTextColor(getResources().getColor(R.color.text_brief_introduction));
            mTvWaitFor.setText(R.string.homepage_suspend);
        } else {
            mTvStart.setClickable(false);
            orderReceiveState = 0;
            mTvStart.setText(R.string.homepage_stop_receiving_orders);
            mTvStart.getBackground().setAlpha(127);
            mTvWaitForNumber.setText("—");
            mTvWaitForNumber.setTextColor(getResources().getColor(R.color.text_brief_introduction));
        }
        // Hospitals drop the first page unless the list already has two pages, and other types put
        // the evaluate page back at the front unless the list already has three. The note and
        // answer titles get a count in parentheses when it is non-null and non-zero. For example,
        // noteNum 5 gives the note title followed by "(5)". The adapter then gets the new list and
        // titles and is refreshed.
        String[] strings = null;
        if (data.getType() == 3) {
            if (mFragmentList.size() != 2) {
                mFragmentList.remove(0);
            }
            strings = new String[2];
            strings[0] = (data.noteNum != null && data.noteNum != 0) ?
                    getString(R.string.homepage_note) + "(" + data.noteNum + ")" : getString(R.string.homepage_note);
            strings[1] = (data.answerNum != null && data.answerNum != 0) ?
                    getString(R.string.homepage_answer) + "(" + data.answerNum + ")" : getString(R.string.homepage_answer);
        } else {
            if (mFragmentList.size() != 3) {
                mFragmentList.add(0, homepageEvaluateFragment);
            }
            strings = new String[3];
            strings[0] = getString(R.string.homepage_evaluate);
            strings[1] = (data.noteNum != null && data.noteNum != 0) ?
                    getString(R.string.homepage_note) + "(" + data.noteNum + ")" : getString(R.string.homepage_note);
            strings[2] = (data.answerNum != null && data.answerNum != 0) ?
                    getString(R.string.homepage_answer) + "(" + data.answerNum + ")" : getString(R.string.homepage_answer);
        }
        mAdapter.setStrings(strings);
        mAdapter.setList(mFragmentList);
        mAdapter.notifyDataSetChanged();
        ImageUtils.loadCircularImg(getActivity(), data.getPhotoUrl(), mCivHeadPortrait, 1);
        // A follow status of "0" means not following. Any other value shows the button as already
        // following (selected).
        if (data.getFollowStatus().equals("0")) {
            mTvFollow.setText(R.string.customer_homepager_add_follow);
            mTvFollow.setTextColor(getResources().getColor(R.color.home_fraction));
            mTvFollow.setSelected(false);
        } else {
            mTvFollow.setText(getString(R.string.homepage_already_concerned));
            mTvFollow.setTextColor(getResources().getColor(R.color.text_brief_introduction));
            mTvFollow.setSelected(true);
        }

        // From here on, the id returned by the server is the one used for follow and order
        // requests. A viewer on their own page gets no follow, start or continue controls. Without
        // a stored login, no order request is made, and the buttons follow the receiving state
        // alone.
        userId = data.getId();
        String userInfo = SPUtils.getInstance().getUserInfo();
        loginVO = new Gson().fromJson(userInfo, LoginVO.class);
        if (loginVO != null && loginVO.getUserId() != null && !loginVO.getUserId().equals("")) {
            if (userId.equals(loginVO.getUserId())) {
                mTvFollow.setVisibility(View.GONE);
                mTvStart.setVisibility(View.GONE);
                mTvContinue.setVisibility(View.GONE);
                mViewDividingLine2.setVisibility(View.GONE);
                // follow is true when a follow tap stopped at the login check. After that reload,
                // the follow is sent unless the account already follows, or a toast says you
                // cannot follow yourself.
                if (follow) {
                    ToastUtil.showShortToast(getString(R.string.cant_pay_attention));
                }
            } else {
                if (follow) {
                    if (mTvFollow.isSelected()) {
                        follow = false;
                    } else {
                        setFollow(false);
                    }
                }
                //获取订单信息
                presenter.getOrderDoctorDoctorId(userId + "");
            }
        } else {
            OrderReceiveState(null);
        }
        // The content is shown now. The posted intro measurement may still run afterwards.
        mEmptyLayout.showLoadSuccess();
    }

    /**
     * 设置普通用户信息
     */
    private void setOrdinary() {
        // Hides all the doctor views first, then fills in the separate ordinary name and gender
        // views. The title is made visible here because the app-bar listener only handles types 2
        // and 3.
        ordinaryVisibility();
        if (data.getName() != null) {
            mTvTitle.setText(String.format(getString(R.string.someone_home_page), data.getName()));
            mTvOrdinaryName.setText(data.getName().toString());
        }
        mTvTitle.setVisibility(View.VISIBLE);
        // Uses the same sex codes as the doctor header: 1 unselected, 2 selected, anything else
        // hidden.
        if (data.getSex() != null && data.getSex() == 1) {
            mIvOrdinaryGender.setVisibility(View.VISIBLE);
            mIvOrdinaryGender.setSelected(false);
        } else if (data.getSex() != null && data.getSex() == 2) {
            mIvOrdinaryGender.setVisibility(View.VISIBLE);
            mIvOrdinaryGender.setSelected(true);
        } else {
            mIvOrdinaryGender.setVisibility(View.GONE);
        }

        ImageUtils.loadCircularImg(getContext(), data.getPhotoUrl(), mCivHeadPortrait, 0);
        mEmptyLayout.showLoadSuccess();
    }

    /**
     * 关注
     */
    private void setFollow(boolean isFollow) {
        // Needs a logged-in user (request code 11001). Otherwise follow is set to true so the next
        // setDoctor call can finish the tap. A currently followed profile (isFollow true) sends
        // state 2 after the user confirms a dialog, while a new follow sends state 1 at once. The
        // button stays unclickable until getFollowSuccess or getFollowError runs.
        if (LoginActivity.checkLogin(getBaseActivity(), 11001)) {
            Map<String, Object> map = new HashMap<>();
            if (isFollow) {
                map.put("state", 2);
            } else {
                map.put("state", 1);
            }
            map.put("userId", userId);
            RequestBody body = JsonUtil.toJSON(map);
            if (isFollow) {
                // The dialog is built again whenever it is not showing, so its confirm action uses
                // the request body from this tap.
                if (NoteFollowDialog == null || !NoteFollowDialog.isAdded()) {
                    NoteFollowDialog = new TitleHintDialog(null, getString(R.string.cancel_attention_tips))
                            .setOnConfirmClickListener(confirmDialog -> {
                                mTvFollow.setClickable(false);
                                presenter.setFollow(body);
                                confirmDialog.dismiss();
                            }).setCallback((dialog, contentTextView) -> {
                                contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                                contentTextView.setTextColor(getResources().getColor(R.color.black_333));
                            });
                }
                // The dialog is shown only when it is not already added, so repeated taps do not
                // open a second copy under the "qaDetails" tag.
                if (NoteFollowDialog != null && !NoteFollowDialog.isAdded()) {
                    NoteFollowDialog.show(getActivity().getSupportFragmentManager(), "qaDetails");
                }
            } else {
                mTvFollow.setClickable(false);
                presenter.setFollow(body);
            }
            follow = false;
        } else {
            follow = true;
        }
    }


    /**
     * Sets up the start and continue buttons from orderReceiveState and the viewer's latest order,
     * or null when there is none. While receiving, an unpaid order starts the payment countdown.
     * Paid orders (states 1 and 2) show continue, or a refund-in-progress label when the refund
     * state is 1 or 2, whether or not the doctor is receiving.
     */
    private void OrderReceiveState(OrderDetailsVO record) {
        if (orderReceiveState == 1) {
            if (record == null) {
                mTvContinue.setVisibility(View.GONE);
                mTvStart.setVisibility(View.VISIBLE);
                // setDoctor sets orderReceiveState to 1 only together with a non-null consultation
                // price. The price is shown with two decimals in the start text.
                String decimal = DecimalFormatUtils.getTwoDecimal(data.getConsultationPrice().doubleValue());
                mTvStart.setText(String.format(getString(R.string.start_consulting_money), decimal));
            } else if (record != null && record.getState() == 0) {
                mTvContinue.setVisibility(View.GONE);
                mTvStart.setVisibility(View.VISIBLE);
                // 10 is in sp, since the single-argument setTextSize uses sp. Only the first three
                // characters of the countdown text are enlarged below.
                mTvStart.setTextSize(10);
                Date date = TimeUtils.parseDateTextToDate(record.getOrderTime(), "yyyy-MM-dd HH:mm:ss");
                long current = System.currentTimeMillis();
                // A one-element array lets the anonymous task change the remaining time, because
                // captured locals must be effectively final. The deadline is six hours after the
                // order time. For example, an order at 10:00:00 checked at 13:30:15 leaves 8985000
                // ms, which is 2 h 29 min 45 s.
                long surplustime[] = {date.getTime() + 6 * 60 * 60 * 1000 - current};
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        // The task runs on the Timer's background thread, so each tick posts its
                        // view changes to the UI thread.
                        mTvStart.post(new Runnable() {
                            @Override
                            public void run() {
                                // Ticks that arrive after the fragment is detached return before
                                // calling getString or touching views.
                                if (!isAdded()) {
                                    return;
                                }
                                // Integer division splits the remaining time into parts. Because
                                // the start value is at most six hours when the order time is not
                                // in the future, day is 0 and only hours, minutes and seconds are
                                // shown, without zero padding. For example, 8985000 ms gives "2",
                                // "29", "45".
                                long day = surplustime[0] / (24 * 60 * 60 * 1000);
                                long hour = (surplustime[0] - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                                long min = (surplustime[0] - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000);
                                long s = (surplustime[0] - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000) - min * (60 * 1000)) / 1000;
                                String rechargeTime = String.format(getString(R.string.to_pay), String.valueOf(hour), String.valueOf(min), String.valueOf(s));
                                SpannableString spannableString = new SpannableString(rechargeTime);
                                // The span size is in dip because of the true argument, so the
                                // first three characters are drawn at 16dp.
                                AbsoluteSizeSpan size = new AbsoluteSizeSpan(16, true);
                                spannableString.setSpan(size, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                mTvStart.setText(spannableString);
                                // the remaining time is rarely a whole number of seconds, so stop once it is used up
                                if (surplustime[0] <= 0) {
                                    // This cancels only this task, so the timer can still take
                                    // later schedule calls.
                                    cancel();
                                }
                                // The tick decrements after the check, so the value shown can
                                // reach zero before the task stops. For example, 1500 shows 1
                                // second and drops to 500. The next tick shows 0 seconds and drops
                                // to -500. The tick after that shows 0 again, since integer
                                // division rounds toward zero, and then cancels.
                                surplustime[0] -= 1000;
                            }
                        });

                    }
                };
                // Only one countdown updates the button at a time. A cancelled Timer cannot
                // schedule new tasks, so a fresh one is created before scheduling.
                timer.cancel();
                timer = new Timer();
                // The task runs at once and then every 1000 ms.
                timer.schedule(task, 0, 1000);
            } else if (record != null && (record.getState() == 1 ||
                    record.getState() == 2)) {
                // The refund state is kept for the continue click, which picks between the chat
                // and the refund details.
                refundState = record.getRefundState();
                if (record.getRefundState() == 1 || record.getRefundState() == 2) {
                    mTvContinue.setText(R.string.refund_in_progress);
                    mTvContinue.setVisibility(View.VISIBLE);
                    mTvStart.setVisibility(View.GONE);
                } else {
                    mTvContinue.setText(R.string.customer_continue_consultation);
                    mTvContinue.setVisibility(View.VISIBLE);
                    mTvStart.setVisibility(View.GONE);
                    mTvContinue.setVisibility(View.VISIBLE);
                    mTvStart.setVisibility(View.GONE);
                }
            }
        } else {
            // When the doctor is not receiving, both no order and an unpaid order give a disabled
            // start button at half opacity with the stopped text.
            if (record == null) {
                mTvContinue.setVisibility(View.GONE);
                mTvStart.setVisibility(View.VISIBLE);
                mTvStart.setClickable(false);
                mTvStart.setText(R.string.homepage_stop_receiving_orders);
                mTvStart.getBackground().setAlpha(127);
            } else if (record != null && record.getState() == 0) {
                mTvContinue.setVisibility(View.GONE);
                mTvStart.setVisibility(View.VISIBLE);
                mTvStart.setClickable(false);
                mTvStart.setText(R.string.homepage_stop_receiving_orders);
                mTvStart.getBackground().setAlpha(127);
            } else if (record != null && (record.getState() == 1 ||
                    record.getState() == 2)) {
                refundState = record.getRefundState();
                if (record.getRefundState() == 1 || record.getRefundState() == 2) {
                    mTvContinue.setText(R.string.refund_in_progress);
                    mTvContinue.setVisibility(View.VISIBLE);
                    mTvStart.setVisibility(View.GONE);
                } else {
                    mTvContinue.setText(R.string.customer_continue_consultation);
                    mTvContinue.setVisibility(View.VISIBLE);
                    mTvStart.setVisibility(View.GONE);
                    mTvContinue.setVisibility(View.VISIBLE);
                    mTvStart.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Header fields are set to INVISIBLE, so they still take up layout space. Statistics, intro,
     * tabs, pager and action buttons are set to GONE, so their space collapses.
     */
    private void ordinaryVisibility() {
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
        mTvBeGoodAt.setVisibility(View.GONE);
        mIvMore.setVisibility(View.GONE);
        mViewDividingLine.setVisibility(View.GONE);
        mTab.setVisibility(View.GONE);
        mViewDividingLine1.setVisibility(View.GONE);
        mViewpager.setVisibility(View.GONE);
        mTvContinue.setVisibility(View.GONE);
        mTvStart.setVisibility(View.GONE);
    }
}
