/*
 * Turns the Intent that opens the app from an offline push into an OfflineMessageBean, then routes
 * it. parseOfflineMessage picks the JSON source case by case: the vivo receiver's stored
 * parameters when the Intent has no extras, the "ext" extra when present, otherwise a Xiaomi or
 * OPPO bundle entry chosen by device brand. Every parse ends in one version and action check,
 * which toasts a low-version notice on failure. redirect then opens a chat screen or hands a call
 * invitation to the registered live listener.
 */
package com.lemon.apairofdoctors.tim.helper;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lemon.apairofdoctors.MyApplication;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.tim.push.VIVOPushMessageReceiverImpl;
import com.lemon.apairofdoctors.tim.utils.BrandUtil;
import com.lemon.apairofdoctors.tim.utils.IBaseLiveListener;
import com.lemon.apairofdoctors.tim.utils.TUIKitLiveListenerManager;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.OfflineMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.OfflineMessageContainerBean;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.Map;
import java.util.Set;

public class OfflineMessageDispatcher {
    private static final String TAG = OfflineMessageDispatcher.class.getSimpleName();

    public static OfflineMessageBean parseOfflineMessage(Intent intent) {
        if (null == intent) {
            return null;
        }
        Bundle bundle = intent.getExtras();

        if (null == bundle) {
            // With no extras, the string kept by the vivo receiver is used and parsed in the
            // container format.
            String params = VIVOPushMessageReceiverImpl.getParams();
            if (!TextUtils.isEmpty(params)) {
                return getOfflineMessageBeanFromContainer(params);
            }
            return null;
        }

        String ext = bundle.getString("ext");
        LogUtil.getInstance().e("parseOfflineMessage--ext:"+ext);
        Set<String> keys = bundle.keySet();
        for (String key : keys) {
            LogUtil.getInstance().e( "key:" + key + "    " + bundle.get(key));
        }
        // An empty "ext" means a vendor channel. Xiaomi data is container JSON like "ext", while
        // OPPO's entity string is parsed directly as a bean. Other brands get null.
        if (TextUtils.isEmpty(ext)) {
            if (BrandUtil.isBrandXiaoMi()) {
                ext = getXiaomiMessage(bundle);
                return getOfflineMessageBeanFromContainer(ext);
            } else if (BrandUtil.isBrandOppo()) {
                ext = getOPPOMessage(bundle);
                return getOfflineMessageBean(ext);
            }
        } else {
            return getOfflineMessageBeanFromContainer(ext);
        }

        return null;
    }

    /**
     * Reads the MiPushMessage serialized under "key_message" and returns its "ext" extra. Returns
     * null when that message is absent.
     */
    private static String getXiaomiMessage(Bundle bundle) {
        Object object = bundle.getSerializable("key_message");
        if (object == null) {
            return null;
        }

        MiPushMessage message = (MiPushMessage) object;
        Map<String, String> xiaomi = message.getExtra();
        String ext = xiaomi.get("ext").toString();
        return ext;
    }

    /**
     * Scans the bundle for the key "entity" and returns its value as a string, or null if no such
     * key exists.
     */
    private static String getOPPOMessage(Bundle bundle) {
        String ext = null;
        Set<String> keys = bundle.keySet();
        if (keys != null) {
            for (String key : keys) {
                Object value = bundle.get(key);
                if (TextUtils.equals("entity", key)) {
                    ext = value.toString();
                    break;
                }
            }
        }
        return ext;
    }

    /**
     * Parses JSON whose "entity" member holds the bean. Malformed JSON is printed and yields null,
     * the same as empty input.
     */
    private static OfflineMessageBean getOfflineMessageBeanFromContainer(String ext) {
        if (TextUtils.isEmpty(ext)) {
            return null;
        }
        OfflineMessageContainerBean containerBean = null;
        try {
            containerBean = new Gson().fromJson(ext, OfflineMessageContainerBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (containerBean == null) {
            return null;
        }
        return offlineMessageBeanValidCheck(containerBean.entity);
    }

    /**
     * Parses JSON that is the bean itself, with no container level around it.
     */
    private static OfflineMessageBean getOfflineMessageBean(String ext) {
        if (TextUtils.isEmpty(ext)) {
            return null;
        }
        OfflineMessageBean offlineMessageBean = new Gson().fromJson(ext, OfflineMessageBean.class);
        return offlineMessageBeanValidCheck(offlineMessageBean);
    }

    private static OfflineMessageBean offlineMessageBeanValidCheck(OfflineMessageBean bean) {
        if (bean == null) {
            return null;
        }

        // action 1：聊天消息，2：通话邀请
        if (bean.version == 1 && (bean.action == 1 || bean.action == 2)) {
            return bean;
        }
        // The notice is the app's label placed between two string resources and shown as a long
        // toast; the bean is then rejected.
        String appName = String.valueOf(MyApplication.getInstance().getPackageManager().getApplicationLabel(MyApplication.getInstance().getApplicationInfo()));
        ToastUtil.toastLongMessage(MyApplication.getInstance().getString(R.string.you_app) + appName + MyApplication.getInstance().getString(R.string.low_version));
        return null;
    }

    /**
     * The bean is read at once, so it must not be null. Every path here returns true.
     */
    public static boolean redirect(OfflineMessageBean bean) {
        if (bean.action == 1) {
            // A chat message with no sender opens nothing.
            if (TextUtils.isEmpty(bean.sender)) {
                return true;
            }
            Bundle bundle = new Bundle();
            bundle.putString("chatId", bean.sender);
            bundle.putString("chatName", bean.nickname);
            bundle.putInt("chatType", bean.chatType);
            // chatType 1 opens the one-to-one screen and 2 the group screen; any other value
            // starts no screen.
            if (bean.chatType == 1) {
                TUICore.startActivity("TUIC2CChatActivity", bundle);
            } else if (bean.chatType == 2) {
                TUICore.startActivity("TUIGroupChatActivity", bundle);
            }
            return true;
        } else if (bean.action == 2) {
            // Call invitations go to the base call listener if one is registered; otherwise
            // nothing handles the call, yet true is still returned.
            IBaseLiveListener liveListener = TUIKitLiveListenerManager.getInstance().getBaseCallListener();
            if (liveListener != null) {
                liveListener.redirectCall(bean);
                return true;
            }
        } else {
            return true;
        }

        return true;
    }
}
