/*
 * Fills a two-column statistics layout inside a given view. setInfoTitle chooses title and tip
 * string resources from one of three type constants and attaches a listener to the tips icon;
 * setInfoContent writes the two values. Types 1 and 2 use both columns. Type 3 uses only the left
 * column and collapses the right side. Any resource id that is not needed stays 0, and the click
 * listener later checks for that 0 to choose between a two-part and a one-part tips dialog.
 */
package com.lemon.apairofdoctors.views.helper;

import android.content.res.Resources;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.ui.dialog.tips.TipsDialog;

public class ProfitInfoHelper {

    public static final int PROFIT_INFO_TYPE_1 = 1;
    public static final int PROFIT_INFO_TYPE_2 = 2;
    public static final int PROFIT_INFO_TYPE_3 = 3;

    public static void setInfoTitle(View view, int type) {
        // 0 means "no resource". Titles whose id is still 0 are not set, and a 0 right title or
        // second tip makes the listener build the one-section dialog.
        int leftTitleId = 0;
        int rightTitleId = 0;
        int infoTipsId1 = 0;
        int infoTipsId2 = 0;
        switch (type) {
            // 收益
            case PROFIT_INFO_TYPE_1:
                leftTitleId = R.string.today_revenue;
                rightTitleId = R.string.total_profit;
                infoTipsId1 = R.string.desc_today_profit;
                infoTipsId2 = R.string.desc_total_profit;
                break;
            // 咨询
            case PROFIT_INFO_TYPE_2:
                leftTitleId = R.string.today_chat;
                rightTitleId = R.string.total_chat;
                infoTipsId1 = R.string.desc_today_chat;
                infoTipsId2 = R.string.desc_total_chat;
                break;
            // 未入账
            case PROFIT_INFO_TYPE_3:
                leftTitleId = R.string.not_received;
                infoTipsId1 = R.string.desc_not_into_account;
                // Type 3 has no right column, so rightTitleId and infoTipsId2 stay 0 and a tap
                // shows a single-section dialog.
                hideRight(view);
                break;
        }

        Resources resources = view.getResources();
        if (leftTitleId != 0) {
            ViewHelper.setText(R.id.tv_leftTitle_ProfitInfoLayout, view, resources.getString(leftTitleId));
        }
        if (rightTitleId != 0) {
            ViewHelper.setText(R.id.tv_rightTitle_ProfitInfoLayout, view, resources.getString(rightTitleId));
        }


        // The listener is attached for every type and keeps the ids chosen above. The strings are
        // only looked up when the icon is tapped.
        view.findViewById(R.id.iv_tips_ProfitInfoLayout).setOnClickListener(
                new ShowTipsDialogListener(leftTitleId, rightTitleId, infoTipsId1, infoTipsId2));
    }

    private static void hideRight(View view) {
        view.findViewById(R.id.tv_rightTitle_ProfitInfoLayout).setVisibility(View.GONE);
        view.findViewById(R.id.tv_rightContent_ProfitInfoLayout).setVisibility(View.GONE);

        // The divider's rightToRight and leftToLeft anchors are cleared with -1,
        // ConstraintLayout's unset value, and its left edge is tied to the parent's right edge,
        // which moves it to the far right. INVISIBLE, unlike GONE, keeps it in the layout pass.
        View viewBetween = view.findViewById(R.id.view_between);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewBetween.getLayoutParams();
        layoutParams.rightToRight = -1;
        layoutParams.leftToLeft = -1;
        layoutParams.leftToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        viewBetween.setVisibility(View.INVISIBLE);
    }

    /**
     * Both texts are always written, even after hideRight has made the right column GONE.
     */
    public static void setInfoContent(View view, String leftContent, String rightContent) {
        ViewHelper.setText(R.id.tv_leftContent_ProfitInfoLayout, view, leftContent);
        ViewHelper.setText(R.id.tv_rightContent_ProfitInfoLayout, view, rightContent);
    }


    private static class ShowTipsDialogListener implements View.OnClickListener {

        private int titleLeftRes;
        private int titleRightRes;
        private int tipsContentResId1;
        private int tipsContentResId2;

        public ShowTipsDialogListener(int titleLeftRes, int titleRightRes,
                                      int infoTipsId1, int infoTipsId2) {
            this.titleLeftRes = titleLeftRes;
            this.titleRightRes = titleRightRes;
            this.tipsContentResId1 = infoTipsId1;
            this.tipsContentResId2 = infoTipsId2;
        }

        @Override
        public void onClick(View v) {
            Resources resources = v.getResources();
            // The view's context must be a BaseMvpActivity, because this cast throws
            // ClassCastException for any other context.
            FragmentManager supportFragmentManager = ((BaseMvpActivity) v.getContext()).getSupportFragmentManager();

            // The two-section dialog needs both a right title and a second tip. Types 1 and 2 meet
            // this; type 3 falls through to the single-section dialog below.
            if (titleRightRes != 0 && tipsContentResId2 != 0) {
                TipsDialog tipsDialog = new TipsDialog(resources.getString(titleLeftRes),
                        resources.getString(titleRightRes),
                        resources.getString(tipsContentResId1),
                        resources.getString(tipsContentResId2));
                tipsDialog.show(supportFragmentManager, "tipsDialog");
                return;
            }
            TipsDialog tipsDialog = new TipsDialog(resources.getString(titleLeftRes),
                    resources.getString(tipsContentResId1));
            tipsDialog.show(supportFragmentManager, "tipsDialog");
        }
    }

}
