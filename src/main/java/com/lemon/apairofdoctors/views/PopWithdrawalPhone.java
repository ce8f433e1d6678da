/*
 * A full-screen popup that hosts a withdrawal entry view tied to a phone number, wired like the
 * password popup. A finished entry is delivered to OnTextListener about 500 ms later on the UI
 * thread, and the cancel image dismisses the popup. A click on the inner view's message control is
 * forwarded straight to OnMessageListener, with no delay and no thread switch. Both listeners must
 * be registered before the user can trigger them, since the callbacks call them directly.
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
 * 提现手机号输入框
 */

public class PopWithdrawalPhone extends PopupWindow {
    private View mMenuView;
    private Activity mContext;
    /**
     * Inner entry view from the inflated layout; it owns the input, the phone text and the cancel
     * image.
     */
    private WithDrawalPhonePopupWindow pwdView;
    private OnTextListener mListener;
    /**
     * Receives message clicks from the inner view; it is called synchronously, unlike the delayed
     * text callback.
     */
    private OnMessageListener mMessageListener;

    public PopWithdrawalPhone(Activity context) {
        super(context);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_withdrawal_phone, null);
        pwdView = mMenuView.findViewById(R.id.pwd_view);
        pwdView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish(final String password) {
                // Waits 500 ms on a separate thread so the main thread stays free. An interrupt
                // only shortens the wait; the entry is still delivered.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Delivery is posted back to the UI thread, so the listener can touch
                        // views.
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
        // Forwarded at once on the caller's thread; mMessageListener must already be set when the
        // control is tapped.
        pwdView.setMessageOnClickInterface(new WithDrawalPhonePopupWindow.MessageOnClickInterface() {
            @Override
            public void onMessageClick() {
                mMessageListener.onMessageClick();
            }
        });
        pwdView.getImgCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_add_ainm);
        // Alpha 0x66 (about 40%) over black dims the screen around the entry view, because the
        // popup is sized to the full window.
        ColorDrawable dw = new ColorDrawable(0x66000000);
        this.setBackgroundDrawable(dw);
    }

    /**
     * Passes the number straight to the inner view; no formatting or checks happen here.
     */
    public void setPhone(String phone){
        pwdView.setPhone(phone);
    }

    /**
     * Resets the inner entry so the popup can be reused without re-inflating.
     */
    public void ClearInput() {
        pwdView.ClearInput();
    }

    public void setOnTextListener(OnTextListener listener) {
        this.mListener = listener;
    }

    public void setOnMessageListener(OnMessageListener listener) {
        this.mMessageListener = listener;
    }

    public interface OnTextListener {
        void onTextClick(String ss);
    }

    public interface OnMessageListener {
        void onMessageClick();
    }


}
