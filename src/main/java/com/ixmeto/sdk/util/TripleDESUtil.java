/*
 * Encrypts and decrypts text with Triple DES in CBC mode with PKCS5 padding. The key, the IV and
 * the text are all turned into UTF-8 bytes, and the ciphertext travels as Android Base64. Each
 * call builds a fresh key and cipher from the shared static transformation settings. Any failure
 * is swallowed: the word error is printed and null is returned.
 */
package com.ixmeto.sdk.util;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class TripleDESUtil {

    private final static String type = "DESede";
    private final static String mode = "CBC";
    private final static String padding = "PKCS5Padding";
    private final static Charset charset = Charset.forName("UTF-8");

    /**
     * String Transformation
     * modename:	DESede/CBC/PKCS5Padding
     */
    private final static String result = String.format("%s/%s/%s",type,mode,padding);

    /**
     * 3DES加密
     *
     * 無論是加解密用的key，抑或是加密用的鹽巴，
     * 都需要先轉換成對應的 Bytes，若沒指定UTF-8，
     * 則會使用到系統預設的Charset，不同環境的Charset可能不同。
     *
     * @param merKey
     * @param iv
     * @param text
     * @return
     */
    public static String encrypt(String merKey,String iv, String text) {
        try{
            String content = text;
            byte[] data = content.getBytes(charset);
            IvParameterSpec iv2 = new IvParameterSpec(iv.getBytes(charset)); //初始向量
            // DESedeKeySpec reads the first 24 key bytes and throws if there are fewer, so merKey
            // needs at least 24 UTF-8 bytes. DESede in CBC mode also needs an 8-byte IV, or init
            // throws. Either failure ends in a null return.
            DESedeKeySpec dks = new DESedeKeySpec(merKey.getBytes(charset));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(type);
            SecretKey securekey = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance(result);
            cipher.init(Cipher.ENCRYPT_MODE, securekey,iv2);

            byte[] encryData = cipher.doFinal(data);

            // Base64.DEFAULT wraps long output with line breaks and adds a trailing newline.
            // Decrypt decodes with the same flag, which accepts them.
            String encodedText=Base64.encodeToString(encryData, Base64.DEFAULT);
            return  encodedText;
        }catch (Exception e){
            System.out.println("error");
        }
        return null;
    }


    /**
     * 3DES解密
     * @param merKey
     * @param iv
     * @param base64text
     * @return
     */
    public static String decrypt(String merKey,String iv, String base64text) {
        try{

            // A null or malformed base64text throws here and falls through to the null return. A
            // wrong key or IV usually fails later, as a padding error in doFinal.
            byte[] decryptdata=Base64.decode(base64text, Base64.DEFAULT);
            IvParameterSpec iv2 = new IvParameterSpec(iv.getBytes(charset)); //初始向量
            DESedeKeySpec dks = new DESedeKeySpec(merKey.getBytes(charset));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(type);
            SecretKey securekey = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance(result);
            cipher.init(Cipher.DECRYPT_MODE, securekey,iv2);

            byte[] decode=cipher.doFinal(decryptdata);
            return new String(decode, charset);
        }catch (Exception e){
            System.out.println("error");
        }
        return null;
    }

}
