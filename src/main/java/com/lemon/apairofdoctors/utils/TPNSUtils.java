/*
 * Binds and unbinds a user account with the Tencent push service through XGPushManager, using the
 * application-wide context from MyApplication. bindUser registers the account and logs the reply;
 * unUser removes it without a callback.
 */
package com.lemon.apairofdoctors.utils;

import com.lemon.apairofdoctors.MyApplication;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 腾讯推送管理类
 */
public class TPNSUtils {
    /**
     * 绑定账号
     * @param account  账号
     */
    public static void bindUser(String account) {
        // The callback only logs the outcome, so callers of bindUser cannot learn whether binding
        // succeeded.
        XGIOperateCallback xgPushCallback = new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                LogUtil.getInstance().e("注册成功onSuccess, data:" + data + ", flag:" + flag);
            }
            @Override
            public void onFail(Object data, int errCode, String msg) {
                LogUtil.getInstance().e("onFail, data:" + data + ", code:" + errCode + ", msg:" + msg);
            }
        };
        //设置账号信息
        List<XGPushManager.AccountInfo> accountInfos = new ArrayList<>();
        // The account is registered with type UNKNOWN, as the single entry of the list.
        accountInfos.add(new XGPushManager.AccountInfo(XGPushManager.AccountType.UNKNOWN.getValue(), account));

        // The result is reported through the callback rather than returned.
        XGPushManager.upsertAccounts(MyApplication.getInstance(), accountInfos, xgPushCallback);

    }

    /**
     * 解除账号绑定
     * @param account  账号
     */
    public static void unUser(String account) {
        // Uses the same account string given to bindUser.
        XGPushManager.delAccount(MyApplication.getInstance(), account);
    }

}
