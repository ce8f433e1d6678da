package com.lemon.apairofdoctors.tim.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.heytap.msp.push.callback.ICallBackResultService;
import com.lemon.apairofdoctors.utils.LogUtil;

/**
 * Receives the results of OPPO push registration: a new registration id becomes the device's
 * push token in IM. Also creates the notification channel OPPO pushes are shown in.
 */
public class OPPOPushImpl implements ICallBackResultService {

    /**
     * The channel id OPPO pushes name; the channel must exist before they arrive.
     */
    private static final String CHANNEL_ID = "oppo_push";

    public void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息通知", NotificationManager.IMPORTANCE_HIGH));
        }
    }

    @Override
    public void onRegister(int responseCode, String registerId) {
        if (responseCode == 0) {
            ThirdPushTokenMgr.getInstance().setThirdPushToken(registerId);
            ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
        } else {
            LogUtil.getInstance().e("OPPO推送注册失败：" + responseCode);
        }
    }

    @Override
    public void onUnRegister(int responseCode) {
        LogUtil.getInstance().e("OPPO推送注销：" + responseCode);
    }
}
