/*
 * The key is the 16-byte MD5 of the seed's UTF-8 bytes, which gives AES-128; text goes UTF-8, then
 * AES, then Base64.
 */
package com.amap.api.col.track;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 以种子串（的 MD5）为密钥的 AES 字符串加解密，密文为 Base64 文本
 */
public final class StringCipher {
    /**
     * The same IV serves both directions, since decrypt must match encrypt.
     */
    private static final byte[] IV = new byte[16];

    public static String encrypt(String seed, String text) throws Exception {
        byte[] encrypted = AesUtil.encrypt(key(seed), ByteCodec.toBytes(text), IV);
        // Example: a 5-byte text pads to one 16-byte block, which Base64 writes as 24 characters.
        return new String(ByteCodec.encode(encrypted), StandardCharsets.UTF_8);
    }

    public static String decrypt(String seed, String text) throws Exception {
        byte[] decrypted = AesUtil.decrypt(key(seed), ByteCodec.decode(ByteCodec.toBytes(text)), IV);
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    private static byte[] key(String seed) throws Exception {
        return MessageDigest.getInstance("MD5").digest(ByteCodec.toBytes(seed));
    }
}
