// Stand-in for the Tencent IM SDK (com.tencent.imsdk): checks a login signature issued by the
// backend stand-in. Format (shared with the backend): Base64 URL-safe, no padding, of the UTF-8 text
//   identifier + "\n" + sdkAppId + "\n" + expireEpochSeconds + "\n" + hex(HmacSHA256(key, first three lines joined by "\n"))
// with hex in lower case and key = UTF-8 bytes of the system property "im.secret".
package com.tencent.imsdk;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class TIMUserSig {
    public static final int OK = 0;
    public static final int ERR_INVALID_PARAMETERS = 6017;
    public static final int ERR_SIG_EXPIRED = 70001;
    public static final int ERR_SIG_INVALID = 70003;
    public static final int ERR_NO_SECRET = 70009;
    public static final int ERR_IDENTIFIER_MISMATCH = 70013;
    public static final int ERR_SDKAPPID_MISMATCH = 70014;

    private TIMUserSig() {
    }

    /** 0 when userSig is valid now for identifier and sdkAppId, else one of the ERR_ codes. */
    public static int verify(String identifier, String userSig, int sdkAppId) {
        String secret = System.getProperty("im.secret");
        if (secret == null || secret.isEmpty()) {
            return ERR_NO_SECRET;
        }
        if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
            return ERR_INVALID_PARAMETERS;
        }
        String text;
        try {
            text = new String(Base64.getUrlDecoder().decode(userSig), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return ERR_SIG_INVALID;
        }
        String[] parts = text.split("\n", -1);
        if (parts.length != 4) {
            return ERR_SIG_INVALID;
        }
        long expire;
        try {
            expire = Long.parseLong(parts[2]);
        } catch (NumberFormatException e) {
            return ERR_SIG_INVALID;
        }
        String expected = hmacHex(secret, parts[0] + "\n" + parts[1] + "\n" + parts[2]);
        if (!MessageDigest.isEqual(expected.getBytes(StandardCharsets.UTF_8),
                parts[3].getBytes(StandardCharsets.UTF_8))) {
            return ERR_SIG_INVALID;
        }
        if (!parts[0].equals(identifier)) {
            return ERR_IDENTIFIER_MISMATCH;
        }
        if (!parts[1].equals(String.valueOf(sdkAppId))) {
            return ERR_SDKAPPID_MISMATCH;
        }
        if (expire < System.currentTimeMillis() / 1000) {
            return ERR_SIG_EXPIRED;
        }
        return OK;
    }

    static String describe(int code) {
        switch (code) {
            case ERR_NO_SECRET:
                return "signature secret (im.secret) not configured";
            case ERR_INVALID_PARAMETERS:
                return "empty identifier or userSig";
            case ERR_SIG_EXPIRED:
                return "userSig expired";
            case ERR_IDENTIFIER_MISMATCH:
                return "userSig was issued for another identifier";
            case ERR_SDKAPPID_MISMATCH:
                return "userSig was issued for another sdkAppId";
            default:
                return "userSig invalid";
        }
    }

    private static String hmacHex(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] sum = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : sum) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
