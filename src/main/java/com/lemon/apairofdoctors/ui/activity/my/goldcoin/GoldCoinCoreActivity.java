/*
 * Runs the gold-coin center screen: a seven-day sign-in strip, floating bubbles of unclaimed
 * coins, a step-count reward panel, a task list and an exchange grid. Loading is one chain of
 * presenter calls. In it, each success and each error callback starts the next request: sign-in,
 * seven-day list, sign-in status, wallet balance, unclaimed coins, tasks, then exchange items,
 * whose callback hides the loading dialog. Step data arrives on a separate path, from a cached
 * count once the reward tiers load and from sticky EventBus events. Both paths feed setStep and
 * setGoldStep, which keep claim flags on the shared tier list. Bubble clicks queue record ids, and
 * the gold flag makes sure they are sent one request at a time.
 */
package com.lemon.apairofdoctors.ui.activity.my.goldcoin;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.GoldCoinExchangeAdapter;
import com.lemon.apairofdoctors.adapter.GoldCoinTaskAdapter;
import com.lemon.apairofdoctors.adapter.GoldSignInAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.ui.activity.MainActivity;
import com.lemon.apairofdoctors.ui.activity.home.LookingForDoctorActivity;
import com.lemon.apairofdoctors.ui.activity.home.WebActivity;
import com.lemon.apairofdoctors.ui.activity.square.note.NoteEditAct;
import com.lemon.apairofdoctors.ui.dialog.SignInDialog;
import com.lemon.apairofdoctors.ui.presenter.my.goldcoin.GoldCoinCorePresenter;
import com.lemon.apairofdoctors.ui.view.my.goldcoin.GoldCoinCoreView;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.GsonUtils;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.TimeUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.event.EventHelper;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.WaterView;
import com.lemon.apairofdoctors.vo.GoldCoinExchangeVO;
import com.lemon.apairofdoctors.vo.GoldRecordGetVO;
import com.lemon.apairofdoctors.vo.GoldRecordUnclaimedVO;
import com.lemon.apairofdoctors.vo.GoldSignInVO;
import com.lemon.apairofdoctors.vo.GoldStepListVO;
import com.lemon.apairofdoctors.vo.GoldTaskListVO;
import com.lemon.apairofdoctors.vo.SignInAllListVO;
import com.lemon.apairofdoctors.vo.WalletGoldVO;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 金币中心
 */
public class GoldCoinCoreActivity extends BaseMvpActivity<GoldCoinCoreView, GoldCoinCorePresenter> implements GoldCoinCoreView {

    /**
     * Container that onHide slides up by 100dp once no unclaimed coin bubbles are left.
     */
    @BindView(R.id.cl_animator)
    ConstraintLayout mClAnimator;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.cl_exhibition)
    ConstraintLayout mClExhibition;
    @BindView(R.id.cl_step)
    ConstraintLayout mClStep;
    @BindView(R.id.cl_sign_in)
    ConstraintLayout mClSignIn;
    @BindView(R.id.recycleview_task)
    RecyclerView mRecycleviewTask;
    @BindView(R.id.tv_balance)
    BaseTv mTvBalance;
    @BindView(R.id.tv_exchange_record)
    BaseTv mTvExchangeRecord;
    @BindView(R.id.tv_sign_in)
    BaseTv mTvSignIn;
    @BindView(R.id.tv_task)
    BaseTv mTvTask;
    @BindView(R.id.tv_all_task)
    BaseTv mTvAllTask;
    @BindView(R.id.tv_exchange)
    BaseTv mTvExchange;
    @BindView(R.id.recycleview_exchange)
    RecyclerView mRecycleviewExchange;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.iv_gold_coin)
    ImageView mIvGoldCoin;
    @BindView(R.id.tv_gold_coin_detailed)
    BaseTv mTvGoldCoinDetailed;
    @BindView(R.id.cl_title)
    ConstraintLayout mClTitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_title_gold_coin)
    ImageView mIvTitleGoldCoin;
    @BindView(R.id.tv_titie_balance)
    BaseTv mTvTitieBalance;
    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;

    /**
     * Holds the visible coin bubbles and reports each clicked record through ItemOnClickInterface.
     */
    @BindView(R.id.fl_float)
    WaterView mFlFloat;

    /**
     * True while no bubble-claim request is in flight; cleared before the first send and set again
     * only when the id queue is empty after a response.
     */
    private boolean gold = true;

    /**
     * Number of unclaimed records from the last load that have not yet been clicked, counting both
     * shown bubbles and queued ones.
     */
    private int goldnum = 0;

    /**
     * Unclaimed records beyond the first three, used in order to refill a bubble slot after a
     * click.
     */
    private List<GoldRecordUnclaimedVO> mGoldList;

    /**
     * Ids of clicked bubbles waiting to be sent; showpostGold sends and removes the head.
     */
    private List<String> mGoldIdList;

    @BindView(R.id.tv_step)
    BaseTv mTvStep;
    @BindView(R.id.tv_km)
    BaseTv mTvKm;
    @BindView(R.id.tv_kcal)
    BaseTv mTvKcal;
    @BindView(R.id.tv_open_authorization)
    TextView mTvOpenAuthorization;
    @BindView(R.id.tv_step_gold)
    BaseTv mTvStepGold;
    @BindView(R.id.tv_step_num)
    BaseTv mTvStepNum;
    /**
     * Step reward button; it is clickable and selected only while a reached tier is still
     * unclaimed.
     */
    @BindView(R.id.tv_receive_gold_step)
    TextView mTvReceiveGoldStep;

    private GoldSignInAdapter mGoldSignAdapter;

    /**
     * Seven-day sign-in entries; getSignInAllListSucc replaces this list and postSignInListSucc
     * fills in their dates.
     */
    private List<SignInAllListVO> mGoldSignList;

    private List<GoldTaskListVO> mGoldTaskList;

    private GoldCoinTaskAdapter mGoldCoinTaskAdapter;

    private List<GoldCoinExchangeVO> mGoldCoinExchangeList;

    private GoldCoinExchangeAdapter mGoldCoinExchangeAdapter;

    /**
     * Step reward tiers from the server, assumed ordered with the last entry as the final tier;
     * the isStep and isGold flags are updated locally as steps and claims come in.
     */
    private List<GoldStepListVO> GoldStepList;

    /**
     * Latest step count, from the cached "steps" value or from a GOLD_STEP_NUM event.
     */
    private int step;


    /**
     * Starts this screen with no extras, so all data comes from the requests in initData.
     */
    public static void intoGoldCoinCore(Context context) {
        Intent intent = new Intent(context, GoldCoinCoreActivity.class);
        context.startActivity(intent);
    }

    /**
     * Starts the sign-in request that heads the loading chain and keeps the dialog up until the
     * exchange list callback. The step-tier request runs independently of that chain.
     */
    @Override
    protected void initData() {
        showLoading(R.string.loading);
        presenter.getSignInGet();
        initPermissions();
        presenter.postGoldStepList();
    }

    /**
     * Set only when today's sign-in request succeeds, so the reward dialog in postSignInListSucc
     * appears only after a fresh sign-in.
     */
    private boolean isSignIn = false;

    @Override
    protected void initView() {
        setStatusBarColor(this, R.color.blue_94c0ff);

        mGoldIdList = new ArrayList<>();

        mFlFloat.setItemOnClickInterface(new WaterView.ItemOnClickInterface() {
            @Override
            public void onItemClick(GoldRecordUnclaimedVO mbean) {
                // The id is queued before the flag check, so clicks made while a request is
                // pending are sent later by the response callbacks.
                mGoldIdList.add(mbean.id);
                if (gold) {
                    gold = false;
                    showpostGold();
                }
                // Example with 5 unclaimed: three shown, two queued. The first two clicks refill
                // their slots, the third and fourth just decrement, and the fifth sees goldnum 1
                // and hides the panel.
                if (goldnum > 1) {
                    goldnum--;

                    if (mGoldList.size() > 0) {
                        // The new record takes the clicked bubble's slot number, so it appears
                        // where the old bubble was.
                        mGoldList.get(0).number = mbean.number;
                        mFlFloat.setWater(mGoldList.get(0));
                        mGoldList.remove(0);
                    }
                } else {
                    // The short delay lets the last bubble's click finish before the panel is
                    // hidden; posting to mFlFloat returns to the UI thread.
                    Thread mThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(200);
                                mFlFloat.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        onHide();
                                    }
                                });
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    mThread.start();
                }
            }
        });


        mGoldSignList = new ArrayList<>();
        // Seven columns, one per sign-in day.
        StaggeredGridLayoutManager linearLayoutManager = new StaggeredGridLayoutManager(7, StaggeredGridLayoutManager.VERTICAL);
        mRecycleview.setLayoutManager(linearLayoutManager);
        mGoldSignAdapter = new GoldSignInAdapter(mGoldSignList);
        mRecycleview.setAdapter(mGoldSignAdapter);

        mGoldTaskList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleviewTask.setLayoutManager(linearLayoutManager1);
        mGoldCoinTaskAdapter = new GoldCoinTaskAdapter(mGoldTaskList);
        mRecycleviewTask.setAdapter(mGoldCoinTaskAdapter);
        // Child clicks, not whole-row clicks, drive task navigation.
        mGoldCoinTaskAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> taskClick(position));

        mGoldCoinExchangeList = new ArrayList<>();
        // Two-column grid of exchange items.
        StaggeredGridLayoutManager linearLayoutManager2 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecycleviewExchange.setLayoutManager(linearLayoutManager2);
        mGoldCoinExchangeAdapter = new GoldCoinExchangeAdapter(mGoldCoinExchangeList);
        mRecycleviewExchange.setAdapter(mGoldCoinExchangeAdapter);
        mGoldCoinExchangeAdapter.setOnItemClickListener((baseQuickAdapter, v, position1) -> goldcoinExchangeClick(position1));

        // The title bar height in pixels, used as an offset so the title switches just before the
        // sign-in section reaches it.
        int bar_height = DensityUtil.dp2px(44);
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                // i1 is the new vertical scroll offset. While the sign-in section still sits below
                // the bar, the plain title shows; once it scrolls past, the compact title with the
                // balance replaces it.
                if (mClSignIn.getY() + bar_height > i1) {  //此是为了a标题恢复
                    mLlTitle.setVisibility(View.GONE);
                    mTvTitle.setVisibility(View.VISIBLE);
                } else {
                    mLlTitle.setVisibility(View.VISIBLE);
                    mTvTitle.setVisibility(View.GONE);
                }
                // Only an offset of 0 counts as not scrolled; any scroll makes the bar opaque
                // blue.
                if (1 > i1) {  // 未滚动时标题栏透明
                    mClTitle.setBackgroundColor(getResources().getColor(R.color.trans));
                } else {
                    mClTitle.setBackgroundColor(getResources().getColor(R.color.blue_94c0ff));
                }
            }
        });
    }


    // 运动健康权限
    private void initPermissions() {
        // Activity recognition is requested only on Android 10 and above; older versions skip the
        // request entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Returns early when MainActivity.lacksPermission reports the permission as already
            // present, so no prompt is shown.
            if (!MainActivity.lacksPermission(Manifest.permission.ACTIVITY_RECOGNITION)) {
                return;
            }
            XXPermissions.with(this)
                    .permission(Manifest.permission.ACTIVITY_RECOGNITION)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // Granting starts step counting, whose counts come back as
                            // GOLD_STEP_NUM events.
                            EventHelper.sendStepService();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // Denial swaps the step stats for the prompt that opens app settings.
                            mTvStepGold.setVisibility(View.VISIBLE);
                            mTvOpenAuthorization.setVisibility(View.VISIBLE);
                            mTvStep.setVisibility(View.INVISIBLE);
                            mTvKm.setVisibility(View.INVISIBLE);
                            mTvKcal.setVisibility(View.INVISIBLE);
                            mTvStepNum.setVisibility(View.INVISIBLE);
                            mTvReceiveGoldStep.setVisibility(View.INVISIBLE);
                            // never is true when the system will no longer show the prompt, so the
                            // user must grant the permission in settings.
                            if (never) {
                                ToastUtil.showShortToast("被永久拒绝授权，请手动授予运动健康权限");
                            } else {
                                ToastUtil.showShortToast("获取运动健康权限失败");
                            }
                        }
                    });
        }
    }

    /**
     * Sticky delivery means the last posted event of each type is handed over as soon as onResume
     * registers, so a step count sent before this screen opened still shows.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent baseEvent) {
        switch (baseEvent.getEvent()) {
            //支付完成
            case GOLD_PAY:
                // Refreshes only the balance labels, unlike postWalletGold, which also continues
                // the loading chain.
                presenter.postwalletgold();
                break;
            case GOLD_STEP_NUM:
                setStep((int) baseEvent.getData());
                break;
            default:
                break;
        }
    }

    /**
     * Showing the step views here also hides the authorization prompt, because a count has
     * arrived.
     */
    private void setStep(int stepnum) {
        mTvStepGold.setVisibility(View.GONE);
        mTvOpenAuthorization.setVisibility(View.GONE);
        mTvStep.setVisibility(View.VISIBLE);
        mTvKm.setVisibility(View.VISIBLE);
        mTvKcal.setVisibility(View.VISIBLE);

        this.step = stepnum;
        mTvStep.setText(step + " | 今日步数");
        // Distance is estimated at 0.0007 km per step and rounded half up to two decimals; for
        // example, 1234 steps gives 0.8638, shown as 0.86.
        float i = 0.0007F * step;
        BigDecimal a = new BigDecimal(i);
        double km = a.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        // A count of zero gives 0.0, which shows a dash instead of a number.
        if (km > 0) {
            mTvKm.setText("距离(千米): " + km);
        } else {
            mTvKm.setText("距离(千米):—");
        }
        // Calories use 0.0003 kcal per step; for example, 1234 steps gives 0.3702, shown as 0.37.
        float ii = 0.0003F * step;
        BigDecimal ab = new BigDecimal(ii);
        double ka = ab.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        if (ka > 0) {
            mTvKcal.setText("热量(千卡): " + ka);
        } else {
            mTvKcal.setText("热量(千卡):—");
        }

        setGoldStep();

    }

    /**
     * Updates the progress text and claim button from the tier flags and the current step count.
     * Each call marks at most one more tier as reached, and it does nothing until the tiers have
     * loaded.
     */
    private void setGoldStep() {
        if (GoldStepList == null || GoldStepList.isEmpty()) { // 步数奖励列表尚未加载
            return;
        }
        // While the final tier is not yet reached, only the first unclaimed tier is checked
        // against the step count.
        if (!GoldStepList.get(GoldStepList.size() - 1).isStep) {  //未完成步数领取
            for (int i = 0; i < GoldStepList.size(); i++) {
                if (!GoldStepList.get(i).isGold) { //未领取
                    // Example: tiers 1000/3000/5000 with 3500 steps and nothing claimed mark the
                    // 1000 tier reached. After it is claimed, the next call marks the 3000 tier
                    // reached.
                    if (GoldStepList.get(i).step <= step) { //已达到步数
                        GoldStepList.get(i).isStep = true;
                        mTvStepNum.setText("已达" + GoldStepList.get(i).step + "步");
                        mTvStepNum.setVisibility(View.VISIBLE);
                    } else {  //未达到步数
                        // The remaining distance shown is threshold minus current steps; for
                        // example, 5000 − 3500 shows 1500.
                        int num = GoldStepList.get(i).step - step;
                        mTvStepNum.setText("再走" + num + "步可领");
                        mTvStepNum.setVisibility(View.VISIBLE);

                        mTvReceiveGoldStep.setText(GoldStepList.get(i).gold + "金币");
                        // Below the threshold, the button only previews the tier's reward and
                        // cannot be pressed.
                        mTvReceiveGoldStep.setClickable(false);
                        mTvReceiveGoldStep.setSelected(false);
                        mTvReceiveGoldStep.setVisibility(View.VISIBLE);

                    }
                    break;
                }
            }
        } else {
            mTvStepNum.setText("已达" + GoldStepList.get(GoldStepList.size() - 1).step + "步");
            mTvStepNum.setVisibility(View.VISIBLE);
        }

        // The claim button offers the first tier that is reached but unclaimed. Once the final
        // tier is claimed, it shows a disabled come-back-tomorrow label.
        if (!GoldStepList.get(GoldStepList.size() - 1).isGold) { //未完成步数领取
            for (GoldStepListVO bean : GoldStepList) {
                if (!bean.isGold && bean.isStep) { //未领取 且 已达到步数
                    //领取
                    mTvReceiveGoldStep.setText("领取" + bean.gold + "金币");
                    mTvReceiveGoldStep.setClickable(true);
                    mTvReceiveGoldStep.setSelected(true);
                    mTvReceiveGoldStep.setVisibility(View.VISIBLE);
                    break;
                }
            }
        } else {
            mTvReceiveGoldStep.setText("明日再来");
            mTvReceiveGoldStep.setClickable(false);
            mTvReceiveGoldStep.setSelected(false);
            mTvReceiveGoldStep.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 注册事件
     */
    @Override
    public void onResume() {

        super.onResume();

        // Guarded because onResume runs every time the screen returns to the foreground, and
        // registering twice would fail.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 取消注册事件
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    private void onHide() {
        // Slides the bubble container 100dp up over 600 ms. runOnUiThread lets it be called from
        // the delayed click thread as well as from a callback.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mClAnimator, "translationY", 0f, DensityUtil.dp2px(-100f));
        animator.setDuration(600);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                animator.start();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
    }

    /**
     * Navigation and claim buttons bound through ButterKnife.
     */
    @OnClick({R.id.iv_break, R.id.tv_all_task, R.id.tv_exchange_record, R.id.tv_gold_coin_detailed, R.id.tv_open_authorization, R.id.tv_receive_gold_step, R.id.tv_rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                finish();
                break;
            case R.id.tv_all_task:
                TaskCoreActivity.intoTaskCore(this);
                break;
            case R.id.tv_exchange_record:
                ExchangeRecordActivity.intoExchangeRecord(this);
                break;
            case R.id.tv_gold_coin_detailed:
                GoldCoinDetailedActivity.intoGoldCoinDetailed(this);
                break;
            case R.id.tv_open_authorization:
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + this.getPackageName()));
                // The request code 10561 is matched in onActivityResult to re-check the permission
                // after the user returns from settings.
                startActivityForResult(intent, 10561);
                break;
            case R.id.tv_receive_gold_step:
                // Sends a claim for the first tier that is reached but unclaimed; the loading
                // dialog blocks further taps until a claim callback hides it.
                for (GoldStepListVO bean : GoldStepList) {
                    if (bean.isStep && !bean.isGold) { //已达到步数 且 未领取
                        showLoading(R.string.loading);
                        presenter.postGoldStepGetGold(bean.id);
                        break;
                    }
                }
                break;
            case R.id.tv_rule:
                WebActivity.intoWeb(this, "", "http://h5.example/guide/details.html?value=gold-rules");
                break;
        }
    }

    //金币摇钱树
    private void showpostGold() {
        // Sends the oldest queued bubble id with the current time. Responses call this again until
        // the queue is empty, so requests never overlap.
        if (mGoldIdList.size() > 0) {
            long time = System.currentTimeMillis();
            presenter.getGoldRecordGet(mGoldIdList.get(0), time);
            mGoldIdList.remove(0);
        }
    }

    /**
     * Only unfinished tasks (isFinish 0) navigate; clicks on finished tasks do nothing. Each task
     * code maps to the screen where it can be completed.
     */
    private void taskClick(int position) {
        if (mGoldTaskList.get(position).isFinish == 0) {  //未完成任务
            // Consultation tasks open doctor search and close this screen.
            if (mGoldTaskList.get(position).code.equals("text-consultation-order") || mGoldTaskList.get(position).code.equals("follow")) { //开始问诊
                LookingForDoctorActivity.intoLookingForDoctor(this);
                finish();
            } else if (mGoldTaskList.get(position).code.equals("collect") || mGoldTaskList.get(position).code.equals("like") || mGoldTaskList.get(position).code.equals("comment")) { //广场去点赞和收藏
                startMain(1);
            } else if (mGoldTaskList.get(position).code.equals("post-video-note")) { //去发帖
                NoteEditAct.openActivity(this);
            } else if (mGoldTaskList.get(position).code.equals("post-answer")) {
                startMain(2);
            }
        }
    }

    /**
     * CLEAR_TOP brings an existing MainActivity to the front, and the "Target" extra tells it
     * which section to show.
     */
    private void startMain(int num) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("Target", num);
        startActivity(intent);
    }

    private void goldcoinExchangeClick(int position) {
        // Opens item details using the id and name at the clicked position.
        ExchangeDetailsActivity.intoExchangeDetails(this, mGoldCoinExchangeList.get(position).id, mGoldCoinExchangeList.get(position).name);
    }


    @Override
    public GoldCoinCorePresenter createPresenter() {
        return new GoldCoinCorePresenter();
    }

    @Override
    public GoldCoinCoreView createView() {
        return this;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_gold_coin_core;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this activity.
        ButterKnife.bind(this);
    }

    @Override
    public void postSignInListSucc(BaseHttpResponse<GoldSignInVO> baseHttpResponse) {

        // The next request in the chain is fired first, so a failure below does not stop the
        // chain.
        presenter.postWalletGold();
        if (baseHttpResponse.getData() != null && mGoldSignList != null) {
            GoldSignInVO goldSignInVO = baseHttpResponse.getData();
            mGoldSignAdapter.setDays(goldSignInVO.day);

            // Dates for the seven entries are derived from the server date and the current streak
            // day, then shown as month.day, for example 3.5.
            List<Date> dateList = TimeUtils.getDays(goldSignInVO.date, 7, goldSignInVO.day);

            // 时间格式化器
            SimpleDateFormat dateFormat = new SimpleDateFormat("M.d");

            for (int i = 0; i < mGoldSignList.size(); i++) {
                mGoldSignList.get(i).date = dateFormat.format(dateList.get(i));
            }

            mGoldSignAdapter.setNewInstance(mGoldSignList);
            mGoldSignAdapter.notifyDataSetChanged();

            // Day 3 shows index 2 as today's reward and index 3 as tomorrow's. Day 7 wraps
            // tomorrow around to index 0, the start of a new cycle.
            if (isSignIn) {
                if (goldSignInVO.day > 0 && goldSignInVO.day <= 7) { //签到成功
                    new SignInDialog(this, String.valueOf(mGoldSignList.get(goldSignInVO.day - 1).gold), String.valueOf(mGoldSignList.get(goldSignInVO.day != 7 ? goldSignInVO.day : 0).gold), new SignInDialog.ItemOnClickInterface() {
                        @Override
                        public void onItemClick() {
                            TaskCoreActivity.intoTaskCore(GoldCoinCoreActivity.this);
                        }
                    }).show();
                }
            }
        }


    }

    @Override
    public void postSignInListErr(int errcode, String errmsg) {
        presenter.postWalletGold();
    }

    @Override
    public void getSignInAllListSucc(BaseHttpListResponse<SignInAllListVO> signInAllListVO) {
        // 显示七天信息
        presenter.postSignInList();
        if (signInAllListVO.getData() != null) {
            // Replaces the list that the adapter was built with; postSignInListSucc then hands the
            // new list to the adapter.
            mGoldSignList = signInAllListVO.getData();
        }
    }

    @Override
    public void getSignInAllListErr(int errcode, String errmsg) {
        presenter.postSignInList();
    }

    @Override
    public void getGoldTaskListSucc(String listjson) {
        presenter.getGoldCommidityList();
        // The response is read as raw JSON, and its "data" field is parsed into task items.
        mGoldTaskList = GsonUtils.parseArray(JSON.parseObject(listjson).getString("data"), GoldTaskListVO.class);
        mGoldCoinTaskAdapter.setNewInstance(mGoldTaskList);
        mGoldCoinTaskAdapter.notifyDataSetChanged();
    }

    @Override
    public void getGoldTaskListErr(int errcode, String errmsg) {
        presenter.getGoldCommidityList();
        ToastUtil.showShortToast(String.valueOf(errcode) + errmsg);
    }

    @Override
    public void getGoldCommidityListSucc(BaseHttpListResponse<GoldCoinExchangeVO> response) {
        // 隐藏加载弹窗
        hideLoading();
        if (response.getData() != null) {
            mGoldCoinExchangeList = response.getData();
            mGoldCoinExchangeAdapter.setNewInstance(mGoldCoinExchangeList);
            mGoldCoinExchangeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getGoldCommidityListErr(int errcode, String errmsg) {
        hideLoading();
    }

    @Override
    public void postWalletGoldSucc(BaseHttpResponse<WalletGoldVO> walletGoldVO) {
        // The chain continues with the unclaimed-coin request whether or not the balance data is
        // present.
        presenter.getGoldRecordUnclaimed();
        // 显示金币数量
        if (walletGoldVO.getData() != null) {
            WalletGoldVO walletGold = walletGoldVO.getData();
            mTvBalance.setText(String.valueOf(walletGold.gold));
            mTvTitieBalance.setText(String.valueOf(walletGold.gold));
        }
    }

    @Override
    public void postWalletGoldErr(int errcode, String errmsg) {
        presenter.getGoldRecordUnclaimed();
    }

    @Override
    public void getGoldRecordUnclaimedSucc(BaseHttpListResponse<GoldRecordUnclaimedVO> response) {
        presenter.getGoldTaskList(1);
        if (response.getData() != null && response.getData().size() > 0) {
            mGoldList = response.getData();
            List<GoldRecordUnclaimedVO> mlist = new ArrayList<>();
            goldnum = mGoldList.size();
            // Up to three records become bubbles with slot numbers 0, 1 and 2, each removed from
            // the head of mGoldList; any others stay queued there for refills.
            if (mGoldList.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    mGoldList.get(0).number = i;
                    mlist.add(mGoldList.get(0));
                    mGoldList.remove(0);
                }
            } else {
                int b = mGoldList.size();
                for (int i = 0; i < b; i++) {
                    mGoldList.get(0).number = i;
                    mlist.add(mGoldList.get(0));
                    mGoldList.remove(0);
                }
            }

            mFlFloat.setWaters(mlist);
        } else {
            // With no unclaimed coins, the bubble panel is hidden straight away.
            onHide();
        }

    }

    @Override
    public void getGoldRecordUnclaimedErr(int errcode, String errmsg) {
        presenter.getGoldTaskList(1);
    }

    @Override
    public void getGoldRecordGetSucc(BaseHttpResponse<GoldRecordGetVO> getrecordVO) {
        // Each response sends the next queued id, or marks that no request is pending so the next
        // click starts sending again.
        if (mGoldIdList.size() > 0) {
            showpostGold();
        } else {
            gold = true;
        }
        // The response carries the updated balance, which is shown in the main balance label.
        if (getrecordVO.getData() != null) {
            GoldRecordGetVO getrecordVO1 = getrecordVO.getData();
            mTvBalance.setText(String.valueOf(getrecordVO1.gold));
        }
    }

    @Override
    public void getGoldRecordGetErr(int errcode, String errmsg) {
        ToastUtil.showShortToast("领取失败，请稍后再试");
        if (mGoldIdList.size() > 0) {
            showpostGold();
        } else {
            gold = true;
        }
    }

    @Override
    public void getSignInGetSucc(BaseHttpResponse baseHttpResponse) {
        presenter.getSignInAllList();
        ToastUtil.showShortToast("每日签到成功");
        // Set after the chain continues; the flag is read only later, in postSignInListSucc.
        isSignIn = true;
    }


    @Override
    public void getSignInGetErr(int errcode, String errmsg) {
        presenter.getSignInAllList();
    }

    /**
     * Balance refresh triggered by the GOLD_PAY event; unlike postWalletGoldSucc, it starts no
     * further request.
     */
    @Override
    public void postwalletgoldSucc(BaseHttpResponse<WalletGoldVO> walletGoldVO) {
        if (walletGoldVO.getData() != null) {
            WalletGoldVO walletGold = walletGoldVO.getData();
            mTvBalance.setText(String.valueOf(walletGold.gold));
            mTvTitieBalance.setText(String.valueOf(walletGold.gold));
        }
    }

    @Override
    public void postwalletgoldErr(int errcode, String errmsg) {

    }

    @Override
    public void postGoldStepListSucc(BaseHttpListResponse<GoldStepListVO> GoldStepListVO) {
        if (GoldStepListVO.getData() != null) {
            GoldStepList = GoldStepListVO.getData();
            // The cached "steps" string, with a default of "0", gives a count before any step
            // event arrives.
            String stepnum = SPUtils.getInstance().getString("steps", "0");

            if (!TextUtils.isEmpty(stepnum)) {
                step = Integer.valueOf(stepnum);
                setStep(step);
            }
        }
    }

    @Override
    public void postGoldStepListErr(int errcode, String errmsg) {

    }

    @Override
    public void postGoldStepGetGoldSucc(BaseHttpStringResponse baseStringResponse) {
        hideLoading();
        ToastUtil.showShortToast("领取成功");
        //直接更新状态
        for (int i = 0; i < GoldStepList.size(); i++) {
            if (GoldStepList.get(i).isStep && !GoldStepList.get(i).isGold) {
                GoldStepList.get(i).isGold = true;
                break;
            }
        }
        setGoldStep();
        if (baseStringResponse.getData() != null) {
            mTvBalance.setText(String.valueOf(baseStringResponse.getData()));
            mTvTitieBalance.setText(String.valueOf(baseStringResponse.getData()));
        }
    }

    @Override
    public void postGoldStepGetGoldErr(int errcode, String errmsg) {
        hideLoading();
        ToastUtil.showShortToast(errmsg);
        // The existing comment marks this code as already claimed, so the tier is flagged claimed
        // locally to match the server.
        if (errcode == 90005) { //领取过直接更新状态
            for (int i = 0; i < GoldStepList.size(); i++) {
                if (GoldStepList.get(i).isStep && !GoldStepList.get(i).isGold) {
                    GoldStepList.get(i).isGold = true;
                    break;
                }
            }
            setGoldStep();
        }
    }


    @Override
    public void showVIew(String message) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the settings screen opened by the authorization prompt.
        if (requestCode == 10561) {
            // If the permission is now present, the step views are shown again and step counting
            // is started.
            if (!MainActivity.lacksPermission(Manifest.permission.ACTIVITY_RECOGNITION)) {
                mTvStepGold.setVisibility(View.GONE);
                mTvOpenAuthorization.setVisibility(View.GONE);
                mTvStep.setVisibility(View.VISIBLE);
                mTvKm.setVisibility(View.VISIBLE);
                mTvKcal.setVisibility(View.VISIBLE);
                EventHelper.sendStepService();
            }
        }
    }

    /**
     * Formats the current time as yyyy-MM-dd using the device's default time zone.
     */
    private String getTodayDate() {
        long times = System.currentTimeMillis();
        java.util.Date date = new java.util.Date(times);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }
}
