/*
 * Asks the user to confirm deleting a number of kinds of goods, with num placed in the title text.
 * The left text only dismisses the dialog. The right text passes the dialog to
 * OnSure.setPositiveButton and does not dismiss it, so the callback decides whether and when it
 * closes. Tapping outside cancels it.
 */
package com.lemon.apairofdoctors.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lemon.apairofdoctors.R;

public class NotTitleOrangeDialog extends Dialog {
    private View contentView;
    private Context context;
    private TextView tv_left;
    private TextView tv_right;
    public OnSure onSure;
    private TextView tv_title;
    private int num;

    public NotTitleOrangeDialog(Context context, OnSure onSure, int num) {
        super(context, R.style.BackgroundDialog);
        this.context = context;
        this.onSure = onSure;
        this.num=num;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_not_title_orange, null);
        contentView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)); //宽充满，高自适应
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        tv_title = contentView.findViewById(R.id.tv_title);
        tv_left = contentView.findViewById(R.id.tv_left);
        tv_right = contentView.findViewById(R.id.tv_right);
        tv_left.setOnClickListener(v -> onClick(v));
        tv_right.setOnClickListener(v -> onClick(v));
        // For example, num = 3 gives the title "确认要删除这3种商品吗".
        tv_title.setText("确认要删除这"+num+"种商品吗");
    }

    /**
     * Both buttons share this handler and are told apart by view id; any other id does nothing.
     */
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                dismiss();
                break;
            case R.id.tv_right:
                // The dialog itself is passed so the receiver can dismiss it after acting.
                onSure.setPositiveButton(this);
                break;
        }
    }

    public interface OnSure {
        void setPositiveButton(Dialog dialog);
    }
}
