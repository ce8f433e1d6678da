/*
 * Static helpers for TextView and EditText. They cover compound drawables, lenient number parsing
 * that falls back to a default instead of throwing, a pattern check for 11-digit phone numbers,
 * list joining and name masking. They also measure text height and line count with a StaticLayout
 * built from the view's paint, plus small helpers for focus, trimming and null fallback.
 */
package com.lemon.apairofdoctors.views.helper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lemon.apairofdoctors.utils.DataUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class TextHelper {
    /**
     * Bounds are set explicitly because setCompoundDrawables uses a drawable's bounds as given.
     * Padding is applied even when direction is outside 0–3, in which case the drawables are left
     * unchanged.
     */
    public static void setTvDrawable(int direction, int drawableId,
                                     int width, int height,
                                     TextView tv, int drawablePadding) {
        Resources res = tv.getResources();
        Drawable icon = res.getDrawable(drawableId);
        icon.setBounds(0, 0, width, height);
        tv.setCompoundDrawablePadding(drawablePadding);
        // direction: 0 左, 1 上, 2 右, 3 下
        switch (direction) {
            case 0:
                tv.setCompoundDrawables(icon, null, null, null);
                break;
            case 1:
                tv.setCompoundDrawables(null, icon, null, null);
                break;
            case 2:
                tv.setCompoundDrawables(null, null, icon, null);
                break;
            case 3:
                tv.setCompoundDrawables(null, null, null, icon);
                break;
        }
    }

    /**
     * Returns 0 for null, empty, non-numeric or out-of-range input, so a result of 0 does not tell
     * failure apart from "0".
     */
    public static int parseInt(String i) {
        int ii = 0;
        try {
            ii = Integer.parseInt(i);
        } catch (Exception e) {

        }
        return ii;
    }

    public static boolean phoneCheck(String str) {
        try {
            Pattern p = null;
            Matcher m = null;
            boolean b = false;
            // Requires "1", then a digit from 3 to 9, then exactly 8 more digits, 11 in total. For
            // example, "15000000000" matches and "12000000000" does not. Only
            // PatternSyntaxException is caught, so str must be non-null.
            p = Pattern.compile("^((13[0-9])|(15[0-9])|(18[0-9])|(17[0-9])|(14[0-9])|(16[0-9])|(19[0-9]))\\d{8}$");
            m = p.matcher(str);
            b = m.matches();
            return b;
        } catch (PatternSyntaxException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static float parseFloat(String str) {
        float ii = 0;
        try {
            Float f = Float.parseFloat(str);
            // BigDecimal receives the float's exact binary value before HALF_UP rounding to 2
            // places. "3.14159" gives 3.14, but "2.675" gives 2.67 because 2.675f is slightly
            // below 2.675. Unparseable input returns 0.
            BigDecimal b = new BigDecimal(f);
            ii = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        } catch (Exception e) {

        }
        return ii;
    }

    public static void showSoftInput(EditText view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Appends each item followed by a comma, then deletes the final comma, so ["a","b"] gives
     * "a,b". A null element appends as "null", and a list that DataUtils.isEmpty reports as empty
     * returns null.
     */
    public static String linkText(List<String> data) {
        if (DataUtils.isEmpty(data)) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        for (String text : data) {
            sb.append(text);
            sb.append(",");
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * Same as the comma version, but with the given separator: ["a","b"] and '|' give "a|b".
     */
    public static String linkText(List<String> data, char ch) {
        if (DataUtils.isEmpty(data)) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        for (String text : data) {
            sb.append(text);
            sb.append(ch);
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * Keeps the first character and replaces each remaining one with '*', so "abc" becomes "a**".
     * Null or empty input is returned as is.
     */
    public static String encryptName(String name) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        StringBuffer sb = new StringBuffer();
        sb.append(name.charAt(0));
        for (int i = 1; i < name.length(); i++) {
            sb.append("*");
        }
        return sb.toString();
    }

    /**
     * Keeps the first and last characters and masks the middle, so "abcd" becomes "a**d". A
     * 1-character input is returned unchanged, and a 2-character one comes back without stars.
     */
    public static String encryptIdName(String idName) {
        if (TextUtils.isEmpty(idName) || idName.length() == 1) {
            return idName;
        }
        StringBuffer sb = new StringBuffer();
        sb.append(idName.charAt(0));
        for (int i = 1; i < idName.length() - 1; i++) {
            sb.append("*");
        }
        sb.append(idName.charAt(idName.length() - 1));
        return sb.toString();
    }

    /**
     * 测量指定宽度TextView内容的高度
     */
    public static int measureTextHeight(TextView tv, String content) {
        if (content == null) {
            return 0;
        }
        // The width comes from the layout params, so it is an explicit pixel width only when one
        // was set. MATCH_PARENT and WRAP_CONTENT are negative constants, not sizes. On API 23 and
        // above the builder uses default line spacing, while the older constructor uses the view's
        // spacing.
        int maxWidth = tv.getLayoutParams().width;
        StaticLayout l;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            l = StaticLayout.Builder.obtain(content,
                    0, content.length(), tv.getPaint(), maxWidth).build();
        } else {
            l = new StaticLayout(content, tv.getPaint(), maxWidth,
                    Layout.Alignment.ALIGN_NORMAL, tv.getLineSpacingMultiplier(),
                    tv.getLineSpacingExtra(),
                    true);
        }
        return l.getHeight();
    }


    /**
     * Copies the view's alignment, spacing, padding, break, hyphenation and justification settings
     * so the count matches what the TextView would lay out at maxWidth.
     */
    public static int getTvLineCount(TextView textView, int maxWidth) {

        CharSequence text = textView.getText();
        TextPaint textPaint = textView.getPaint();
        textPaint.measureText(text, 0, text.length());
        StaticLayout l;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder b = StaticLayout.Builder.obtain(text, 0, text.length(),
                    textView.getPaint(),
                    maxWidth);
            b.setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                    .setLineSpacing(textView.getLineSpacingExtra(),
                            textView.getLineSpacingMultiplier())
                    .setIncludePad(textView.getIncludeFontPadding())
                    .setBreakStrategy(textView.getBreakStrategy())
                    .setHyphenationFrequency(textView.getHyphenationFrequency())
                    .setMaxLines(Integer.MAX_VALUE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                b.setJustificationMode(textView.getJustificationMode());
            }
            // Ellipsizing is applied only when the view has an ellipsize mode and no key listener,
            // so editable text is measured without it.
            if (textView.getEllipsize() != null && textView.getKeyListener() == null) {
                l = b.setEllipsize(textView.getEllipsize())
                        .setEllipsizedWidth(maxWidth)
                        .build();
            } else {
                l = b.build();
            }
        } else {
            l = new StaticLayout(text, textView.getPaint(), maxWidth,
                    Layout.Alignment.ALIGN_NORMAL, textView.getLineSpacingMultiplier(),
                    textView.getLineSpacingExtra(),
                    true);
        }
        return l.getLineCount();
    }



    /**
     * Returns i when parsing fails, so ("abc", -1) gives -1.
     */
    public static long parseLong(String str, int i) {
        long ii = i;
        try {
            ii = Long.parseLong(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ii;
    }

    public static void hideEtSelection(EditText et) {
        // The parent must be a ViewGroup. Giving it focus takes focus, and with it the cursor,
        // away from the EditText.
        ViewGroup parent = (ViewGroup) et.getParent();
        parent.setFocusable(true);
        parent.requestFocus();
    }

    /**
     * Only non-empty input is trimmed; null and "" are returned as they are.
     */
    public static String trim(String code) {
        String pwd = code;
        if (!TextUtils.isEmpty(code)) {
            pwd = code.trim();
        }
        return pwd;
    }

    /**
     * The fallback applies only to null; an empty string is returned unchanged.
     */
    public static String checkNull(String str, String str1) {
        if (str == null) {
            return str1;
        }
        return str;
    }

}
