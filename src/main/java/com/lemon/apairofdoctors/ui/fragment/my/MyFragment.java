/*
 * Renders the account screen from the signed-in user's profile, first from a JSON copy cached in
 * SPUtils and then from the network. getInfo asks the presenter for the profile and the follow
 * list. The profile callbacks save and render the profile, then request the usable-coupon count;
 * the coupon callbacks call isAmoun(true), which for type 2 also requests the unrecorded wallet
 * amount. The field data holds the profile that initMyPage, isAmoun and the click handlers all
 * read, and most failed calls fall back to the matching SPUtils cache. Sticky EventBus events,
 * received while registered from onResume until onDestroy, patch the balance, coupon count and
 * income figures in place or trigger a full reload.
 */
package com.lemon.apairofdoctors.ui.fragment.my;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.HomeMyFolowAdapter;
import com.lemon.apairofdoctors.base.BaseMvpFragment;
import com.lemon.apairofdoctors.bean.CoutonNotificationBean;
import com.lemon.apairofdoctors.bean.IncomeBean;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.ui.activity.home.CustomerHomePageActivity;
import com.lemon.apairofdoctors.ui.activity.home.WebActivity;
import com.lemon.apairofdoctors.ui.activity.my.auth.CareerDoctorActivity;
import com.lemon.apairofdoctors.ui.activity.my.auth.DoctorAuthAct;
import com.lemon.apairofdoctors.ui.activity.my.auth.MedicalInstitutionAuthenticationActivity;
import com.lemon.apairofdoctors.ui.activity.my.auth.PersonAuthAct;
import com.lemon.apairofdoctors.ui.activity.my.auth.PostIdCardAct;
import com.lemon.apairofdoctors.ui.activity.my.coupon.CouPonActivity;
import com.lemon.apairofdoctors.ui.activity.my.customer.MyCustomerAct;
import com.lemon.apairofdoctors.ui.activity.my.goldcoin.GoldCoinCoreActivity;
import com.lemon.apairofdoctors.ui.activity.my.info.HospitalInfoAct;
import com.lemon.apairofdoctors.ui.activity.my.info.PersonalInfoAct;
import com.lemon.apairofdoctors.ui.activity.my.order.OrderRecordsActivity;
import com.lemon.apairofdoctors.ui.activity.my.profile.MyFollowAct;
import com.lemon.apairofdoctors.ui.activity.my.profile.UserProfileAct;
import com.lemon.apairofdoctors.ui.activity.my.setting.SettingAct;
import com.lemon.apairofdoctors.ui.activity.my.wallet.MyWalletActivity;
import com.lemon.apairofdoctors.ui.activity.my.yidou.MedicalBeanActivity;
import com.lemon.apairofdoctors.ui.activity.shopping.ShoppingOrderRecordAct;
import com.lemon.apairofdoctors.ui.dialog.ShapeWebDialog;
import com.lemon.apairofdoctors.ui.presenter.my.order.MyPresenter;
import com.lemon.apairofdoctors.ui.view.my.order.MyView;
import com.lemon.apairofdoctors.utils.APKVersionCodeUtils;
import com.lemon.apairofdoctors.utils.BadgeUtil;
import com.lemon.apairofdoctors.utils.DecimalFormatUtils;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.GsonUtils;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.ScreenUtils;
import com.lemon.apairofdoctors.utils.TextViewLinesUtil;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.WxUtils;
import com.lemon.apairofdoctors.utils.event.EventHelper;
import com.lemon.apairofdoctors.views.BadgeTextLayout;
import com.lemon.apairofdoctors.views.CircleImageView;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.views.loadlayout.OnRefreshClickListener;
import com.lemon.apairofdoctors.vo.CustomerHomePageVO;
import com.lemon.apairofdoctors.vo.GetShapeVO;
import com.lemon.apairofdoctors.vo.HomeFollowVO;
import com.lemon.apairofdoctors.vo.WalletNotRecordedVO;
import com.lemon.apairofdoctors.vo.WalletVO;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own MyView, so the presenter reports each result back through the callback methods
 * below, and it also serves as the pull-to-refresh listener.
 */
public class MyFragment extends BaseMvpFragment<MyView, MyPresenter> implements MyView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Current profile, decoded from the cached JSON or taken from the last response that carried
     * data. It is null until one of those succeeds, so handlers that read it either check for null
     * or run only after it is set.
     */
    private CustomerHomePageVO data;
    private boolean flag = false;
    @BindView(R.id.load_layout)
    LoadLayout mLoadLayout;
    @BindView(R.id.view_titleLine)
    View mViewTitleLine;
    @BindView(R.id.civ_head_portrait)
    CircleImageView mCivHeadPortrait;
    @BindView(R.id.iv_badge)
    ImageView mIvBadge;
    @BindView(R.id.cl_title_doctor)
    ConstraintLayout mClTitleDoctor;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_title_badge)
    ImageView mIvTitleBadge;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_balance_num)
    TextView mTvBalanceNum;
    @BindView(R.id.cl_balance)
    ConstraintLayout mClBalance;
    @BindView(R.id.tv_coupon)
    TextView mTvCoupon;
    @BindView(R.id.tv_coupon_num)
    TextView mTvCouponNum;
    @BindView(R.id.cl_coupon)
    ConstraintLayout mClCoupon;
    @BindView(R.id.tv_real_name_authentication)
    BadgeTextLayout mTvRealNameAuthentication;
    @BindView(R.id.tv_name_fail)
    TextView mTvNameFail;
    @BindView(R.id.tv_medical_institution)
    BadgeTextLayout mTvMedicalInstitution;
    @BindView(R.id.tv_hospital_fail)
    TextView mTvHospitalFail;
    @BindView(R.id.tv_doctor_certification)
    BadgeTextLayout mTvDoctorCertification;
    @BindView(R.id.tv_doctor_fail)
    TextView mTvDoctorFail;
    @BindView(R.id.tv_personal_information)
    TextView mTvPersonalInformation;
    @BindView(R.id.tv_customer_service)
    TextView mTvCustomerService;
    @BindView(R.id.tv_golde_coin)
    TextView mTvGoldeCoin;
    @BindView(R.id.tv_medical_bean)
    TextView mTvMedicalBean;
    @BindView(R.id.tv_guide_to_use)
    TextView mTvGuideToUse;
    @BindView(R.id.tv_set_up)
    TextView mTvSetUp;
    @BindView(R.id.tv_more_features)
    TextView mTvMoreFeatures;
    @BindView(R.id.view_dividing_line3)
    View mViewDividingLine3;
    @BindView(R.id.cl_more_features)
    ConstraintLayout mClMoreFeatures;
    @BindView(R.id.cl_title)
    ConstraintLayout mClTitle;
    @BindView(R.id.rv_my_follow)
    RecyclerView mRvMyFollow;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.cl_my_wallet)
    ConstraintLayout mClMyWallet;
    @BindView(R.id.tv_my_wallet)
    TextView mTvMyWallet;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.cl_my_title)
    ConstraintLayout mClMyTitle;
    @BindView(R.id.cl_personal_homepage)
    ConstraintLayout mClPersonalHomepage;
    private HomeMyFolowAdapter adapter;
    /**
     * Backing list for the horizontal follow row; followSucc swaps in the list from the response
     * rather than filling this one.
     */
    private List<HomeFollowVO.RecordsDTO> records;
    @BindView(R.id.cl_follow)
    ConstraintLayout mClFollow;
    /**
     * Replaced on every initIdentification call, so it only refers to the notifier of the last
     * badge set up.
     */
    private BadgeUtil.Notifier badgeNotifier;

    /**
     * Account type passed to the consultation-order screen; it stays 1 until isAmoun sees a
     * profile of type 1, 2 or 3.
     */
    private int type = 1;
    /**
     * Kept as a field so the dialog's click callback can pass the same dialog instance to WxUtils.
     */
    private ShapeWebDialog shapeWebDialog;
    /**
     * Cached unrecorded-wallet figures, loaded from SPUtils or from the wallet call; incomeChanged
     * edits this object in place and applies nothing while it is null.
     */
    private WalletNotRecordedVO UnrecordedMoney;

    /**
     * Set to true once the profile call has answered, with success or error, which lets
     * onHiddenChanged tell a finished but empty load from one still in progress.
     */
    private boolean isNet = false;

    /**
     * Shows the cached profile at once, so the screen is filled before the network answers. It
     * passes false to isAmoun so that a cached profile sends no wallet request. getInfo then asks
     * for fresh data even when nothing was cached.
     */
    @Override
    protected void initData(Context context) {
        LogUtil.getInstance().e("MyFragment");
        String myUser = SPUtils.getInstance().getMyUser();
        if (myUser != null && !myUser.equals("")) {
            data = GsonUtils.gsonToBean(myUser, CustomerHomePageVO.class);
            if (data != null && !data.equals("")) {
                initMyPage();
                isAmoun(false);
                // Restores the last saved unrecorded amounts so that income events arriving before
                // the wallet call returns still have an object to update.
                UnrecordedMoney = SPUtils.getInstance().getUnrecordedMoney();
            }
        }
        getInfo();
    }

    /**
     * When the fragment becomes visible after a request has finished but no profile is held, it
     * reloads. The work is posted to the refresh layout's queue, and the spinner it turns on is
     * cleared by the profile callbacks.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isNet && data == null && !hidden) {
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(true);
                    onRefresh();
                }
            });
        }
    }

    /**
     * Wires the load layout's retry to getInfo, pads the header spacer to the status bar height,
     * and sets up the horizontal follow list and pull-to-refresh.
     */
    @Override
    protected void initView(View view) {
        mLoadLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                getInfo();
            }
        });
        int statusBarHeight = ScreenUtils.getStatusBarHeight(getContext());
        ViewGroup.LayoutParams params = mViewTitleLine.getLayoutParams();
        params.height = statusBarHeight;
        mViewTitleLine.setLayoutParams(params);

        records = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        mRvMyFollow.setLayoutManager(manager);
        adapter = new HomeMyFolowAdapter(records);
        // The lambda's adapter parameter shadows the field, so ItemClick reads the clicked item
        // from the adapter that raised the event.
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            ItemClick(adapter, view1, position);
        });
        mRvMyFollow.setAdapter(adapter);

        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Opens the followed person's home page from the clicked record. The cast relies on the
     * adapter holding HomeFollowVO.RecordsDTO items, which is how initView builds it.
     */
    private void ItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        HomeFollowVO.RecordsDTO item = (HomeFollowVO.RecordsDTO) adapter.getData().get(position);
        String hospitalName = item.getHospitalName();
        CustomerHomePageActivity.intoHomepage(getContext(), item.getId(), item.getPhotoUrl(), item.getName(), item.getTitle(), item.getOfficeTitle(), hospitalName, item.getForte(), "", 2);
    }

    /**
     * 设置认证正常，审核中，审核失败
     */
    private void initIdentification(String type, int relationId, BadgeTextLayout badge) {
        // Registers the badge with a fresh notifier and sends one BadgeNumber built from
        // relationId and the type key. initMyPage passes 2 only on a failed-review branch and 0
        // for every other state.
        badgeNotifier = new BadgeUtil.Notifier();
        badgeNotifier.register(badge);
        // Only the first call names the badge, so an id set earlier is kept even if a later call
        // passes a different type key.
        if (badge.getBadgeId() == null) {
            badge.setBadgeId(type);
        }
        List<BadgeUtil.BadgeNumber> badgeNumbers = new ArrayList<>();
        BadgeUtil.BadgeNumber mBadgeNumber = new BadgeUtil.BadgeNumber(relationId, type);
        badgeNumbers.add(mBadgeNumber);
        badgeNotifier.notifyUpdate(badgeNumbers);
    }

    @Override
    public MyPresenter createPresenter() {
        return new MyPresenter();
    }

    @Override
    public MyView createView() {
        return this;
    }

    @Override
    public void showVIew(String msg) {
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_my;
    }


    @Override
    public void onError() {
    }


    /**
     * Opens settings. This no-argument handler is separate from onClick(View) below, which does
     * not list tv_set_up.
     */
    @OnClick(R.id.tv_set_up)
    public void onClick() {
        SettingAct.openActivity(getBaseActivity());
    }


    /**
     * Stops the spinner. With data, it stamps walletTime with the current time before storing the
     * profile, so wallet pushes stamped earlier than this load are ignored in onEvent. Without
     * data, it falls back to the cached JSON.
     */
    @Override
    public void setUserInformationSucc(BaseHttpResponse<CustomerHomePageVO> o) {
        isNet = true;
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (o.getData() != null) {
            long l = System.currentTimeMillis();
            SPUtils.getInstance().put("walletTime", l);
            data = o.getData();
            // Saves the profile JSON that initData and the error path decode later, then renders
            // it before the type and status flags are stored.
            SPUtils.getInstance().saveMyUser(JSONObject.toJSONString(data));
            initMyPage();
            SPUtils.getInstance().setUserType(data.getType());
            SPUtils.getInstance().saveNoteStatus(data.getNoteIssueStatus());
            SPUtils.getInstance().saveAnswerStatus(data.getAnswerStatus());
            SPUtils.getInstance().saveOrderStatus(data.getOrderReceiveState());
        } else {
            String myUser = SPUtils.getInstance().getMyUser();
            if (myUser != null && !myUser.equals("")) {
                data = GsonUtils.gsonToBean(myUser, CustomerHomePageVO.class);
                initMyPage();
            }
        }
        // Runs on both branches, so the coupon count and, through isAmoun(true), the wallet
        // request follow every profile response.
        presenter.getApiUserCouponUsableCount();
    }

    /**
     * Same fallback as the empty-data case of the success path, except that the cached JSON is
     * only decoded when non-empty and the server message is shown as a toast.
     */
    @Override
    public void setUserInformationErr(int code, String msg) {
        isNet = true;
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        String myUser = SPUtils.getInstance().getMyUser();
        if (!TextUtils.isEmpty(myUser)) {
            data = GsonUtils.gsonToBean(myUser, CustomerHomePageVO.class);
            initMyPage();
        }
        presenter.getApiUserCouponUsableCount();
        ToastUtil.showShortToast(msg);
    }

    /**
     * Fills the header, balance and authentication rows from data, which must be non-null because
     * professionId is read without a check. The name is fixed to four ems for the doctor type and
     * unbounded otherwise. Type 2 gets a fixed title text with a 15dp icon, and type 3 shows its
     * level and profession badge.
     */
    private void initMyPage() {
        ImageUtils.loadDoctorProfession(mIvBadge, data.professionId);
        ImageUtils.loadCircularCImg(getActivity(), data.getPhotoUrl(), mCivHeadPortrait);
        if (SPUtils.getInstance().isDoctorType()) {
            mTvName.setEms(4);
        } else {
            mTvName.setMinWidth(0);
            mTvName.setMaxWidth(Integer.MAX_VALUE);
        }
        if (!TextUtils.isEmpty(data.getName())) {
            mTvName.setText(data.getName());
        }
        if (data.getType() != null && data.getType() == 2) {
            mTvTitle.setText("\u5206\u4eab\u4e2a\u4eba\u6d77\u62a5");
            ViewGroup.LayoutParams params = mIvTitleBadge.getLayoutParams();
            params.width = DensityUtil.dp2px(15);
            params.height = DensityUtil.dp2px(15);
            mIvTitleBadge.setLayoutParams(params);
            mIvTitleBadge.setImageResource(R.mipmap.icon_my_shape_blue);
        } else if (data.getType() != null && data.getType() == 3) {
            if (!TextUtils.isEmpty(data.level)) {
                mTvTitle.setText(data.level);
            }
            ImageUtils.loadDoctorProfession(mIvTitleBadge, data.professionId);
        }
        // A balance that already contains a comma is taken as formatted and shown as is. Any other
        // balance is rounded to two decimals and money-formatted. A null or empty balance shows
        // 0.00, and endTwoNarrow gets 14 on both branches.
        if (data.getWalletBalance() != null && !data.getWalletBalance().equals("")) {
            String str = data.getWalletBalance();
            if (str.indexOf(",") == -1) {
                str = DecimalFormatUtils.getMoneyType(DecimalFormatUtils.getTwoDecimal(data.getWalletBalance()));
            }
            SpannableString stripe = TextViewLinesUtil.endTwoNarrow(str, 14);
            mTvBalanceNum.setText(stripe);
        } else {
            SpannableString zero = TextViewLinesUtil.endTwoNarrow("0.00", 14);
            mTvBalanceNum.setText(zero);
        }

        // Real-name state: 0, 1 and 3 set their status text but leave it invisible. Only 2 shows
        // its failure text and sends relationId 2 to the badge. Null or any other value just hides
        // the label.
        if (data.getIdAttestationState() != null && data.getIdAttestationState() == 0) {
            initIdentification("identity", 0, mTvRealNameAuthentication);
            mTvNameFail.setText(R.string.not_certified);
            mTvNameFail.setVisibility(View.INVISIBLE);
        } else if (data.getIdAttestationState() != null && data.getIdAttestationState() == 1) {
            initIdentification("identity", 0, mTvRealNameAuthentication);
            mTvNameFail.setText(R.string.in_earnest);
            mTvNameFail.setVisibility(View.INVISIBLE);
        } else if (data.getIdAttestationState() != null && data.getIdAttestationState() == 2) {
            initIdentification("identity", 2, mTvRealNameAuthentication);
            mTvNameFail.setText(R.string.authentication_failed);
            mTvNameFail.setVisibility(View.VISIBLE);
        } else if (data.getIdAttestationState() != null && data.getIdAttestationState() == 3) {
            initIdentification("identity", 0, mTvRealNameAuthentication);
            mTvNameFail.setText(R.string.certification_successful);
            mTvNameFail.setVisibility(View.INVISIBLE);
        } else {
            mTvNameFail.setVisibility(View.INVISIBLE);
        }
        // Institution and doctor state: when professionId is 1000 the status text goes to the
        // hospital label, otherwise to the doctor label, and the other label is hidden. For
        // example, state 2 with professionId 1000 shows the failure text under the institution row
        // and badges only that row with 2, while state 3 hides both labels.
        if (data.getAttestationState() != null && data.getAttestationState() == 0) {
            if (data.professionId == 1000) {
                initIdentification("hospital", 0, mTvMedicalInstitution);
                initIdentification("frame", 0, mTvDoctorCertification);
                mTvHospitalFail.setText(R.string.hospital_authentication);
                mTvHospitalFail.setVisibility(View.VISIBLE);
                mTvDoctorFail.setVisibility(View.INVISIBLE);
            } else {
                initIdentification("hospital", 0, mTvMedicalInstitution);
                initIdentification("frame", 0, mTvDoctorCertification);
                mTvDoctorFail.setText(R.string.certified_doctor);
                mTvDoctorFail.setVisibility(View.VISIBLE);
                mTvHospitalFail.setVisibility(View.INVISIBLE);
            }
        } else if (data.getAttestationState() != null && data.getAttestationState() == 1) {
            if (data.professionId == 1000) {
                initIdentification("hospital", 0, mTvMedicalInstitution);
                initIdentification("frame", 0, mTvDoctorCertification);
                mTvHospitalFail.setText(R.string.in_earnest);
                mTvHospitalFail.setVisibility(View.VISIBLE);
                mTvDoctorFail.setVisibility(View.INVISIBLE);
            } else {
                initIdentification("hospital", 0, mTvMedicalInstitution);
                initIdentification("frame", 0, mTvDoctorCertification);
                mTvDoctorFail.setText(R.string.in_earnest);
                mTvDoctorFail.setVisibility(View.VISIBLE);
                mTvHospitalFail.setVisibility(View.INVISIBLE);
            }
        } else if (data.getAttestationState() != null && data.getAttestationState() == 2) {
            if (data.professionId == 1000) {
                initIdentification("hospital", 2, mTvMedicalInstitution);
                initIdentification("frame", 0, mTvDoctorCertification);
                mTvHospitalFail.setText(R.string.authentication_failed);
                mTvHospitalFail.setVisibility(View.VISIBLE);
                mTvDoctorFail.setVisibility(View.INVISIBLE);
            } else {
                initIdentification("hospital", 0, mTvMedicalInstitution);
                initIdentification("frame", 2, mTvDoctorCertification);
                mTvDoctorFail.setText(R.string.authentication_failed);
                mTvDoctorFail.setVisibility(View.VISIBLE);
                mTvHospitalFail.setVisibility(View.INVISIBLE);
            }
        } else if (data.getAttestationState() != null && data.getAttestationState() == 3) {
            if (data.professionId == 1000) {
                initIdentification("hospital", 0, mTvMedicalInstitution);
                initIdentification("frame", 0, mTvDoctorCertification);
                mTvHospitalFail.setVisibility(View.INVISIBLE);
                mTvDoctorFail.setVisibility(View.INVISIBLE);
            } else {
                initIdentification("hospital", 0, mTvMedicalInstitution);
                initIdentification("frame", 0, mTvDoctorCertification);
                mTvDoctorFail.setVisibility(View.INVISIBLE);
                mTvHospitalFail.setVisibility(View.INVISIBLE);
            }
        } else {
            mTvHospitalFail.setVisibility(View.INVISIBLE);
            mTvDoctorFail.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Sticky subscription on the main thread, so the last sticky BaseEvent posted before
     * registration in onResume is also delivered. MY_USER reloads, USER_STATUS_CHANGED reloads
     * with the spinner, and the other cases patch single values without a network call.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        switch (event.getEvent()) {
            case MY_USER:
                getInfo();
                break;
            case WALLET_NOTIF:
                EventHelper.OfterLinkBean bean = (EventHelper.OfterLinkBean) event.getData();
                // A push only applies if it is newer than walletTime, which setUserInformationSucc
                // also stamps. For example, after a profile load at time 1000, a push with time
                // 900 is ignored, while one with time 1100 is applied and moves walletTime to
                // 1100.
                long walletTime = SPUtils.getInstance().getLong("walletTime");
                if (bean.time > walletTime) {
                    SPUtils.getInstance().put("walletTime", bean.time);
                    String pirce = DecimalFormatUtils.getMoneyType(DecimalFormatUtils.getTwoDecimal(bean.price));
                    // The new balance is also written into the cached profile JSON so the next
                    // decode shows it. The label and the saved balance are updated even while data
                    // is null.
                    if (data != null) {
                        data.setWalletBalance(pirce);
                        SPUtils.getInstance().saveMyUser(JSONObject.toJSONString(data));
                    }
                    SpannableString stripe = TextViewLinesUtil.endTwoNarrow(pirce, 14);
                    mTvBalanceNum.setText(stripe);
                    SPUtils.getInstance().saveBalance(Double.valueOf(bean.price));
                }
                break;
            case INCOME_CHANGED:
                IncomeBean incomeBean = (IncomeBean) event.getData();
                incomeChanged(incomeBean);
                break;
            case USER_STATUS_CHANGED:
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
                break;
            case COUTON_NOTIFICATION:
                CoutonNotificationBean msgBean = (CoutonNotificationBean) event.getData();
                // If the label holds the placeholder that setCouponNum writes for no coupons, it
                // is replaced by this event's count. Otherwise the sheet suffix is stripped and
                // the new coupons are added, so a label reading 3 plus the suffix, with two new
                // coupons, becomes 5.
                if (mTvCouponNum.getText().toString().equals("\u2014")) {
                    setCouponNum(String.valueOf(msgBean.couponArr.size()));
                } else {
                    int i = Integer.valueOf(mTvCouponNum.getText().toString().replace(getString(R.string.sheet), "")) + msgBean.couponArr.size();
                    setCouponNum(String.valueOf(i));
                }
                break;
        }
    }

    /**
     * Applies income figures only when bean.msgTime is newer than walletAmounTime, which the
     * wallet call stamps on success. The timestamp advances even when UnrecordedMoney is null and
     * nothing is applied. Each non-empty field overwrites its counterpart, and total is parsed
     * into an int receive count.
     */
    private void incomeChanged(IncomeBean bean) {
        long walletAmounTime = SPUtils.getInstance().getLong("walletAmounTime");
        if (bean.msgTime > walletAmounTime) {
            SPUtils.getInstance().put("walletAmounTime", bean.msgTime);
            if (UnrecordedMoney == null || bean == null) {
                return;
            }
            if (bean.notReceived != null && !bean.notReceived.equals("")) {
                UnrecordedMoney.setNotReceived(bean.notReceived);
            }
            if (bean.total != null && !bean.total.equals("")) {
                UnrecordedMoney.setReceiveNum(Integer.valueOf(bean.total));
            }
            if (bean.sumIncome != null && !bean.sumIncome.equals("")) {
                UnrecordedMoney.setTotalIncome(bean.sumIncome);
            }
        }

    }

    /**
     * Registers here, with the isRegistered guard, because onResume runs on every return to the
     * screen and EventBus rejects a second registration of the same subscriber.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void WalletSuccess(BaseHttpResponse<WalletVO> o) {

    }

    @Override
    public void WalletError(int code, String msg) {

    }

    /**
     * Pairs with the registration in onResume. Pausing does not unregister, so events still arrive
     * while the fragment is hidden or in the background.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * On code 200 with data, it stamps walletAmounTime and keeps the new figures. Code 200 without
     * data still saves, which writes the previously held value back to the cache. Any other code
     * restores the cached value.
     */
    @Override
    public void getWalletNotRecordedAmounSucscess(BaseHttpResponse<WalletNotRecordedVO> object) {
        if (object.getResponseCode() == 200) {
            if (object.data != null) {
                long l = System.currentTimeMillis();
                SPUtils.getInstance().put("walletAmounTime", l);
                UnrecordedMoney = object.data;
            }
            SPUtils.getInstance().saveUnrecordedMoney(UnrecordedMoney);
        } else {
            UnrecordedMoney = SPUtils.getInstance().getUnrecordedMoney();
        }

    }

    /**
     * A failed call leaves the cached figures as the working copy for incomeChanged.
     */
    @Override
    public void getWalletNotRecordedAmounError(int code, String msg) {
        UnrecordedMoney = SPUtils.getInstance().getUnrecordedMoney();
    }

    /**
     * Runs after every profile response. It calls isAmoun(true) before setting the count, so the
     * view type is applied and, for type 2, the wallet request is sent. Code 200 caches and shows
     * the server count; any other code shows the cached one.
     */
    @Override
    public void getApiUserCouponUsableCountSucc(BaseHttpStringResponse msg) {
        isAmoun(true);
        if (msg.getResponseCode() == 200) {
            SPUtils.getInstance().saveCouponNum(msg.getData());
            setCouponNum(msg.getData());
        } else {
            setCouponNum(SPUtils.getInstance().getCouponNum());
        }
    }

    /**
     * Same as a non-200 success: type handling plus the cached count.
     */
    @Override
    public void getApiUserCouponUsableCountErr(int code, String msg) {
        isAmoun(true);
        setCouponNum(SPUtils.getInstance().getCouponNum());
    }

    /**
     * Shows the follow row only when the response has at least one record, and hands that list to
     * the adapter. An empty or null list hides the row and leaves the adapter's old items in
     * place.
     */
    @Override
    public void followSucc(BaseHttpResponse<HomeFollowVO> o) {
        records = o.getData().getRecords();
        if (records != null && records.size() > 0) {
            mClFollow.setVisibility(View.VISIBLE);
            adapter.setNewInstance(this.records);
        } else {
            mClFollow.setVisibility(View.GONE);
        }
    }

    /**
     * On error the row is left visible with whatever the adapter already holds.
     */
    @Override
    public void followErr(int code, String msg) {
        mClFollow.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the poster dialog after the request made from cl_title_doctor. It first hides the
     * loading shown there, and opens nothing when the response has no data. The click callback
     * routes "wx" and "pyq" to WxUtils.getBitmap and "img" to WxUtils.saveBitmap, and ignores
     * other types.
     */
    @Override
    public void getUserShapeIdSucc(BaseHttpResponse<GetShapeVO> o) {
        getBaseActivity().hideLoading();
        if (o.getData() != null) {
            GetShapeVO shapeVO = o.getData();
            shapeWebDialog = new ShapeWebDialog(getBaseActivity());
            shapeWebDialog.setClick(new ShapeWebDialog.dialogClick() {
                @Override
                public void OnClick(String type, int path, String title) {
                    switch (type) {
                        case "wx":
                        case "pyq":
                            WxUtils.getBitmap(getBaseActivity(), shapeWebDialog, null, null, null, type, path, title);
                            break;
                        case "img":
                            WxUtils.saveBitmap(getBaseActivity(), shapeWebDialog, title);
                            break;
                        default:
                            break;
                    }
                }
            });
            shapeWebDialog.setUrl(shapeVO.mediaUrl);
            shapeWebDialog.show();
        }
    }

    @Override
    public void getUserShapeIdErr(int code, String msg) {
        getBaseActivity().hideLoading();
        ToastUtil.showShortToast(msg);
    }

    /**
     * Applies the account type to the header. Type 1 hides the doctor title row and badge, while
     * types 2 and 3 show them. Types 1 and 2 share one personal-info label and type 3 uses
     * another. The flag only matters for type 2, where true requests the unrecorded wallet amount.
     * A null profile or any other type leaves the views and the type field unchanged.
     */
    private void isAmoun(boolean flag) {
        if (data != null && data.getType() != null && data.getType() == 1) {
            mClTitleDoctor.setVisibility(View.GONE);
            mIvBadge.setVisibility(View.GONE);
            type = data.getType();
            mTvPersonalInformation.setText("\u4e2a\u4eba\u4fe1\u606f");
        } else if (data != null && data.getType() != null && data.getType() == 2) {
            mClTitleDoctor.setVisibility(View.VISIBLE);
            mIvBadge.setVisibility(View.VISIBLE);
            type = data.getType();
            if (flag) {
                presenter.getWalletNotRecordedAmoun();
            }
            mTvPersonalInformation.setText("\u4e2a\u4eba\u4fe1\u606f");
        } else if (data != null && data.getType() != null && data.getType() == 3) {
            mClTitleDoctor.setVisibility(View.VISIBLE);
            mIvBadge.setVisibility(View.VISIBLE);
            type = data.getType();
            mTvPersonalInformation.setText("\u533b\u9662\u4fe1\u606f");
        }
    }

    /**
     * A null count or "0" shows the placeholder. Anything else gets the sheet suffix, with 12
     * passed to endOneNarrow, so "3" shows as 3 followed by the suffix.
     */
    private void setCouponNum(String date) {
        if (date != null && !date.equals("0")) {
            SpannableString stripe = TextViewLinesUtil.endOneNarrow(date + getString(R.string.sheet), 12);
            mTvCouponNum.setText(stripe);
        } else {
            mTvCouponNum.setText("\u2014");
        }
    }


    /**
     * One handler for the listed rows, dispatched by view id. The rows that depend on the profile
     * do nothing while data is null.
     */
    @OnClick({R.id.cl_balance, R.id.tv_goods_order, R.id.tv_consult_order, R.id.tv_real_name_authentication, R.id.tv_medical_institution,
            R.id.tv_doctor_certification, R.id.tv_customer_service, R.id.tv_golde_coin, R.id.tv_medical_bean,
            R.id.tv_guide_to_use, R.id.tv_my_questioning, R.id.cl_coupon, R.id.tv_more, R.id.cl_title, R.id.tv_homepage, R.id.cl_title_doctor})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_real_name_authentication:
                // State 0 starts the ID upload. Any other non-null state refreshes the profile and
                // opens the person-auth screen. A null profile or null state does nothing.
                if (data != null && data.getIdAttestationState() != null && data.getIdAttestationState() == 0) {
                    PostIdCardAct.openActivity(getActivity());
                } else if (data != null && data.getIdAttestationState() != null) {
                    getInfo();
                    PersonAuthAct.openActivity(getActivity());
                }
                break;
            case R.id.tv_medical_institution:
                if (data == null) {
                    break;
                }
                // Both certifications require a real-name state other than null, 0 or 2. After
                // that, attestation state 0 opens the first-time institution flow with that state,
                // and every other state opens DoctorAuthAct.
                if (data.getIdAttestationState() == null || data.getIdAttestationState() == 0 || data.getIdAttestationState() == 2) {
                    ToastUtil.showShortToast("\u8bf7\u5148\u5b9e\u540d\u8ba4\u8bc1\u540e\u8fdb\u884c\u533b\u7597\u673a\u6784\u8ba4\u8bc1");
                } else if (data.getAttestationState() != null && data.getAttestationState() == 0) {
                    MedicalInstitutionAuthenticationActivity.intoMedicalInstitutionAuthentication(getActivity(), data.getAttestationState());
                } else {
                    DoctorAuthAct.openActivity(getActivity());
                }
                break;
            case R.id.tv_doctor_certification:
                if (data == null) {
                    break;
                }
                // Same gate and routing as the institution row, with the career-doctor flow for
                // attestation state 0.
                if (data.getIdAttestationState() == null || data.getIdAttestationState() == 0 || data.getIdAttestationState() == 2) {
                    ToastUtil.showShortToast("\u8bf7\u5148\u5b9e\u540d\u8ba4\u8bc1\u540e\u8fdb\u884c\u533b\u751f\u8ba4\u8bc1");
                } else if (data.getAttestationState() != null && data.getAttestationState() == 0) {
                    CareerDoctorActivity.intoCareerDoctor(getContext(), data.getAttestationState());
                } else {
                    DoctorAuthAct.openActivity(getActivity());
                }
                break;
            case R.id.cl_title:
                // Only professionId 1000 with attestation state 3 opens the hospital details for
                // hospitalId. Every other profile, including a null one, opens the personal info
                // screen.
                if (data != null && data.professionId == 1000 && data.getAttestationState() != null && data.getAttestationState() == 3) {
                    HospitalInfoAct.intoHospitalInfo(getActivity(), data.hospitalId);
                } else {
                    PersonalInfoAct.openActivity(getActivity());
                }
                break;
            case R.id.tv_customer_service:
                MyCustomerAct.openActivity(getActivity());
                break;

            case R.id.tv_goods_order:
                ShoppingOrderRecordAct.intoShoppingOrderRecord(getContext());
                break;
            case R.id.tv_consult_order:
                Intent intent = new Intent(getActivity(), OrderRecordsActivity.class);
                // Passes the type field, which stays 1 until a profile has set it through isAmoun.
                intent.putExtra("type", type);
                startActivity(intent);
                break;
            case R.id.cl_title_doctor:
                // Only type 2 can request a poster. The loading shown here is hidden by
                // getUserShapeIdSucc or getUserShapeIdErr.
                if (data != null && data.getType() != null && data.getType() == 2) {
                    getBaseActivity().showLoading(R.string.loading);
                    presenter.getUserShapeId(data.getId());
                }
                break;
            case R.id.tv_golde_coin:
                GoldCoinCoreActivity.intoGoldCoinCore(getContext());
                break;
            case R.id.tv_medical_bean:
                MedicalBeanActivity.intoMedicalBean(getContext());
                break;
            case R.id.cl_coupon:
                // onActivityResult checks request code 10520 and reloads the coupon count when
                // this screen returns.
                CouPonActivity.intoCouPon(getActivity(), 10520);
                break;
            case R.id.cl_balance:
                if (data != null) {
                    // A missing phone becomes an empty string and a missing real-name state
                    // becomes "0" before both are passed on.
                    MyWalletActivity.intoMyWalletActivity(getBaseActivity(), data.getPhone() == null ? "" : data.getPhone(), data.getIdAttestationState() == null ? "0" : String.valueOf(data.getIdAttestationState()),
                            data.getWalletBalance(), 10521);
                }
                break;
            case R.id.tv_guide_to_use:
                // The guide page gets type 2 for a doctor-type user and 1 otherwise, appended as a
                // query parameter.
                WebActivity.intoWeb(getContext(), getString(R.string.guide_to_use), "https://h5.doctors.example/guide/?type=" + (SPUtils.getInstance().isDoctorType() ? "2" : "1"));
                break;
            case R.id.tv_more:
                MyFollowAct.openActivity(getBaseActivity(), 0);
                break;
            case R.id.tv_my_questioning:
                UserProfileAct.openActivity(getBaseActivity(), 6);
                break;
            case R.id.tv_homepage:
                UserProfileAct.openActivity(getBaseActivity());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so only an OK return from the coupon screen started with 10520
        // triggers a recount. The Intent parameter shadows the data field within this method.
        if (requestCode == 10520 && resultCode == -1) {
            presenter.getApiUserCouponUsableCount();
        }
    }

    /**
     * Does nothing without a stored user id. Otherwise it asks the presenter for the profile and
     * the follow list, and among the follow arguments only the app version code is set.
     */
    private void getInfo() {
        String userId = SPUtils.getInstance().getUserId();
        if (userId != null && !userId.equals("")) {
            LogUtil.getInstance().d(userId);
            presenter.getUserInformation(userId);
            presenter.follow(userId, null, null, null, null, null, null,
                    null, null, null, null, null, String.valueOf(APKVersionCodeUtils.getVersionCode(getContext())));
        }
    }

    /**
     * Pull-to-refresh and the event-driven reloads all go through getInfo. The spinner is cleared
     * by the profile callbacks, not here.
     */
    @Override
    public void onRefresh() {
        getInfo();
    }

}
