package com.lemon.apairofdoctors.utils;

/**
 * Turns an HTML fragment into plain text.
 */
public class HtmlUtil {

    /**
     * Drops script and style blocks and every tag, decodes the common entities and removes all
     * blank space, so "<p>头痛 &nbsp;发热</p>" becomes "头痛发热". Null gives "".
     */
    public static String delHTMLTagSpace(String html) {
        if (html == null) {
            return "";
        }
        String text = html.replaceAll("(?is)<script[^>]*?>.*?</script>", "")
                .replaceAll("(?is)<style[^>]*?>.*?</style>", "")
                .replaceAll("<[^>]+>", "")
                .replace("&nbsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&amp;", "&");
        return text.replaceAll("[\\s\\u3000\\u00a0]+", "");
    }
}
