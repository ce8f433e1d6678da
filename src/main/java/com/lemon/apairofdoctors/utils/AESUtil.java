/*
 * Encrypts a string with AES in ECB mode with PKCS7 padding, using the key string's bytes directly
 * as the key, and returns the ciphertext as one line of Base64. encode checks the inputs and
 * formats the output, while encrypt does the cipher work.
 */
package com.lemon.apairofdoctors.utils;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Des：AES加密
 */
public class AESUtil {
    private static final String ALGORITHM = "AES";
    private static final String ALGORITHMSTR = "AES/ECB/PKCS7Padding";


    public static String encode(String content, String key) {
        // If content is empty, or the key is null or empty, the input is returned unchanged and
        // unencrypted.
        if(TextUtils.isEmpty(content)){
            return content;
        }
        if (key == null || key.isEmpty()) {
            return content;
        }
        try {
            byte[] result = encrypt(key, content);
            String encoded = Base64.encodeToString(result, Base64.DEFAULT);
            // Base64.DEFAULT wraps long output with newlines, so they are removed to give a
            // single-line string.
            if (encoded.contains("\n")) {
                encoded = encoded.replace("\n", "");
            }
            return encoded;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception yields an empty string rather than the plain text. One example is a key
        // whose byte length AES rejects.
        return "";
    }

    /**
     * 加密 PKCS7Padding
     */
    private static byte[] encrypt(String sKey, String content) throws Exception {
        // AES accepts only 16, 24 or 32 byte keys. getBytes() here uses the platform default
        // charset.
        SecretKeySpec key = new SecretKeySpec(sKey.getBytes(), ALGORITHM);
        Cipher cipher = Cipher.getInstance(ALGORITHMSTR);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(content.getBytes("UTF-8"));
    }

}
