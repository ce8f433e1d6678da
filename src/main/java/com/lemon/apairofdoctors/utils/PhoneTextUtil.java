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
                if (digits.length() > 11) {
                    digits = digits.substring(0, 11);
                }
                String formatted = format(digits);
                if (!TextUtils.equals(formatted, s)) {
                    formatting = true;
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                    et.setSelection(s.length());
                }
                if (listener != null) {
                    listener.onPhoneChanged(et);
                }
            }
        });
    }

    private static String format(String digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    public interface OnPhoneChangedListener {
        void onPhoneChanged(EditText editText);
    }
}
