// Stand-in for the Tencent IM SDK offline push manager: there is no push service here, so the
// registration and the foreground/background reports are accepted and acknowledged.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {
    V2TIMOfflinePushManager() {
    }

    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        IMStore store = IMStore.get();
        if (!store.isLoggedIn()) {
            store.error(callback, IMStore.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        store.success(callback);
    }

    public void doForeground(V2TIMCallback callback) {
        IMStore.get().success(callback);
    }

    public void doBackground(int unreadCount, V2TIMCallback callback) {
        IMStore.get().success(callback);
    }
}
