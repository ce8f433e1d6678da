package com.lemon.apairofdoctors.views.spaceedittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Card-number field: digits are shown in groups of four separated by a space ("6222 0200 1234")
 * while typing, pasting or setText; {@link #getTextWithoutSpace()} gives the bare digits.
 */
public class ContentWithSpaceEditText extends AppCompatEditText {
    private boolean formatting;

    public ContentWithSpaceEditText(Context context) {
        this(context, null);
    }

    public ContentWithSpaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A phone pad: digits to type, and its key listener lets the group spaces through.
        setInputType(InputType.TYPE_CLASS_PHONE);
        addTextChangedListener(new SpaceWatcher());
    }

    public String getTextWithoutSpace() {
        Editable text = getText();
        return text == null ? "" : text.toString().replace(" ", "");
    }

    private class SpaceWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (formatting) {
                return;
            }
            String digits = s.toString().replace(" ", "");
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digits.length(); i++) {
                if (i > 0 && i % 4 == 0) {
                    sb.append(' ');
                }
                sb.append(digits.charAt(i));
            }
            String formatted = sb.toString();
            if (formatted.equals(s.toString())) {
                return;
            }
            // The cursor keeps its place among the digits: count the digits before it, then find
            // the position after that many digits in the new text.
            int selection = getSelectionEnd();
            int digitsBefore = s.subSequence(0, Math.max(0, Math.min(selection, s.length()))).toString().replace(" ", "").length();
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
            int pos = 0;
            int seen = 0;
            while (pos < s.length() && seen < digitsBefore) {
                if (s.charAt(pos) != ' ') {
                    seen++;
                }
                pos++;
            }
            setSelection(Math.min(pos, s.length()));
        }
    }
}
