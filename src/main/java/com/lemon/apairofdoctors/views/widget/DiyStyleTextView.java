/*
 * Colors every match of a configured regular expression in whatever text the view is given. The
 * public setText override sends all text through the private setText. That method copies the text
 * into a SpannableStringBuilder and puts a TextViewClickSpan over each match, and the span paints
 * in the stored color. setColorRegex only stores the pattern and color, so it must be called
 * before the text is set to take effect.
 */
package com.lemon.apairofdoctors.views.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DiyStyleTextView extends AppCompatTextView {

    public DiyStyleTextView(Context context) {
        super(context);
    }

    public DiyStyleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private String colorRegex = "";
    private int color = 0;

    public DiyStyleTextView setColorRegex(String regex, int color) {
        this.colorRegex = regex;
        this.color = color;
        return this;
    }

    /**
     * If the superclass constructor sets text, colorRegex is still null at that point.
     * TextUtils.isEmpty treats null as empty, so the still-null lists are never touched.
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(setText(text, false), type);
    }

    /**
     * With flag false it only builds and returns the styled text. With flag true it also sets that
     * text through the superclass.
     */
    private CharSequence setText(CharSequence text, Boolean flag) {
        if (TextUtils.isEmpty(text)) {
            if (flag) {
                super.setText(text);
            }
            return text;
        }
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        if (!TextUtils.isEmpty(colorRegex)) {
            // The reused lists are cleared so matches from earlier text do not carry over. All
            // matches are collected first and spanned afterwards.
            indexArr.clear();
            strArr.clear();
            Pattern pattern = Pattern.compile(colorRegex);
            Matcher matcher = pattern.matcher(text);
            while (matcher.find()) {
                String priceStr = matcher.group();
                strArr.add(priceStr);
                int startIndex = matcher.start();
                indexArr.add(startIndex);
            }
            for (int x = 0; x < indexArr.size(); x++) {
                int startIndex = indexArr.get(x);
                String curStr = strArr.get(x);
                spannableString.setSpan(new TextViewClickSpan(curStr), startIndex, startIndex + curStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }
        if (flag) {
            super.setText(spannableString);
        }
        return spannableString;
    }

    private ArrayList<Integer> indexArr = new ArrayList<>();
    private ArrayList<String> strArr = new ArrayList<>();

    private class TextViewClickSpan extends ClickableSpan {

        public TextViewClickSpan(String urlColor) {

        }

        @Override
        public void onClick(View widget) {

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The base ClickableSpan style is applied first and only its color is then replaced,
            // so matches keep any underline it adds.
            super.updateDrawState(ds);
            ds.setColor(color);
        }
    }
}
