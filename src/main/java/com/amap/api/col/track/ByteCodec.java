/*
 * Converts text to UTF-8 bytes, and bytes to and from Base64 with NO_WRAP, so encoded output is a
 * single line.
 */
package com.amap.api.col.track;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 字符串与字节、字节与 Base64 文本之间的转换
 */
public final class ByteCodec {
    public static byte[] toBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    public static byte[] encode(byte[] bytes) {
        return Base64.encode(bytes, Base64.NO_WRAP);
    }

    /**
     * Throws IllegalArgumentException on input that is not valid Base64.
     */
    public static byte[] decode(byte[] base64) {
        return Base64.decode(base64, Base64.NO_WRAP);
    }
}
