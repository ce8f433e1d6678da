// Stand-in for TUIKit's conversation constants (not served).
package com.tencent.qcloud.tuikit.tuiconversation;

public class TUIConversationConstants {
    /** Wraps a name in quotes and a font tag so Html.fromHtml shows it highlighted. */
    public static String covert2HTMLString(String original) {
        return "\"<font color=\"#5B6B92\">" + original + "</font>\"";
    }
}
