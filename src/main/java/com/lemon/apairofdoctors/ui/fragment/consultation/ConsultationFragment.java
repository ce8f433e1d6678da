/*
 * Runs the doctor-side consultation screen: a header with avatar, name, title, an order-taking
 * switch, today's received count and income, video and consultation prices and a queue count,
 * above a list of IM conversations. initData starts two paths at once: initInfoData asks the
 * presenter for the header data, and initTim either reuses an existing IM login or fetches a user
 * signature, logs in, registers msgListener and shows ChatMsgHelper's conversation list. Presenter
 * results come back through the ChatListView built in createView, and successful price or status
 * changes trigger a fresh header load. EventBus events update the header counters, and the
 * timestamps rankCountTime and todayInfoTime make sure a value older than the one already shown is
 * ignored. Listener registration and the unDestroy flag follow the fragment lifecycle, so list
 * refreshes stop once the fragment is destroyed.
 */
package com.lemon.apairofdoctors.ui.fragment.consultation;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.kyleduo.switchbutton.SwitchButton;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.ChatHistoryListAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.base.BaseMvpFragment;
import com.lemon.apairofdoctors.bean.IncomeBean;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.tim.helper.ChatMsgHelper;
import com.lemon.apairofdoctors.tim.helper.MsgNotifyHelper;
import com.lemon.apairofdoctors.tim.utils.TimUtils;
import com.lemon.apairofdoctors.ui.activity.MainActivity;
import com.lemon.apairofdoctors.ui.activity.consultation.ImSearchAct;
import com.lemon.apairofdoctors.ui.activity.consultation.NoOrdersAct;
import com.lemon.apairofdoctors.ui.activity.my.profitcenter.ProfitCenterAct;
import com.lemon.apairofdoctors.ui.dialog.HintDialog;
import com.lemon.apairofdoctors.ui.dialog.ImageHintDialog;
import com.lemon.apairofdoctors.ui.dialog.InputDialog;
import com.lemon.apairofdoctors.ui.dialog.TitleHintDialog;
import com.lemon.apairofdoctors.ui.dialog.TitleNoticeDialog;
import com.lemon.apairofdoctors.ui.dialog.VideoPriceDialog;
import com.lemon.apairofdoctors.ui.presenter.chat.ChatListPresenter;
import com.lemon.apairofdoctors.ui.view.chat.ChatListView;
import com.lemon.apairofdoctors.utils.AngleSignUtils;
import com.lemon.apairofdoctors.utils.BadgeUtil;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.GsonUtils;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.NotificationManagerCompat;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.StatusBarUtils;
import com.lemon.apairofdoctors.utils.StringUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.child_text_click.TextSpanUtil;
import com.lemon.apairofdoctors.utils.event.EventHelper;
import com.lemon.apairofdoctors.utils.rvutils.RvLLM;
import com.lemon.apairofdoctors.views.BadgeImageLayout;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.DoubleLineTv;
import com.lemon.apairofdoctors.views.EmptyLayout;
import com.lemon.apairofdoctors.views.SizeChangedLly;
import com.lemon.apairofdoctors.views.helper.TextHelper;
import com.lemon.apairofdoctors.vo.CustomerHomePageVO;
import com.lemon.apairofdoctors.vo.DoctorChatInfo;
import com.lemon.apairofdoctors.vo.HealChatInfoVo;
import com.lemon.apairofdoctors.vo.UserSigVO;
import com.lemon.apairofdoctors.vo.WalletNotRecordedVO;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMFriendInfoResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @decs: 图文咨询fragment
 */
public class ConsultationFragment extends BaseMvpFragment<ChatListView, ChatListPresenter> {

    /**
     * initInfo reads its children by index: child 0 is the avatar ImageView, child 1 the name and
     * child 2 the title.
     */
    @BindView(R.id.lly_infoGroup_ConsultationFrg)
    ConstraintLayout infoGroupLly;
    @BindView(R.id.tv_messageTitle_ConsultationFrg)
    BaseTv messageTitleTv; //消息标题（当前角色不是医生）
    @BindView(R.id.lly_doctorTitle_ConsultationFrg)
    LinearLayout doctorTitleLly; //医生标题组
    @BindView(R.id.lly_statusGroup_ConsultationFrg)
    LinearLayout statusGroupLly; //医生接单状态栏
    @BindView(R.id.srl_ConsultationFrg)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv_ConsultationFrg)
    RecyclerView rv;
    @BindView(R.id.sb_doctorStatus_ConsultationFrg)
    SwitchButton doctorStatusSb; //医生接诊状态开关
    @BindView(R.id.dlt_price_ConsultationFrg)
    DoubleLineTv priceDlt; //医生咨询费
    /**
     * Its height is subtracted from the refresh container's height to size the conversation list,
     * and any size change triggers that recalculation again.
     */
    @BindView(R.id.scy_InfoGroup_ConsultationFrg)
    SizeChangedLly infoGroup;
    @BindView(R.id.lly_lineUpCountGroup_ConsultationFrg)
    LinearLayout lineUpCountGroup; //排队人数信息栏

    @BindView(R.id.tv_lineUpCount_ConsultationFrg)
    TextView lineUpCountTv; //排队人数

    /**
     * Click target laid over the switch and given the switch's size in ViewInitListener; taps go
     * to switchListener, so the switch's checked state changes only through setDoctorStatus.
     */
    @BindView(R.id.tv_switchListener_ConsultationFrg)
    View sbListener;
    @BindView(R.id.iv_menu)
    BadgeImageLayout ivMenu;

    /**
     * Its content text is the current video price; it prefills the video price dialog and is
     * returned by getVideoPrice.
     */
    @BindView(R.id.view_MyAppraise)
    DoubleLineTv viewMyAppraise;   //视频咨询费
    private ChatHistoryListAdapter adapter;
    /**
     * Holds the latest consultation price dialog so that changePriceSuccess can dismiss it after
     * the server accepts the new price.
     */
    private InputDialog inputDialog;
    /**
     * Empty view of the conversation adapter; its image and text are switched between the loading,
     * empty and network-error states.
     */
    private EmptyLayout msgEly;

    /**
     * Replaced on every initIdentification call, so only the most recently registered notifier is
     * referenced here.
     */
    private BadgeUtil.Notifier badgeNotifier;

    /**
     * Last non-negative queue count shown; it drives the visibility of the queue bar and the text
     * of the stop-taking-orders dialog, and a negative input leaves it unchanged.
     */
    private int rankCount; //当前排队人数
    /**
     * Time of the last queue count accepted; an OFTEN_LINK_EVENT whose time is not later than this
     * is dropped.
     */
    private long rankCountTime;

    /**
     * Starts at 0, so the first setTodayInfo call with any positive time is accepted; after that,
     * only later times replace the shown values.
     */
    private long todayInfoTime; //获取当日进账信息的时间戳

    private VideoPriceDialog videoPriceDialog;

    @OnClick(R.id.iv_search_ConsultationFrg)
    public void toSearch(){
        ImSearchAct.openActivity(getActivity());
    }

    @OnClick(R.id.view_MyAppraise)
    public void toRating(){
         showVideoPriceDialog();
    }

    /**
     * Opens the profit center on tab index 0; the neighbouring handler uses index 1.
     */
    @OnClick(2131298762)
    public void toIncome(){
        ProfitCenterAct.openActivity(getBaseActivity(), 0,null);
    }

    @OnClick(2131298761)
    public void toConsultationCount(){
        ProfitCenterAct.openActivity(getBaseActivity(),1,null);
    }

    /**
     * True from initData until onDestroy; initMsgData returns at once while it is false, so late
     * IM refreshes do not touch the list.
     */
    private boolean unDestroy;



    @Override
    protected int initLayout() {
        return R.layout.fragment_consultation;
    }

    @Override
    protected void initData(Context context) {
        // Set before initTim, because initTim can call initMsgData straight away when the IM login
        // already exists, and that call checks this flag.
        unDestroy = true;
        srl.setRefreshing(true);  //初始化刷新UI
        initInfoData();  //初始化顶部展示栏信息（去获取）
        initTim();  //初始化消息列表展示（如果没有登录，获取结果后会自动登录）
        BaseMvpActivity activity = getBaseActivity();
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.showWorkTable(false);
        }
        // The menu badge starts at 0 for the doctor function and at 3 otherwise; showWorktable
        // resets it to 0 when the work table is opened.
        if(SPUtils.getInstance().isDoctirFunction()){
            initIdentification("ba", 0,ivMenu);
        }else {
            initIdentification("ba", 3,ivMenu);
        }


    }

    /**
     * Registers the badge layout with a new notifier, sets the badge id only if the layout has
     * none, then pushes a single BadgeNumber carrying num under the model key.
     */
    private void initIdentification(String model, int num , BadgeImageLayout identification) {
        badgeNotifier = new BadgeUtil.Notifier();
        badgeNotifier.register(identification);
        if(identification.getBadgeId() == null) {
            identification.setBadgeId(model);
        }
        List<BadgeUtil.BadgeNumber> list = new ArrayList<>();
        list.add(new BadgeUtil.BadgeNumber(num, model));
        badgeNotifier.notifyUpdate(list);
    }

    private class SrlListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            // Pull-to-refresh reloads only the header; the conversation list refreshes through
            // msgListener and the empty-view retry.
            initInfoData();
        }
    }

    /**
     * Order status 2 just ends the refresh spinner and returns, without adding a layout listener.
     * Status 0 or 1 shows the doctor header and requests the doctor info and the unrecorded wallet
     * amount. Any other value shows the plain message title and disables pull-to-refresh.
     */
    private void initInfoData() {
        int orderStatus = SPUtils.getInstance().getOrderStatus();
         setStatusBarColor();
        if (orderStatus == 2) {
            srl.setRefreshing(false); //停止刷新
            return;
        }
        // A new one-shot listener is added on every call; it removes itself on the first layout
        // pass after that call.
        srl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewInitListener());
        if (orderStatus == 1 || orderStatus == 0) {
            doctorTitleLly.setVisibility(View.VISIBLE);
            messageTitleTv.setVisibility(View.GONE);
            presenter.getDoctorInfo();
            // The result is only stored through SPUtils in the view callback; nothing in this
            // screen displays it.
            presenter.getWalletNotRecordedAmoun();  //获取未统计账单数据
        } else {
            doctorTitleLly.setVisibility(View.GONE);
            messageTitleTv.setVisibility(View.VISIBLE);
            srl.setEnabled(false);
            srl.setRefreshing(false);
        }
    }

    private class ViewInitListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            // Removed first so the sizing runs once per registration rather than on every later
            // layout pass.
            srl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            // Copies the switch's measured size into the overlay's params so the overlay covers
            // the switch exactly.
            ViewGroup.LayoutParams params = sbListener.getLayoutParams();
            params.width = doctorStatusSb.getWidth();
            params.height = doctorStatusSb.getHeight();
            doctorStatusSb.requestLayout();
            // Recomputed here because both heights are known only after layout.
            resetRvMarginTop();
        }

    }

    @Override
    protected void initView(View view) {
        // Sets the same title visibility that initInfoData sets, so the right title is already
        // showing before any data arrives.
        int orderStatus = SPUtils.getInstance().getOrderStatus();
        if (orderStatus == 1 || orderStatus == 0) {
            doctorTitleLly.setVisibility(View.VISIBLE);
            messageTitleTv.setVisibility(View.GONE);
        } else {
            doctorTitleLly.setVisibility(View.GONE);
            messageTitleTv.setVisibility(View.VISIBLE);
            srl.setEnabled(false);
            srl.setRefreshing(false);
        }

        // Child 6 of the status group is the consultation price item, the same child that
        // initStatusList fills; the values sit at children 0, 2, 4 and 6.
        DoubleLineTv priceInfo = (DoubleLineTv) statusGroupLly.getChildAt(6);
        int size = DensityUtil.dp2px(11);
        int leftMargin = DensityUtil.dp2px(3);
        // An 11dp edit icon with a 3dp gap is drawn beside the titles of the two editable price
        // items.
        TextHelper.setTvDrawable(0, R.mipmap.ic_edit_gray, size, size, priceInfo.getTitleTv(), leftMargin);
        TextHelper.setTvDrawable(0, R.mipmap.ic_edit_gray, size, size, viewMyAppraise.getTitleTv(), leftMargin);
        priceInfo.setOnClickListener(new ChangePriceClickListener());
        srl.setOnRefreshListener(new SrlListener());
        infoGroup.setOnSizeChangedListener(new InfoGroupSizeChangeListener());
        // The status bar height is added as top padding to both titles so their content starts
        // below the system status bar.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getBaseActivity());
        doctorTitleLly.setPadding(0, statusBarHeight, 0, 0);
        int messageTitleSize = DensityUtil.dp2px2(13);
        messageTitleTv.setPadding(messageTitleSize, messageTitleSize + statusBarHeight, messageTitleSize, messageTitleSize);
        initRv();

    }

    /**
     * A negative count only shows the error text and returns, keeping the previous rankCount and
     * the current bar visibility; failed header loads pass -1 for this case.
     */
    private void setLineUpCount(int lineUpCount) {
        if (lineUpCount < 0) {
            lineUpCountTv.setText(R.string.line_up_count_error);
            return;
        }
        rankCount = lineUpCount;
        String count = String.valueOf(lineUpCount);
        // The span starts at character 4 and covers the digits. For a count of 12, chars 4 to 6
        // are drawn at 20dp; this lines up with the number only when the formatted resource text
        // has four characters before it.
        String tv = String.format(getString(R.string.line_up_count), lineUpCount);
        SpannableStringBuilder ssb = new SpannableStringBuilder(tv);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(DensityUtil.dp2px(20));
        ssb.setSpan(ass, 4, 4 + count.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        lineUpCountTv.setText(ssb);

        // The queue bar is hidden only when nobody is queued and the switch is off; a queue with
        // the switch off still shows it.
        if(rankCount == 0 && !doctorStatusSb.isChecked()){
            lineUpCountGroup.setVisibility(View.GONE);
        }else{
            lineUpCountGroup.setVisibility(View.VISIBLE);
        }
    }

    private class ChangePriceClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            showChangePriceDialog(v);

        }

    }

    private class InfoGroupSizeChangeListener implements SizeChangedLly.OnSizeChangedListener {

        @Override
        public void onSizeChanged(View view, int w, int h, int oldW, int oldH) {
            // Delayed by 10ms so resetRvMarginTop reads the heights after the new size has been
            // laid out.
            srl.postDelayed(new Runnable() {
                @Override
                public void run() {
                    resetRvMarginTop();
                }
            }, 10L);
        }
    }

    private void initInfo(String headUrl, String name, String title, boolean orderReceiveState) {
        ImageUtils.loadImg(getContext(), headUrl, (ImageView) infoGroupLly.getChildAt(0));
        BaseTv nameTv = (BaseTv) infoGroupLly.getChildAt(1);
        nameTv.setText(name);
        BaseTv departmentTv = (BaseTv) infoGroupLly.getChildAt(2);
        departmentTv.setText(title);
        setDoctorStatus(orderReceiveState);
    }

    /**
     * Today's values are stamped with the current time, so they replace the shown values unless an
     * income event with a later msgTime has already been applied.
     */
    private void initStatusList(String todayReceiveNum, String todayIncome, String videoPrice, String consultationPrice) {
        setTodayInfo(todayReceiveNum, todayIncome, System.currentTimeMillis());
        ((DoubleLineTv) statusGroupLly.getChildAt(4)).setContentText(videoPrice);
        ((DoubleLineTv) statusGroupLly.getChildAt(6)).setContentText(consultationPrice);
    }

    /**
     * Despite the name, this sets the list's height, not a margin: for example, a 1600px container
     * and a 500px info group give the list 1100px.
     */
    private void resetRvMarginTop() {
        int infoHeight = infoGroup.getHeight();
        int srlHeight = ((ViewGroup) rv.getParent()).getHeight();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rv.getLayoutParams();
        params.height = srlHeight - infoHeight;
        rv.setLayoutParams(params);
    }

    @Override
    public ChatListView createView() {
        return new ChatListView() {

            @Override
            public void getUserSigSuccess(UserSigVO data) {
                // The signature from the server is used for the IM login; on success,
                // LoginCallback loads the conversation list.
                loginTim(data.genUserSig);
            }

            @Override
            public void getUserSigFailed(String msg) {
                ToastUtil.showShortToast(msg);
                msgEly.setErrorImag(R.drawable.page_icon_network, "网络请求失败，刷新一下试试");
                showGetChatListFailed("获取UserSig失败，无法登录聊天服务器");
            }

            @Override
            public void doctorChatInfoSuccess(DoctorChatInfo doctorChatInfo) {
                srl.setRefreshing(false); //停止下拉刷新
                // The switch is turned on only when orderReceiveState is exactly "1"; any other
                // value, including null, turns it off.
                initInfo(doctorChatInfo.doctorPhoto, doctorChatInfo.doctorName, doctorChatInfo.title, TextUtils.equals(doctorChatInfo.orderReceiveState, "1"));
                initStatusList(doctorChatInfo.todayReceiveNum, doctorChatInfo.todayIncome, doctorChatInfo.videoPrice, doctorChatInfo.consultationPrice);
                // Stamping now makes queue events older than this fetch be ignored by
                // changeLineUpCount.
                rankCountTime = System.currentTimeMillis();
                setLineUpCount(doctorChatInfo.queueNum);

                // The queue count and score are also stored through SPUtils, so code outside this
                // fragment can read them.
                SPUtils.getInstance().put("lineUp",doctorChatInfo.queueNum);
                SPUtils.getInstance().saveScoreNum(doctorChatInfo.score);

            }

            // Falls back to the cached user JSON for the avatar, name and title, with "-"
            // placeholders and the queue error text. When no user is cached, only the spinner
            // stops and the toast is shown.
            @Override
            public void doctorChatInfoFailed(String msg) {
                srl.setRefreshing(false); //停止下拉刷新
                String myUser = SPUtils.getInstance().getMyUser();
                if (!TextUtils.isEmpty(myUser)) {//用户信息不为空
                    CustomerHomePageVO customerHomePageVO = GsonUtils.gsonToBean(myUser, CustomerHomePageVO.class);
                    String photo = customerHomePageVO.getPhotoUrl();
                    String name = customerHomePageVO.getName();
                    String title = customerHomePageVO.getTitle();
                    initInfo(photo, name, title, false);
                    initStatusList("-", "-", "-", "-");
                    rankCountTime = System.currentTimeMillis();
                    setLineUpCount(-1);
                }
                ToastUtil.showShortToast(msg);
            }

            @Override
            public void changePriceSuccess(String price) {
                getBaseActivity().hideLoading();
                srl.setRefreshing(true);
                // Reloads the header so the price item shows the value the server accepted instead
                // of the typed text.
                initInfoData();
                ToastUtil.showShortToast("设置成功");
                if (inputDialog != null && !inputDialog.isHidden()) {
                    inputDialog.dismiss();
                }
            }

            @Override
            public void changePriceFailed(String msg) {
                getBaseActivity().hideLoading();
                ToastUtil.showShortToast("咨询费修改失败：" + msg);
            }

            @Override //医生接诊状态变更成功
            public void statusChangeSuccess(String s) {
                getBaseActivity().hideLoading();
                setDoctorStatus(!doctorStatusSb.isChecked());
                ToastUtil.showShortToast(getString(doctorStatusSb.isChecked() ? R.string.start_takes_orders : R.string.stoped_takes_orders));
                // The stop dialog reports rankCount, so its text depends on the last queue count
                // accepted.
                if (!doctorStatusSb.isChecked()) {
                    showStopTakeOrderDialog();
                }
            }

            @Override
            public void statusChangeFailed(String msg) {
                getBaseActivity().hideLoading();
                ToastUtil.showShortToast("接单状态修改失败：" + msg);
            }

            @Override
            public void startHealChatSuccess(HealChatInfoVo healChatInfoVo) {
                getBaseActivity().hideLoading();
                TimUtils.toChatAct(healChatInfoVo.userId, healChatInfoVo.userName, healChatInfoVo);
            }

            @Override
            public void startHealChatFailed(int code, String msg) {
                getBaseActivity().hideLoading();
                // Code 500 opens the no-orders screen instead of showing the message.
                if (code == 500) {
                    NoOrdersAct.openActivity(getBaseActivity());
                    return;
                }
                ToastUtil.showShortToast(msg);
            }

            @Override
            public void getWalletNotRecordedAmounSucscess(BaseHttpResponse<WalletNotRecordedVO> data) {
                // On response code 200 the data is saved even when null, and the fetch time is
                // recorded only for non-null data. Any other code just reads the cached value.
                if (data.getResponseCode() == 200) {
                    WalletNotRecordedVO walletNotRecordedVO = null;
                    if (data.data != null) {
                        long currentTimeMillis = System.currentTimeMillis();
                        SPUtils.getInstance().put("walletAmounTime", currentTimeMillis);
                        walletNotRecordedVO = data.data;
                    }
                    SPUtils.getInstance().saveUnrecordedMoney(walletNotRecordedVO);
                } else {
                    SPUtils.getInstance().getUnrecordedMoney();
                }
            }

            @Override
            public void getWalletNotRecordedAmounError(int code, String msg) {

            }

            @Override
            public void getUserUpdatePriceSucc(Integer status) {
                getBaseActivity().hideLoading();
                srl.setRefreshing(true);
                initInfoData();
                if (videoPriceDialog != null && videoPriceDialog.isShowing()) {
                    videoPriceDialog.dismiss();
                }
                // Status 1 triggers the overlay-permission prompt, and the status is then stored
                // as the video on/off setting.
                if (status == 1) {
                    suspension();
                }
                SPUtils.getInstance().saveVideoOnOff(status);
                ToastUtil.showShortToast("设置成功");
            }

            @Override
            public void getUserUpdatePriceErr(int code, String msg) {
                getBaseActivity().hideLoading();
                ToastUtil.showShortToast("咨询费修改失败：" + msg);
            }
        };
    }

    private void suspension() {
        // The notice shows only when the overlay permission is missing. Confirming requests that
        // permission through XXPermissions and closes the dialog; the grant callback does nothing
        // further.
        if (!XXPermissions.isGranted(getContext(), "android.permission.SYSTEM_ALERT_WINDOW")) {
            new TitleNoticeDialog("别错过视频通话邀请！", "开启悬浮框权限以获得实时视频邀请", "立即开启", "以后再说", R.mipmap.ic_open_suspend, true)
                    .setOnConfirmClickListener(d -> {
                        //权限判断
                        XXPermissions.with(this)
                                // 申请悬浮窗权限
                                .permission("android.permission.SYSTEM_ALERT_WINDOW")
                                .request(new OnPermissionCallback() {

                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {

                                    }
                                });
                        d.dismiss();
                    }).show(getActivity().getSupportFragmentManager(), "ACTION_VIEW");
        }
    }

    /**
     * @see #rankCount
     */
    private void showStopTakeOrderDialog() {
        // With nobody queued, a one-line notice is shown. Otherwise the text states the queue
        // count on the first line and the no-new-orders notice on the second.
        String msg = rankCount == 0 ? "在停止接单期间不会接到新订单" : ("还有" + rankCount + "个咨询者排队等待您的回复\n在停止接单期间不会接到其它新订单");
        new HintDialog(msg, "知道了").setOnViewInitCallback(new HintDialog.OnViewInitCallback() {

            @Override
            public void onTitleInit(TextView titleTv) {
                titleTv.setVisibility(View.VISIBLE);
                titleTv.setText("停止接单成功");
            }

            @Override
            public void onViewInit(View detailContainer) {
                TextView msgTv = detailContainer.findViewById(R.id.tv_msg_HintDialog);
                CharSequence group = msgTv.getText();
                int color = msgTv.getResources().getColor(R.color.red_fc576b);
                int start = 0;
                // Everything except the last 16 characters is coloured red. With a queue, the
                // second line is exactly 16 characters, so the first line and the newline turn
                // red.
                int end = group.length() - 16;
                TextSpanUtil.setSubTextColor(msgTv, group.toString(), start, end, color);
            }

        }).setOnBtnClickListener(dialog -> {
            dialog.dismiss();
        }).show(getBaseActivity().getSupportFragmentManager(), "HintDialog");
    }

    private void setDoctorStatus(boolean doctorStatus) {
        // Shares the visibility rule with setLineUpCount, because either the queue count or the
        // switch can change which case applies.
        doctorStatusSb.setChecked(doctorStatus);
        if(rankCount == 0 && !doctorStatusSb.isChecked()){
            lineUpCountGroup.setVisibility(View.GONE);
        }else{
            lineUpCountGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ChatListPresenter createPresenter() {
        return new ChatListPresenter();
    }

    /**
     * 初始化消息列表
     */
    private void initRv() {
        rv.setLayoutManager(new RvLLM(getActivity()));
        adapter = new ChatHistoryListAdapter();
        rv.setAdapter(adapter);
        msgEly = new EmptyLayout(getContext());
        // The empty view starts with the loading text until the first list refresh replaces it.
        msgEly.setErrorType(5);
        msgEly.setErrorImag(R.drawable.page_icon_empty, "正在加载会话");
        msgEly.setOnLayoutClickListener(new RefreshChatListener());
        adapter.setEmptyView(msgEly);
        adapter.setOnItemClickListener(new ItemClickListener());
        // Long-press opens the delete confirmation and returns true to consume the event, so no
        // click follows.
        adapter.setOnItemLongClickListener((adapter1, view, position) -> {
            showDeleteChatDialog(adapter.getData().get(position));
            return true;
        });
    }

    private class RefreshChatListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Tapping the empty view retries the whole IM path, including fetching a signature and
            // logging in when there is no current login.
            initTim();
        }
    }

    private class ItemClickListener implements OnItemClickListener {

        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter1, View view, int position) {
            ConversationInfo itemInfo = adapter.getData().get(position);
            String chatID = itemInfo.getId();
            String chatName = itemInfo.getTitle();
            // The unread count is cleared locally and the row redrawn before navigating, so the
            // badge disappears right away.
            itemInfo.setUnRead(0); //当点击一个会话框之后，将该会话框的未读消息数清零
            adapter.notifyItemChanged(position);
            // toNoticeAct returns true when it has opened a notice screen for this item; otherwise
            // the chat screen opens with the conversation's draft.
            if (!TimUtils.toNoticeAct(getBaseActivity(), itemInfo)) { //如果该item的消息类型不用跳转
                TimUtils.toChatAct(chatID, chatName, itemInfo.getDraft());
            }
        }

    }

    /**
     * 显示删除聊天记录的对话框
     */
    private void showDeleteChatDialog(ConversationInfo itemInfo) {
        new TitleHintDialog("删除会话", "删除后将清空本会话下的内容记录").setCallback((d, detailTv) -> {
            detailTv.setTextSizeDp(17); //设置详细信息字体大小
        }).setOnConfirmClickListener(dialog -> {
            dialog.dismiss();
            deleteChat(itemInfo); //删除该会话
        }).show(getBaseActivity().getSupportFragmentManager(), "DeleteChatDialog");
    }

    /**
     * 删除聊天
     */
    private boolean deleteChat(ConversationInfo itemInfo) {
        // The adapter and ChatMsgHelper entries are removed only after the IM delete succeeds; on
        // error, only a toast appears and the row stays. The method returns true without waiting
        // for the result.
        TimUtils.deleteChat(itemInfo.getConversationId(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                adapter.remove(itemInfo);
                ChatMsgHelper.deleteChat(itemInfo.getId());
                // The total is recomputed only when the removed conversation had unread messages.
                // Rows showing the disturb icon are skipped: unread 2, 5 (muted) and 3 give 5.
                if (itemInfo.getUnRead() != 0) {
                    int unReadCount = 0;
                    List<ConversationInfo> data = adapter.getData();
                    for (ConversationInfo info : data) {
                        if (!info.isShowDisturbIcon()) {
                            unReadCount += info.getUnRead();
                        }
                    }
                    // The cast requires the host activity to be MainActivity, whose unread text is
                    // updated with the new total.
                    MainActivity activity = (MainActivity) getBaseActivity();
                    activity.setUnReadText(unReadCount);

                    //设置桌面图标角标数
                    AngleSignUtils.setBadgeNum(getBaseActivity(),ChatMsgHelper.getUnreadCount());
                }
                // The empty view text changes to the no-records prompt once the last conversation
                // is gone.
                if (adapter.getData().size() == 0) {
                    msgEly.setErrorImag(R.drawable.page_icon_empty, getString(R.string.no_chat_record_click_to_refresh));
                } else {
                    msgEly.setErrorImag(R.drawable.page_icon_empty, "正在加载会话");
                }

            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.showShortToast("删除会话失败--code:" + code + "    msg:" + desc);
            }
        });
        return true;
    }

    /**
     * 开始咨询
     */
    @OnClick(R.id.tv_startConsultation_ConsultationFrg)
    public void startConsultation() {
        getBaseActivity().showLoading("正在查询");
        presenter.startHealChat();
    }

    /**
     * 开关接单状态
     */
    @OnClick(R.id.tv_switchListener_ConsultationFrg)
    public void switchListener() {
        // Turning orders on with a consultation price of 0 opens the price dialog instead; text
        // that does not parse also counts as 0 because of the default.
        if (!doctorStatusSb.isChecked() && StringUtils.parseFloat(priceDlt.getContentTv().getTrimText(), 0) == 0) { //未接单，且咨询费为0
            showChangePriceDialog(null);
            ToastUtil.showShortToast(R.string.please_set_consultation_price);
            return;
        }
        NotificationManagerCompat notificationCompat = NotificationManagerCompat.form(getActivity());
        // The notification dialog only advises; the status change request below is still sent.
        if (!doctorStatusSb.isChecked() && !notificationCompat.areNotificationsEnabled()) { //未接单，通知栏权限未开启
            new ImageHintDialog("别错过咨询者的消息！", "开启通知后能获得实时消息推送通知", R.mipmap.ic_notice_open_hint, "以后再说", "打开通知")
                    .setOnConfirmClickListener(dialog -> {
                        notificationCompat.intoNotification();
                        dialog.dismiss();
                    }).show(getActivity().getSupportFragmentManager(), "ACTION_VIEW");
        }
        // Requests the opposite of the current state; the switch itself flips in
        // statusChangeSuccess once the server confirms.
        presenter.changeDoctorStatus(!doctorStatusSb.isChecked());
        getBaseActivity().showLoading(R.string.change_doctor_status);
    }

    /**
     * 修改咨询费
     */
    private void showChangePriceDialog(View v) {
        // The dialog is prefilled with the price currently shown and limited to numeric,
        // price-filtered input.
        String price = priceDlt.getContentText();
        inputDialog = new InputDialog();
        inputDialog.setContent(price);
        inputDialog.setOnSaveListener(new OnChangePriceListener());
        inputDialog.setInputNumber(true);
        inputDialog.setHint(getString(R.string.img_text_consult_cost));
        inputDialog.setPriceFilter();
        inputDialog.show(getActivity().getSupportFragmentManager(), "ChangePriceDialog");
    }

    /**
     * 修改视频价格
     */
    public void showVideoPriceDialog() {
        String price = viewMyAppraise.getContentText();
        videoPriceDialog = new VideoPriceDialog(getContext());
        videoPriceDialog.setContent(price);
        videoPriceDialog.setOnSaveListener(new OnVideoPriceListeners());
        videoPriceDialog.setInputNumber(true);
        videoPriceDialog.setPriceFilter();
        videoPriceDialog.show();
    }

    public String getVideoPrice() {
        return viewMyAppraise.getContentText();
    }


    /**
     * 修改咨询费生效监听
     */
    private class OnChangePriceListener implements InputDialog.OnSaveListener {

        @Override
        public void onSave(String content, InputDialog dialog) {
            // Empty input is rejected, and so is any price above 99999: "100000" is refused while
            // "99999" passes. Text that does not parse reads as 0 and is still sent as typed.
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showShortToast(R.string.please_input_locking_for_doctor_cost);
                return;
            }
            float price = StringUtils.parseFloat(content, 0);

            if (price > 99999) {
                ToastUtil.showShortToast(R.string.toast_max_chat_price);
                return;
            }
            getBaseActivity().showLoading(R.string.change_heal_price);
            presenter.changeHealPrice(content);
        }

    }

    private class OnVideoPriceListeners implements VideoPriceDialog.OnSaveListener {

        @Override
        public void onSave(String price, boolean isCheck, VideoPriceDialog dialog) {
            // Same checks as the consultation price; the checkbox state is sent as 1 or 0 together
            // with the price.
            if (TextUtils.isEmpty(price)) {
                ToastUtil.showShortToast(R.string.please_input_locking_for_doctor_cost);
                return;
            }
            float price1 = StringUtils.parseFloat(price, 0);

            if (price1 > 99999) {
                ToastUtil.showShortToast(R.string.toast_max_chat_price);
                return;
            }
            getBaseActivity().showLoading(R.string.change_heal_price);
            presenter.getUserUpdatePrice(price, 1, isCheck ? 1 : 0);
        }
    }

    /**
     * 登录腾讯云IM
     */
    private void loginTim(String userSig) {
        String userId = SPUtils.getInstance().getUserId();
        // Without a stored user id, the IM login cannot happen, so only a toast is shown and the
        // list stays in its current state.
        if (TextUtils.isEmpty(userId)) {
            showGetChatListFailed("用户登录失效，请重新登录");
            return;
        }
        TimUtils.login(userId, new LoginCallback(), userSig);
    }

    private class LoginCallback implements V2TIMCallback {

        @Override
        public void onSuccess() {
            // After a successful login, the list listener is registered, ChatMsgHelper is
            // initialised and the current list is shown.
            ChatMsgHelper.addListener(msgListener);
            ChatMsgHelper.init();
            initMsgData();
        }

        @Override
        public void onError(int code, String desc) {
            // A login error leaves the network-error state in the empty view; tapping it retries
            // via initTim.
            msgEly.setErrorImag(R.drawable.page_icon_network, "网络请求失败，刷新一下试试");
        }
    }

    private void initTim() {
        // An existing login skips the signature fetch and goes straight to the cached list;
        // otherwise the presenter's signature result leads on to loginTim.
        if (TimUtils.isLogined()) {
            ChatMsgHelper.addListener(msgListener);
            initMsgData();
        } else {
            presenter.getUserSig();
            LogUtil.getInstance().e("initTim2");
        }
    }

    private void showGetChatListFailed(String msg) {
        ToastUtil.showShortToast(msg);
    }

    private ChatMsgHelper.OnMesRefreshListener msgListener = new ChatMsgHelper.OnMesRefreshListener() {

        @Override
        public void onMsgRefresh(int refreshType, List<ConversationInfo> datas) {
            // Each pushed list is merged into the adapter rather than replacing it.
            setNewMsgData(datas);
        }

        @Override
        public void onMsgLoadFailed(String msg) {
            LogUtil.getInstance().e("获取会话列表失败：" + msg);
            msgEly.setErrorImag(R.drawable.page_icon_network, "网络请求失败，刷新一下试试");
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible reloads the list and tells MsgNotifyHelper that the chat list is
        // showing; hiding clears that flag.
        if (!hidden) {
            initMsgData();
            MsgNotifyHelper.getInstance().setChatListShowing(true);
            setStatusBarColor();
        } else {
            MsgNotifyHelper.getInstance().setChatListShowing(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is removed with the view; onResume adds it back when the fragment is
        // visible.
        ChatMsgHelper.removeListener(msgListener);
    }

    private void setStatusBarColor() {
    }

    private void setNewMsgData(List<ConversationInfo> datas) {
        // Merges the new conversations into the adapter, then loads avatars for all rows
        // asynchronously through FriendInfoCallback.
        TimUtils.msgListMerge(adapter, datas);
        TimUtils.loadUserIcon(adapter.getData(), new FriendInfoCallback());
        // The empty view text depends on the merged list: the no-records prompt when empty, the
        // loading text otherwise.
        if (adapter.getData().size() == 0) {
            if (msgEly == null) return;
            msgEly.setErrorImag(R.drawable.page_icon_empty, getString(R.string.no_chat_record_click_to_refresh));
        } else {
            if (msgEly == null) return;
            msgEly.setErrorImag(R.drawable.page_icon_empty, "正在加载会话");
        }
    }

    /**
     * 在旧列表中查找同id的会话，最后消息时间相同时返回旧会话，否则返回新会话
     */
    private ConversationInfo findOldItem(ConversationInfo newItem, List<ConversationInfo> oldList) {
        ConversationInfo oldItem = null;
        for (ConversationInfo item : oldList) {
            // Matches by id and stops at the first match. When the same id has the same last
            // message time, the old object is kept; a different time returns the new one.
            if (TextUtils.equals(newItem.getId(), item.getId())) {
                oldItem = item;
                break;
            }
        }
        if (oldItem == null) return newItem;
        if (newItem.getLastMessageTime() == oldItem.getLastMessageTime()) return oldItem;
        return newItem;
    }

    /**
     * 获取好友信息回调
     */
    private class FriendInfoCallback implements V2TIMValueCallback<List<V2TIMFriendInfoResult>> {

        @Override
        public void onSuccess(List<V2TIMFriendInfoResult> v2TIMFriendInfoResults) {
            // An empty or missing result is only logged, so the avatars already in the adapter
            // stay as they are.
            if (DataUtils.isEmpty(v2TIMFriendInfoResults)) {
                LogUtil.getInstance().e("返回好友信息为null");
                return;
            }
            adapter.setDataIcons(v2TIMFriendInfoResults);
        }

        @Override
        public void onError(int code, String desc) {
            LogUtil.getInstance().e("获取好友信息失败：" + code + "   " + desc);
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // While hidden, only the EventBus registration happens; the list listener and the showing
        // flag wait for onHiddenChanged.
        if (!isHidden()) {
            setStatusBarColor();
            ChatMsgHelper.addListener(msgListener);
            MsgNotifyHelper.getInstance().setChatListShowing(true);
        }
        // Registers on every resume; because the subscriber is sticky, the last posted BaseEvent
        // is delivered when registration happens.
        EventHelper.register(this);
    }

    private void initMsgData() {
        // Guards against refreshes that arrive after onDestroy has cleared the flag.
        if (!unDestroy) return; //已经被销毁了
        setNewMsgData(ChatMsgHelper.getMsgList());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is cleared before the listener is removed, so a refresh already on its way does
        // nothing.
        unDestroy = false;
        ChatMsgHelper.removeListener(msgListener);
        EventHelper.unregister(this);
    }


    @OnClick(R.id.iv_menu)
    public void showWorktable(){
         BaseMvpActivity activity = getBaseActivity();
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.showWorkTable(true);
            // Opening the work table resets the menu badge to 0 with a new notifier.
            initIdentification("ba", 0,ivMenu);
        }
    }


    /**
     * 自定义服务器通讯事件事件处理
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        // Order and status events reload the header, queue and income events update single fields,
        // and notice-setting events are only logged.
        switch (event.getEvent()) {
            case TAKE_ORDERS:
            case USER_STATUS_CHANGED:
                initInfoData();
                break;
            case ORDERS_CHANGE:
                ordersChanged();
                break;
            case OFTEN_LINK_EVENT:
                EventHelper.OfterLinkBean data = (EventHelper.OfterLinkBean) event.getData();
                changeLineUpCount(data);
                break;
            case INCOME_CHANGED:
                IncomeBean incomeBean = (IncomeBean) event.getData();
                changeIncome(incomeBean);
                break;
            case MSG_NOTICE_SETTING_CHANGE:
                EventHelper.MsgNoticeSettingChangeEvent data1 = (EventHelper.MsgNoticeSettingChangeEvent) event.getData();
                LogUtil.getInstance().e("收到消息：" + data1.chatID + "   " + data1.notNoticeOpen);
                break;
        }
    }

    private void changeIncome(IncomeBean b) {
        // An event with no bean, or with an empty count or income, is ignored.
        if (b == null || TextUtils.isEmpty(b.today) || TextUtils.isEmpty(b.todayIncome)) return;
        setTodayInfo(b.today, b.todayIncome, b.msgTime);
    }

    private void setTodayInfo(String todayReceiveNum, String todayIncome, long msgTime) {
        // Only a strictly later time replaces the shown values: with values from time 1000 shown,
        // an event stamped 900 or 1000 is dropped. The count goes to child 0 and the income to
        // child 2.
        if(msgTime > todayInfoTime){
            DoubleLineTv innerItem = (DoubleLineTv) statusGroupLly.getChildAt(0);
            innerItem.setContentText(todayReceiveNum);
            innerItem = ((DoubleLineTv) statusGroupLly.getChildAt(2));
            innerItem.setContentText(todayIncome);
            todayInfoTime = msgTime;
        }
    }

    private void changeLineUpCount(EventHelper.OfterLinkBean b) {
        // Strictly later events only; the accepted time becomes the new bar for the next event.
        if (rankCountTime < b.time) {
            rankCountTime = b.time;
            setLineUpCount(b.count);
        }
    }

    private void ordersChanged() {
        // Skipped when the user is not the doctor type or a refresh is already running, so two
        // header loads do not overlap.
        if (!SPUtils.getInstance().isDoctorType() || srl.isRefreshing()) return;
        initInfoData();
    }
}
