/*
 * Checks whether the account can be cancelled and routes the user to the right next step. A click
 * on next step asks the presenter for a CancelVO, and getCancelSucc turns each outstanding asset
 * or blocking condition into a CancelBean row for the RecyclerView. With no rows, it goes straight
 * to CancelImportantTipsActivity. With any blocking condition, the next-step button becomes a
 * leave button that only finishes; with assets alone, cancel and leave buttons take its place. The
 * cancel button builds a GiveUpAssetsDialog from the stored CancelVO, so that path depends on a
 * successful response having arrived first.
 */
package com.lemon.apairofdoctors.ui.activity.my.cancellation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.CancelAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.bean.CancelBean;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.ui.activity.my.setting.AccountAndSafeAct;
import com.lemon.apairofdoctors.ui.dialog.GiveUpAssetsDialog;
import com.lemon.apairofdoctors.ui.presenter.my.cancellation.CancelConditionPresenter;
import com.lemon.apairofdoctors.ui.view.my.cancellation.CancelConditionView;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.vo.CancelVO;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own CancelConditionView, so presenter results come back into getCancelSucc and
 * getCancelErr.
 */
public class CancelConditionActivity extends BaseMvpActivity<CancelConditionView, CancelConditionPresenter> implements CancelConditionView {

    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_set_up)
    BaseTv mTvSetUp;
    @BindView(R.id.iv_set_up)
    ImageView mIvSetUp;
    @BindView(R.id.tv_next_step)
    TextView mTvNextStep;
    @BindView(R.id.ll_tips)
    LinearLayout mLlTips;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_leave)
    TextView mTvLeave;
    @BindView(R.id.ll_list)
    LinearLayout mLlList;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView mNestedScrollView;
    /**
     * Rows built by getCancelSucc, one per asset or condition found; created empty in initView and
     * only ever added to.
     */
    private List<CancelBean> mList;
    private CancelAdapter mAdapter;
    /**
     * Last CancelVO received; the cancel-button click reads it to list the assets the user would
     * give up. It stays null until getCancelSucc gets a non-null payload.
     */
    private CancelVO data;

    /**
     * Passes no extras, so everything the screen shows comes from the presenter call.
     */
    public static void intoCancelCondition(Context context) {
        context.startActivity(new Intent(context, CancelConditionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_cancel_condition;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.logout_account);
        mList = new ArrayList<>();
    }

    @OnClick({R.id.iv_break, R.id.tv_next_step, R.id.tv_cancel, R.id.tv_leave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                finish();
                break;
            case R.id.tv_next_step:
                // The button's text doubles as its state: while it reads the next-step string it
                // fetches conditions, and once getCancelSucc relabels it to leave, the same click
                // just closes the screen.
                if (mTvNextStep.getText().equals(getString(R.string.next_step))) {
                    // The loading state stays up until getCancelSucc or getCancelErr hides it.
                    showLoading(R.string.loading);
                    presenter.getCancel();
                } else {
                    finish();
                }
                break;
            case R.id.tv_cancel:
                // Builds the dialog body from the non-zero assets only; an empty string stands for
                // an asset the account does not hold.
                StringBuffer stringBuffer = new StringBuffer();
                String cashBalance = "";//现金余额
                String doctorBalance = "";//医豆余额
                String goldBalance = "";//金币余额
                // Two fixed decimals, so a balance of 12.5 shows as 12.50.
                DecimalFormat df = new DecimalFormat("0.00");
                if (data.balance != 0) {
                    cashBalance = "现金余额：￥" + df.format(data.balance);
                }
                if (data.doctorBean != 0) {
                    doctorBalance = "医豆余额：" + data.doctorBean;
                }
                if (data.gold != 0) {
                    goldBalance = "金币余额：" + data.gold;
                }
                // Lines are joined with newlines; for cash 12.5 and beans 3 with no gold, the text
                // is the cash line, a newline, then the bean line, with nothing after it.
                stringBuffer.append(cashBalance);
                if (!TextUtils.isEmpty(cashBalance)) {
                    stringBuffer.append("\n");
                }
                stringBuffer.append(doctorBalance);
                if (!TextUtils.isEmpty(goldBalance)) {
                    stringBuffer.append("\n");
                }
                stringBuffer.append(goldBalance);
                // Picks the confirm label naming exactly the assets present: the three-way case is
                // checked first, then each pair, then single assets, so cash plus beans matches
                // the second branch. The cancel button is shown only when some asset is non-zero,
                // so one branch always applies when this runs.
                String keyContent = "";
                if (!TextUtils.isEmpty(cashBalance) && !TextUtils.isEmpty(doctorBalance) && !TextUtils.isEmpty(goldBalance)) {
                    keyContent = "放弃现金和医豆和金币";
                } else if (!TextUtils.isEmpty(cashBalance) && !TextUtils.isEmpty(doctorBalance)) {
                    keyContent = "放弃现金和医豆";
                } else if (!TextUtils.isEmpty(cashBalance) && !TextUtils.isEmpty(goldBalance)) {
                    keyContent = "放弃现金和金币";
                } else if (!TextUtils.isEmpty(doctorBalance) && !TextUtils.isEmpty(goldBalance)) {
                    keyContent = "放弃医豆和金币";
                } else if (!TextUtils.isEmpty(cashBalance)) {
                    keyContent = "放弃现金";
                } else if (!TextUtils.isEmpty(doctorBalance)) {
                    keyContent = "放弃医豆";
                } else if (!TextUtils.isEmpty(goldBalance)) {
                    keyContent = "放弃金币";
                }
                // Confirming gives up the assets, continues to the important tips screen and
                // finishes this one; declining returns to AccountAndSafeAct the same way the leave
                // button does.
                GiveUpAssetsDialog.ItemOnClickInterface itemOnClickInterface = new GiveUpAssetsDialog.ItemOnClickInterface() {

                    @Override
                    public void onItemClick() {
                        CancelImportantTipsActivity.intoCancelImportantTips(CancelConditionActivity.this);
                        finish();
                    }

                    @Override
                    public void onItemNoClick() {
                        Intent intent = new Intent(CancelConditionActivity.this, AccountAndSafeAct.class);
                        // CLEAR_TOP brings back an AccountAndSafeAct already in the task and
                        // closes the screens above it, this one included, instead of stacking a
                        // new copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                };
                GiveUpAssetsDialog giveUpAssetsDialog = new GiveUpAssetsDialog(this, "仍然注销代表您放弃下列账号财产", stringBuffer.toString(), keyContent, "离开", itemOnClickInterface);
                giveUpAssetsDialog.show();
                break;
            case R.id.tv_leave:
                Intent intent = new Intent(CancelConditionActivity.this, AccountAndSafeAct.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void getCancelSucc(BaseHttpResponse<CancelVO> response) {
        hideLoading();
        if (response.getData() != null) {
            data = response.getData();
            DecimalFormat df = new DecimalFormat("0.00");
            // Assets can be given up, so they are listed but do not block cancellation on their
            // own.
            if (data.balance != 0) {
                mList.add(new CancelBean("余额财产未结清（可放弃）", "账号中尚有现金余额￥" + df.format(data.balance) + "，可消费或提现"));
            }
            if (data.doctorBean != 0) {
                mList.add(new CancelBean("医豆未结清（可放弃）", "账号中尚有医豆" + data.doctorBean + "，可消费"));
            }
            if (data.gold != 0) {
                mList.add(new CancelBean("金币未结清（可放弃）", "账号中尚有金币" + data.gold + "，可兑换实物或优惠券"));
            }
            // Each of these flags blocks cancellation; the notAccount and notFinishWithdraw rows
            // carry no detail text.
            if (data.unfinishedOrder) {
                mList.add(new CancelBean("有未完成的咨询订单或订单完成未超过10日", "全部订单完成10日后才可操作注销"));
            }
            if (data.notAccount) {
                mList.add(new CancelBean("有未到账的咨询收入", null));
            }
            if (data.notFinishWithdraw) {
                mList.add(new CancelBean("有未完结的提现申请", null));
            }
            if (data.youComplaint) {
                mList.add(new CancelBean("有未完结的投诉举报（您发起的）", "客服正在加急处理"));
            }
            if (data.otherComplaint) {
                mList.add(new CancelBean("有未完结的投诉举报（被他人投诉举报）", "客服正在加急处理"));
            }
            if (data.registerTime) {
                mList.add(new CancelBean("账号注册小于7天", "账号需注册7天以上才可以注销"));
            }
            // mList is non-empty exactly when some asset is non-zero or some blocking flag is
            // true, because every row comes from one of those checks.
            if (mList.size() > 0) {
                mAdapter = new CancelAdapter(mList);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                mRecycleview.setLayoutManager(linearLayoutManager);
                mRecycleview.setAdapter(mAdapter);
                // Hides the tips block and shows the condition list in its place.
                mLlTips.setVisibility(View.GONE);
                mLlList.setVisibility(View.VISIBLE);
                boolean assetsFlag = false;//财产
                if (data.balance != 0 || data.doctorBean != 0 || data.gold != 0) {
                    assetsFlag = true;
                }
                boolean orderFreight = false;//订单
                if (data.unfinishedOrder || data.notAccount || data.notFinishWithdraw ||
                        data.youComplaint || data.otherComplaint || data.registerTime) {
                    orderFreight = true;
                }
                // Blocking conditions win over assets: with both present, the user can only leave
                // and never reaches the give-up dialog.
                if (orderFreight) {//有未完成的订单就不能操作注销了
                    mTvNextStep.setText("离开");
                } else if (assetsFlag) {//有财产要处理
                    // INVISIBLE rather than GONE keeps the button's space in the layout while the
                    // cancel and leave buttons take over.
                    mTvNextStep.setVisibility(View.INVISIBLE);
                    mTvCancel.setVisibility(View.VISIBLE);
                    mTvLeave.setVisibility(View.VISIBLE);
                }
            } else {//直接跳到最重要提示
                // Nothing is outstanding, so this step is skipped; finishing keeps back navigation
                // from returning here.
                CancelImportantTipsActivity.intoCancelImportantTips(this);
                finish();
            }
        }
    }

    @Override
    public void getCancelErr(int errorCode, String showMsg) {
        // On failure the loading state is cleared and the server message is shown. The list and
        // buttons stay as they were, so next step can be tapped again.
        hideLoading();
        ToastUtil.showShortToast(showMsg);
    }

    @Override
    public CancelConditionPresenter createPresenter() {
        return new CancelConditionPresenter();
    }

    @Override
    public CancelConditionView createView() {
        return this;
    }

    @Override
    public void showVIew(String page) {

    }

    private void dialogClick() {
    }

}
