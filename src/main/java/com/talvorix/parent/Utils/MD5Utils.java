package com.talvorix.parent.Utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest of a text, used to sign requests (the "md5" header).
 */
public class MD5Utils {

    /** The 32 lowercase hex digits of the MD5 of the text's UTF-8 bytes; null is taken as "null", as in a concatenation. */
    public static String toMD5Str(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(str).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The business-handling requests' name for the same digest. */
    public static String toMD5StrLiu(String str) {
        return toMD5Str(str);
    }
}
