package com.lemon.apairofdoctors.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Phone number input and checks. In a phone field the number is shown in groups of 3, 4 and 4
 * digits ("138 1234 5678"); getPhoneEtText gives it back without the spaces.
 */
public class PhoneTextUtil {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern CELLPHONE_IN_TEXT = Pattern.compile("(?<!\\d)1[3-9]\\d{9}(?!\\d)");
    private static final Pattern TELEPHONE_IN_TEXT = Pattern.compile("(?<!\\d)0\\d{2,3}-?\\d{7,8}(?!\\d)");

    /**
     * An 11-digit mainland mobile number: 1, then 3 to 9, then 9 more digits.
     */
    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * Whether the text contains a mobile number anywhere in it.
     */
    public static boolean checkCellphone(String text) {
        return text != null && CELLPHONE_IN_TEXT.matcher(text).find();
    }

    /**
     * Whether the text contains a landline number (area code starting with 0) anywhere in it.
     */
    public static boolean checkTelephone(String text) {
        return text != null && TELEPHONE_IN_TEXT.matcher(text).find();
    }

    /**
     * "13812345678" becomes "138****5678"; shorter text is returned as it is.
     */
    public static String phoneEncryption(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    public static String getPhoneEtText(EditText et) {
        return et.getText().toString().replace(" ", "");
    }

    /**
     * Makes et a phone field: digits only, at most 11 of them, grouped with spaces as typed, and
     * listener told after every change.
     */
    public static void setPhoneStyleEt(EditText et, OnPhoneChangedListener listener) {
        et.setInputType(InputType.TYPE_CLASS_PHONE);
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        groupDigits(et, 3, 11, listener);
    }

    /**
     * Keeps only the digits in et, at most maxDigits of them (0: no limit), and shows them in
     * groups split by a space: first digits, then groups of four ("138 1234 5678" for 3, "6222
     * 0200 1234" for 4). The cursor keeps its place among the digits; listener, if any, is told
     * after every change.
     */
    public static void groupDigits(EditText et, int first, int maxDigits, OnPhoneChangedListener listener) {
        et.addTextChangedListener(new TextWatcher() {
            private boolean formatting;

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
                String digits = s.toString().replaceAll("\\D", "");
                if (maxDigits > 0 && digits.length() > maxDigits) {
                    digits = digits.substring(0, maxDigits);
                }
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    if (i >= first && (i - first) % 4 == 0) {
                        sb.append(' ');
                    }
                    sb.append(digits.charAt(i));
                }
                if (!TextUtils.equals(sb, s)) {
                    // Count the digits before the cursor, then put it after that many digits in
                    // the new text.
                    int end = Math.max(0, Math.min(et.getSelectionEnd(), s.length()));
                    int digitsBefore = s.subSequence(0, end).toString().replaceAll("\\D", "").length();
                    formatting = true;
                    s.replace(0, s.length(), sb);
                    formatting = false;
                    int pos = 0;
                    for (int seen = 0; pos < s.length() && seen < digitsBefore; pos++) {
                        if (s.charAt(pos) != ' ') {
                            seen++;
                        }
                    }
                    et.setSelection(pos);
                }
                if (listener != null) {
                    listener.onPhoneChanged(et);
                }
            }
        });
    }

    public interface OnPhoneChangedListener {
        void onPhoneChanged(EditText editText);
    }
}
