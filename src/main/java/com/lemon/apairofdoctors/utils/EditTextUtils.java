package com.lemon.apairofdoctors.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class EditTextUtils {

    /**
     * Takes the focus (and so the cursor) away from the field by handing it to its parent.
     */
    public static void removeFocus(EditText et) {
        View parent = (View) et.getParent();
        if (parent instanceof ViewGroup) {
            parent.setFocusable(true);
            parent.setFocusableInTouchMode(true);
            parent.requestFocus();
        }
        et.clearFocus();
    }

    /**
     * Replaces any length filter of the field with one of maxLength that reports each filtering to
     * callback: dest is what the filter lets through, "" when nothing fits any more, and null when
     * the whole input was accepted.
     */
    public static void replaceLengthFilter(EditText et, int maxLength, OnFilterCallback callback) {
        List<InputFilter> filters = new ArrayList<>();
        for (InputFilter filter : et.getFilters()) {
            if (!(filter instanceof InputFilter.LengthFilter)) {
                filters.add(filter);
            }
        }
        filters.add(new InputFilter.LengthFilter(maxLength) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                CharSequence result = super.filter(source, start, end, dest, dstart, dend);
                if (callback != null) {
                    callback.onFilter(source, result);
                }
                return result;
            }
        });
        et.setFilters(filters.toArray(new InputFilter[0]));
    }

    public interface OnFilterCallback {
        void onFilter(CharSequence source, CharSequence dest);
    }
}
