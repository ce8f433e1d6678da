/*
 * Small tip dialog built through its Builder: setTitle and setType store values, and create
 * inflates dialog_pay_tips into a new undimmed dialog with a transparent background and a 94 dp
 * square content area. The type sets the icon's selected state and the title fills the text view.
 * create does not show the dialog, so the caller calls show on the result.
 */
package com.lemon.apairofdoctors.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DensityUtil;

/**
 * 支付提示弹窗
 */
public class PayTipsDialog extends Dialog {


    public PayTipsDialog(Context context) {
        super(context);
    }

    public PayTipsDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 弹窗的建造类
     */
    public static class Builder {
        private Context context;

        private String title;
        /**
         * Stays 0 unless setType is called, which leaves the icon unselected.
         */
        private int type;

        /**
         * 设置弹窗标题
         *
         * @param title
         * @return
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 设置弹窗 Type
         *
         * @param type
         * @return
         */
        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        /**
         * 对于Builder的生成 我们也仅在此处设置上下文即可
         *
         * @param context
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Each call builds a fresh dialog from the current title and type, and the Builder itself
         * is left unchanged, so it can build again.
         */
        public PayTipsDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final PayTipsDialog dialog = new PayTipsDialog(context);
            // 加载弹窗布局
            View layout = inflater.inflate(R.layout.dialog_pay_tips, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(DensityUtil.dp2px(94),DensityUtil.dp2px(94)));
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Both a tap outside the content and the back key close the dialog.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            View iv_pay_tips = layout.findViewById(R.id.iv_pay_tips);
            // Only a type of exactly 200 selects the icon; any other value, including the default
            // 0, clears the selection so the icon shows its unselected state.
            if (type==200){
                iv_pay_tips.setSelected(true);
            }else {
                iv_pay_tips.setSelected(false);
            }
            // 初始化布局内容
            if (title != null) {
                ((TextView) layout.findViewById(R.id.tv_pay_tips)).setText(title);
            } else {
                ((TextView) layout.findViewById(R.id.tv_pay_tips)).setText("");
            }
            return dialog;
        }
    }

}
