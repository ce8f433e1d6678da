package com.lemon.apairofdoctors.tim.push;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.heytap.msp.push.HeytapPushManager;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.lemon.apairofdoctors.MyApplication;
import com.lemon.apairofdoctors.tim.helper.ChatMsgHelper;
import com.lemon.apairofdoctors.tim.utils.BrandUtil;
import com.lemon.apairofdoctors.utils.AngleSignUtils;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PushUtils {

    /**
     * Returns "" when ApiException is thrown; any other exception propagates to the caller.
     */
    private static String getHwToken() {
        String token = "";
        String appid = null;
        try {
            appid = AGConnectServicesConfig.fromContext(MyApplication.getInstance()).getString("client/app_id");
            token = HmsInstanceId.getInstance(MyApplication.getInstance()).getToken(appid, "HCM");
        } catch (ApiException e) {
            e.printStackTrace();
        }
        return token;
    }

    /**
     * Sets the offline push config directly with the given identity and fetches no vendor token.
     */
    public static void initPush(V2TIMCallback callback, String identity) {
        V2TIMOfflinePushConfig config = new V2TIMOfflinePushConfig(19354L, identity);
        V2TIMManager.getOfflinePushManager().setOfflinePushConfig(config, callback);
    }

    public static void initPush(V2TIMCallback callback, CompositeDisposable compositeDisposable) {
        // Runs for every brand, before the OPPO support check below; the OPPO branch calls it
        // again before registering.
        HeytapPushManager.init(MyApplication.getInstance(), false);
        // Brands are checked in order and only the first match registers, so Huawei wins over the
        // later checks.
        if (BrandUtil.isBrandHuawei()) {
            initHwPush(callback, compositeDisposable);
        } else if (BrandUtil.isBrandVivo()) {
            //vivo离线推送
            initVivoPush();
        } else if (BrandUtil.isBrandXiaoMi()) {
            //小米离线推送
            MiPushClient.registerPush(MyApplication.getInstance(), "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        } else if (HeytapPushManager.isSupportPush(MyApplication.getInstance())) {
            //OPPO离线推送
            initOPPO();
            // The notification channel is created before register is called.
            OPPOPushImpl oppoPush = new OPPOPushImpl();
            //创建消息渠道
            oppoPush.createNotificationChannel(MyApplication.getInstance());
            HeytapPushManager.init(MyApplication.getInstance(), false);
            HeytapPushManager.register(MyApplication.getInstance(), "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET", oppoPush);
        } else if (MzSystemUtils.isBrandMeizu(MyApplication.getInstance())) {
            //魅族离线推送
            PushManager.register(MyApplication.getInstance(), "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
        }
        //监听应用前后台切换
        ((MyApplication) MyApplication.getInstance()).registerActivityLifecycleCallbacks(new StatisticActivityLifecycleCallback());
    }

    private static void initVivoPush() {
        PushClient.getInstance(MyApplication.getInstance()).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                // Only state 0 is handled as success. The reg id is stored first, then sent to
                // TIM.
                if (state == 0) {
                    String regId = PushClient.getInstance(MyApplication.getInstance()).getRegId();
                    LogUtil.getInstance().e("获取VivoPushId成功");
                    ThirdPushTokenMgr.getInstance().setThirdPushToken(regId);
                    ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
                } else {
                    LogUtil.getInstance().e("VivoPush初始化失败，state：" + state);
                }
            }
        });
    }

    private static void initHwPush(V2TIMCallback callback, CompositeDisposable compositeDisposable) {
        // getToken blocks, so the token is fetched on the io scheduler and the result is delivered
        // on the main thread. On an empty token nothing is emitted, and the callback is never
        // called.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            String hwToken = getHwToken();
            if (TextUtils.isEmpty(hwToken)) {
                LogUtil.getInstance().e("初始化HUAWEI推送失败，hwToken为null");
            } else {
                emitter.onNext(hwToken);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Ties this subscription to the owner's lifetime; if the owner is already
                        // disposed, the work is cancelled at once.
                        if (compositeDisposable.isDisposed()) {
                            d.dispose();
                        } else {
                            compositeDisposable.add(d);
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        // Same business id as in initPush(callback, identity); the vendor token
                        // takes the identity's place.
                        V2TIMOfflinePushConfig config = new V2TIMOfflinePushConfig(19354L, s);
                        V2TIMManager.getOfflinePushManager().setOfflinePushConfig(config, callback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Exceptions other than ApiException thrown inside create arrive here and
                        // reach the caller with a fixed code.
                        callback.onError(12345, "发送异常："+e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private static void initOPPO() {
    }

    /**
     * Counts started activities to tell foreground from background and reports each switch to the
     * IM offline push manager. One instance is added per initPush(callback, compositeDisposable)
     * call, so calling that twice makes two counters that each report.
     */
    private static class StatisticActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {
        /**
         * Starts at 1 rather than 0, so the background branch below runs only once stops outnumber
         * starts by two.
         */
        private int foregroundActivities = 1;
        private boolean isChangingConfiguration = false;

        @Override
        public void onActivityStarted(Activity activity) {
            foregroundActivities++;
            LogUtil.getInstance().e("foregroundActivities++" + foregroundActivities);
            if (foregroundActivities >= 0) {
                V2TIMManager.getOfflinePushManager().doForeground(new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        LogUtil.getInstance().e("doForeground success");
                    }

                    @Override
                    public void onError(int code, String desc) {
                        LogUtil.getInstance().e("doForeground err = " + code + ", desc = " + desc);
                    }
                });
                // 清除会话监听
                V2TIMManager.getConversationManager().removeConversationListener(unreadListener);
            }
            isChangingConfiguration = true;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // 更新角标
            if (BrandUtil.isBrandXiaoMi() && !AngleSignUtils.isForeground()) {
                // 延迟一秒更新
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int totalUnread = ChatMsgHelper.getUnreadCount();
                        AngleSignUtils.setBadgeNum(activity, totalUnread);
                    }
                }, 1000);
            }

            foregroundActivities--;
            LogUtil.getInstance().e("foregroundActivities--" + foregroundActivities);
            // Background is reported only when the count drops below zero.
            if (foregroundActivities < 0) {
                LogUtil.getInstance().e("application enter background");
                V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
                    @Override
                    public void onSuccess(Long aLong) {
                        // intValue keeps the low 32 bits, so counts above Integer.MAX_VALUE wrap;
                        // a count of 5 is passed on as 5.
                        final int tmp = aLong.intValue();
                        V2TIMManager.getOfflinePushManager().doBackground(tmp, new V2TIMCallback() {
                            @Override
                            public void onSuccess() {
                                LogUtil.getInstance().i("doBackground success");
                            }

                            @Override
                            public void onError(int code, String desc) {
                                LogUtil.getInstance().e("doBackground err = " + code + ", desc = " + desc);
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String desc) {

                    }
                });

                // 设置会话监听
                V2TIMManager.getConversationManager().addConversationListener(unreadListener);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        private final V2TIMConversationListener unreadListener = new V2TIMConversationListener() {
            @Override
            public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
            }

        };

    }
}
