/*
 * Encrypts data of any length under an RSA public key. The data is cut into chunks small enough
 * for PKCS#1 padding, and the encrypted chunks are joined.
 */
package com.ixmeto.sdk.util.rsa;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密 (RSA/ECB/PKCS1Padding), in blocks of the key size less 11 bytes.
 */
public class RSA_Utils {

    /**
     * publicKey: Base64 of the X.509 key.
     */
    public static byte[] encryptByPublicKey(byte[] data, String publicKey) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64Utils.decode(publicKey)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // PKCS#1 v1.5 padding uses 11 bytes of each block, so a 2048-bit key gives 256 - 11 = 245
        // plaintext bytes per chunk.
        int block = ((RSAPublicKey) key).getModulus().bitLength() / 8 - 11;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each chunk's ciphertext is one modulus-sized block, so 300 bytes under a 2048-bit key
        // give 512 bytes; empty data skips the loop and yields an empty array.
        for (int i = 0; i < data.length; i += block) {
            out.write(cipher.doFinal(data, i, Math.min(block, data.length - i)));
        }
        return out.toByteArray();
    }
}
