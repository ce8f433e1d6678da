package com.lemon.apairofdoctors.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.lemon.apairofdoctors.R;

/**
 * 支付密码输入框: full-screen popup over a 40% black backdrop with the {@link PasswordView} of
 * pop_enter_password. About 300 ms after the sixth digit the password goes to the OnTextListener,
 * which sends the balance payment. The close button calls the OnCancelListener, or closes the
 * popup when there is none.
 */
public class PopEnterPassword extends PopupWindow {
    private final View mMenuView;
    private final PasswordView pwdView;
    private OnTextListener mListener;
    private OnCancelListener mCancelListener;

    public PopEnterPassword(Activity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_enter_password, null);
        pwdView = mMenuView.findViewById(R.id.pwd_view);
        pwdView.setOnFinishInput(password -> mMenuView.postDelayed(() -> {
            if (mListener != null) {
                mListener.onTextClick(password);
            }
        }, 300));
        pwdView.getImgCancel().setOnClickListener(v -> {
            if (mCancelListener == null) {
                dismiss();
            } else {
                mCancelListener.OnCancelClick();
            }
        });
        // The panel sits at the bottom of the full-screen backdrop whatever size its layout has.
        FrameLayout root = new FrameLayout(context);
        root.addView(mMenuView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.pop_add_ainm);
        setBackgroundDrawable(new ColorDrawable(0x66000000));
    }

    public void setPayNum(String payNum) {
        pwdView.setPayMoney(payNum);
    }

    public void ClearInput() {
        pwdView.ClearInput();
    }

    public void setOnTextListener(OnTextListener listener) {
        this.mListener = listener;
    }

    public void setOnCancelListener(OnCancelListener cancelListener) {
        this.mCancelListener = cancelListener;
    }

    public interface OnTextListener {
        void onTextClick(String password);
    }

    public interface OnCancelListener {
        void OnCancelClick();
    }
}
