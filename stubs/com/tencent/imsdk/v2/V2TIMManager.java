// Stand-in for the Tencent IM SDK entry point (the real SDK is native and needs Tencent's cloud).
// Works in memory: see IMStore for the state it keeps and the "im.seed" data file.
package com.tencent.imsdk.v2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static final V2TIMFriendshipManager FRIENDSHIP_MANAGER = new V2TIMFriendshipManager();
    private static final V2TIMOfflinePushManager OFFLINE_PUSH_MANAGER = new V2TIMOfflinePushManager();
    private static final V2TIMSignalingManager SIGNALING_MANAGER = new V2TIMSignalingManager();

    protected V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return FRIENDSHIP_MANAGER;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return OFFLINE_PUSH_MANAGER;
    }

    public static V2TIMSignalingManager getSignalingManager() {
        return SIGNALING_MANAGER;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        return initSDK(context, sdkAppID, config, null);
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        IMStore store = IMStore.get();
        store.context = context == null ? null : context.getApplicationContext();
        if (listener != null) store.sdkListener = listener;
        if (!store.initialized) {
            store.initialized = true;
            store.readSeed();
        }
        final V2TIMSDKListener l = store.sdkListener;
        if (l != null) {
            store.post(l::onConnecting);
            store.post(l::onConnectSuccess);
        }
        return true;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        IMStore store = IMStore.get();
        if (!store.initialized) {
            store.error(callback, IMStore.ERR_NOT_INITIALIZED, "sdk not init");
            return;
        }
        if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            store.error(callback, IMStore.ERR_INVALID_PARAMETERS, "invalid userID or userSig");
            return;
        }
        if (store.isLoggedIn() && !userID.equals(store.loginUser)) {
            store.logout();
        }
        store.loginUser = userID;
        store.loginStatus = V2TIM_STATUS_LOGINED;
        store.success(callback);
        store.seedConversations(userID);
    }

    public void logout(V2TIMCallback callback) {
        IMStore store = IMStore.get();
        store.logout();
        store.success(callback);
    }

    public int getLoginStatus() {
        return IMStore.get().loginStatus;
    }

    public String getLoginUser() {
        IMStore store = IMStore.get();
        return store.isLoggedIn() ? store.loginUser : null;
    }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        IMStore store = IMStore.get();
        if (!store.isLoggedIn()) {
            store.error(callback, IMStore.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMUserFullInfo> result = new ArrayList<>();
        if (userIDList != null) {
            for (String id : userIDList) {
                if (id != null) result.add(store.userOrBlank(id));
            }
        }
        store.value(callback, result);
    }
}
