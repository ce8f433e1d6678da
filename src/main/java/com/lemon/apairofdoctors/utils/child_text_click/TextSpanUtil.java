/*
 * Static helpers that restyle part of a TextView's text with spans: attaching a clickable span,
 * coloring and resizing a range, coloring a range given as a start plus a length, and prefixing an
 * inline icon. The click helpers install the shared MyLinkMovementMethod so touches on the span
 * reach its onClick. Each helper reads the view's current text and ends with setText, so it must
 * run after the text is set and on the UI thread.
 */
package com.lemon.apairofdoctors.utils.child_text_click;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.lemon.apairofdoctors.utils.ContentClickableBlueSpan;
import com.lemon.apairofdoctors.utils.DensityUtil;

public class TextSpanUtil {


    /**
     * start and end index the view's current text; setSpan throws IndexOutOfBoundsException if
     * they fall outside it.
     */
    public static void setChildTextClickSpan(TextView textView, final int start, final int end, final ContentClickableSpan contentClickableSpan) {

        textView.setMovementMethod(MyLinkMovementMethod.getInstance());
        // Placed after setMovementMethod, which can switch these flags on, so the false values are
        // the ones left; this also keeps the long-press copy bubble away.
        textView.setFocusable(false);
        textView.setClickable(false);
        textView.setLongClickable(false); //设置长按复制气泡


        SpannableStringBuilder span;
        CharSequence text = textView.getText();

        // An existing SpannableStringBuilder is reused, so spans from earlier calls stay; other
        // text is copied into a new builder.
        if (text instanceof SpannableStringBuilder) {
            span = (SpannableStringBuilder) text;
        } else {
            span = new SpannableStringBuilder(text);
        }


        span.setSpan(contentClickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(span);

    }


    /**
     * Same steps as the overload above, for a ContentClickableBlueSpan.
     */
    public static void setChildTextClickSpan(TextView textView, final int start, final int end, final ContentClickableBlueSpan contentClickableSpan) {

        textView.setMovementMethod(MyLinkMovementMethod.getInstance());
        textView.setFocusable(false);
        textView.setClickable(false);
        textView.setLongClickable(false); //设置长按复制气泡


        SpannableStringBuilder span;
        CharSequence text = textView.getText();

        if (text instanceof SpannableStringBuilder) {
            span = (SpannableStringBuilder) text;
        } else {
            span = new SpannableStringBuilder(text);
        }


        span.setSpan(contentClickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(span);

    }

    /**
     * 设置文字的大小和颜色
     */
    public static void setSubTextColorAndSize(TextView textView, int start, int end, int color, int size) {
        String tString = textView.getText().toString();
        // Only end is checked: an end past the text length leaves the view unchanged.
        if (end > tString.length()) {
            return;
        }
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        // Copies the current text together with any spans it already has.
        Spannable span = new SpannableString(textView.getText());
        span.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // AbsoluteSizeSpan(int) takes the size in pixels.
        span.setSpan(new AbsoluteSizeSpan(size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }

    /**
     * 改变文本 除开长度后的颜色
     *
     * @param text
     * @param startSpan
     * @param endSpan
     * @param color
     */

    public static void setSubTextColor(TextView textView, String text, int startSpan, int endSpan, int color) {
        // endSpan is a length; zero or less shows the plain text with no color.
        if (endSpan <= 0) {
            textView.setText(text);
            return;
        }
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        SpannableString spanText = new SpannableString(text);
        // Colors endSpan characters from startSpan, e.g. startSpan 2 and endSpan 3 color indices 2
        // to 4.
        spanText.setSpan(colorSpan, startSpan, endSpan + startSpan,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spanText);
    }

    public static void addImageSpan(int imageRes, int index, TextView textView,int dip) {
        Drawable iconTypeTopicDrawable = textView.getResources().getDrawable(imageRes, null);
        // The icon becomes a square of dip converted to pixels by DensityUtil.dp2px2; without
        // bounds the drawable would have no size.
        int px = DensityUtil.dp2px2(dip);
        iconTypeTopicDrawable.setBounds(0, 0, px, px);
        // toString drops any spans already on the text; the eight-character placeholder and three
        // spaces go in front.
        SpannableString spannableString = new SpannableString("iconText" + "   " + textView.getText().toString());
        // The image replaces characters from index up to 8, so index 0 covers the whole
        // placeholder and leaves the three spaces as a gap before the text.
        spannableString.setSpan(new CenterImageSpan(iconTypeTopicDrawable, ImageSpan.ALIGN_BASELINE), index, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }
}
