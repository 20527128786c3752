/*
 * Helpers for the SDK's wire format: text is sent as single-line Base64 of its UTF-8 bytes, and
 * hash gives the MD5 hex digest of a string.
 */
package com.pelvobex.paper.afsdk.d;

import android.util.Base64;

import com.blankj.utilcode.util.EncryptUtils;

import java.nio.charset.Charset;

/**
 * The SDK's transport encoding, agreed with the user server: every field is sent as the Base64
 * (standard alphabet, no line breaks) of its UTF-8 bytes, and the auto-login password is the MD5 of
 * the account as upper-case hex, encoded the same way.
 */
public class EncodeUtils {

    /**
     * A null value is sent as an empty field.
     */
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        // NO_WRAP keeps the result on one line. For example, "ab" is bytes 0x61 0x62, giving
        // "YWI=".
        return Base64.encodeToString(value.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }

    public static String hash(String value) {
        // A null value is hashed as the empty string, so null and "" give the same digest. The
        // result is hex text, not Base64.
        return EncryptUtils.encryptMD5ToString(value == null ? "" : value);
    }
}
