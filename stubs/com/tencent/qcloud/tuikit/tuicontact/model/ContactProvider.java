// Stand-in for TUIKit's contact data provider (not served): the "do not disturb" option of
// one-to-one chats, kept by the IM SDK as the receive option "receive but do not notify".
package com.tencent.qcloud.tuikit.tuicontact.model;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.imsdk.v2.V2TIMReceiveMessageOptInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils;

import java.util.List;

public class ContactProvider {
    private static final String TAG = "ContactProvider";

    /** true turns notifications off for the users, false turns them back on. */
    public void setC2CReceiveMessageOpt(List<String> userIdList, boolean isReceiveMessage, final IUIKitCallback<Void> callback) {
        int opt = isReceiveMessage ? V2TIMMessageManager.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE : V2TIMMessageManager.V2TIM_RECEIVE_MESSAGE;
        V2TIMManager.getMessageManager().setC2CReceiveMessageOpt(userIdList, opt, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                ContactUtils.callbackOnSuccess(callback, null);
            }

            @Override
            public void onError(int code, String desc) {
                ContactUtils.callbackOnError(callback, TAG, code, desc);
            }
        });
    }

    /** Reports true when notifications are off for the first user. */
    public void getC2CReceiveMessageOpt(List<String> userIdList, final IUIKitCallback<Boolean> callback) {
        V2TIMManager.getMessageManager().getC2CReceiveMessageOpt(userIdList, new V2TIMValueCallback<List<V2TIMReceiveMessageOptInfo>>() {
            @Override
            public void onSuccess(List<V2TIMReceiveMessageOptInfo> infos) {
                if (infos == null || infos.isEmpty()) {
                    ContactUtils.callbackOnError(callback, TAG, -1, "getC2CReceiveMessageOpt returned nothing");
                    return;
                }
                int opt = infos.get(0).getC2CReceiveMessageOpt();
                ContactUtils.callbackOnSuccess(callback, opt == V2TIMMessageManager.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE);
            }

            @Override
            public void onError(int code, String desc) {
                ContactUtils.callbackOnError(callback, TAG, code, desc);
            }
        });
    }
}
