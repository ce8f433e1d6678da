// Stand-in for TUIKit's TUICore login entry (TUIKit 6.x is a source module that is not served).
// Initialises and logs in the IM SDK stand-in and caches the logged-in user's id and profile.
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.Collections;
import java.util.List;

public class TUILogin {
    private static Context appContext;
    private static int sdkAppId;
    private static String userId;
    private static String userSig;
    private static String nickName;
    private static String faceUrl;

    public static void init(Context context, int sdkAppId, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        appContext = context == null ? null : context.getApplicationContext();
        TUILogin.sdkAppId = sdkAppId;
        V2TIMManager.getInstance().initSDK(context, sdkAppId, config, listener);
    }

    /** Logs in, then loads the user's own profile before reporting success. */
    public static void login(final String userId, final String userSig, final V2TIMCallback callback) {
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                TUILogin.userId = userId;
                TUILogin.userSig = userSig;
                V2TIMManager.getInstance().getUsersInfo(Collections.singletonList(userId),
                        new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                            @Override
                            public void onSuccess(List<V2TIMUserFullInfo> infos) {
                                if (infos != null && !infos.isEmpty()) {
                                    nickName = infos.get(0).getNickName();
                                    faceUrl = infos.get(0).getFaceUrl();
                                }
                                if (callback != null) callback.onSuccess();
                            }

                            @Override
                            public void onError(int code, String desc) {
                                // A failed profile lookup still reports login success, leaving
                                // nickName and faceUrl unset or at their earlier values.
                                if (callback != null) callback.onSuccess();
                            }
                        });
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(code, desc);
            }
        });
    }

    public static void logout(final V2TIMCallback callback) {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                userId = null;
                userSig = null;
                nickName = null;
                faceUrl = null;
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(code, desc);
            }
        });
    }

    public static boolean isUserLogined() {
        return V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static int getSdkAppId() {
        return sdkAppId;
    }

    public static String getLoginUser() {
        return V2TIMManager.getInstance().getLoginUser();
    }

    /**
     * Reads the SDK's current login user, not the cached userId field, which is only written.
     */
    public static String getUserId() {
        return getLoginUser();
    }

    public static String getUserSig() {
        return userSig;
    }

    public static String getNickName() {
        return nickName;
    }

    public static String getFaceUrl() {
        return faceUrl;
    }
}
