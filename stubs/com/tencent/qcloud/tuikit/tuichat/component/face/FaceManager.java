// Stand-in for TUIKit chat's emoji manager (not served; TUIKit draws emoji from image assets).
// Emoji are written in messages as "[name]" and shown as the Unicode emoji of the table below.
package com.tencent.qcloud.tuikit.tuichat.component.face;

import android.widget.TextView;

public class FaceManager {
    private static final String[] FILTERS = {
            "[微笑]", "[大笑]", "[害羞]", "[流泪]", "[生气]", "[惊讶]", "[思考]", "[再见]",
            "[点赞]", "[鼓掌]", "[握手]", "[抱拳]", "[爱心]", "[玫瑰]", "[OK]", "[加油]"};
    private static final String[] VALUES = {
            "\uD83D\uDE42", "\uD83D\uDE04", "\uD83D\uDE0A", "\uD83D\uDE22", "\uD83D\uDE20", "\uD83D\uDE2E", "\uD83E\uDD14", "\uD83D\uDC4B",
            "\uD83D\uDC4D", "\uD83D\uDC4F", "\uD83E\uDD1D", "\uD83D\uDE4F", "\u2764\uFE0F", "\uD83C\uDF39", "\uD83D\uDC4C", "\uD83D\uDCAA"};

    /** Emoji names, e.g. "[微笑]". */
    public static String[] getEmojiFilters() {
        return FILTERS.clone();
    }

    /** The emoji shown for each name, at the same index. */
    public static String[] getEmojiFiltersValues() {
        return VALUES.clone();
    }

    /** Replaces every known "[name]" by its emoji. */
    public static String replaceEmoji(String text) {
        if (text == null || text.indexOf('[') < 0) return text;
        String result = text;
        for (int i = 0; i < FILTERS.length; i++) {
            result = result.replace(FILTERS[i], VALUES[i]);
        }
        return result;
    }

    public static void handlerEmojiText(TextView textView, String content, boolean typing) {
        if (textView == null) return;
        textView.setText(replaceEmoji(content));
    }
}
