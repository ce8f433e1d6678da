package com.lemon.apairofdoctors.tim.push;

import android.text.TextUtils;

import com.lemon.apairofdoctors.utils.LogUtil;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;

/**
 * Keeps the token a vendor push channel (vivo, OPPO) gave this device and hands it to IM, so
 * that IM can reach the device through that channel while the app is closed.
 */
public class ThirdPushTokenMgr {

    /**
     * The IM push certificate id of this app, the same as PushUtils registers.
     */
    private static final long BUSINESS_ID = 19354L;
    private static final ThirdPushTokenMgr INSTANCE = new ThirdPushTokenMgr();

    private String thirdPushToken;

    public static ThirdPushTokenMgr getInstance() {
        return INSTANCE;
    }

    public void setThirdPushToken(String token) {
        thirdPushToken = token;
    }

    /**
     * Registers the kept token with IM; without a token there is nothing to register.
     */
    public void setPushTokenToTIM() {
        if (TextUtils.isEmpty(thirdPushToken)) {
            LogUtil.getInstance().e("推送token为空，未上报");
            return;
        }
        V2TIMOfflinePushConfig config = new V2TIMOfflinePushConfig(BUSINESS_ID, thirdPushToken);
        V2TIMManager.getOfflinePushManager().setOfflinePushConfig(config, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                LogUtil.getInstance().e("推送token上报成功");
            }

            @Override
            public void onError(int code, String desc) {
                LogUtil.getInstance().e("推送token上报失败：" + code + " " + desc);
            }
        });
    }
}
