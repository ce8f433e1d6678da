/*
 * Shows the user's profile page: a collapsing header built from the user record, above a two-tab
 * pager holding that user's notes and questions. initData asks the presenter for the record using
 * the user id kept in SPUtils. On success the record is shown; on failure a cached copy is parsed
 * from SPUtils and shown if one exists. showData lays out the header one way for doctors, another
 * for hospitals and a third for everyone else. setFollowData renders the fan and follow counts,
 * which FOLLOW_CHANGE events adjust in place; a one-time layout pass gives both fragments the
 * height left below the app bar.
 */
package com.lemon.apairofdoctors.ui.activity.my.profile;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.VpFrgAdp;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.base.BaseMvpFragment;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.ui.activity.home.hospotal.HospitalDetailsActivity;
import com.lemon.apairofdoctors.ui.fragment.my.userprofile.UserNoteFrg;
import com.lemon.apairofdoctors.ui.fragment.my.userprofile.UserQuestionFrg;
import com.lemon.apairofdoctors.ui.presenter.my.order.MyPresenter;
import com.lemon.apairofdoctors.ui.view.my.order.MyView;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.GsonUtils;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.MagicIndicatorHelper;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.StatusBarUtils;
import com.lemon.apairofdoctors.utils.WindowUtils;
import com.lemon.apairofdoctors.utils.child_text_click.TextSpanUtil;
import com.lemon.apairofdoctors.utils.event.EventHelper;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.helper.TextHelper;
import com.lemon.apairofdoctors.views.helper.ViewHelper;
import com.lemon.apairofdoctors.vo.CustomerHomePageVO;
import com.lemon.apairofdoctors.vo.HomeFollowVO;
import com.lemon.apairofdoctors.vo.WalletNotRecordedVO;
import com.lemon.apairofdoctors.vo.WalletVO;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户的主页
 */
public class UserProfileAct extends BaseMvpActivity<MyView, MyPresenter>
        implements MyView {

    /**
     * A "type" extra equal to this value opens the page on the question tab; any other value, or
     * no extra (read as 0), stays on notes.
     */
    public int QUESTIONING = 6;//问题
    @BindView(R.id.appBar)
    AppBarLayout abl;
    @BindView(R.id.iv_back_UserProfileAct)
    View backIv;
    @BindView(R.id.iv_avatar_UserProfileAct)
    ImageView avatarIv;
    @BindView(R.id.tv_pageTitle_UserProfileAct)
    BaseTv titleTv;
    @BindView(R.id.iv_avatar2_UserProfileAct)
    ImageView titleIv;
    @BindView(R.id.tv_fans_UserProfileAct)
    BaseTv fansCountTv;
    @BindView(R.id.tv_follow_UserProfileAct)
    BaseTv followTv;
    @BindView(R.id.tv_specialty_UserProfileAct)
    BaseTv specialtyTv;
    @BindView(R.id.iv_doctorIcon_UserProfileAct)
    ImageView doctorIconIv;
    @BindView(R.id.iv_expand_UserProfileAct)
    ImageView expandIv;

    @BindView(R.id.tv_content)
    BaseTv mTvContent;
    @BindView(R.id.cl_content)
    ConstraintLayout mClContent;
    @BindView(R.id.tv_more)
    TextView mTvMore;

    @BindView(R.id.magic_UserProfileAct)
    MagicIndicator magic;
    @BindView(R.id.vp_UserProfileAct)
    ViewPager vp;

    private UserNoteFrg userNoteFrg;

    private UserQuestionFrg userQuestionFrg;

    /**
     * Null until the first load succeeds or the cache is read; changeFollowOnEvent checks for null
     * before touching it.
     */
    private CustomerHomePageVO userData;

    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, UserProfileAct.class));
    }

    //跳转到问题
    public static void openActivity(Activity activity,int type) {


        // Passing QUESTIONING as type makes initView select the question tab.
        Intent intent = new Intent(activity, UserProfileAct.class);
        intent.putExtra("type",type);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        SPUtils.getInstance().getMyUser();
        // The reply arrives through setUserInformationSucc or setUserInformationErr.
        presenter.getUserInformation(SPUtils.getInstance().getUserId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventHelper.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        switch (event.getEvent()) {
            case FOLLOW_CHANGE:
                changeFollowOnEvent(event.getData());
                break;
            default:
                break;
        }
    }

    private void changeFollowOnEvent(Object o) {
        if (o != null) {
            if (userData != null && userData.getFollowNum() != null) {
                // The event data is an Integer added to the count, so a change of -1 turns 10 into
                // 9; nothing changes while no count is loaded.
                int change = (Integer) o;
                userData.setFollowNum(userData.getFollowNum().intValue() + change);
                setFollowData();
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_profile;
    }


    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .init();

        // Pads the title bar by the status bar height, because the status bar is made transparent
        // above and the content draws beneath it.
        findViewById(R.id.fly_title_UserProfileAct).setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        List<String> types = new ArrayList<>();
        types.add(getString(R.string.note));
        types.add(getString(R.string.interlocution));

        List<BaseMvpFragment> fragments = new ArrayList<>();
        userNoteFrg = UserNoteFrg.newInstance();
        userQuestionFrg = UserQuestionFrg.newInstance();
        fragments.add(userNoteFrg);
        fragments.add(userQuestionFrg);

        abl.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> onAblOffset(verticalOffset));
        // The tab order here, notes then questions, must match index 1 used for the question tab
        // below.
        vp.setAdapter(new VpFrgAdp(this,types.toArray(new String[0]),fragments));


        initMagic();
        vp.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself first so the height is measured only once, after the first layout
                // has given the views real sizes.
                vp.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int ablHeight = abl.getHeight();
                int coordinatorLayoutHeight = ((ViewGroup) abl.getParent()).getHeight();
                // Example: a 2000px parent with a 600px app bar gives each fragment 1400px for its
                // content.
                int height = coordinatorLayoutHeight - ablHeight;
                userNoteFrg.setContentHeight(height);
                userQuestionFrg.setContentHeight(height);
            }
        });

        int type = getIntent().getIntExtra("type", 0);
        // Page 1 is the question fragment, second in the list; setType passes the same value on to
        // it.
        if (type == QUESTIONING) {
            vp.setCurrentItem(1);
            userQuestionFrg.setType(type);
        }
    }

    private void onAblOffset(int verticalOffset) {
        // The offset's size equals the first child's height only when the header is fully
        // collapsed; for a 500px child that means an offset of -500. Only then does the small
        // avatar replace the title text, and any partial state shows the text.
        if (Math.abs(verticalOffset) == abl.getChildAt(0).getHeight()) {
            titleIv.setVisibility(View.VISIBLE);
            titleTv.setVisibility(View.INVISIBLE);
        } else {
            titleIv.setVisibility(View.INVISIBLE);
            titleTv.setVisibility(View.VISIBLE);
        }
    }

    private void initMagic() {
        String[] titleStr = {"笔记", "问答"};
        // The indicator has its own title array, which must keep the same order as the pager's
        // tabs.
        MagicIndicatorHelper.init2(this, magic, titleStr, vp);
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
    public void showVIew(String str) {

    }

    @Override
    public void onError() {

    }

    @Override
    public void getWalletNotRecordedAmounSucscess(BaseHttpResponse<WalletNotRecordedVO> walletVOBean) {

    }

    @Override
    public void getWalletNotRecordedAmounError(int tag, String msg) {

    }

    @Override
    public void WalletSuccess(BaseHttpResponse<WalletVO> walletVOBaseHttpResponse) {

    }

    @Override
    public void WalletError(int tag, String msg) {

    }

    @Override
    public void followSucc(BaseHttpResponse<HomeFollowVO> homeFollowVOBaseHttpResponse) {

    }

    @Override
    public void followErr(int tag, String msg) {

    }



    @Override
    public void getApiUserCouponUsableCountErr(int tag, String msg) {

    }


    @Override
    public void getApiUserCouponUsableCountSucc(BaseHttpStringResponse baseHttpStringResponse) {

    }



    private void showData() {

        // DataUtils.isDoctor and isHospitalr sort this type into one of the three header layouts
        // below.
        Integer type = userData.getType();
        int yellowFca22e = getResources().getColor(R.color.yellow_fca22e);
        if (DataUtils.isDoctor(type)) {
            mClContent.setVisibility(View.GONE);

            ViewHelper.setText(R.id.tv_name_UserProfileAct, UserProfileAct.this, userData.getName());
            ViewHelper.setText(R.id.tv_info_UserProfileAct, this, userData.getTitle() + "|" + userData.getOfficeTitle());
            // The separator after the working age appears only when a hospital name follows it.
            ViewHelper.setText(R.id.tv_doctor_age_UserProfileAct, UserProfileAct.this, String.format(getString(R.string.doctor_work_age),userData.doctorWorkAge) + (TextUtils.isEmpty(userData.getHospitalName()) ? "" : " | "));
            ViewHelper.setText(R.id.tv_hospital_UserProfileAct, UserProfileAct.this, userData.getHospitalName());

            String expertise = userData.getForte();
            String bref = userData.getSynopsis();
            String s = getString(R.string.not_input);
            // A missing forte or synopsis shows the not_input string in its place.
            if (TextUtils.isEmpty(expertise)) {
                expertise = s;
            }
            if (TextUtils.isEmpty(bref)) {
                bref = s;
            }
            final StringBuilder str = new StringBuilder("擅长：" + expertise);
            str.append("\n简介：" + bref);

            specialtyTv.setText(str, TextView.BufferType.SPANNABLE);
            // Lines are counted at the window width minus 15dp on each side; more than two lines
            // shows the expand arrow, so a 3-line text shows it and a 2-line text hides it.
            if (TextHelper.getTvLineCount(specialtyTv, WindowUtils.getWindowWidth(this) - DensityUtil.dp2px2(15) * 2) <= 2) {
                expandIv.setVisibility(View.GONE);
            } else {
                expandIv.setVisibility(View.VISIBLE);
            }


            doctorIconIv.setVisibility(View.VISIBLE);
            ImageUtils.loadDoctorProfession(doctorIconIv, userData.professionId);

        } else if (DataUtils.isHospitalr(type)) {
            mClContent.setVisibility(View.VISIBLE);

            ViewHelper.setText(R.id.tv_name_UserProfileAct, this, userData.getName());
            ViewHelper.setText(R.id.tv_info_UserProfileAct, this, userData.level + " | " + userData.hospitalType);
            ViewHelper.setGone(R.id.ll_hospital_doctor_age_UserProfileAct, this);

            specialtyTv.setVisibility(View.GONE);
            expandIv.setVisibility(View.GONE);

            mTvContent.setText(userData.info, TextView.BufferType.SPANNABLE);
            // The hospital intro shows the more link at two lines or more, while the doctor branch
            // needs more than two.
            if (TextHelper.getTvLineCount(mTvContent, WindowUtils.getWindowWidth(this) - DensityUtil.dp2px2(15) * 2) >= 2) {
                //展示更多
                mTvMore.setVisibility(View.VISIBLE);

            } else {
                mTvMore.setVisibility(View.GONE);
            }


            ImageUtils.loadDoctorProfession(doctorIconIv, userData.professionId);
        } else {
            // Plain users keep the name, follow count and avatars; fans, info, hospital, working
            // age and the doctor icon are hidden.
            ViewHelper.setText(R.id.tv_name_UserProfileAct, UserProfileAct.this, userData.getName());
            ViewHelper.setGone(R.id.tv_doctor_age_UserProfileAct, this);
            ViewHelper.setGone(R.id.tv_hospital_UserProfileAct, this);
            ViewHelper.setGone(R.id.tv_fans_UserProfileAct, this);
            specialtyTv.setVisibility(View.GONE);
            ViewHelper.setGone(R.id.tv_info_UserProfileAct, this);
            expandIv.setVisibility(View.GONE);
            doctorIconIv.setVisibility(View.GONE);
        }
        // Set to 0 so that changeFollowOnEvent, which skips a null count, can apply later follow
        // changes.
        if (userData.getFollowNum() == null) {
            userData.setFollowNum(0);
        }
        setFollowData();

        ImageUtils.loadImg(userData.getPhotoUrl(), avatarIv);
        ImageUtils.loadImg(userData.getPhotoUrl(), titleIv);
    }


    /**
     * The fan count is shown only for doctors and hospitals; the follow count is shown for every
     * type. Each label is the parsed count plus a space and a two-character word, and only the
     * part before those last two characters is coloured: if parseCount gives "12", the label "12
     * 粉丝" colours "12 ".
     */
    private void setFollowData() {
        int yellowFca22e = getResources().getColor(R.color.yellow_fca22e);
        if (DataUtils.isDoctor(userData.getType()) || DataUtils.isHospitalr(userData.getType())) {
            if (userData.getFansNum() == null) {
                userData.setFansNum(0);
            }
            String str = DataUtils.parseCount(userData.getFansNum()) + " 粉丝";
            TextSpanUtil.setSubTextColor(fansCountTv,str,0,str.length()-2, yellowFca22e);
        }

        if (userData.getFollowNum() == null) {
            userData.setFollowNum(0);
        }
        String str = DataUtils.parseCount(userData.getFollowNum()) + " 关注";
        TextSpanUtil.setSubTextColor(followTv, str, 0, str.length() - 2, yellowFca22e);
    }

    @OnClick(R.id.tv_follow_UserProfileAct)
    public void toFollow() {
        // Index 0 opens the follow list, and toFans below passes 1 for the fan list.
        MyFollowAct.openActivity(this, 0);
    }

    @OnClick(R.id.tv_fans_UserProfileAct)
    public void toFans() {
        MyFollowAct.openActivity(this, 1);
    }


    @Override
    public void setUserInformationSucc(BaseHttpResponse<CustomerHomePageVO> homePageVOBaseHttpResponse) {
        // Replaces userData with the reply's payload and redraws the header.
        userData = homePageVOBaseHttpResponse.data;
        showData();
    }

    @Override
    public void setUserInformationErr(int tag, String msg) {
        // Falls back to the cached user JSON; with no cache, the header stays unfilled.
        String content = SPUtils.getInstance().getMyUser();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        userData = GsonUtils.gsonToBean(content, CustomerHomePageVO.class);
        showData();
    }


    @OnClick({R.id.iv_expand_UserProfileAct, R.id.tv_specialty_UserProfileAct})
    public void expand() {
        // The arrow's selected state records whether the text is expanded; tapping the text itself
        // toggles it too.
        expandIv.setSelected(!expandIv.isSelected());
        TextView tvSpecialty = findViewById(R.id.tv_specialty_UserProfileAct);
        if (expandIv.isSelected()) {
            tvSpecialty.setMaxLines(Integer.MAX_VALUE);
        } else {
            tvSpecialty.setMaxLines(2);
        }
    }

    @OnClick({R.id.iv_back_UserProfileAct})
    public void back() {
        finish();
    }


    /**
     * Reads hospitalId from userData, so this needs a loaded record.
     */
    @OnClick(2131298384)
    public void hospitaldetails() {
        //跳转到医院详情
        HospitalDetailsActivity.intoHospitalDetails(this,userData.hospitalId);
    }
}
