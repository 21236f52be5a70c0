/*
 * MD5 digest of a text, as lowercase hex.
 */
package com.example.zhixueproject.custom;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /**
     * 对字符串的 UTF-8 字节做 MD5，返回 32 位小写十六进制字符串
     */
    public static String md5Password(String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // UTF-8 bytes, so the digest does not depend on the device's default charset.
            byte[] result = digest.digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : result) {
                // Masking with 0xff makes negative bytes positive, so each byte gives exactly two
                // hex digits; for example, byte -1 becomes 255 and prints ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
}
