/*
 * A full-screen popup that hosts a withdrawal password entry view. When the inner view reports a
 * finished entry, the password reaches the registered OnTextListener about half a second later, on
 * the UI thread. The cancel image inside the inner view dismisses the popup, and callers fill in
 * payment details or clear the entry through pass-through methods. setOnTextListener must be
 * called before the user can finish typing, because the callback calls mListener directly.
 */
package com.lemon.apairofdoctors.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lemon.apairofdoctors.R;

/**
 * 提现密码输入框
 */

public class PopWithdrawalPassword extends PopupWindow {
    /**
     * Inflated root layout that becomes the popup's content; the inner password view is looked up
     * inside it by id.
     */
    private View mMenuView;
    /**
     * Kept as an Activity rather than a plain Context so the delayed callback can be posted back
     * with runOnUiThread.
     */
    private Activity mContext;
    private WithdrawalPopupView pwdView;
    private OnTextListener mListener;

    public PopWithdrawalPassword(Activity context) {
        super(context);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_withdrawal_password, null);
        pwdView = mMenuView.findViewById(R.id.pwd_view);
        pwdView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish(final String password) {
                // The 500 ms wait runs on a separate thread, so the main thread is never blocked.
                // An interrupt only cuts the wait short; the password is still delivered.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // The listener always runs on the UI thread, so it may update views
                        // directly.
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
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
                dismiss();
            }
        });
        this.setContentView(mMenuView);
        // The popup fills the whole window, so the translucent background below covers the screen
        // around the entry view.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the popup takes key input and the back press while shown.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_add_ainm);
        // ARGB colour with alpha 0x66 (102 of 255, about 40%) over black, which dims the content
        // behind the popup.
        ColorDrawable dw = new ColorDrawable(0x66000000);
        this.setBackgroundDrawable(dw);
    }

    /**
     * Forwards amount, name, account text and type unchanged to the inner view; the meaning of
     * type is decided there.
     */
    public void setPayNum(String money, String name, String wechat, int type) {
        pwdView.setPayMoney(money, name, wechat, type);
    }

    /**
     * Delegates to the inner view so the same popup can take a fresh entry without being rebuilt.
     */
    public void ClearInput() {
        pwdView.ClearInput();
    }

    public void setOnTextListener(OnTextListener listener) {
        this.mListener = listener;
    }

    public interface OnTextListener {
        void onTextClick(String ss);
    }



}
