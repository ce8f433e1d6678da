// Stand-in for the XUpdate library (not served): one update check; asks the update URL and offers the new version.
package com.xuexiang.xupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The answer is read as JSON, from its "data" object when there is one. An update is offered when
 * updateType is 2 to 4 (the values the app itself treats as an update); the dialog shows
 * versionNumber and updateMsg (or versionDescribe) and "update" opens downloadUrl when given, else
 * the app's store page. Anything else is reported as CHECK_NO_NEW_VERSION. A check that got an
 * answer records its time as "inspectUpdateTime" in the "xupdate_prefs" preferences.
 */
public final class UpdateManager {

    private static boolean sChecking;

    private UpdateManager() {
    }

    public static final class Builder {

        private final Context mContext;
        private final Map<String, Object> mParams = new LinkedHashMap<>();
        private final Handler mMainHandler = new Handler(Looper.getMainLooper());
        private String mUpdateUrl;
        private Boolean mIsGet;

        Builder(Context context) {
            mContext = context;
        }

        public Builder updateUrl(String url) {
            mUpdateUrl = url;
            return this;
        }

        public Builder param(String key, Object value) {
            mParams.put(key, value);
            return this;
        }

        public Builder isGet(boolean isGet) {
            mIsGet = isGet;
            return this;
        }

        public void update() {
            XUpdate xUpdate = XUpdate.get();
            IUpdateHttpService service = xUpdate.mHttpService;
            if (service == null) {
                xUpdate.onFailure(new UpdateError(UpdateError.CHECK_NO_HTTP_SERVICE, "未设置更新网络服务"));
                return;
            }
            if (sChecking) {
                xUpdate.onFailure(new UpdateError(UpdateError.CHECK_UPDATING, "正在检查更新"));
                return;
            }
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = cm != null ? cm.getActiveNetworkInfo() : null;
            if (network == null || !network.isConnected()) {
                xUpdate.onFailure(new UpdateError(UpdateError.CHECK_NO_NETWORK, "网络未连接"));
                return;
            }
            if (xUpdate.mIsWifiOnly && network.getType() != ConnectivityManager.TYPE_WIFI) {
                xUpdate.onFailure(new UpdateError(UpdateError.CHECK_NO_WIFI, "非WiFi网络，不检查更新"));
                return;
            }
            sChecking = true;
            IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
                @Override
                public void onSuccess(final String result) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            sChecking = false;
                            onAnswer(result);
                        }
                    });
                }

                @Override
                public void onError(final Throwable error) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            sChecking = false;
                            XUpdate.get().onFailure(new UpdateError(UpdateError.CHECK_NET_REQUEST,
                                    "检查更新失败：" + error.getMessage()));
                        }
                    });
                }
            };
            boolean get = mIsGet != null ? mIsGet : xUpdate.mIsGet;
            if (get) {
                service.asyncGet(mUpdateUrl, mParams, callback);
            } else {
                service.asyncPost(mUpdateUrl, mParams, callback);
            }
        }

        private void onAnswer(String result) {
            JSONObject info;
            try {
                JSONObject root = new JSONObject(result);
                info = root.optJSONObject("data") != null ? root.optJSONObject("data") : root;
            } catch (JSONException e) {
                XUpdate.get().onFailure(new UpdateError(UpdateError.CHECK_PARSE, "版本信息解析失败"));
                return;
            }
            mContext.getSharedPreferences("xupdate_prefs", Context.MODE_PRIVATE).edit()
                    .putLong("inspectUpdateTime", System.currentTimeMillis()).apply();
            int updateType = info.optInt("updateType");
            if (updateType < 2 || updateType > 4) {
                XUpdate.get().onFailure(new UpdateError(UpdateError.CHECK_NO_NEW_VERSION, "已是最新版本"));
                return;
            }
            showPrompt(info);
        }

        private void showPrompt(JSONObject info) {
            if (!(mContext instanceof Activity) || ((Activity) mContext).isFinishing()) {
                return;
            }
            String content = info.optString("updateMsg");
            if (TextUtils.isEmpty(content) || "null".equals(content)) {
                content = info.optString("versionDescribe");
            }
            final String downloadUrl = info.optString("downloadUrl");
            new AlertDialog.Builder(mContext)
                    .setTitle("发现新版本 " + info.optString("versionNumber"))
                    .setMessage(content)
                    .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Tapping update only hands the URL to another app through
                            // ACTION_VIEW, unlike XUpdate, which downloads the APK itself, shows
                            // its progress and then starts the install.
                            Uri uri = !TextUtils.isEmpty(downloadUrl)
                                    ? Uri.parse(downloadUrl)
                                    : Uri.parse("market://details?id=" + mContext.getPackageName());
                            try {
                                mContext.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                            } catch (ActivityNotFoundException e) {
                                XUpdate.get().onFailure(new UpdateError(UpdateError.CHECK_NET_REQUEST, "无法打开下载地址"));
                            }
                        }
                    })
                    .setNegativeButton("以后再说", null)
                    .show();
        }
    }
}
