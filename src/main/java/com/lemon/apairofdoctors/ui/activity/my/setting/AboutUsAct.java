/*
 * Shows the about screen: the installed version name and three tappable rows for the user
 * agreement, the privacy policy and a version check. initView labels and pads the rows, and
 * initData reads the version name from the package manager. Tapping the check row posts the
 * current version code to an update endpoint through XUpdate. The presenter callbacks
 * checkVersionSuccess and checkVersionFailed hide the loading indicator, then show either
 * VersionDialog or a toast. The two agreement rows open web pages in WebActivity, and all row
 * clicks arrive through the generated AboutUsAct_ViewBinding.
 */
package com.lemon.apairofdoctors.ui.activity.my.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.ui.activity.home.WebActivity;
import com.lemon.apairofdoctors.ui.dialog.VersionDialog;
import com.lemon.apairofdoctors.ui.presenter.my.setting.AboutUsPresenter;
import com.lemon.apairofdoctors.ui.view.my.setting.AboutUsView;
import com.lemon.apairofdoctors.utils.APKVersionCodeUtils;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.helper.TitleBarHelper;
import com.lemon.apairofdoctors.views.helper.ViewHelper;
import com.lemon.apairofdoctors.vo.AppVersionVO;
import com.xuexiang.xupdate.XUpdate;

public class AboutUsAct extends BaseMvpActivity<AboutUsView, AboutUsPresenter> implements AboutUsView {
    @BindView(R.id.title_AboutUsAct)
    View tb;

    @BindView(R.id.item_userAgreement_AboutUsAct)
    View userAgreement;

    @BindView(R.id.item_privacyPolicy_AboutUsAct)
    View privacyPolicy;

    @BindView(R.id.item_checkVersion_AboutUsAct)
    View checkVersion;

    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AboutUsAct.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initData() {
        // versionName starts as null, so if the package lookup throws, null is what reaches
        // setText below.
        String packageName,versionName = null;
        try {
            //软件包名称
            packageName = this.getPackageName();
            // Flag 0 asks for no extra package details, since only versionName is read.
            versionName = this.getPackageManager().getPackageInfo(packageName,0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The version TextView is looked up under the window's decor view instead of through a
        // bound field.
        ViewHelper.setText(R.id.tv_version_AboutUsAct,getWindow().getDecorView(),versionName);
    }

    @Override
    protected void initView() {
        TitleBarHelper.initTitleBar(tb,R.string.about_us,true);
        // All rows use one item layout, so the same child id tv_title_TextImageItem is set inside
        // each row view.
        ViewHelper.setText(R.id.tv_title_TextImageItem,userAgreement,R.string.user_agreement);
        ViewHelper.setText(R.id.tv_title_TextImageItem,privacyPolicy,R.string.privacy_policy);
        ViewHelper.setText(R.id.tv_title_TextImageItem,checkVersion,R.string.check_refredsh);

        setItemPadding(userAgreement);
        setItemPadding(privacyPolicy);
        setItemPadding(checkVersion);
    }

    private void setItemPadding(View view){
        // pd is what DensityUtil.dp2px2 returns for 2. The left padding uses integer halving, so a
        // pd of 5 gives left 2, top and bottom 5, and right 0.
        int pd = DensityUtil.dp2px2(2);
        view.setPadding(pd / 2,pd,0,pd);
    }

    @Override
    public AboutUsPresenter createPresenter() {
        return new AboutUsPresenter();
    }

    @Override
    public AboutUsView createView() {
        // The activity is its own view, so presenter results come back to checkVersionSuccess and
        // checkVersionFailed on this class.
        return this;
    }

    @OnClick(R.id.item_checkVersion_AboutUsAct)
    public void checkVersion(){
        // The installed version code is sent as "version", along with androidOrIOS=1 and vl=1, and
        // isGet(false) makes it a non-GET request.
        int versionCode = APKVersionCodeUtils.getVersionCode(this);
        XUpdate.newBuild(this)
                .updateUrl("https://app.clinicapp.example/api/version/whether")
                .param("androidOrIOS",1)
                .param("version",versionCode)
                .param("vl",1)
                .isGet(false)
                .update();
    }

    @Override
    public void checkVersionSuccess(AppVersionVO data) {
        // The indicator is hidden before any branch, so it clears whether a dialog or a toast
        // follows.
        hideLoading();

        showInfoDialog(data);
    }

    private void showInfoDialog(AppVersionVO data){
        // Only updateType 2, 3 or 4 opens the update dialog. Any other value, for example 1 or 5,
        // shows the already-latest toast.
        if (data.updateType >= 2 && data.updateType <= 4){
            VersionDialog vd = new VersionDialog(data)
                    .setOnUpdateClickListener(()->{
                        toUpdate(data);
                    });
            // The dialog is added through the fragment manager under the tag "VersionDialog".
            vd.show(getSupportFragmentManager(),"VersionDialog");
        }else {
            ToastUtil.showShortToast(R.string.current_version_is_latest);
        }
    }

    private void toUpdate(AppVersionVO data){
    }

    @Override
    public void checkVersionFailed(String msg) {
        hideLoading();

        // The server's message is appended to a fixed failure prefix.
        ToastUtil.showShortToast("获取版本信息失败：" + msg);
    }

    @OnClick(R.id.item_privacyPolicy_AboutUsAct)
    public void privacyPolicy(){
        // The title argument is passed as an empty string.
        WebActivity.intoWeb(this,"","https://h5.clinicapp.example/protocol/?code=privacy-agreement");
    }

    @OnClick(R.id.item_userAgreement_AboutUsAct)
    public void userAgreement(){
        WebActivity.intoWeb(this,"","https://h5.clinicapp.example/protocol/?code=user-agreement");
    }

}
