/*
 * DialogFragment showing a message and one button in a transparent window 270 dp wide. Callers
 * configure it through chained setters that return this, then show it. onViewInitCallback is read
 * while the view is built, so it must be set before show, whereas the button and dismiss listeners
 * are read only when those events fire. showTitleDialog wraps the common case of a titled message
 * whose button simply dismisses.
 */
package com.lemon.apairofdoctors.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.LogUtil;

public class HintDialog extends DialogFragment {
    private View contentView;
    //消息文本
    private String content;
    //按钮文本
    private String btnText;
    //按钮点击监听
    private OnBtnClickListener onBtnClickListener;
    //界面监听器
    private OnViewInitCallback onViewInitCallback;
    //dialog关闭监听
    private OnDismissListener onDismissListener;

    /**
     * Leaves the message and button text null. The other constructor's values are not saved in
     * arguments, so an instance recreated through this constructor has none of them.
     */
    public HintDialog() {
    }

    /**
     * 初始化
     *
     * @param content 消息
     * @param btnText 按钮文本
     */
    public HintDialog(String content, String btnText) {
        this.content = content;
        this.btnText = btnText;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.dialog_hint, null);
        Window window = this.getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置对话框宽高
        window.setLayout(DensityUtil.dp2px2(270), ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
        return contentView;
    }

    /**
     * Fills the message and button text, then hands the root view and the title view to
     * onViewInitCallback, which is how callers show or change the title.
     */
    private void initView() {
        TextView tv_msg = contentView.findViewById(R.id.tv_msg_HintDialog);
        tv_msg.setText(content);
        // Tapping the message only logs the dialog's measured width.
        tv_msg.setOnClickListener(view -> LogUtil.getInstance().e("弹窗宽度：" + contentView.getWidth()));
        TextView tv_btn = contentView.findViewById(R.id.tv_btn_hintDialog);
        tv_btn.setText(btnText);
        tv_btn.setOnClickListener(new OnBtnListener());
        TextView tv_title = contentView.findViewById(R.id.tv_title);
        if (onViewInitCallback != null) {
            this.onViewInitCallback.onViewInit(contentView);
            this.onViewInitCallback.onTitleInit(tv_title);
        }
    }

    //按钮点击监听
    private class OnBtnListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Without a listener the button does nothing and the dialog stays open; callers
            // dismiss it themselves, as showTitleDialog does.
            if (onBtnClickListener != null) {
                onBtnClickListener.onClick(HintDialog.this);
            }
        }
    }

    /**
     * 按钮点击监听
     *
     * @param onBtnClickListener 点击接口
     * @return HintDialog
     */
    public HintDialog setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = createDialog();
        // Requested here, before DialogFragment later sets the view from onCreateView as the
        // dialog's content, since window features must precede content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        //去掉对话框边框
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams mParams = window.getAttributes();

        // 270 dp converted by DensityUtil.dp2px2, with the height following the content.
        mParams.width = DensityUtil.dp2px2(270);
        mParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(mParams);
        return dialog;
    }

    private Dialog createDialog() {
        return new Dialog(requireContext(), getTheme());
    }

    /**
     * 按钮点击接口
     */
    public interface OnBtnClickListener {
        void onClick(final HintDialog hintDialog);
    }

    /**
     * 关闭监听器
     */
    public interface OnDismissListener {
        void onDismiss(final HintDialog hintDialog);
    }

    /**
     * 设置关闭监听器
     *
     * @param onDismissListener 关闭监听器
     * @return HintDialog
     */
    public HintDialog setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the framework's own dismiss handling, whether the dialog was closed by a
        // button listener or some other way.
        if (onDismissListener != null) {
            this.onDismissListener.onDismiss(HintDialog.this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only onViewInit must be implemented; onTitleInit has an empty default, so the title stays as
     * the layout defines it unless overridden.
     */
    public interface OnViewInitCallback {
        /**
         * 用于界面初始化监听任务处理
         *
         * @param view view
         */
        void onViewInit(final View view);

        /**
         * 用于界面标题初始化监听任务处理
         *
         * @param tvTitle 标题TextView
         */
        default void onTitleInit(TextView tvTitle) {

        }
    }


    /**
     * Must be set before show, because initView reads it during onCreateView.
     */
    public HintDialog setOnViewInitCallback(OnViewInitCallback onViewInitCallback) {
        this.onViewInitCallback = onViewInitCallback;
        return this;
    }

    /**
     * 显示dialog
     *
     * @param context    BaseMvpActivity
     * @param title      标题
     * @param content    content
     * @param buttonName 按钮名
     */
    public static void showTitleDialog(BaseMvpActivity context, String title, String content, String buttonName) {
        // The title is applied through onTitleInit and made visible, and the fragment is added
        // under the tag "showTitleDialog".
        new HintDialog(content, buttonName)
                .setOnViewInitCallback(new OnViewInitCallback() {
                    @Override
                    public void onViewInit(View view) {
                    }

                    @Override
                    public void onTitleInit(TextView tvTitle) {
                        tvTitle.setText(title);
                        tvTitle.setVisibility(View.VISIBLE);
                    }
                })
                .setOnBtnClickListener(dialog -> dialog.dismiss())
                .show(context.getSupportFragmentManager(), "showTitleDialog");
    }

}
