/*
 * Bottom-sheet menu for the question-detail page. It offers two share entries plus report, delete
 * and edit entries whose visibility and text depend on userSelf (1 to 4) and isAnswer. Tapping a
 * text entry reports userSelf and the tapped label, tapping a share entry reports the view id, and
 * both then dismiss the sheet; the close icon only dismisses. State is held in fields set by the
 * constructors.
 */
package com.lemon.apairofdoctors.ui.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.ShapeUtils;
import com.lemon.apairofdoctors.views.BaseTv;

/**
 *问题详情上方菜单弹窗
 */
public class QuestionMenuDialog extends BottomSheetDialogFragment {
    private View contentView;
    private BaseTv reportTv, deleteTv, editTv;
    private ImageView IcCloseBlack;
    /**
     * The no-argument constructor leaves -1, which matches no case in initView, so every entry
     * keeps its layout visibility and text.
     */
    private int userSelf = -1;
    private View view_between;
    /**
     * Read only when userSelf is 2.
     */
    private boolean isAnswer;

    public QuestionMenuDialog() {
    }

    public QuestionMenuDialog(int userSelf) {
        super();
        this.userSelf = userSelf;
    }

    public QuestionMenuDialog(int userSelf, boolean isAnswer) {
        this.userSelf = userSelf;
        this.isAnswer = isAnswer;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.dialog_question_menu, null);
        initView();
        return contentView;
    }

    private void initView() {
        // White background; ShapeUtils gets 15dp for its first two radius arguments and 0 for the
        // last two.
        contentView.setBackground(ShapeUtils.createRectangleShape(Color.parseColor("#FFFFFF"),
                DensityUtil.dp2px2(15), DensityUtil.dp2px2(15), 0, 0));
        reportTv = contentView.findViewById(R.id.tv_report_MenuDialog);
        deleteTv = contentView.findViewById(R.id.tv_delete_MenuDialog);
        editTv = contentView.findViewById(R.id.tv_edit_MenuDialog);
        view_between = contentView.findViewById(R.id.view_between);
        IcCloseBlack = contentView.findViewById(R.id.iv_black);
        // Passes the displayed text, so the listener tells report, delete and edit apart by the
        // string resource the switch below assigned.
        View.OnClickListener onClickListener = view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(userSelf, ((BaseTv) view).getText().toString());
            }
            dismiss();
        };
        // Share entries are identified by view id, either R.id.tv_wx_MenuDialog or
        // R.id.tv_friendCircle_MenuDialog, not by text.
        View.OnClickListener shareListener = view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemMenuClick(view.getId());
            }
            dismiss();
        };
        contentView.findViewById(R.id.tv_wx_MenuDialog).setOnClickListener(shareListener);
        contentView.findViewById(R.id.tv_friendCircle_MenuDialog).setOnClickListener(shareListener);
        reportTv.setOnClickListener(onClickListener);
        deleteTv.setOnClickListener(onClickListener);
        editTv.setOnClickListener(onClickListener);
        IcCloseBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // 1 shows only "report question", 2 shows only "delete question", 3 shows "edit answer"
        // and "delete answer", and 4 shows only "report answer".
        switch (userSelf) {
            case 1:
                editTv.setVisibility(View.GONE);
                deleteTv.setVisibility(View.GONE);
                reportTv.setVisibility(View.VISIBLE);
                reportTv.setText(R.string.report_question);
                break;
            case 2:
                editTv.setVisibility(View.GONE);
                // When isAnswer is true, both the delete entry and the view_between divider are
                // hidden, so no text entry is left.
                if (isAnswer) {
                    deleteTv.setVisibility(View.GONE);
                    view_between.setVisibility(View.GONE);
                } else {
                    deleteTv.setVisibility(View.VISIBLE);
                }
                reportTv.setVisibility(View.GONE);
                deleteTv.setText(R.string.delete_question);
                break;
            case 3:
                editTv.setVisibility(View.VISIBLE);
                deleteTv.setVisibility(View.VISIBLE);
                reportTv.setVisibility(View.GONE);
                editTv.setText(R.string.edit_answer);
                deleteTv.setText(R.string.delete_answer);
                break;
            case 4:
                editTv.setVisibility(View.GONE);
                deleteTv.setVisibility(View.GONE);
                reportTv.setVisibility(View.VISIBLE);
                reportTv.setText(R.string.report_answer);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the framework builds the dialog; setting it after the
        // dialog exists has no effect.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.style_transparent_bg_dialog);
    }

    public interface OnItemClickListener {

        /**
         * userSelf is passed back as given, so the caller can tell which case produced the label.
         */
        void onItemClick(int userSelf, String title);

        void onItemMenuClick(int type);
    }
}
