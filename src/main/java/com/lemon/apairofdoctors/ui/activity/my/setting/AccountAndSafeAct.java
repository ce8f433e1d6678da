/*
 * Shows the account and security screen: the masked phone, the password state and the WeChat
 * binding. Taps route to phone change, password set or change, WeChat bind or unbind, and account
 * cancellation. initData clears the rows, shows loading, asks the presenter for an AccountSafeVO,
 * registers with EventBus and registers a WeChat refresh broadcast receiver. Every click handler
 * reads the loaded data field. A WeChat bind goes from WxUtils.sendLogin to a WX_LOGIN event with
 * a code, then to presenter.checkWxBind, and possibly to confirmChangeWx. A successful bind either
 * returns RESULT_OK or reloads the screen.
 */
package com.lemon.apairofdoctors.ui.activity.my.setting;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.ui.activity.login.SmsVerifyAct;
import com.lemon.apairofdoctors.ui.activity.my.cancellation.CancellationRemindActivity;
import com.lemon.apairofdoctors.ui.dialog.AccountBindHintDialog;
import com.lemon.apairofdoctors.ui.dialog.HintDialog;
import com.lemon.apairofdoctors.ui.dialog.TitleHintDialog;
import com.lemon.apairofdoctors.ui.presenter.my.setting.AccountSafePresenter;
import com.lemon.apairofdoctors.ui.view.my.setting.AccountSafeView;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.WxUtils;
import com.lemon.apairofdoctors.views.helper.TitleBarHelper;
import com.lemon.apairofdoctors.views.helper.ViewHelper;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.vo.AccountSafeVO;
import com.lemon.apairofdoctors.vo.ChangeBindPhoneVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountAndSafeAct extends BaseMvpActivity<AccountSafeView, AccountSafePresenter> implements AccountSafeView {

    @BindView(R.id.title_AccountAndSafeAct)
    View tl;

    @BindView(R.id.item_phone_AccountAndSafeAct)
    View phoneItem;

    @BindView(R.id.item_pwd_AccountAndSafeAct)
    View pwdItem;

    @BindView(R.id.item_wx_AccountAndSafeAct)
    View wxItem;

    @BindView(R.id.item_logout_AccountAndSafeAct)
    View logoutItem;

    @BindView(R.id.load_AccountAndSafeAct)
    LoadLayout loadLayout;

    private AccountSafeVO data;
    private BroadcastReceiver wxReceiver;
    private IWXAPI wxApi;

    /**
     * Read from the intent in initView. When true, a successful WeChat bind finishes with
     * RESULT_OK instead of reloading.
     */
    private boolean wxChangeNeedResult = false;

    public static void openActivity(Activity activity,int requestCode) {
        Intent intent = new Intent(activity, AccountAndSafeAct.class);
        // Only request code 10410 adds the extra. Other codes still start for a result, but a bind
        // then reloads the page instead of returning.
        if (requestCode == 10410){
            intent.putExtra("WX_CHANGED_NEED_RESULT",true);
        }
        activity.startActivityForResult(intent,requestCode);
    }

    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AccountAndSafeAct.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_account_and_safe;
    }

    @Override
    protected void initView() {
        TitleBarHelper.initTitleBar(tl,R.string.account_and_safe,true);

        ViewHelper.setText(R.id.tv_title_TextImageItem,phoneItem,R.string.phone_number);
        ViewHelper.setText(R.id.tv_title_TextImageItem,pwdItem,R.string.pwd);
        ViewHelper.setText(R.id.tv_title_TextImageItem,wxItem,R.string.wechat_account);
        ViewHelper.setText(R.id.tv_title_TextImageItem,logoutItem,R.string.logout_account);

        ViewHelper.setHint(R.id.tv_content_TextImageItem,phoneItem,R.string.now_bind);
        ViewHelper.setHint(R.id.tv_content_TextImageItem,pwdItem,R.string.not_set);
        ViewHelper.setHint(R.id.tv_content_TextImageItem,wxItem,R.string.not_bind);
        ViewHelper.setHint(R.id.tv_content_TextImageItem,logoutItem,R.string.empty);

        // The retry button on the failed state reruns the whole of initData, including the
        // EventBus and receiver setup.
        loadLayout.setOnRefreshClickListener(this::initData);

        setItemPadding(phoneItem);
        setItemPadding(pwdItem);
        setItemPadding(wxItem);
        setItemPadding(logoutItem);

        wxChangeNeedResult = getIntent().getBooleanExtra("WX_CHANGED_NEED_RESULT",false);
    }

    private void setItemPadding(View view){
        int pd = DensityUtil.dp2px2(2);
        view.setPadding(pd / 2,pd,0,pd);
    }

    @Override
    public AccountSafePresenter createPresenter() {
        return new AccountSafePresenter();
    }

    @Override
    public AccountSafeView createView() {
        return this;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.getInstance().e("修改密码成功");
        initData();
    }

    @Override
    protected void initData() {
        clearData();
        loadLayout.showLoading(null);
        presenter.getAccountSafeInfo();

        // initData can run several times (retry, new intent), and EventBus throws if the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        wxApi = WxUtils.init(this);

        // The old receiver is unregistered first so that repeated initData calls do not stack
        // receivers.
        if (wxReceiver != null) {
            unregisterReceiver(wxReceiver);
        }
        registerReceiver(wxReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // On the WeChat refresh broadcast, wxApi is registered again through WxUtils.
                WxUtils.register(wxApi);
            }
        },new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    private void clearData(){
        // data stays null until the next successful load. Clearing the texts keeps stale values
        // hidden and lets the hints show while loading.
        data = null;

        ViewHelper.setText(R.id.tv_content_TextImageItem,phoneItem,"");
        ViewHelper.setText(R.id.tv_content_TextImageItem,pwdItem,"");
        ViewHelper.setText(R.id.tv_content_TextImageItem,wxItem,"");
    }

    @Override
    public void getAccountSafeInfoSuccess(AccountSafeVO data) {
        this.data = data;
        loadLayout.showLoadSuccess();

        // Only an 11-character phone is masked, as the first 3 characters, four asterisks, then
        // the last 4, so 13812345678 becomes 138****5678. Other lengths leave the row empty so its
        // hint shows.
        if (!TextUtils.isEmpty(data.phone) && data.phone.length() == 11){
            StringBuffer sb = new StringBuffer()
                    .append(data.phone.substring(0,3))
                    .append("****")
                    .append(data.phone.substring(7,11));

            ViewHelper.setText(R.id.tv_content_TextImageItem,phoneItem,sb.toString());
        }

        // Only passwordStatus 1 sets the change-password text. Otherwise the row stays empty and
        // shows the not-set hint from initView.
        if (data.passwordStatus == 1){
            ViewHelper.setText(R.id.tv_content_TextImageItem,pwdItem,"修改密码");
        }

        if (data.wxStatus == 1){
            // A single space when wxName is empty keeps the row non-empty, so the not-bound hint
            // does not appear for a bound account.
            ViewHelper.setText(R.id.tv_content_TextImageItem,wxItem,TextUtils.isEmpty(data.wxName) ? " " : data.wxName);
        }else {
            // Null text lets the not-bound hint show.
            ViewHelper.setText(R.id.tv_content_TextImageItem,wxItem,null);
        }
    }

    @Override
    public void getAccountSafeInfoFailed(int code, String msg) {
        loadLayout.showLoadFailed(null);
    }

    @OnClick(R.id.item_phone_AccountAndSafeAct)
    public void changeBindPhone(){
        if (TextUtils.isEmpty(data.phone)){
            toChangePhone();
        }else {
            String title = getString(R.string.change_binded_phone);
            StringBuffer content = new StringBuffer()
                    .append("当前绑定的手机号码为\n\t+86 ")
                    .append(((TextView)phoneItem.findViewById(R.id.tv_content_TextImageItem)).getText());

            TitleHintDialog bd = new TitleHintDialog(title,content.toString())
                    .setOnConfirmClickListener(dialog -> {
                        dialog.dismiss();
                        toChangePhone();
                    });
            bd.show(getSupportFragmentManager(),"BindPhoneInfoDialog");
        }
    }

    private void toChangePhone(){
        // The whole AccountSafeVO is serialized to JSON and handed to IdentityAuthAct.
        IdentityAuthAct.openActivity(this,new Gson().toJson(data));
    }

    @OnClick(R.id.item_pwd_AccountAndSafeAct)
    public void changedPwd(){
        // There are three cases. With no phone, a hint asks to bind one first. With passwordStatus
        // 1, ChangePwdAct opens. Otherwise a dialog offers to set the password through an SMS
        // code.
        if (TextUtils.isEmpty(data.phone)){
            new HintDialog(getString(R.string.please_bind_phone_first),getString(R.string.know))
                .setOnBtnClickListener(DialogFragment::dismiss)
                .show(getSupportFragmentManager(),"BindPhoneFirstHintDialog");
        }else if (data.passwordStatus == 1){
            ChangePwdAct.openActivity(this,data.phone);
        }else {
            new TitleHintDialog(null,getString(R.string.hint_set_pwd_by_sms_code))
                    .setCallback((title,content)->{
                        content.setTextSizeDp(17);
                        content.setTextColorRes(R.color.black_333);
                    })
                    .setOnConfirmClickListener(dialog -> {
                        dialog.dismiss();
                        SmsVerifyAct.openActivityToReseSet(this,data.phone,true);
                    })
                    .show(getSupportFragmentManager(),"setPwdDialog");
        }
    }

    @OnClick(R.id.item_wx_AccountAndSafeAct)
    public void changeWx(){
        // A bound WeChat account can only be unbound once a phone is bound. Otherwise a hint
        // dialog shows instead of the confirmation.
        if (data.wxStatus == 1){
            if (TextUtils.isEmpty(data.phone)){
                new HintDialog(getString(R.string.unbind_wechat_need_bind_phone),getString(R.string.know))
                        .setOnBtnClickListener(DialogFragment::dismiss)
                        .show(getSupportFragmentManager(),"UnbindWechatNeedBindPhoneDialog");
            }else {
                String title = "是否解除微信绑定？";
                String content = "解除绑定后\n将无法使用它登录医册";
                new TitleHintDialog(title,content)
                        .setOnConfirmClickListener(dialog -> {
                            dialog.dismiss();
                            unBindWx();
                        })
                        .show(getSupportFragmentManager(),"ConfirmUnbindWechatDialog");
            }
        }else {
            // When WeChat is not bound, a WeChat login starts, and its result comes back as the
            // WX_LOGIN event handled below.
            WxUtils.sendLogin(this);
        }
    }

    /**
     * Events are delivered on the main thread, so the handlers can show loading and dialogs
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEvent event){
        switch(event.getEvent()){
            case WX_LOGIN:
                onWxCallback((String) event.getData());
                break;
            case PHONE_BIND_CHANGED:
                // A changed phone binding closes this screen.
                finish();
                break;
        }
    }

    private void onWxCallback(String code){
        showLoading(R.string.binding);
        // code is the WeChat authorization string carried by the WX_LOGIN event.
        presenter.checkWxBind(code);
    }

    @Override
    public void checkWxBindSuccess(StringDataResponseBean<ChangeBindPhoneVO> bt,String code) {
        hideLoading();
        ChangeBindPhoneVO data = bt.data;
        // Non-null data describes another account tied to this WeChat and is shown in
        // AccountBindHintDialog. Choosing to change the binding calls confirmChangeWx. Null data
        // is treated as an immediate successful bind.
        if (data != null){
            AccountBindHintDialog abhd = new AccountBindHintDialog()
                    .setWxType(true)
                    .setUserName(data.username)
                    .setWxName(data.nickname)
                    .setAvatarPath(data.portrait)
                    .setOnChangeBindListener(()->{
                        confirmChangeWx(data,code);
                    });
            abhd.show(getSupportFragmentManager(),"AccountBindHintDialog");
        }else {
            ToastUtil.showShortToast("绑定成功");

            if (wxChangeNeedResult) {
                setResult(Activity.RESULT_OK);
                finish();
            }else {
                reLoadData();
            }
        }
    }

    private void reLoadData(){
        // Repeats the loading steps of initData without registering EventBus or the receiver
        // again.
        clearData();
        loadLayout.showLoading(null);
        presenter.getAccountSafeInfo();
    }

    @Override
    public void checkWxBindFailed(String msg) {
        hideLoading();
        ToastUtil.showShortToast("微信授权失败：" + msg);
    }

    private void confirmChangeWx(ChangeBindPhoneVO data, String code){
        showLoading(R.string.binding);
        // Only the other account's userId is sent to the presenter.
        presenter.confirmChangeWx(data.userId);
    }

    @Override
    public void confirmChangeWxSuccess() {
        hideLoading();
        ToastUtil.showShortToast("微信号绑定成功");
        if (wxChangeNeedResult){
            setResult(Activity.RESULT_OK);
            finish();
        }else {
            reLoadData();
        }
    }

    @Override
    public void confirmChangeWxFailed(String msg) {
        hideLoading();
        ToastUtil.showShortToast("微信号绑定失败：" + msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the EventBus registration made in initData.
        EventBus.getDefault().unregister(this);

        // Releases the broadcast receiver that was last registered in initData.
        unregisterReceiver(wxReceiver);
    }

    private void unBindWx(){
        // The request is sent first, then the loading dialog is shown until unbindWxSuccess or
        // unbindWxFailed hides it.
        presenter.unbindWx();
        showLoading(R.string.unbinding);
    }

    @Override
    public void unbindWxSuccess() {
        hideLoading();
        // Reloading refreshes the WeChat row, which then shows the not-bound hint.
        reLoadData();
    }

    @Override
    public void unbindWxFailed(String msg) {
        hideLoading();
        ToastUtil.showShortToast("解绑失败：" + msg);
    }

    /**
     * The phone from the loaded data is passed to the cancellation screen.
     */
    @OnClick(R.id.item_logout_AccountAndSafeAct)
    public void logout(){
        //注销账号
        CancellationRemindActivity.intoCancellationRemind(this,data.phone);
    }

}
