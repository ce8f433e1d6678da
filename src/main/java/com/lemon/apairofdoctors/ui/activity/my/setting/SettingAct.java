/*
 * Settings screen with rows for account and safety, about us and cache clearing, plus a logout
 * action. It uses no presenter or MVP view, so both factory methods return null. Logout asks for
 * confirmation in a dialog first. It then ends the session through TPNSUtils, SPUtils, TimUtils,
 * EventBus and EventHelper before the screen closes.
 */
package com.lemon.apairofdoctors.ui.activity.my.setting;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.tim.utils.TimUtils;
import com.lemon.apairofdoctors.ui.dialog.TitleHintDialog;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.TPNSUtils;
import com.lemon.apairofdoctors.utils.event.EventHelper;
import com.lemon.apairofdoctors.views.helper.TitleBarHelper;
import com.lemon.apairofdoctors.views.helper.ViewHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 说明：设置
 */
public class SettingAct extends BaseMvpActivity {

    /**
     * Title bar; the three item rows below share one item layout whose label is set in initView.
     */
    @BindView(R.id.title_SettingAct)
    View tl;

    @BindView(R.id.item_accountAndSafe_SettingAct)
    View accountAndSafe;

    @BindView(R.id.item_aboutUs_SettingAct)
    View aboutUs;

    @BindView(R.id.item_clearCache_SettingAct)
    View clearCache;

    public static void openActivity(Activity context) {
        Intent intent = new Intent(context, SettingAct.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        TitleBarHelper.initTitleBar(tl, R.string.setting, true);
        // The rows reuse the same item layout, so each row's title is set through the same child
        // id.
        ViewHelper.setText(R.id.tv_title_TextImageItem, accountAndSafe, R.string.account_and_safe);
        ViewHelper.setText(R.id.tv_title_TextImageItem, aboutUs, R.string.about_us);
        ViewHelper.setText(R.id.tv_title_TextImageItem, clearCache, R.string.clear_cache);
    }

    /**
     * Both factories return null; nothing on this screen goes through a presenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public VIew createView() {
        return null;
    }

    @OnClick(R.id.item_accountAndSafe_SettingAct)
    public void accountAndSafe() {
        AccountAndSafeAct.openActivity(this, 0);
    }

    @OnClick(R.id.item_aboutUs_SettingAct)
    public void aboutUs() {
        AboutUsAct.openActivity(this);
    }

    @OnClick(R.id.tv_logout_SettingAct)
    public void logoutClick() {
        // The confirm button runs logout and then dismisses the dialog. The callback styles the
        // message text at 17dip in black_333.
        new TitleHintDialog(null, "确定退出登录？").setOnConfirmClickListener(dialog -> {
            logout();
            dialog.dismiss();
        }).setCallback((d,tv)->{
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            tv.setTextColor(getResources().getColor(R.color.black_333));
        }).show(getSupportFragmentManager(),"LogoutDialog");
    }

    private void logout() {
        // The user id is read before SPUtils logout, so TPNSUtils.unUser still receives it; a null
        // id skips that call.
        String uid = SPUtils.getInstance().getUserId();
        if (uid != null) {
            TPNSUtils.unUser(uid);
        }
        SPUtils.getInstance().logout();
        // FOLLOW is posted as a normal event, LOGOUT as a sticky one, so a subscriber that
        // registers later still receives LOGOUT.
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.FOLLOW, null));
        TimUtils.logout();
        EventBus.getDefault().postSticky(new BaseEvent(BaseEvent.Event.LOGOUT, null));
        //退出登录，清除后台计步
        EventHelper.sendStepNumEnd();
        // Closes settings only after every session step above has run.
        finish();
    }

    @OnClick(R.id.item_clearCache_SettingAct)
    public void clearCache() {
        // Runs from the cache row with no confirmation or feedback shown here.
        ImageUtils.clearCache();
    }

    /**
     * Only calls super; no request code is handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
