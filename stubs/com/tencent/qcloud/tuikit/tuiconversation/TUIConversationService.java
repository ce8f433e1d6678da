// Stand-in for TUIKit's conversation module service (not served); gives the app context.
package com.tencent.qcloud.tuikit.tuiconversation;

import android.content.Context;

import com.tencent.qcloud.tuicore.TUILogin;

public class TUIConversationService {
    public static Context getAppContext() {
        return TUILogin.getAppContext();
    }
}
