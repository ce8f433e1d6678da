/*
 * Provides a base activity that wires a presenter to its view, sets the window style and offers a
 * shared loading dialog and keyboard handling. In onCreate it requests no title, sets the layout,
 * binds views, creates the presenter and registers the view with it, styles the status bar, then
 * calls initView and initData in that order. In onStart it registers a network-change receiver
 * only once the stored agreement value matches the app's version code. In onDestroy it dismisses
 * the loading dialog, destroys the presenter and unregisters the receiver.
 */
package com.lemon.apairofdoctors.base;

import android.app.Activity;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.reciver.NetBroadcastReceiver;
import com.lemon.apairofdoctors.ui.dialog.LoadingDialog;
import com.lemon.apairofdoctors.utils.APKVersionCodeUtils;
import com.lemon.apairofdoctors.utils.KeyboardUtils;
import com.lemon.apairofdoctors.utils.SPUtils;

public abstract class BaseMvpActivity<V extends VIew, P extends BasePresenter> extends AppCompatActivity implements BaseMvp<V, P>, NetBroadcastReceiver.NetStatusMonitor {
    /*网络广播接收*/
    private NetBroadcastReceiver netBroadcastReceiver;
    /*控制层*/
    protected P presenter;
    /**
     * When true, a tap outside the focused input leaves the soft keyboard open; it starts false.
     */
    private boolean touchNotHide;
    /**
     * Created on the first showLoading call and reused after that, so each screen holds at most
     * one dialog.
     */
    private LoadingDialog loadingDialog;

    /**
     *
     * @参数    savedInstanceState 信息
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //获取布局文件
        int contentLayoutId = getContentLayoutId();
        // Window features must be requested before content is set, so this comes before
        // setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setRequestedOrientation(7);
        setContentView(contentLayoutId);
        super.onCreate(savedInstanceState);
        //绑定ButterKnife
        ButterKnife.bind(this);
        //注册presenter视图层
        presenter = createPresenter();
        // A subclass may return no presenter; in that case createView is never called.
        if (null != presenter) {
            presenter.registerView(createView());
        }

        // Every subclass starts with a white status bar and dark icons; these run before initView,
        // so a subclass can restyle the bar there.
        setStatusBarColor(this, R.color.white);
        setAndroidNativeLightStatusBar(this, true);

        // Both hooks run after the presenter has its view, so they can start loading through it.
        initView();
        initData();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-checked on each start, so a screen that skipped registration before the agreement was
        // stored will register on a later start.
        registerBroadcastReceiver();
    }

    /**
     * 网络广播注册
     * 需要判断有没有同意协议状态
     */
    private void registerBroadcastReceiver() {
        // An absent value reads as -1f and never registers. For example, a stored 12.0 with
        // version code 12 registers, but a stored 11.0 after the app moves to 12 does not, until
        // the value is saved again.
        float aFloat = SPUtils.getInstance().getFloat("splashAgreement", -1f);
        if (aFloat != -1f && aFloat == APKVersionCodeUtils.getVersionCode(this)){
            // Once a receiver exists, later starts do not register a second one.
            if (netBroadcastReceiver == null) {
                netBroadcastReceiver = new NetBroadcastReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                registerReceiver(netBroadcastReceiver, filter);
                // Network changes reach onNetChange through this monitor.
                netBroadcastReceiver.setStatusMonitor(this);
            }
        }
    }

    /**
     * Does nothing here; subclasses override it to react to connectivity changes.
     */
    @Override
    public void onNetChange(boolean netWorkState) {

    }


    /**
     * The color is a resource id, resolved through the activity's resources. Below Lollipop the
     * call changes nothing.
     */
    public static void setStatusBarColor(Activity activity, @ColorRes int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The translucent flag must be cleared and system-bar drawing enabled, or
            // setStatusBarColor has no visible effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(color));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

        }
    }

    /*顶部状态栏字体颜色*/
    public void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        // setSystemUiVisibility replaces the whole flag set, so each call drops any flags set
        // earlier.
        View decor = activity.getWindow().getDecorView();
        // A true value sets the light-status-bar flag, which draws dark icons. Both branches use
        // the layout-fullscreen flag, so content is laid out under the status bar.
        if (dark) {
            //深色字体 android 6.0 特性方法
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            //浅色字体
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * Returns the layout resource passed to setContentView in onCreate.
     */
    protected abstract int getContentLayoutId();

    protected abstract void initView();

    protected abstract void initData();


    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is torn down, so it is not left showing on a
        // finishing window.
        hideLoading();
        super.onDestroy();
        if (presenter != null) {
            // Drops the presenter's view reference and clears its subscriptions, so pending work
            // no longer calls back into this screen.
            presenter.destroy();
        }
        if (netBroadcastReceiver != null){
            unregisterReceiver(netBroadcastReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    public void setTouchNotHide(boolean touchNotHide) {
        this.touchNotHide = touchNotHide;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the initial touch of a gesture can hide the keyboard, so it is hidden at most once
        // per gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (KeyboardUtils.isShouldHideInput(getCurrentFocus(), event)) {
                if (!touchNotHide) {
                    KeyboardUtils.hideSoftInput(getCurrentFocus().getWindowToken(), this);
                }
            }
        }
        // Any exception thrown during normal dispatch is swallowed, and the event is reported as
        // not handled.
        try {
            return super.dispatchTouchEvent(event);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * An empty hook for subclasses to override.
     */
    public void onTvSetUpClick() {

    }

    public void onIvSetUpClick() {

    }

    public void onIvBreak() {
        // Closes the current screen.
        finish();
    }

    public void showLoading(String content) {
        // Null or empty text falls back to the connecting_server string.
        if (TextUtils.isEmpty(content)) {
            content = getString(R.string.connecting_server);
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // The text is set on every call, so a showing dialog can be relabelled by calling again.
        loadingDialog.setText(content);
        loadingDialog.show();
    }

    /**
     * 显示加载动画
     */
    public void showLoading(@StringRes int id) {
        // Resolves the resource, then delegates; a resource that resolves to empty text also gets
        // the default label.
        showLoading(getString(id));
    }

    /**
     * 隐藏加载动画
     */
    public void hideLoading() {
        // Does nothing if the dialog was never shown.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public BaseMvpActivity<V, P> getBaseActivity() {
        // Returns this activity typed with its own view and presenter parameters.
        return BaseMvpActivity.this;
    }
}
