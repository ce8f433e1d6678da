/*
 * Full-screen, bottom-anchored dialog that collects a payment password through PasswordView. When
 * input finishes, a background thread waits 300 ms and then hands the password to OnTextListener
 * on the Activity's UI thread. The cancel icon dismisses the dialog unless an OnCancelListener is
 * set, in which case only that listener runs. setPayNum and ClearInput use pwdView, which exists
 * only once onCreate has run, so they belong after show().
 */
package com.lemon.apairofdoctors.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.OnPasswordInputFinish;
import com.lemon.apairofdoctors.views.PasswordView;

/**
 * 输入支付密码的弹框
 */
public class PopEnterPasswordDialog extends Dialog {
    private Activity mContext;
    private OnTextListener mListener;
    private View contentView;
    private String payNum;
    private PasswordView pwdView;
    private OnCancelListener mCancelListener;

    public PopEnterPasswordDialog(Context context, String payNum) {
        super(context);
        // mContext is kept only when the context is an Activity, because the finish callback needs
        // runOnUiThread.
        this.mContext = context instanceof Activity ? (Activity) context : null;
        this.payNum = payNum;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_enter_password, null);
        contentView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)); //宽高充满
        setContentView(contentView);
        // Tapping outside does not close the dialog; the cancel icon is the in-dialog way out.
        setCanceledOnTouchOutside(false); // 外部点击不取消
        // 对话框大小
        Window w = getWindow();
        w.setGravity(Gravity.BOTTOM); // 底部
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = -1; //宽高可设置具体大小
        lp.height = -1;
        w.setAttributes(lp);
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        pwdView = contentView.findViewById(R.id.pwd_view);
        pwdView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish(final String password) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The pause runs on its own thread so the UI thread is not blocked. If
                            // the thread is interrupted, the stack trace is printed and the
                            // password is still delivered.
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // mListener is called with no null check, so setOnTextListener
                                // must be called before the user finishes typing.
                                mListener.onTextClick(password);
                            }
                        });
                    }
                }).start();
            }
        });
        pwdView.getImgCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a cancel listener set, the dialog stays open and the listener decides what
                // to do.
                if (mCancelListener == null) {
                    PopEnterPasswordDialog.this.dismiss();
                } else
                    mCancelListener.OnCancelClick();
            }
        });
    }

    public void setPayNum(String payNum) {
        pwdView.setPayMoney(payNum);
    }

    /**
     * 清除输入的密码
     */
    public void ClearInput() {
        pwdView.ClearInput();
    }

    public interface OnTextListener {
        void onTextClick(String pwd);
    }

    public void setOnTextListener(OnTextListener listener) {
        this.mListener = listener;
    }

    public interface OnCancelListener {
        void OnCancelClick();
    }

    public void setOnCancelListener(OnCancelListener cancelListener) {
        this.mCancelListener = cancelListener;
    }
}
