/*
 * Builds an uppercase MD5 signature over name=value pairs, plus a timestamp in seconds and an
 * MD5-based nonce, all returned as strings.
 */
package com.lanroren.fixingman.utils;

import android.util.Log;

import java.security.MessageDigest;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;

public class CommonTools {

    /**
     * Pairs are joined in list order as name=value& with no sorting or escaping before key= is
     * appended; the bytes use the platform default charset.
     */
    public static String getSign(List<NameValuePair> packageParams) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < packageParams.size(); i++) {
            sb.append(packageParams.get(i).getName());
            sb.append('=');
            sb.append(packageParams.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");

        String sign = CommonTools.getMessageDigest(sb.toString().getBytes()).toUpperCase();
        Log.e("orion", sign);
        return sign;
    }


    public static String getCurrentTimeString() {
        long timestamp = System.currentTimeMillis();
        // Integer division drops the milliseconds, e.g. 12999 ms gives 12.
        long second = timestamp / 1000;
        return String.valueOf(second);
    }

    /**
     * 生成一定区间的随机数
     */
    public static String getNonceStr() {
        Random r = new Random();
        // The input is a random integer from 0 to 9999, so only 10000 distinct nonces are
        // possible.
        return getMessageDigest(String.valueOf(r.nextInt(10000)).getBytes());
    }

    /**
     * 获取md5加密
     */
    public static final String getMessageDigest(byte[] buffer) {
        char md5String[] = {'0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(buffer);
            byte[] datas = md.digest();
            char[] str = new char[datas.length * 2];
            int k = 0;
            for (int i = 0; i < datas.length; i++) {
                byte b = datas[i];
                // Each digest byte becomes two hex characters, and the & 0xf removes sign
                // extension, e.g. byte -85 (0xAB) gives a then b; any exception makes the method
                // return null.
                str[k++] = md5String[b >>> 4 & 0xf];
                str[k++] = md5String[b & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }
}
