/*
 * A right-side panel dialog, 275 dp wide and full height, that shows three figures from the
 * locally stored unrecorded-earnings record and links to doctor work screens. onCreate inflates
 * the layout, initView fills the figures and wires every entry, and initWindow then sizes and
 * positions the window. Each entry opens its screen and then dismisses the panel.
 */
package com.lemon.apairofdoctors.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.tim.ui.chatmsg.quickreply.QuickReplyManageAct;
import com.lemon.apairofdoctors.ui.activity.consultation.RatingAct;
import com.lemon.apairofdoctors.ui.activity.home.WebActivity;
import com.lemon.apairofdoctors.ui.activity.my.auth.DoctorAuthAct;
import com.lemon.apairofdoctors.ui.activity.my.info.SpecialtyAndInfoAct;
import com.lemon.apairofdoctors.ui.activity.my.profitcenter.ProfitCenterAct;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.views.DoubleLineTv;
import com.lemon.apairofdoctors.vo.WalletNotRecordedVO;

public class WorkTableDialog extends AlertDialog {

    private View contentView;

    public WorkTableDialog(Context context) {
        super(context, R.style.RightDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = getLayoutInflater().inflate(R.layout.dialog_worktable, null);
        setContentView(contentView);
        initView();
        initWindow();
    }

    private void initWindow() {
        Window mWindow = getWindow();

        // Gravity RIGHT with MATCH_PARENT height and a fixed width places the dialog along the
        // right edge. FLAG_FULLSCREEN hides the status bar while it is shown.
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.gravity = Gravity.RIGHT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = DensityUtil.dp2px2(275);
        mWindow.setAttributes(lp);
        mWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void initView() {
        // Values come from the record cached in SPUtils; no request is made here, so they are only
        // as current as that stored record.
        WalletNotRecordedVO notRecordedMoney = SPUtils.getInstance().getUnrecordedMoney();
        String totalIncome = notRecordedMoney.getTotalIncome();
        Integer receiveNum = notRecordedMoney.getReceiveNum();
        // String concatenation would turn a null count into the text "null", so a missing count is
        // shown as 0.
        if(receiveNum==null){
            receiveNum=0;
        }
        String notReceived = notRecordedMoney.getNotReceived();

        setDoubleLineText(R.id.dlt_allProfit, totalIncome);
        setDoubleLineText(R.id.dlt_allChatCount, receiveNum+"");
        setDoubleLineText(R.id.dlt_notToAccount, notReceived);

        // The three figures open the same profit screen with 0, 1 or 2 as the second argument, one
        // value per figure.
        findViewById(R.id.dlt_allProfit).setOnClickListener(v -> {
            ProfitCenterAct.openActivity(getContext(), 0, null);
            dismiss();
        });
        findViewById(R.id.dlt_allChatCount).setOnClickListener(v -> {
            ProfitCenterAct.openActivity(getContext(), 1, null);
            dismiss();
        });
        findViewById(R.id.dlt_notToAccount).setOnClickListener(v -> {
            ProfitCenterAct.openActivity(getContext(), 2, null);
            dismiss();
        });

        findViewById(R.id.tv_changeDoctorInfo).setOnClickListener(v -> {
            SpecialtyAndInfoAct.openActivity(getContext());
            dismiss();
        });
        // Both the info entry and the specialty entry open the same screen.
        findViewById(R.id.tv_changeSpecialty).setOnClickListener(v -> {
            SpecialtyAndInfoAct.openActivity(getContext());
            dismiss();
        });
        findViewById(R.id.tv_userEvaluate).setOnClickListener(v -> {
            RatingAct.openActivity(getContext());
            dismiss();
        });
        findViewById(R.id.tv_quickReply).setOnClickListener(v -> {
            QuickReplyManageAct.openActivity(getContext());
            dismiss();
        });
        findViewById(R.id.tv_doctorAuth).setOnClickListener(v -> {
            DoctorAuthAct.openActivity(getContext());
            dismiss();
        });
        findViewById(R.id.tv_doctorServiceAgreement).setOnClickListener(v -> {
            WebActivity.intoWeb(getContext(),null,"https://h5.example/protocol/?code=doctor-agreement");
            dismiss();
        });
    }

    /**
     * Looks the view up in contentView, so it expects a DoubleLineTv with that id in the inflated
     * layout. The content string is passed through unchanged, null included.
     */
    private void setDoubleLineText(int id, String content) {
        DoubleLineTv dlt = contentView.findViewById(id);
        dlt.setContentText(content);

    }
}
