/*
 * Encodes the text as UTF-8 and encrypts it with RSA_Utils under the given public key. The
 * ciphertext is returned as single-line Base64 from Base64Utils.
 */
package com.ixmeto.sdk.util;

import com.ixmeto.sdk.util.rsa.Base64Utils;
import com.ixmeto.sdk.util.rsa.RSA_Utils;

import java.nio.charset.Charset;

/**
 * RSA 公钥加密 of a UTF-8 text, the result as Base64.
 */
public class RSAUtil {

    public static String encryptByPublicKey(String data, String publicKey) throws Exception {
        return Base64Utils.encode(RSA_Utils.encryptByPublicKey(data.getBytes(Charset.forName("UTF-8")), publicKey));
    }
}
