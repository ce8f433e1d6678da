/*
 * Decides at launch between a splash ad and a privacy-consent dialog, then opens MainActivity.
 * initData clears the video output folder, and initView reads the stored consent version. If it
 * matches the installed version code, a full-screen splash ad is fetched into the frame layout.
 * Otherwise the consent dialog is shown, and a refusal leads to a second dialog from tips().
 * Because canJump is shared by the lifecycle callbacks and the ad listener, the jump to the main
 * page happens only while the activity is in the foreground.
 */
package com.lemon.apairofdoctors.ui.activity;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;
import com.lemon.apairofdoctors.MyApplication;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.utils.APKVersionCodeUtils;
import com.lemon.apairofdoctors.utils.BuglyHelper;
import com.lemon.apairofdoctors.utils.FileUtils;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.video.VideoCompressHelper;
import com.lemon.apairofdoctors.views.PrivacyAgreementDialog;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.tencent.bugly.Bugly;

import java.io.File;
import java.io.IOException;

public class SplashAct extends BaseMvpActivity {

    private FrameLayout mFrameLayout;
    /**
     * Holds the version code, stored as a float, at which consent was given. Because it is
     * compared with the installed version code, an app update shows the consent dialog again.
     */
    private float splashAgreement;//同意隐私协议时的版本号，-1 表示未同意
    // 是否适配刘海屏，适配时需要全屏展示
    private boolean isNotchAdaptation = true;
    // 只加载广告
    private boolean loadAdOnly = false;

    /**
     * Set true in onResume and false in onPause. onADDismissed and onResume use it so that
     * startMain runs only when the activity is visible.
     */
    private boolean canJump = false;

    @Override
    protected void initData() {
        // Works on the parent folder of the video compression output file, not the file itself, so
        // every leftover output in that folder is deleted at each launch.
        File file = VideoCompressHelper.getOutFile((Application) MyApplication.getInstance()).getParentFile();
        // 清除输出目录
        FileUtils.cleanDir(file);
        // A .nomedia file tells the Android media scanner to skip this folder. It is recreated
        // after cleaning in case cleanDir removed it. A failed create is only printed and launch
        // continues.
        File nomedia = new File(file, ".nomedia");
        if (!nomedia.exists()) {
            try {
                nomedia.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initView() {


        // The act_splash layout returned by getContentLayoutId must contain frame_layout, because
        // the splash ad is shown inside it.
        mFrameLayout = (FrameLayout) findViewById(R.id.frame_layout);

        // Must run before the isNotchAdaptation check below so the stored setting, not the field
        // default, decides whether system bars are hidden.
        getSplashAdSettings();
        //适配刘海屏时需要全屏展示
        if (isNotchAdaptation) {
            hideSystemUI();
        }

        // 不是任务栈的根且由桌面图标启动时，直接结束，避免重复启动
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }

        // If reading throws, the entry is removed and read again, so a bad stored value falls back
        // to -1 and the consent dialog is shown.
        try {
            splashAgreement = SPUtils.getInstance().getFloat("splashAgreement", -1);
        } catch (Exception e) {
            SPUtils.getInstance().remove("splashAgreement");
            splashAgreement = SPUtils.getInstance().getFloat("splashAgreement", -1);
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (splashAgreement != -1){
                    APKVersionCodeUtils.getVersionCode(SplashAct.this);
                }
            }
        }, 3000);

        //当前版本已经同意过隐私协议，本次直接显示广告
        if (splashAgreement != -1 && splashAgreement == APKVersionCodeUtils.getVersionCode(SplashAct.this)) {
            // The final 3000 is the fetch timeout in milliseconds. If no ad arrives, onNoAD sends
            // the user straight to the main page.
            SplashAD splashAD = new SplashAD(this, "YOUR_SPLASH_POS_ID", new SplashADListener() {
                // 当广告成功展示时调用
                @Override
                public void onADPresent() {}

                // 广告曝光时调用
                @Override
                public void onADExposure() {}

                // 广告点击时调用
                @Override
                public void onADClicked() {}

                // 倒计时回调，返回广告还将被展示的剩余时间
                @Override
                public void onADTick(long millisUntilFinished) {}

                // 广告关闭时调用
                @Override
                public void onADDismissed() {
                    // If the activity is paused when the ad closes (for example after an ad
                    // click), canJump is false. Setting it true here makes the next onResume call
                    // startMain.
                    if (canJump) {
                        startMain();
                    } else {
                        canJump = true;
                    }
                }

                // 无广告时回调，立即跳转到主页
                @Override
                public void onNoAD(AdError adError) {
                    LogUtil.getInstance().e(adError.getErrorMsg() + adError.getErrorCode());
                    startMain();
                }

                // 广告加载成功时回调
                @Override
                public void onADLoaded(long expireTimestamp) {}
            }, 3000);
            // Loads the ad and shows it in the frame layout. No navigation happens until one of
            // the listener callbacks above fires.
            splashAD.fetchFullScreenAndShowIn(mFrameLayout);
        } else {
            // Statistics stay unauthorised until the user agrees; the positive buttons in this
            // dialog and in tips() set up Baidu and Bugly only after consent.
            StatService.setAuthorizedState(this, false);
            PrivacyAgreementDialog dialog = new PrivacyAgreementDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setSubTitle("欢迎使用医册！")
                    .setContent("1.为了保证我们能给您带来较好的服务体验，我们会申请获取您的设备信息或电话权限、存储权限；\n" +
                            "2.为了方便您使用“附近”的相关功能，我们会申请获取您的位置权限；\n" +
                            "3.为了方便您成功发布或发送图片、视频等，我们会申请获取您的相册权限；\n" +
                            "4.为了方便您拍摄照片或录制视频，我们会申请您的摄像头权限和麦克风权限；\n" +
                            "5.我们会保证您的信息安全，未经您同意我们不会向第三方提供您的信息。")
                    .setAgreement("请仔细阅读《用户协议》与《隐私政策》")
                    .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            tips();
                        }
                    })
                    .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            initBaidu();

                            //异常信息捕获
                            BuglyHelper.initBuglyDialog();

                            Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
                            // 设置发送策略
                            StatService.setSendLogStrategy(SplashAct.this, SendStrategyEnum.APP_START, 1, false);

                            dialog.dismiss();
                            // Stores the current version code so later launches take the ad path
                            // until the version changes.
                            SPUtils.getInstance().put("splashAgreement", Float.valueOf(APKVersionCodeUtils.getVersionCode(SplashAct.this)).floatValue());
                            startMain();
                        }
                    })
                    .create();
            // Makes the dialog window background transparent so only the dialog's own layout is
            // visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
        }
    }

    /**
     * Shown after the first refusal. Quitting stores -1 so the next launch asks again, and
     * agreeing does exactly what the first dialog's agree button does.
     */
    private void tips() {
        PrivacyAgreementDialog dialogSur = new PrivacyAgreementDialog.Builder(this)
                .setTitle("隐私协议提示")
                .setContent("根据相关政策要求，您必须同意用户协议及隐私条款，我们才能给您提供服务，否则您将不能体验我们的产品及服务。我们将保护您的个人信息安全。")
                .setAgreement("请仔细阅读《用户协议》与《隐私政策》")
                .setNegativeButton("退出应用", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SPUtils.getInstance().put("splashAgreement", -1.0f);
                        dialog.dismiss();
                        finish();
                    }
                })
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        initBaidu();

                        //异常信息捕获
                        BuglyHelper.initBuglyDialog();

                        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
                        // 设置发送策略
                        StatService.setSendLogStrategy(SplashAct.this, SendStrategyEnum.APP_START, 1, false);

                        dialog.dismiss();
                        SPUtils.getInstance().put("splashAgreement", Float.valueOf(APKVersionCodeUtils.getVersionCode(SplashAct.this)).floatValue());
                        startMain();
                    }
                })
                .create();
        dialogSur.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogSur.show();
    }

    /**
     * Runs only after consent, from either agree button.
     */
    private void initBaidu() {
        // 关闭百度统计调试日志
        StatService.setDebugOn(false);
        // 自动统计页面
        StatService.autoTrace(MyApplication.getInstance(), true, false);
    }

    //进入主页
    private void startMain() {
        // finish() removes the splash from the back stack, so pressing Back in MainActivity does
        // not return here.
        Intent mainIntent = new Intent(SplashAct.this, MainActivity.class);
        startActivity(mainIntent);
        finish();
    }

    private void hideSystemUI() {
        int uiOptions;
        // On KitKat and later, IMMERSIVE_STICKY lets a swipe show the bars briefly before they
        // hide again; older versions use LOW_PROFILE instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(uiOptions);
        // Whenever the system bars change, setSystemUi reapplies the chosen mode, so hidden bars
        // are hidden again.
        window.getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> setSystemUi());

        // Display-cutout mode exists only from Android P onward. SHORT_EDGES lets the full-screen
        // ad extend into the notch area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // 允许内容延伸到刘海区域
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(layoutParams);
        }
    }

    private void showSystemUI() {
        Window window = getWindow();
        // LAYOUT_STABLE on its own clears the hide and fullscreen flags set by hideSystemUI, so
        // the bars come back.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> setSystemUi());
    }

    private void setSystemUi() {
        // Full screen is used only when notch adaptation is on and the screen is not in ad-only
        // mode; otherwise the bars stay visible.
        if (!loadAdOnly && isNotchAdaptation) {
            hideSystemUI();
        } else {
            showSystemUI();
        }
    }


    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public VIew createView() {
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_splash;
    }

    //读取开屏广告是否适配刘海屏
    private void getSplashAdSettings() {
        SharedPreferences sharedPreferences = getSharedPreferences("com.qq.e.union.demo.debug", MODE_PRIVATE);
        // parseBoolean is true only for "true", in any letter case. A missing key defaults to
        // "true", and any other stored text turns adaptation off.
        isNotchAdaptation = Boolean.parseBoolean(sharedPreferences.getString("splashAdNotchAdaptation", "true"));
    }


    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the setting on every resume, but the system bars are changed only from initView
        // and the visibility listener.
        getSplashAdSettings();
        // The first resume finds canJump false and only arms it. A later resume after an ad was
        // dismissed in the background finds it true and jumps.
        if (canJump) {
            startMain();
        }
        canJump = true;
    }

    //拦截 Home 键，返回键照常处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            // For HOME the first operand is true, so the key is consumed without calling super.
            // For BACK it is false, so super handles it as usual.
            return (keyCode != KeyEvent.KEYCODE_BACK) || super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
