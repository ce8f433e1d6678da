// Stand-in for the TPNS push SDK (a push service): account binding is answered as done; nothing is pushed.
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps bound account names in a static list and always answers onSuccess with flag 0 on the main
 * thread, where the TPNS SDK binds accounts through its server and can fail.
 */
public final class XGPushManager {

    private static final List<String> sAccounts = new ArrayList<>();

    private XGPushManager() {
    }

    /**
     * Binds the accounts to this device and answers onSuccess on the main thread.
     */
    public static void upsertAccounts(Context context, final List<AccountInfo> accountInfos, final XGIOperateCallback callback) {
        for (AccountInfo info : accountInfos) {
            if (!sAccounts.contains(info.accountName)) {
                sAccounts.add(info.accountName);
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(accountInfos, 0);
                }
            }
        });
    }

    public static void delAccount(Context context, String account) {
        sAccounts.remove(account);
    }

    public enum AccountType {
        UNKNOWN(0), CUSTOM(1), IMEI(1000), EMAIL(1001), PHONE_NUMBER(1002);

        private final int mValue;

        AccountType(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    public static class AccountInfo {
        public final int accountType;
        public final String accountName;

        public AccountInfo(int accountType, String accountName) {
            this.accountType = accountType;
            this.accountName = accountName;
        }

        @Override
        public String toString() {
            return accountType + ":" + accountName;
        }
    }
}
