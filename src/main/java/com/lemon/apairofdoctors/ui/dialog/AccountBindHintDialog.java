/*
 * Shows a dialog saying that a phone number or WeChat account is already bound to another account,
 * and lets the user choose whether to move the binding. The caller configures it through chained
 * setters before it is shown. onCreateView inflates the layout and then initView fills the title,
 * message, avatar and user name from those fields. Both buttons report the choice to an optional
 * listener and then close the dialog.
 */
package com.lemon.apairofdoctors.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.views.helper.ViewHelper;

/**
 * 账号已被绑定弹框
 */
public class AccountBindHintDialog extends BaseDialogFragment {

    private OnChangeBindListener mOnChangeBindListener;

    private OnNotChangeBindListener mOnNotChangeBindListener;

    /**
     * Selects the variant: false uses phone binding, with the phone-binding title and the phone
     * value in the message; true uses WeChat binding, with the WeChat title and wxName in the
     * message.
     */
    private boolean wxType;// false-手机绑定；true-微信绑定

    private String wxName;

    private String userName;

    private String avatarPath;

    private String phone;
    private View contentView;

    /**
     * Every setter returns this so calls can be chained. The values are read only when the view is
     * created, so setting them after the dialog is shown does not change the text on screen.
     */
    public AccountBindHintDialog setOnChangeBindListener(OnChangeBindListener onChangeBindListener) {
        mOnChangeBindListener = onChangeBindListener;
        return this;
    }

    public AccountBindHintDialog setOnNotChangeBindListener(OnNotChangeBindListener onNotChangeBindListener) {
        mOnNotChangeBindListener = onNotChangeBindListener;
        return this;
    }

    public AccountBindHintDialog setWxType(boolean wxType) {
        this.wxType = wxType;
        return this;
    }

    public AccountBindHintDialog setWxName(String wxName) {
        this.wxName = wxName;
        return this;
    }

    public AccountBindHintDialog setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public AccountBindHintDialog setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
        return this;
    }

    public AccountBindHintDialog setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflateContentView from BaseDialogFragment also sizes the dialog window to the base
        // width and height.
        contentView = inflateContentView(inflater, R.layout.dialog_account_bind_hint);
        initView();
        return contentView;
    }

    private void initView() {
        String tmpStr;
        String content;
        if (wxType) {
            tmpStr = getString(R.string.wechat_bind_confirm);
        } else {
            tmpStr = getString(R.string.phone_bind_confirm);
        }
        ViewHelper.setText(R.id.tv_title_AccountBindHintDialog, contentView, tmpStr);
        // Only one of phone or wxName appears in the message. If the matching field was never set,
        // the text "null" is concatenated into the message.
        if (!wxType) {
            content = phone + "，已被下方账号绑定(换绑后 可能会导致下方账号无法登录)";
        } else {
            content = "您的微信账号：" + wxName +
                    "，已被下方账号绑定(换绑后可能会导致下方账号无法登录)";
        }
        ViewHelper.setText(R.id.tv_content_AccountBindHintDialog, contentView, content);
        ImageView ivAvatar = contentView.findViewById(R.id.iv_avatar_AccountBindHintDialog);
        // Loads the other account's avatar from avatarPath and passes a default chat avatar
        // resource along with it.
        ImageUtils.loadImg(avatarPath, ivAvatar, R.mipmap.ic_chat_avatar);
        ViewHelper.setText(R.id.tv_userName_AccountBindHintDialog, contentView, userName);
        // Both buttons share the same pattern: the listener is optional and skipped when null, and
        // the dialog dismisses itself either way, so callers do not need to dismiss it.
        contentView.findViewById(R.id.tv_notChange_AccountBindHintDialog).setOnClickListener(view -> {
            if (mOnNotChangeBindListener != null) {
                mOnNotChangeBindListener.onNotChange();
            }
            dismiss();
        });
        contentView.findViewById(R.id.tv_change_AccountBindHintDialog).setOnClickListener(view -> {
            if (mOnChangeBindListener != null) {
                mOnChangeBindListener.onChangeBind();
            }
            dismiss();
        });
    }


    public interface OnChangeBindListener {
        /**
         * 换绑
         */
        void onChangeBind();
    }

    public interface OnNotChangeBindListener {
        /**
         * 不换绑
         */
        void onNotChange();
    }

}
