package com.lemon.apairofdoctors.views.spaceedittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.lemon.apairofdoctors.utils.PhoneTextUtil;

/**
 * Card-number field: digits are shown in groups of four separated by a space ("6222 0200 1234")
 * while typing, pasting or setText; {@link #getTextWithoutSpace()} gives the bare digits.
 */
public class ContentWithSpaceEditText extends AppCompatEditText {

    public ContentWithSpaceEditText(Context context) {
        this(context, null);
    }

    public ContentWithSpaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A phone pad: digits to type, and its key listener lets the group spaces through.
        setInputType(InputType.TYPE_CLASS_PHONE);
        PhoneTextUtil.groupDigits(this, 4, 0, null);
    }

    public String getTextWithoutSpace() {
        Editable text = getText();
        return text == null ? "" : text.toString().replace(" ", "");
    }
}
