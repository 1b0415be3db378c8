/*
 * Thin wrapper over Android's Base64 using NO_WRAP for both encoding and decoding, so the encoded
 * text has no line breaks.
 */
package com.ixmeto.sdk.util.rsa;

import android.util.Base64;

/**
 * Base64 编码 (no line breaks)
 */
public class Base64Utils {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
