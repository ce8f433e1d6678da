/*
 * Measures how many lines a TextView's text would take at a given width by building a StaticLayout
 * that copies the view's paint, spacing, font padding and ellipsizing. It uses
 * StaticLayout.Builder on API 23 and up and the older constructor below that. The class also wraps
 * strings in a SpannableString that gives the first character, or the last one or two, an absolute
 * text size in dp.
 */
package com.lemon.apairofdoctors.utils;

import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

public class TextViewLinesUtil {

    /** 获取TextView在给定宽度下的行数(已封装Android版本不同的方法区分)
* @param textView 需要获取行数的TextView
* @param width 可用宽度(含TextView的左右内边距)
*/

    public static int getTextViewLines(TextView textView, int width) {
        // Compound padding covers the padding plus any drawables; for example, width 500 with left
        // 20 and right 30 leaves 450 for the text.
        int targetWidth = width-textView.getCompoundPaddingLeft()-textView.getCompoundPaddingRight();
        StaticLayout staticLayout = null;
        // StaticLayout.Builder only exists from API 23 (M).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            staticLayout = getStaticLayout23(textView,targetWidth);
        } else {
            staticLayout = getStaticLayout(textView,targetWidth);
        }
        // On the builder path the layout stops at maxLines, so the count there never exceeds it.
        int line = staticLayout.getLineCount();
        return line;
    }

    /**
     * Mirrors break strategy, hyphenation and max lines so that the measured count matches what
     * the view lays out.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private static StaticLayout getStaticLayout23(TextView textView, int targetWidth) {

        // getMaxLines() returns -1 when there is no limit, which is mapped to Integer.MAX_VALUE.
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(textView.getText(), 0, textView.getText().length(), textView.getPaint(), targetWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                .setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier())
                .setIncludePad(textView.getIncludeFontPadding())
                .setBreakStrategy(textView.getBreakStrategy())
                .setHyphenationFrequency(textView.getHyphenationFrequency())
                .setMaxLines(textView.getMaxLines() == -1 ? Integer.MAX_VALUE : textView.getMaxLines());
        // Justification mode was only added in API 26 (O).
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setJustificationMode(textView.getJustificationMode());
        }
        // Ellipsizing is copied only when the view has no key listener, and it is measured against
        // the same text width.
        if (textView.getEllipsize() != null && textView.getKeyListener() == null) {
            builder.setEllipsize(textView.getEllipsize()).setEllipsizedWidth(targetWidth);
        }
        return builder.build();

    }

    private static StaticLayout getStaticLayout(TextView textView, int targetWidth) {
        // This constructor takes the spacing multiplier before the extra, the reverse of
        // setLineSpacing. It applies no max lines, so counts here are not capped.
        return new StaticLayout(textView.getText(), 0, textView.getText().length(), textView.getPaint(), targetWidth, Layout.Alignment.ALIGN_NORMAL, textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(), textView.getIncludeFontPadding(), textView.getEllipsize(), targetWidth);
    }


    /**
     * str needs at least two characters; otherwise the span start is negative and setSpan throws.
     */
    public static SpannableString endTwoNarrow(String str, int space){
        // 最后两个字符使用指定的字号(dp)
        SpannableString ss = new SpannableString(str);
        // The second argument true makes the size count in dp rather than pixels.
        AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(space, true);
        ss.setSpan(span1, ss.length()-2, ss.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * str needs at least one character for the span range to be valid.
     */
    public static SpannableString endOneNarrow(String str, int space){
        // 最后一个字符使用指定的字号(dp)
        SpannableString ss = new SpannableString(str);
        AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(space, true);
        ss.setSpan(span1, ss.length()-1, ss.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

        /**
         * str needs at least one character for the span range 0 to 1.
         */
        public static SpannableString startOneNarrow(String str, int space){
        // 第一个字符使用指定的字号(dp)
        SpannableString ss = new SpannableString(str);
        AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(space, true);
        ss.setSpan(span1, 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

}
