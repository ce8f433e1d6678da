/*
 * Sets up the app process. On creation it stores itself in a static field for global context
 * access and starts the chat login layer with a listener for forced sign-out. It then initialises
 * the album, analytics, crash reporting, swipe-back, update checking, QR display and ad libraries.
 * Analytics and crash reporting start only when the stored agreement value equals the current
 * version code. A lifecycle callback tracks the current activity for getCurrentActivity, and
 * reOpenMain clears the signed-in state before restarting the task at MainActivity.
 */
package com.lemon.apairofdoctors;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.baidu.mobstat.StatService;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.tim.helper.ConfigHelper;
import com.lemon.apairofdoctors.tim.helper.MyActivityLifecycleCallback;
import com.lemon.apairofdoctors.tim.utils.TimUtils;
import com.lemon.apairofdoctors.ui.activity.MainActivity;
import com.lemon.apairofdoctors.utils.APKVersionCodeUtils;
import com.lemon.apairofdoctors.utils.BuglyHelper;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.SystemInfoUtil;
import com.lemon.apairofdoctors.utils.TPNSUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.album.MediaLoader;
import com.lemon.apairofdoctors.utils.event.EventHelper;
import com.lemon.apairofdoctors.vo.LogOutUserVO;
import com.qq.e.comm.managers.GDTAdSdk;
import com.tencent.bugly.Bugly;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.qcloud.tuicore.TUILogin;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.http.OKHttpUpdateHttpService;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class MyApplication extends Application {

    /**
     * Set at the start of onCreate; getInstance and getApp return null before that point.
     */
    private static MyApplication mApplication;
    /**
     * Assigned only in onCreate when the callback is registered, so calling getCurrentActivity
     * before onCreate would throw a NullPointerException.
     */
    private MyActivityLifecycleCallback lifecycleCallback;
    /**
     * Passed to TUILogin.init. Being kicked offline sends a server sign-out request, while an
     * expired signature only shows a toast and changes no state.
     */
    private final V2TIMSDKListener loginStatusListener = new V2TIMSDKListener() {
        @Override
        public void onKickedOffline() {
            getApiUser();
        }

        @Override
        public void onUserSigExpired() {
            ToastUtil.showShortToast(R.string.expired_login_tip);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other setup so the static accessors return this object for the rest
        // of onCreate.
        mApplication = this;
        TUILogin.init(this, 0, new ConfigHelper().getConfigs(), loginStatusListener);
        initAlbum();
        System.loadLibrary("msaoaidsec");
        // The -1.0f default means no agreement value has been stored yet.
        float v = SPUtils.getInstance().getFloat("splashAgreement", -1.0f);
        // The stored float is compared with the int version code. For example, a stored 173.0
        // matches version code 173 and enables both libraries, while a stored 172.0 or the default
        // -1.0 skips them for this launch.
        if (v != -1.0f && v == APKVersionCodeUtils.getVersionCode(this)) {
            initBaidu();
            BuglyHelper.initBuglyDialog();
            Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        }
        initTPNS();
        //侧滑
        BGASwipeBackHelper.init(this, null);
        // Keeping the callback in the field lets getCurrentActivity ask it for the tracked
        // activity.
        registerActivityLifecycleCallbacks(lifecycleCallback = new MyActivityLifecycleCallback());
        // Sets the shared log flag from LogUtil's debug check of this app, so later logging
        // follows the build.
        isDebug();
        initUpdate();
        ZXingLibrary.initDisplayOpinion(this);
        GDTAdSdk.init(this,"YOUR_GDT_APP_ID");
    }


    /**
     * 配置更新
     */
    private void initUpdate() {
        // Configures the updater globally with GET checks, non-auto mode, no Wi-Fi restriction, no
        // silent install and OkHttp-based fetching; init(this) closes the chain after these
        // settings.
        XUpdate.get()
                .debug(false)
                .isWifiOnly(false)
                .isGet(true)                                                     //默认设置使用get请求检查版本
                .isAutoMode(false)                                              //默认设置非自动模式，可根据具体使用配置
                .setOnUpdateFailureListener(new OnUpdateFailureListener() {     //设置版本更新出错的监听
                    @Override
                    public void onFailure(UpdateError error) {
                        // Every failure is printed; only errors whose code is not 2003 are also
                        // shown as a toast.
                        error.printStackTrace();
                        //错误码2003不提示
                        if (error.getCode() != 2003) {
                            ToastUtil.showShortToast(error.toString());
                        }
                    }
                })
                .supportSilentInstall(false)
                .setIUpdateHttpService(new OKHttpUpdateHttpService())           //实现网络请求功能
                .init(this);
    }

    private void isDebug() {
        LogUtil.IS_DEBUG = LogUtil.isApkInDebug(this);
    }

    public Activity getCurrentActivity() {
        return lifecycleCallback.getCurrentActivity();
    }

    private void initTPNS() {
    }

    private void initBaidu() {
        // 关闭调试日志
        StatService.setDebugOn(false);

        // 监控页面activity通过StatSerivce来自动统计页面时长
        StatService.autoTrace(this, true, false);
    }

    private void initAlbum() {
        Album.initialize(AlbumConfig.newBuilder(this)
                .setAlbumLoader(new MediaLoader())
                .build());
    }

    /**
     * This method and getApp return the same static instance, one typed as Context and one as
     * Application.
     */
    public static Context getInstance() {
        return mApplication;
    }

    public static Application getApp() {
        return mApplication;
    }

    private String getSysInfo() {
        String sSysInfo = String.format("Time: %s\nBrand: %s\nManufacturer: %s\nModel: %s\nAndroidVersion: %s",
                SystemInfoUtil.getSystemTime(),
                SystemInfoUtil.getDeviceBrand(),
                SystemInfoUtil.getDeviceManufacturer(),
                SystemInfoUtil.getSystemModel(),
                SystemInfoUtil.getSystemVersion());
        return sSysInfo;
    }

    public static void reOpenMain() {
        //TPNS  退出
        String userId = SPUtils.getInstance().getUserId();
        // Push unbinding is skipped when no user id is stored, but the chat logout and local
        // logout below still run.
        if (userId != null) {
            TPNSUtils.unUser(userId);
        }
        //腾讯-退出账号
        TimUtils.logout();

        //退出登陆
        SPUtils.getInstance().logout();

        //停止计步
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.FOLLOW, null));
        // FOLLOW is posted before LOGOUT, and the step-count end event follows, so subscribers see
        // them in that order.
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.LOGOUT, null));
        EventHelper.sendStepNumEnd();

        //返回主界面
        Intent intent = new Intent(getInstance(), MainActivity.class);
        // CLEAR_TASK only works together with NEW_TASK. Combined, they discard the existing back
        // stack, and NEW_TASK is also required because the start comes from an application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Marks this start as coming from the sign-out path so MainActivity can read it.
        intent.putExtra("LOGOUT", true);
        getInstance().startActivity(intent);
    }

    /**
     * 退出登陆
     */
    private void getApiUser() {
        // Sends the sign-out request on the schedulers from RxSchedulers.compose; neither the
        // success nor the error callback changes local state here.
        new HttpService().api_sign_out_user()
                .compose(RxSchedulers.compose()).subscribe(new HttpResponseObserver<BaseHttpResponse<LogOutUserVO>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void error(int code, String msg) {
            }

            @Override
            public void success(BaseHttpResponse<LogOutUserVO> t) {
            }
        });
    }
}
