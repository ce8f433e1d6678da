/*
 * Runs the app's main screen: five bottom tabs hosted as fragments in one container, a right-hand
 * work-table drawer, and a set of startup tasks. initData fires the startup tasks in order: logout
 * check, wallet, IM SDK setup and login, profile, step service, device ID, reply lists, then the
 * phone-state permission step, which ends in the update check. Presenter callbacks write their
 * results to SPUtils, and the drawer and tab code later read those cached values. Sticky LOGIN and
 * LOGOUT events only set flags; onResume acts on them by removing fragments that must be rebuilt.
 * Other events refresh the wallet, drive step counting, play a queue sound or run a 30-second
 * incoming-video countdown on a Timer. Tabs that need login use request code 11014, and
 * onActivityResult either fetches the IM signature or falls back to the home tab.
 */
package com.lemon.apairofdoctors.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mobstat.StatService;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.xtoast.XToast;
import com.kyleduo.switchbutton.SwitchButton;
import com.lemon.apairofdoctors.MyApplication;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.bean.UpdateAppBean;
import com.lemon.apairofdoctors.bean.VideoNoSuspendBean;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.msa.DemoHelper;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.service.StepService;
import com.lemon.apairofdoctors.service.UpdateUiCallBack;
import com.lemon.apairofdoctors.tim.ChatUserInfo;
import com.lemon.apairofdoctors.tim.helper.ChatMsgHelper;
import com.lemon.apairofdoctors.tim.helper.MsgNotifyHelper;
import com.lemon.apairofdoctors.tim.push.PushUtils;
import com.lemon.apairofdoctors.tim.ui.VideoMessageAct;
import com.lemon.apairofdoctors.tim.ui.chatmsg.quickreply.add.reply.EditQuickReplyActivity;
import com.lemon.apairofdoctors.tim.utils.TimUtils;
import com.lemon.apairofdoctors.ui.activity.consultation.RatingAct;
import com.lemon.apairofdoctors.ui.activity.home.WebActivity;
import com.lemon.apairofdoctors.ui.activity.login.LoginActivity;
import com.lemon.apairofdoctors.ui.activity.my.auth.DoctorAuthAct;
import com.lemon.apairofdoctors.ui.activity.my.info.AutoReplyActivity;
import com.lemon.apairofdoctors.ui.activity.my.info.SpecialtyAndInfoAct;
import com.lemon.apairofdoctors.ui.activity.my.profitcenter.ProfitCenterAct;
import com.lemon.apairofdoctors.ui.dialog.ShapeWebDialog;
import com.lemon.apairofdoctors.ui.dialog.TitleNoticeDialog;
import com.lemon.apairofdoctors.ui.fragment.consultation.ConsultationFragment;
import com.lemon.apairofdoctors.ui.fragment.home.HomeFragment;
import com.lemon.apairofdoctors.ui.fragment.my.MyFragment;
import com.lemon.apairofdoctors.ui.fragment.shopping.ShoppingListFragment;
import com.lemon.apairofdoctors.ui.fragment.square.SquareFragment;
import com.lemon.apairofdoctors.ui.presenter.MainPresenter;
import com.lemon.apairofdoctors.ui.view.MainView;
import com.lemon.apairofdoctors.utils.APKVersionCodeUtils;
import com.lemon.apairofdoctors.utils.AngleSignUtils;
import com.lemon.apairofdoctors.utils.GsonUtils;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.ServiceUtils;
import com.lemon.apairofdoctors.utils.StringUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.WindowUtils;
import com.lemon.apairofdoctors.utils.WxUtils;
import com.lemon.apairofdoctors.utils.event.EventHelper;
import com.lemon.apairofdoctors.views.CountTv;
import com.lemon.apairofdoctors.views.DoubleLineTv;
import com.lemon.apairofdoctors.views.MyDrawerLayout;
import com.lemon.apairofdoctors.views.ToggleRb;
import com.lemon.apairofdoctors.vo.CustomerHomePageVO;
import com.lemon.apairofdoctors.vo.GetShapeVO;
import com.lemon.apairofdoctors.vo.HospitalLocationVO;
import com.lemon.apairofdoctors.vo.UserSigVO;
import com.lemon.apairofdoctors.vo.WalletNotRecordedVO;
import com.lemon.apairofdoctors.vo.WalletVO;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.liteav.trtccalling.model.impl.base.SignallingData;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.xuexiang.xupdate.XUpdate;

import java.io.IOException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main Activity
 */
public class MainActivity extends BaseMvpActivity<MainView, MainPresenter>
        implements MainView, RadioGroup.OnCheckedChangeListener, DemoHelper.AppIdsUpdater {

    /**
     * Bottom-tab views bound by ButterKnife.bind in onCreate; the consultation and my tabs also
     * get a login-checking toggle listener in initView.
     */
    @BindView(R.id.rb_home)
    ToggleRb mRbHome;
    @BindView(R.id.rb_consultation)
    ToggleRb mRbConsultation;
    @BindView(R.id.rb_square)
    ToggleRb mRbSquare;
    @BindView(R.id.rb_goods)
    ToggleRb mRbGoods;
    @BindView(R.id.rb_my)
    ToggleRb mRbMy;
    /**
     * Checked changes on this group reach onCheckedChanged, which maps each button id to a
     * setTabSelection index.
     */
    @BindView(R.id.rg_home)
    RadioGroup mRgHome;
    /**
     * Unread-message badge; setUnReadText controls it and initCountTv sets its left margin.
     */
    @BindView(R.id.ctv_count_MainAct)
    CountTv countTv;

    /**
     * Panel inside the drawer layout; onKeyDown and showWorkTable cast its parent straight to
     * DrawerLayout, while the tab code checks instanceof MyDrawerLayout first.
     */
    @BindView(R.id.inc_workTable)
    View workTable;

    /**
     * Each tab fragment is created on its first selection and afterwards only hidden or shown;
     * null means not yet created or dropped by removeSquareFrg or removeLoginFrg.
     */
    private HomeFragment mHomeFragment;
    private ConsultationFragment mConsultationFragment;
    private ShoppingListFragment shoppingListFragment;
    private SquareFragment mSquareFragment;
    private MyFragment mMyFragment;
    @BindView(R.id.fl_home)
    FrameLayout mFlHome;
    /**
     * Static, so it outlives this instance; initTim sets it once to the first start time, and
     * changeLineUpCount moves it forward so only newer queue events play a sound.
     */
    private static long initTime;
    /**
     * Armed by the first back press in exit and cleared by handler 2000 ms later.
     */
    private boolean isExit = false;
    /**
     * The countdown pair for an incoming video invitation; startTask replaces both, and expiry or
     * onDestroy cancels them.
     */
    private TimerTask task;
    private Timer timer;
    /**
     * Top banner shown while the phone-state permission is requested; check, grant, denial and its
     * own close button all cancel it.
     */
    XToast<XToast<?>> permissionsToast;
    /**
     * Assigned only in showWorkTable, so the video on/off callbacks null-check it.
     */
    private SwitchButton mSwitchButton;


    /**
     * Holds the result of bindService, so onDestroy unbinds only when a binding was made.
     */
    private boolean isBind = false;
    // 延时重置退出标记
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // What 0 is the only message posted (by exit); any other message leaves the flag
            // alone.
            if (msg.what == 0) {
                isExit = false;
            }
        }
    };

    @Override
    protected void initData() {
        // Each step below starts its own request or setup; initImEI goes last and ends by calling
        // check, either directly or after the permission answer.
        checkLogout();
        getWallet();
        initTim();
        initMyUser();
        initStep();
        initOAID();
        initReply();
        initImEI();
        presenter.getUserVIdeoOnOff();
    }

    /**
     * 软件更新
     */
    private void update() {
        // Sends the installed version code in a POST (isGet false); XUpdate decides from the reply
        // whether to prompt.
        int versionCode = APKVersionCodeUtils.getVersionCode(MainActivity.this);
        XUpdate.newBuild(this).updateUrl("https://app.example/api/version/whether")
                .param("androidOrIOS", 1)
                .param("version", versionCode)
                .param("vl", 0)
                .isGet(false)
                .update();
    }

    /**
     * 距上次检查超过七天时检查更新
     */
    public void check() {
        // Last check time in milliseconds; 0 means no check has been recorded.
        long inspectUpdateTime = SPUtils.getSP(this).getLong("inspectUpdateTime", 0);
        // Seven days is 7*24*60*60*1000 = 604,800,000 ms, which still fits in an int; with a
        // stored time T, an update runs once the current time reaches T + 604,800,000.
        if (inspectUpdateTime == 0 || (inspectUpdateTime + 7 * 24 * 60 * 60 * 1000 <= System.currentTimeMillis())) {
            // The permission banner is dismissed before the update prompt can appear.
            if (permissionsToast != null) {
                permissionsToast.cancel();
            }
            update();
        }
    }

    @SuppressLint("MissingPermission")
    private void initImEI() {
        // On Android 10 (Q) and later, or once an IMEI is cached, no permission is requested and
        // the update check runs at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || !TextUtils.isEmpty(SPUtils.getInstance().getIMEI())) {
            check();
            return;
        }
        // The banner explains the system permission dialog that XXPermissions opens just below.
        permissionsToast = new XToast(this);
        View view = permissionsToast.setContentView(R.layout.windows_permission_notifi).getContentView();
        // The cast expects margin layout params from the inflated layout; each margin is set to 20
        // pixels.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        marginLayoutParams.topMargin = 20;
        marginLayoutParams.leftMargin = 20;
        marginLayoutParams.rightMargin = 20;
        marginLayoutParams.bottomMargin = 20;
        view.findViewById(R.id.iv_cancel).setOnClickListener(v -> {
            if (permissionsToast != null) {
                permissionsToast.cancel();
            }
        });
        permissionsToast
                .setHorizontalMargin(20)
                .setAnimStyle(R.style.TopAnimStyle)
                .setGravity(Gravity.TOP)
                .show();
        // Both the grant and the deny branch end in check, so the update check runs whatever the
        // user answers.
        XXPermissions.with(this)
                .permission(Manifest.permission.READ_PHONE_STATE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        try {
                            permissionsToast.cancel();
                            check();
                            // Below API 21 getDeviceId is used directly; from 21 on, getImei is
                            // called by reflection, with getDeviceId as the fallback when that
                            // fails or returns empty.
                            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                            String IMEI = "";
                            if (Build.VERSION.SDK_INT < 21) {
                                IMEI = tm.getDeviceId();
                            } else {
                                try {
                                    Method getImei = tm.getClass().getMethod("getImei");
                                    IMEI = (String) getImei.invoke(tm);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (TextUtils.isEmpty(IMEI)) {
                                    IMEI = tm.getDeviceId();
                                }
                            }
                            // An empty or null value saved here means the permission is requested
                            // again on the next start, because the check on entry tests for
                            // emptiness.
                            SPUtils.getInstance().saveIMEI(IMEI);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Denial still runs the update check.
                        permissionsToast.cancel();
                        check();
                    }
                });
    }

    private void initReply() {
        // The LOGIN event issues these same two requests again, so the reply data follows the
        // newly signed-in account.
        presenter.getImListReplyGroup();
        presenter.getIMQueryOrderReply();
    }

    private void initOAID() {
        // The certificate asset is loaded before the helper is created; getDeviceIds then reports
        // the ID to onIdsValid because this activity is the AppIdsUpdater.
        DemoHelper.loadPemFromAssetFile(this, "com.lemon.yiduiyi.cert.pem");
        new DemoHelper(this).getDeviceIds(this);
    }

    public void initStep() {
        // From Android 10, activity recognition is a runtime permission; without it the service is
        // not started, and a later GOLD_STEP_START event calls this method again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (lacksPermission(Manifest.permission.ACTIVITY_RECOGNITION)) {  ///活动识别的
                return;
            }
        }
        Intent intent1 = new Intent(this, StepService.class);
        // Binding delivers the step count through conn, and starting keeps the service running on
        // its own after the activity unbinds.
        isBind = bindService(intent1, conn, Context.BIND_AUTO_CREATE);
        startService(intent1);

    }

    private void getWallet() {
        presenter.getApiWallet();
    }

    private void checkLogout() {
        // A LOGOUT extra opens the login screen with code 11014, and its result comes back to
        // onActivityResult.
        boolean logout = getIntent().getBooleanExtra("LOGOUT", false);
        if (logout) {
            LoginActivity.openActivity(getBaseActivity(), 11014);
        }
    }

    private void initMyUser() {
        // With no stored user ID nothing is requested; a reply arrives in setUserInformationSucc.
        String userId = SPUtils.getInstance().getUserId();
        if (userId != null && !userId.equals("")) {
            presenter.getUserInformation(userId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful login fetches the IM signature, which goes on to onUserSigSuccess and the
        // IM login.
        if (requestCode == 11014 && resultCode == RESULT_OK) {
            presenter.getUserSig();
        }
        // Cancelling login returns the user to the home tab, since the tab that asked for login
        // cannot be shown.
        if (requestCode == 11014 && resultCode == RESULT_CANCELED) {
            mRbHome.setChecked(true);
            setTabSelection(0);
        }
        // Results are handed on by hand, each to a fragment only while it is added and visible.
        if (mSquareFragment != null && mSquareFragment.isAdded() && !mSquareFragment.isHidden()) {
            mSquareFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (mMyFragment != null && mMyFragment.isAdded() && !mMyFragment.isHidden()) {
            mMyFragment.onActivityResult(requestCode, resultCode, data);
        }
        // Code 12309 with RESULT_OK goes to the shopping fragment whether or not it is shown.
        if (requestCode == 12309 && resultCode == RESULT_OK) {
            shoppingListFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (shoppingListFragment != null && shoppingListFragment.isAdded() && !shoppingListFragment.isHidden()) {
            shoppingListFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void initView() {
        // The consultation and my tabs ask RbToggleListener before toggling; it answers with the
        // negation of LoginActivity.checkLogin.
        RbToggleListener rbToggleListener = new RbToggleListener();
        mRbConsultation.setOnToggleTriggerListener(rbToggleListener);
        mRbMy.setOnToggleTriggerListener(rbToggleListener);
        initFragment();
        initCountTv();
        // Transparent status bar with dark icons over light content.
        ImmersionBar.with(this).statusBarDarkFont(true).transparentStatusBar().init();
        // The drawer starts locked closed, so a swipe cannot open it until a tab unlocks it.
        ViewParent parent = workTable.getParent();
        if (parent instanceof MyDrawerLayout) {
            ((MyDrawerLayout) parent).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    public void showWorkTable(boolean isNew) {
        // When isNew is true, a feature marker is saved and the drawer is opened at the end of
        // this method.
        if (isNew) {
            SPUtils.getInstance().saveDoctirFunction("2023.4.7_doctor_function");
        }
        // Every figure in the drawer comes from values already cached in SPUtils, not from a new
        // request.
        WalletNotRecordedVO walletNotRecord = SPUtils.getInstance().getUnrecordedMoney();
        String totalIncome = walletNotRecord.getTotalIncome();
        Integer receiveNum = walletNotRecord.getReceiveNum();
        // A missing chat count is shown as "0".
        if (receiveNum == null) receiveNum = 0;
        String notReceived = walletNotRecord.getNotReceived();
        setDoubleLineText(R.id.dlt_allProfit, totalIncome);
        setDoubleLineText(R.id.dlt_allChatCount, receiveNum + "");
        setDoubleLineText(R.id.dlt_notToAccount, notReceived);
        String score = SPUtils.getInstance().getScoreNum();
        // With score "4.8", the label reads the user_evaluate string followed by "(4.8分)"; an
        // empty score leaves the label unchanged.
        if (!TextUtils.isEmpty(score)) {
            ((TextView) findViewById(R.id.tv_userEvaluate)).setText(getString(R.string.user_evaluate) + "(" + score + "分)");
        }
        mSwitchButton = findViewById(R.id.switch_button);
        // Stored 0 means off; any other value turns the switch on.
        int videoOnOff = SPUtils.getInstance().getVideoOnOff();
        boolean open = videoOnOff != 0;
        mSwitchButton.setChecked(open);
        // Each profit figure opens ProfitCenterAct on its own page index: 0, 1 or 2.
        findViewById(R.id.dlt_allProfit).setOnClickListener(v -> ProfitCenterAct.openActivity(MainActivity.this, 0, null));
        findViewById(R.id.dlt_allChatCount).setOnClickListener(v -> ProfitCenterAct.openActivity(MainActivity.this, 1, null));
        findViewById(R.id.dlt_notToAccount).setOnClickListener(v -> ProfitCenterAct.openActivity(MainActivity.this, 2, null));
        findViewById(R.id.tv_receive_video).setOnClickListener(v -> {
            // An unparsable or zero price defaults to 0 and opens the price dialog instead of
            // toggling.
            float videoPrice = StringUtils.parseFloat(mConsultationFragment.getVideoPrice(), 0);
            if (videoPrice == 0) {
                mConsultationFragment.showVideoPriceDialog();
                ToastUtil.showShortToast(R.string.please_set_consultation_price);
            } else {
                // Requests the opposite of the current state (checked sends 0, unchecked sends 1);
                // the switch itself changes only in getUserVideoOnOffSucc.
                presenter.getUserVideoOnOff(mSwitchButton.isChecked() ? 0 : 1);
            }
        });
        findViewById(R.id.tv_changeDoctorInfo).setOnClickListener(v -> SpecialtyAndInfoAct.openActivity(MainActivity.this));
        findViewById(R.id.tv_changeSpecialty).setOnClickListener(v -> SpecialtyAndInfoAct.openActivity(MainActivity.this));
        findViewById(R.id.tv_userEvaluate).setOnClickListener(v -> RatingAct.openActivity(MainActivity.this));//我的评价
        findViewById(R.id.tv_auto_reply).setOnClickListener(v -> AutoReplyActivity.intoAutoReply(MainActivity.this));//全自动聊天回复
        findViewById(R.id.tv_quickReply).setOnClickListener(v -> EditQuickReplyActivity.intoEditQuickReply(MainActivity.this));//快捷回复
        findViewById(R.id.tv_doctorAuth).setOnClickListener(v -> DoctorAuthAct.openActivity(MainActivity.this));//医生资质认证
        findViewById(R.id.tv_doctorServiceAgreement).setOnClickListener(v -> WebActivity.intoWeb(MainActivity.this, null, "https://h5.example/protocol/?code=doctor-agreement"));//所有医生服务协议
        findViewById(R.id.tv_shape_image).setOnClickListener(v -> {
            // Only a logged-in user gets the request; the loading dialog stays up until
            // getUserShapeIdSucc or getUserShapeIdErr hides it.
            if (!TextUtils.isEmpty(SPUtils.getInstance().getUserId())) {
                showLoading(R.string.loading);
                presenter.getUserShapeId(SPUtils.getInstance().getUserId());
            }
        });

        if (isNew) {
            // Opens the drawer from the right edge for a first-time showing.
            DrawerLayout parent = (DrawerLayout) workTable.getParent();
            parent.openDrawer(Gravity.RIGHT);
        }
    }


    @Override
    public void getUserVideoOnOffSucc() {
        // Flips the switch to the opposite state, matching the value sent from the drawer: an
        // unchecked switch becomes 1 (on) and a checked one 0 (off).
        if (mSwitchButton != null) {
            int videoOnOff = !mSwitchButton.isChecked() ? 1 : 0;
            mSwitchButton.setChecked(videoOnOff != 0);
            SPUtils.getInstance().saveVideoOnOff(videoOnOff);
            // Turning video on asks for the overlay permission if it is missing.
            if (videoOnOff != 0) {
                suspension();
            }
        }
    }

    @Override
    public void getUserVideoOnOffSucc(Integer videoOnOff) {
        SPUtils.getInstance().saveVideoOnOff(videoOnOff);
        if (mSwitchButton != null) {
            mSwitchButton.setChecked(videoOnOff != 0);
        }
    }


    /**
     * Kept in a field so the click callback can hand the dialog itself to WxUtils.
     */
    private ShapeWebDialog shapeWebDialog;

    @Override
    public void getUserShapeIdSucc(BaseHttpResponse<GetShapeVO> shapeVOBaseHttpResponse) {
        hideLoading();
        // A reply without data only hides the loading dialog.
        if (shapeVOBaseHttpResponse.getData() != null) {
            GetShapeVO shape = shapeVOBaseHttpResponse.getData();
            shapeWebDialog = new ShapeWebDialog(getBaseActivity());
            shapeWebDialog.setClick(new ShapeWebDialog.dialogClick() {
                @Override
                public void OnClick(String which, int position, String url) {
                    // "wx" and "pyq" build a bitmap for sharing with the chosen position; "img"
                    // saves the image; any other value does nothing.
                    switch (which) {
                        case "wx":
                        case "pyq":
                            WxUtils.getBitmap(getBaseActivity(), shapeWebDialog, null, null,
                                    null, which, position, url);
                            break;
                        case "img":
                            WxUtils.saveBitmap(getBaseActivity(), shapeWebDialog, url);
                            break;
                        default:
                            break;
                    }
                }
            });
            shapeWebDialog.setUrl(shape.mediaUrl);
            shapeWebDialog.show();
        }
    }

    @Override
    public void getUserShapeIdErr(int code, String msg) {
        hideLoading();
        ToastUtil.showShortToast(msg);
    }

    /**
     * 设置通栏的值
     */
    private void setDoubleLineText(int id, String text) {
        // The id must refer to a DoubleLineTv, or the assignment fails with a ClassCastException.
        DoubleLineTv doubleLineTv = findViewById(id);
        doubleLineTv.setContentText(text);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // "Target" 1 shows the note page, any other given value shows the question page, and a
        // missing extra (-1) changes nothing.
        int target = intent.getIntExtra("Target", -1);
        if (target == -1) {
            return;
        }
        if (target == 1) {
            showSquareNote();
        } else {
            showSquareQuestion();
        }
    }

    private void initCountTv() {
        // Integer arithmetic: on a 1080-pixel-wide window, 1080 / 6 * 2 - 20 = 340 pixels of left
        // margin.
        int ww = WindowUtils.getWindowWidth(this) / 6 * 2 - 20;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) countTv.getLayoutParams();
        lp.leftMargin = ww;
        countTv.requestLayout();
    }

    private void initFragment() {
        // The listener is attached before the first selection so later checks switch fragments;
        // tab 0 is then shown directly.
        mRgHome.setOnCheckedChangeListener(this);
        setTabSelection(0);
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    public void setData(String resultBeans) {
    }

    @Override
    public void showVIew(String msg) {
        ToastUtil.showLongToast(msg);
    }

    @Override
    public void deleteSuccess() {
    }

    @Override
    public void deleteFailed(final Throwable e) {
    }

    @Override
    public MainView createView() {
        return this;
    }

    @Override
    public void getApiWalletSucc(BaseHttpResponse<WalletVO> walletVOBaseHttpResponse) {
        if (walletVOBaseHttpResponse.getData() != null) {
            WalletVO walletVO = walletVOBaseHttpResponse.getData();
            // Strips trailing zeros for display: 12.50 becomes "12.5", and 100.0 becomes "100"
            // because toPlainString avoids the 1E+2 form.
            String bean_balance = BigDecimal.valueOf(walletVO.getDoctorBean().doubleValue()).stripTrailingZeros().toPlainString();
            SPUtils.getInstance().saveUserBalanceBean(walletVO.getBalance(), bean_balance, System.currentTimeMillis());
        }
    }

    @Override
    public void onUserSigSuccess(UserSigVO userSig) {
        // Saves the signature data, then logs in to IM; TimLoginCallback continues with message
        // and push setup.
        String userId = SPUtils.getInstance().getUserId();
        SPUtils.getInstance().saveTimNotice(userSig);
        TimUtils.login(userId, new TimLoginCallback(), userSig.genUserSig);

        // Opens the consultation tab if the launching intent asked for the chat view.
        showChatFrg();
    }

    @Override
    public void onIdsValid(String oaid) {
        // An empty ID is ignored; a valid one is passed to StatService.
        if (!TextUtils.isEmpty(oaid)) {
            StatService.setOaid(this, oaid);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after the base onCreate.
        ButterKnife.bind(this);
    }

    /**
     * 让咨询页 显示 提问tab
     */
    public void showSquareQuestion() {
        // The target is set before toggling because setTabSelection(2) passes it to SquareFragment
        // when the toggle triggers it, and it is reset to 0 afterwards so ordinary tab changes
        // carry no target.
        showSquareTarget = 2;
        mRbSquare.toggle();
        showSquareTarget = 0;
    }

    /**
     * 让咨询页 显示 paper
     */
    public void showSquareNote() {
        // Same pattern as showSquareQuestion, with target 1.
        showSquareTarget = 1;
        mRbSquare.toggle();
        showSquareTarget = 0;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Indexes don't follow the field order: the my tab maps to 3 and the goods tab to 4.
        switch (checkedId) {
            case R.id.rb_home:
                setTabSelection(0);
                break;
            case R.id.rb_consultation:
                setTabSelection(1);
                break;
            case R.id.rb_square:
                setTabSelection(2);
                break;
            case R.id.rb_my:
                setTabSelection(3);
                break;
            case R.id.rb_goods:
                setTabSelection(4);
                break;
        }
    }

    private void suspension() {
        // The dialog appears only when the overlay permission is missing; its confirm button
        // requests it, and a grant is not acted on here.
        boolean onGranted = XXPermissions.isGranted(this, Manifest.permission.SYSTEM_ALERT_WINDOW);
        if (!onGranted) {
            TitleNoticeDialog noticeDialog = new TitleNoticeDialog("别错过视频通话邀请！", "开启悬浮框权限以获得实时视频邀请", "立即开启", "以后再说", R.mipmap.ic_open_suspend, true)
                    .setOnConfirmClickListener(dialog -> {
                        XXPermissions.with(MainActivity.this)
                                .permission(Manifest.permission.SYSTEM_ALERT_WINDOW)
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {

                                    }
                                });
                        dialog.dismiss();
                    });
            noticeDialog.show(getSupportFragmentManager(), "ACTION_VIEW");
        }
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index
     */
    private void setTabSelection(int index) {
        // One transaction hides every existing fragment, then adds or shows the chosen one, and
        // also sets the drawer lock for that tab.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        //先隐藏所有的fragment
        hideFragments(transaction);
        ViewParent parent = workTable.getParent();
        switch (index) {
            case 0:
                if (mHomeFragment == null) {
                    // 如果mHomeFragment为空，则创建一个添加到界面上
                    mHomeFragment = new HomeFragment();
                    transaction.add(R.id.fl_home, mHomeFragment, "HomeFragment");
                } else {
                    // 如果mHomeFragment不为空，则直接将它显示出来
                    transaction.show(mHomeFragment);
                }
                //设置侧滑不可用
                if (parent instanceof MyDrawerLayout) {
                    ((MyDrawerLayout) parent).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                }
                break;
            case 1:
                if (mConsultationFragment == null) {
                    // 如果mConsultationFragment为空，则创建一个添加到界面上
                    mConsultationFragment = new ConsultationFragment();
                    transaction.add(R.id.fl_home, mConsultationFragment, "ConsultationFragment");
                } else {
                    // 如果mConsultationFragment不为空，则直接将它显示出来
                    transaction.show(mConsultationFragment);
                }
                // The order status comes from setUserInformationSucc; only values 0 and 1 unlock
                // the drawer, and only on this tab.
                int orderStatus = SPUtils.getInstance().getOrderStatus();
                if (orderStatus == 1 || orderStatus == 0) {
                    if (parent instanceof MyDrawerLayout) {
                        ((MyDrawerLayout) parent).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    }
                } else {
                    if (parent instanceof MyDrawerLayout) {
                        ((MyDrawerLayout) parent).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    }
                }
                break;
            case 3:
                // Without login, nothing is added or shown, so the transaction only hides the
                // other fragments while the login screen opens with code 11014.
                if (LoginActivity.checkLogin(MainActivity.this, 11014)) {
                    if (mMyFragment == null) {
                        // 如果mMyFragment为空，则创建一个添加到界面上
                        mMyFragment = new MyFragment();
                        transaction.add(R.id.fl_home, mMyFragment, "MyFragment");
                    } else {
                        // 如果mMyFragment不为空，则直接将它显示出来
                        transaction.show(mMyFragment);
                    }
                }
                //设置侧滑不可用
                if (parent instanceof MyDrawerLayout) {
                    ((MyDrawerLayout) parent).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                }
                break;
            case 4:
                if (shoppingListFragment == null) {
                    // 如果shoppingListFragment为空，则创建一个添加到界面上
                    shoppingListFragment = new ShoppingListFragment();
                    transaction.add(R.id.fl_home, shoppingListFragment, "shoppingListFragment");
                } else {
                    // 如果shoppingListFragment不为空，则直接将它显示出来
                    transaction.show(shoppingListFragment);
                }
                //设置侧滑不可用
                if (parent instanceof MyDrawerLayout) {
                    ((MyDrawerLayout) parent).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                }
                break;
            case 2:
                if (mSquareFragment == null) {
                    // 如果SquareFragment为空，则创建一个添加到界面上
                    mSquareFragment = new SquareFragment();
                    // The target is passed on both the creation path and the re-show path, so each
                    // visit reads the current value.
                    mSquareFragment.setShowQuestion(showSquareTarget);
                    transaction.add(R.id.fl_home, mSquareFragment, "SquareFragment");
                } else {
                    // 如果SquareFragment不为空，则直接将它显示出来
                    mSquareFragment.setShowQuestion(showSquareTarget);
                    transaction.show(mSquareFragment);
                }
                //设置侧滑不可用
                if (parent instanceof MyDrawerLayout) {
                    ((MyDrawerLayout) parent).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                }
                break;
        }
        // commit is asynchronous; the hide, add and show steps run together later on the main
        // thread.
        transaction.commit();
    }

    /**
     * 0 means no target, 1 the note page, 2 the question page; it is nonzero only during
     * showSquareNote and showSquareQuestion.
     */
    private int showSquareTarget;

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Null checks skip fragments that were never created or were removed after a login change.
        if (mHomeFragment != null) {
            transaction.hide(mHomeFragment);
        }
        if (mConsultationFragment != null) {
            transaction.hide(mConsultationFragment);
        }
        if (shoppingListFragment != null) {
            transaction.hide(shoppingListFragment);
        }
        if (mSquareFragment != null) {
            transaction.hide(mSquareFragment);
        }
        if (mMyFragment != null) {
            transaction.hide(mMyFragment);
        }
    }

    /**
     * True from initTim until onDestroy; initMsgData checks it so the message listener is not
     * added after destruction.
     */
    private boolean unDestroy;

    // 初始化 IM SDK
    private void initTim() {
        // initTime is set only on the first start in the process, since the field is static.
        unDestroy = true;
        if (initTime == 0) {
            initTime = System.currentTimeMillis();
        }
        TimUtils.initSdk();
        // If IM is already logged in, unread counts load at once; if only the app account is
        // logged in, the signature is fetched so the IM login can follow.
        if (TimUtils.isLogined()) {
            initMsgData();
            showChatFrg();
        } else if (SPUtils.getInstance().isLogined()) {
            presenter.getUserSig();
        }
    }

    private void showChatFrg() {
        // Checking the consultation button fires onCheckedChanged, which selects tab 1.
        boolean openChat = getIntent().getBooleanExtra("OPEN_MAIN_SHOW_CHAT", false);
        if (openChat) {
            mRbConsultation.setChecked(true);
        }
    }

    private void initMsgData() {
        // Returns early once the activity is destroyed, so no listener is registered against a
        // dead instance.
        if (!unDestroy) {
            return;
        }
        // Paired with removal in onPause, so unread updates arrive only while the activity is
        // resumed; the current count is shown right away to cover what was missed.
        ChatMsgHelper.addListener(msgListener);
        setUnReadText(ChatMsgHelper.getUnreadCount());
        AngleSignUtils.setBadgeNum(this, ChatMsgHelper.getUnreadCount());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers once per instance; sticky events posted earlier are delivered on registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // LOGIN and LOGOUT only set these flags; the fragment removal is done here, when the
        // activity is in the foreground.
        if (needRemoveSquare) {
            removeSquareFrg();//登录后移除广场页，再次进入时重建
            needRemoveSquare = false;
        }
        if (needRemoveLogin) {
            removeLoginFrg();//退出登录后移除需登录的页面并清空未读数
            needRemoveLogin = false;
        }
        initMsgData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops badge updates while paused; onResume registers the listener again and refreshes
        // the count.
        ChatMsgHelper.removeListener(msgListener);
    }

    private ChatMsgHelper.OnMesRefreshListener msgListener = new ChatMsgHelper.OnMesRefreshListener() {
        @Override
        public void onMsgRefresh(int unreadCount, List<ConversationInfo> list) {
            // The tab badge uses the pushed count, and the launcher badge reads the current total
            // from ChatMsgHelper.
            setUnReadText(unreadCount);
            AngleSignUtils.setBadgeNum(MainActivity.this, ChatMsgHelper.getUnreadCount());
        }

        @Override
        public void onMsgLoadFailed(String error) {
            LogUtil.getInstance().e(error);
        }
    };

    public void setUnReadText(int allCount) {
        // Zero or a negative count hides the badge.
        if (allCount <= 0) {
            countTv.setVisibility(View.GONE);
        } else {
            countTv.setVisibility(View.VISIBLE);
            countTv.setCount(allCount);
        }
    }

    // tim登录回调
    private class TimLoginCallback implements V2TIMCallback {
        @Override
        public void onSuccess() {
            // After the IM login succeeds, message handling starts and push is set up with the
            // presenter's CompositeDisposable.
            ChatUserInfo.getInstance().setAutoLogin(true);
            ChatMsgHelper.init();
            PushUtils.initPush(new PushCallback(), presenter.getCompositeDisposable());
        }

        @Override
        public void onError(int code, String msg) {
            // The auto-login flag is set on failure as well as on success.
            ChatUserInfo.getInstance().setAutoLogin(true);
            LogUtil.getInstance().e("Tim登录失败  errCode:" + code + "  errMsg:" + msg);
        }
    }

    // 推送回调
    private class PushCallback implements V2TIMCallback {
        @Override
        public void onError(int code, String msg) {
            LogUtil.getInstance().e("推送初始化失败，code：" + code + "   msg:" + msg);
        }

        @Override
        public void onSuccess() {
            LogUtil.getInstance().e("推送初始化成功");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared first so a late initMsgData call does nothing.
        unDestroy = false;
        ChatMsgHelper.removeListener(msgListener);
        EventBus.getDefault().unregister(this);
        // Unbinds only when bindService reported success.
        if (isBind) {
            unbindService(conn);
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    //登录状态变化后在onResume中处理的标记
    private boolean needRemoveSquare = false;
    /**
     * Set by the LOGOUT event and consumed in onResume by removeLoginFrg.
     */
    private boolean needRemoveLogin = false;

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(BaseEvent baseEvent) {
        // Sticky and on the main thread; only LOGIN and LOGOUT remove their sticky event, so they
        // are not delivered again on a later registration.
        switch (baseEvent.getEvent()) {
            case LOGOUT:
                // Clears saved drafts; the fragment cleanup waits for onResume.
                needRemoveLogin = true;
                EventBus.getDefault().removeStickyEvent(baseEvent);
                presenter.clearDraft();
                break;
            case LOGIN:
                // Refetches the IM signature, reply lists and video switch state for the new
                // account; the square fragment is rebuilt in onResume.
                needRemoveSquare = true;
                EventBus.getDefault().removeStickyEvent(baseEvent);
                presenter.getUserSig();
                presenter.getImListReplyGroup();
                presenter.getIMQueryOrderReply();
                presenter.getUserVIdeoOnOff();
                break;
            case FOLLOW:
                presenter.getApiWallet();
                break;
            case GOLD_STEP_START:
                initStep();
                break;
            case Gold_STEP_END:
                StepService.setStep();
                break;
            case OFTEN_LINK_EVENT:
                // The data must be an OfterLinkBean; changeLineUpCount plays a sound for newer
                // events.
                EventHelper.OfterLinkBean olb = (EventHelper.OfterLinkBean) baseEvent.getData();
                changeLineUpCount(olb);
                break;
            case WALLET_NOTIF:
                EventHelper.OfterLinkBean mbs = (EventHelper.OfterLinkBean) baseEvent.getData();
                long walletTime = SPUtils.getInstance().getLong("walletTime");
                // The pushed balance is applied only when the event is newer than the stored
                // wallet time: 1000 against 900 is saved, and an equal time is ignored.
                if (mbs.time > walletTime) {
                    SPUtils.getInstance().saveBalance(Double.valueOf(mbs.price));
                }
                break;
            case VIDEO_ACCEPTED:
                // The data is a JSON string; an order is taken only when both need_take_order and
                // order_waiting are true.
                SignallingData signallingData = GsonUtils.gsonToBean((String) baseEvent.getData(), SignallingData.class);
                if (signallingData.getData().isNeed_take_order() && signallingData.getData().isOrder_waiting()) {
                    presenter.takeOrders(signallingData.getData().getRoomID(), null, false, -1, true);
                }
                break;
            case UPDATE_APP:
                UpdateAppBean updateAppBean = (UpdateAppBean) baseEvent.getData();
                // An update needs os "1", a date after the last check, a non-empty version, and a
                // version above the installed one: version "120" against an installed 115 triggers
                // it.
                if (updateAppBean.os.equals("1")) {
                    int versionCode = APKVersionCodeUtils.getVersionCode(MainActivity.this);
                    long inspectUpdateTime = SPUtils.getSP(this).getLong("inspectUpdateTime", 0);
                    if (updateAppBean.date > inspectUpdateTime && !TextUtils.isEmpty(updateAppBean.version) && Integer.valueOf(updateAppBean.version) > versionCode) {
                        update();
                    }
                }
                break;
            case VIDEO_NO_SUSPEND:
                startTask((VideoNoSuspendBean) baseEvent.getData());
                break;
            case VIDEO_NO_CANCELLED:
                // Setting the remaining time to 0 makes the running countdown's next tick take the
                // expiry branch and release the timer; banner, vibration and ring stop here at
                // once.
                callTime = 0;
                XToast videoNoSuspendBean = MsgNotifyHelper.getInstance().getVideoFast();
                if (videoNoSuspendBean != null && videoNoSuspendBean.isShowing()) {
                    videoNoSuspendBean.cancel();
                    TimUtils.stopVIbrator();
                    TimUtils.stopRing();
                }
                break;
            case VIDEO_SERVICE_START:
                // When the floating video service is running without the overlay permission, the
                // call screen is opened as a full activity in a new task.
                if (ServiceUtils.isWorked("com.lemon.apairofdoctors.tim.ui.FloatVideoWindowService", this) && !XXPermissions.isGranted(this, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                    Intent intent = new Intent(this, VideoMessageAct.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
        }
    }

    private void startTask(VideoNoSuspendBean videoNoSuspendBean) {
        // Resets the invitation to 30,000 ms and shows the banner with that time before the first
        // tick.
        callTime = 30000;
        // A one-element array so the timer callback can replace the activity it tracks.
        Activity[] activity = {((MyApplication) MyApplication.getInstance()).getCurrentActivity()};
        MsgNotifyHelper.getInstance().showVideoToast(videoNoSuspendBean.data, videoNoSuspendBean.inviteID, videoNoSuspendBean.inviter, callTime);
        TimUtils.startVibrator();
        TimUtils.startRing();
        // Cancels any earlier countdown so only one runs at a time.
        if (timer != null) {
            timer.cancel();
        }
        if (task != null) {
            task.cancel();
        }
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each tick subtracts 1000 at the end; starting from 30000, the tick near
                        // 30 s sees 0 and tears down the banner, timer and task.
                        if (callTime <= 0) {
                            XToast videoNoSuspendBeanXToast = MsgNotifyHelper.getInstance().getVideoFast();
                            if (videoNoSuspendBeanXToast != null && videoNoSuspendBeanXToast.isShowing()) {
                                videoNoSuspendBeanXToast.cancel();
                                TimUtils.stopVIbrator();
                                TimUtils.stopRing();
                            }
                            if (timer != null) {
                                timer.cancel();
                                timer.purge();
                                timer = null;
                            }
                            if (task != null) {
                                task.cancel();
                                task = null;
                            }
                        } else {
                            Activity activity1 = ((MyApplication) MyApplication.getInstance()).getCurrentActivity();
                            Activity activity2 = activity[0];
                            // When the foreground activity changes, the banner is shown again in
                            // the new one with the time remaining.
                            if (!TextUtils.equals(activity2.getLocalClassName(), activity1.getLocalClassName())) {
                                activity[0] = activity1;
                                XToast videoNoSuspendBeanXToast = MsgNotifyHelper.getInstance().getVideoFast();
                                if (videoNoSuspendBeanXToast != null && videoNoSuspendBeanXToast.isShowing()) {
                                    videoNoSuspendBeanXToast.cancel();
                                }
                                MsgNotifyHelper.getInstance().showVideoToast(videoNoSuspendBean.data, videoNoSuspendBean.inviteID, videoNoSuspendBean.inviter, callTime);
                            }
                        }
                        callTime = callTime - 1000;
                    }
                });
            }
        };
        // First tick at once, then every 1000 ms; each tick moves to the UI thread because it
        // touches views.
        timer.schedule(task, 0, 1000);
    }

    //位置变化
    private void changeLineUpCount(EventHelper.OfterLinkBean olb) {
        // A null event is ignored.
        if (olb == null) {
            return;
        }
        // Plays only for events newer than the last one handled: with initTime 500, an event at
        // 600 plays and sets initTime to 600, and a repeat at 600 stays silent.
        if (initTime < olb.time) {
            initTime = olb.time;
            playMusic(olb.count);
        }
    }

    //播放音策
    MediaPlayer mediaPlayer;

    private void playMusic(int nCount) {
        // Plays only when the count rises above the stored "lineUp" value, and the new count is
        // stored every time: stored 3 then 5 plays, then 4 is silent and stored, then 5 plays
        // again.
        int eventId = SPUtils.getInstance().getInt("lineUp", 0);
        if (eventId < nCount) {
            // The player is created and prepared once from the raw resource URI, then reused for
            // later plays.
            if (mediaPlayer == null) {
                try {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                    String uri = "android.resource://" + getPackageName() + "/" + R.raw.comeon;
                    mediaPlayer.setDataSource(MainActivity.this, Uri.parse(uri));
                    mediaPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            mediaPlayer.start(); //开始播放
        }
        SPUtils.getInstance().put("lineUp", nCount);
    }


    // AudioManager.OnAudioFocusChangeListener 用于响应音频焦点更改的事件监听器
    private AudioManager.OnAudioFocusChangeListener audio = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int i) {
            // Loss of focus releases the player, and regaining focus restarts it.
            if (i == AudioManager.AUDIOFOCUS_LOSS) {
                mediaPlayer.release();
            } else if (i == AudioManager.AUDIOFOCUS_GAIN) {
                mediaPlayer.start();
            }
        }
    };

    /**
     * 计步服务连接
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // On connection, the current count is cached under "steps" and broadcast; the
            // registered callback then forwards every later count.
            StepService stepService = ((StepService.StepBinder) service).getService();
            SPUtils.getInstance().put("steps", String.valueOf(stepService.getStepCount()));
            EventHelper.sendStepNum(stepService.getStepCount());
            stepService.registerCallback(new UpdateUiCallBack() {
                @Override
                public void updateUi(int stepCount) {
                    EventHelper.sendStepNum(stepCount);
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    //视频邀请剩余时长（毫秒）
    private int callTime = 30000;

    /**
     * Removes the square fragment so the next visit creates a new one; if its tab is checked, the
     * home tab is selected instead.
     */
    private void removeSquareFrg() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (mSquareFragment != null && mSquareFragment.isAdded()) {
            transaction.remove(mSquareFragment);
        }
        mSquareFragment = null;
        transaction.commit();
        if (mRbSquare.isChecked()) {
            mRbHome.setChecked(true);
        }
    }

    @Override
    public void setUserInformationSucc(BaseHttpResponse<CustomerHomePageVO> customerHomePageVOBaseHttpResponse) {
        // Caches the profile as JSON plus single fields; setTabSelection later reads the saved
        // order status to decide the drawer lock.
        if (customerHomePageVOBaseHttpResponse.getData() != null) {
            CustomerHomePageVO customerHomePageVO = customerHomePageVOBaseHttpResponse.getData();
            // 缓存用户的详情，当在进行其他页面的时候需要获取用户信息
            SPUtils.getInstance().saveMyUser(JSONObject.toJSONString(customerHomePageVO));
            SPUtils.getInstance().setUserType(customerHomePageVO.getType());
            SPUtils.getInstance().saveNoteStatus(customerHomePageVO.getNoteIssueStatus());
            SPUtils.getInstance().saveAnswerStatus(customerHomePageVO.getAnswerStatus());
            SPUtils.getInstance().saveOrderStatus(customerHomePageVO.getOrderReceiveState());
        }
    }

    @Override
    public void setUserInformationErr(int code, String msg) {

    }

    @Override
    public void postHospitalLocationErr(int code, String msg) {

    }

    @Override
    public void postHospitalLocationSucc(BaseHttpResponse<HospitalLocationVO> hospitalLocationVOBaseHttpResponse) {

    }

    private void removeLoginFrg() {
        // Resets chat state and moves to the home tab before the login-only fragments are removed.
        ChatMsgHelper.onLogout();
        if (mRbHome != null) {
            mRbHome.setChecked(true);
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (mConsultationFragment != null && mConsultationFragment.isAdded()) {
            transaction.remove(mConsultationFragment);
        }
        mConsultationFragment = null;
        if (mSquareFragment != null && mSquareFragment.isAdded()) {
            transaction.remove(mSquareFragment);
        }
        mSquareFragment = null;
        if (mMyFragment != null && mMyFragment.isAdded()) {
            transaction.remove(mMyFragment);
        }
        mMyFragment = null;
        // commitAllowingStateLoss lets this commit go through even after the state has been saved.
        transaction.commitAllowingStateLoss();
        // Clears the tab badge and the launcher badge for the signed-out user.
        setUnReadText(0);
        AngleSignUtils.setBadgeNum(this, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //drawerlayout是否是打开状态
            DrawerLayout parent = (DrawerLayout) workTable.getParent();
            // An open drawer takes the first back press, which closes it without starting the exit
            // sequence.
            if (parent.isDrawerOpen(workTable)) {
                parent.closeDrawers();
                return true;
            }
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void exit() {
        // The first press shows the hint and arms a 2000 ms window; a second press inside it sends
        // the user to the home screen without finishing this activity.
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            // 利用handler延迟发送更改状态信息
            handler.sendEmptyMessageDelayed(0, 2000);
        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    }

    public static boolean lacksPermission(String packagePermission) {
        // Uses the application context; returns true only for PERMISSION_DENIED.
        return ContextCompat.checkSelfPermission(MyApplication.getInstance(), packagePermission) == PackageManager.PERMISSION_DENIED;
    }

    private class RbToggleListener implements ToggleRb.OnToggleTriggerListener {

        @Override
        public boolean onToggleTrigger(ToggleRb rb) {
            // Returns true when checkLogin reports no login, with request code 11014 so the result
            // returns to onActivityResult.
            return !LoginActivity.checkLogin(getBaseActivity(), 11014);
        }
    }
}
