/*
 * Abstract base for a chat-list screen's callbacks, covering chat start, doctor info, price and
 * status changes, the unrecorded wallet amount, user signature and the default price. Unlike the
 * interfaces beside it, it is a class, so an implementer must extend it and cannot extend another
 * class too. showVIew is the only method with a body, and that body does nothing.
 */
package com.lemon.apairofdoctors.ui.view.chat;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.DoctorChatInfo;
import com.lemon.apairofdoctors.vo.HealChatInfoVo;
import com.lemon.apairofdoctors.vo.UserSigVO;
import com.lemon.apairofdoctors.vo.WalletNotRecordedVO;

public abstract class ChatListView implements VIew {
    public void showVIew(String message) {}

    public abstract void startHealChatSuccess(HealChatInfoVo healChatInfo);

    /**
     * Failure callbacks differ in shape: startHealChatFailed and getWalletNotRecordedAmounError
     * pass an int code with the message, while the others pass only a message.
     */
    public abstract void startHealChatFailed(int code,String message);

    public abstract void doctorChatInfoSuccess(DoctorChatInfo doctorChatInfo);

    public abstract void doctorChatInfoFailed(String message);

    public abstract void changePriceSuccess(String msg);

    public abstract void changePriceFailed(String message);

    public abstract void statusChangeSuccess(String message);

    public abstract void statusChangeFailed(String message);

    public abstract void getWalletNotRecordedAmounSucscess(BaseHttpResponse<WalletNotRecordedVO> response);

    public abstract void getWalletNotRecordedAmounError(int code, String message);

    // userSig
    public abstract void getUserSigSuccess(UserSigVO userSigVO);
    /**
     * The signature failure carries no code, so an implementer can branch only on the message
     * text.
     */
    public abstract void getUserSigFailed(String message);

    // 获取问诊默认价格
    public abstract void getUserUpdatePriceSucc(Integer msg);
    // 获取问诊默认价格
    public abstract void getUserUpdatePriceErr(int code, String message);



}
