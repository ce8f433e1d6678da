/*
 * Screen for one chat's message-receive option, opened through openActivity with the chat id in
 * the CHAT_ID extra. initData shows a loading dialog and asks ContactProvider for the current
 * option; the answer sets the switch, or on failure closes the screen. A tap on view_sbBtn
 * requests the opposite value, and the switch is flipped only after that request succeeds, with
 * the new state then broadcast through EventHelper.
 */
package com.lemon.apairofdoctors.tim.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.event.EventHelper;
import com.lemon.apairofdoctors.views.helper.TitleBarHelper;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuicontact.model.ContactProvider;

import java.util.Arrays;

/**
 * 消息通知设置
 */
public class MsgNoticeSetting extends BaseMvpActivity {
    @BindView(R.id.tb)
    View tb;
    @BindView(R.id.sb)
    SwitchButton sb;
    @BindView(R.id.view_sbBtn)
    View sbBtn;

    /**
     * Created in initData, so sbChange relies on initData having run first.
     */
    ContactProvider contactProvider;
    //会话Id
    private String chatId;

    public static void openActivity(Activity act, String chatId){
        Intent intent = new Intent(act, MsgNoticeSetting.class);
        intent.putExtra("CHAT_ID",chatId);
        act.startActivity(intent);
    }

    @Override
    protected void initData() {
        contactProvider = new ContactProvider();
        showLoading(R.string.load_msg_notice_option);
        chatId = getIntent().getStringExtra("CHAT_ID");
        contactProvider.getC2CReceiveMessageOpt(Arrays.asList(chatId),new GetOptCallback());
    }

    @Override
    protected void initView() {
        TitleBarHelper.initTitleBar(tb,R.string.notice_setting,true);
    }

    private void sbChange(boolean isChecked){
        LogUtil.getInstance().e("isChecked:"+isChecked);
        // Reads the id from the intent again; it is the same value that initData stored in chatId.
        String []chatIds = new String[]{getIntent().getStringExtra("CHAT_ID")};
        showLoading(R.string.change_setting);
        contactProvider.setC2CReceiveMessageOpt(Arrays.asList(chatIds), isChecked, new SetOptCallback());

    }

    @OnClick(R.id.view_sbBtn)
    public void sbClick(){
        // Requests the opposite of the shown state without touching the switch; SetOptCallback
        // flips it on success.
        sbChange(!sb.isChecked());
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
        return R.layout.act_msg_notice_setting;
    }


    private class SetOptCallback extends IUIKitCallback<Void>{

        @Override
        public void onSuccess(Void data) {
            LogUtil.getInstance().e("保存消息成功");
            hideLoading();

            // Flips the switch relative to its current state, so this assumes the switch has not
            // changed since the request was sent.
            sb.setChecked(!sb.isChecked());

            EventHelper.sendMsgNoticeSettingChange(chatId,sb.isChecked());
        }

        @Override
        public void onError(String module, int errCode, String errMsg) {
            // On failure the switch keeps its old state.
            LogUtil.getInstance().e("保存消息失败:"+errCode+"   "+errMsg);
            hideLoading();

        }
    }

    private class GetOptCallback extends IUIKitCallback<Boolean>{

        @Override
        public void onSuccess(Boolean data) {
            hideLoading();
            // A null result is treated like an error: the screen closes with a toast.
            if(data != null){
                sb.setChecked(data);
            }else {
                finish();
                ToastUtil.showShortToast("获取消息免打扰状态失败");
            }
        }

        @Override
        public void onError(String module, int errCode, String errMsg) {
            hideLoading();
            finish();
            ToastUtil.showShortToast("获取消息免打扰状态失败");
            LogUtil.getInstance().e("获取免打扰状态失败："+errCode+"   "+errMsg);
        }
    }
}
