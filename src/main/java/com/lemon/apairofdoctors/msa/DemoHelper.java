package com.lemon.apairofdoctors.msa;

import android.content.Context;
import android.text.TextUtils;

import com.lemon.apairofdoctors.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Gets the device's advertising id (OAID) for statistics. The OAID library needs the app's
 * certificate, read from the assets first. Its native part (libmsaoaidsec) is a stand-in here that
 * knows no device id provider, so every device counts as unsupported and reports an empty id.
 */
public class DemoHelper {

    private static String certificate;
    private final AppIdsUpdater updater;

    public DemoHelper(AppIdsUpdater updater) {
        this.updater = updater;
    }

    /**
     * Reads the certificate from the assets and keeps it for getDeviceIds; returns it, or "" when
     * the asset can't be read.
     */
    public static String loadPemFromAssetFile(Context context, String assetFileName) {
        try (InputStream in = context.getAssets().open(assetFileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            certificate = out.toString("UTF-8");
        } catch (IOException e) {
            LogUtil.getInstance().e("OAID证书读取失败：" + e.getMessage());
            certificate = "";
        }
        return certificate;
    }

    /**
     * Asks for the ids and reports the OAID to the updater: "" when there is no certificate or the
     * device offers no OAID.
     */
    public void getDeviceIds(Context context) {
        String oaid = "";
        if (TextUtils.isEmpty(certificate)) {
            LogUtil.getInstance().e("OAID证书未加载");
        } else {
            LogUtil.getInstance().e("设备不支持OAID");
        }
        if (updater != null) {
            updater.onIdsValid(oaid);
        }
    }

    public interface AppIdsUpdater {
        void onIdsValid(String oaid);
    }
}
