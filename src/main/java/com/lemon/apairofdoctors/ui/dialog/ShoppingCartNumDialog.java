/*
 * Asks for a purchase quantity in a small dialog, showing the current count as the hint, and
 * passes a valid entry to the listener before closing. Confirm checks the text in order: empty,
 * not parseable as an int, then below 1. Each failure shows a toast and leaves the dialog open.
 */
package com.lemon.apairofdoctors.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.BaseEt;
import com.lemon.apairofdoctors.views.BaseTv;

/**
 * 购物车数量选择
 */
public class ShoppingCartNumDialog extends Dialog{
    private View contentView;
    private BaseEt et_num;
    private BaseTv tv_confirm,tv_cancel;
    private Context context;
    private String num;
    private OnKeyboardVisibilityListener listener;


    public ShoppingCartNumDialog(Context context, String num, OnKeyboardVisibilityListener listener) {
        super(context, R.style.BackgroundDialog);
        this.context=context;
        this.num=num;
        this.listener=listener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_shopping_cart_num, null);
        contentView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        setContentView(contentView);
        setCanceledOnTouchOutside(true);

        initView();
    }


    /**
     * 初始化view
     */
    private void initView() {
        et_num=contentView.findViewById(R.id.et_num);
        tv_confirm=contentView.findViewById(R.id.tv_confirm);
        tv_cancel=contentView.findViewById(R.id.tv_cancel);

        // The current count is only a hint, so confirming without typing counts as empty input.
        et_num.setHint(num);
        et_num.setInputInteger();

        tv_confirm.setOnClickListener(v -> {
            if(TextUtils.isEmpty(et_num.getText().toString())){
                ToastUtil.showShortToast("请输入购买数量后确定");
                return;
            }
            // Integer.valueOf throws on values above Integer.MAX_VALUE; those are rejected with a
            // toast. "0" is rejected with the at-least-one message.
            int value;
            try {
                value = Integer.valueOf(et_num.getText().toString());
            } catch (NumberFormatException e) {
                ToastUtil.showShortToast("请输入购买数量后确定");
                return;
            }
            if(value<1){
                ToastUtil.showShortToast(context.getString(R.string.at_least_one_piece));
                return;
            }
            // Passes the raw text, not the parsed int, so "007" is reported as "007" even though
            // it was checked as 7.
            listener.onConfirmClick(et_num.getText().toString());
            dismiss();
        });
        // Cancel closes without calling the listener.
        tv_cancel.setOnClickListener(v -> dismiss());
    }

    /**
     * Its only method receives the accepted quantity text.
     */
    public  interface  OnKeyboardVisibilityListener{
        void onConfirmClick(String value);
    }
}
