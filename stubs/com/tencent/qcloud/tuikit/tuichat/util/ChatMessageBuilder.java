// Stand-in for TUIKit chat's outgoing message builder (not served).
package com.tencent.qcloud.tuikit.tuichat.util;

import android.content.Context;
import android.net.Uri;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ChatMessageBuilder {
    public static TUIMessageBean buildTextMessage(String text) {
        return outgoing(new TUIMessageBean(V2TIMManager.getMessageManager().createTextMessage(text)));
    }

    /** A file:// Uri or a plain path is used as it is; a content:// Uri is copied to the cache first. */
    public static TUIMessageBean buildImageMessage(Uri uri) {
        String path = pathOf(uri);
        if (path == null) return null;
        return outgoing(new TUIMessageBean(V2TIMManager.getMessageManager().createImageMessage(path)));
    }

    private static TUIMessageBean outgoing(TUIMessageBean bean) {
        bean.setSelf(true);
        bean.setFromUser(TUILogin.getLoginUser());
        bean.setStatus(TUIMessageBean.MSG_STATUS_SENDING);
        bean.setMsgTime(System.currentTimeMillis() / 1000);
        return bean;
    }

    private static String pathOf(Uri uri) {
        if (uri == null) return null;
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) return uri.getPath();
        Context context = TUIChatService.getAppContext();
        if (context == null) return null;
        File dir = new File(context.getCacheDir(), "chat_images");
        if (!dir.exists() && !dir.mkdirs()) return null;
        File out = new File(dir, System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) return null;
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) os.write(buf, 0, n);
            return out.getAbsolutePath();
        } catch (Exception e) {
            TUIChatLog.e("ChatMessageBuilder", "cannot copy " + uri + ": " + e);
            return null;
        }
    }
}
