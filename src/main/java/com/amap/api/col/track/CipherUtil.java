/*
 * Encrypts and decrypts bytes with a key derived from the device UUID, and strings with a key
 * taken from the package name through StringCipher. Byte ciphertext is Base64, and both directions
 * use the same IV, so decryptBytes can undo encryptBytes on the same device. Each method returns
 * an empty array or its input unchanged instead of throwing.
 */
package com.amap.api.col.track;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

public final class CipherUtil {
    public final static byte[] fixedIv = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};

    public static byte[] deriveKey(Context context) throws UnsupportedEncodingException {
        String uuid = DeviceInfo.getUuid(context);

        if (TextUtils.isEmpty(uuid)) {
            return new byte[]{};
        }

        // A string of 16 characters or fewer is used whole as the key; AES accepts it only at
        // exactly 16 bytes.
        if (uuid.length() <= 16) {
            return ByteCodec.toBytes(uuid);
        }

        byte[] result1 = uuid.substring(0, 16).getBytes("UTF-8");
        byte[] result2 = uuid.substring(16, uuid.length()).getBytes("UTF-8");
        if (result1 == null || result2 == null) {
            return new byte[]{};
        }

        // Folds the tail into the head by bytewise addition, wrapping on overflow. A 36-character
        // UUID gives a 16-byte key: characters 16–31 are added to bytes 0–15, and characters 32–35
        // are dropped.
        for (int i = 0; i < result1.length && i < result2.length; ++i) {
            result1[i] += result2[i];
        }
        return result1;
    }

    public static byte[] encryptBytes(Context context, byte[] bytes) {
        try {
            return ByteCodec.encode(AesUtil.encrypt(deriveKey(context), bytes, fixedIv));
        } catch (Throwable e) {
            // Any failure, including the empty key from a device without an ANDROID_ID, gives an
            // empty array.
            return new byte[] {};
        }
    }

    public static byte[] decryptBytes(Context context, String encryptedText) {
        try {
            return AesUtil.decrypt(deriveKey(context), ByteCodec.decode(ByteCodec.toBytes(encryptedText)), fixedIv);
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[] {};
        }
    }

    public static String encryptString(Context context, String key) {
        final String packageName = context.getPackageName();
        try {
            return StringCipher.encrypt(packageName, key);
        } catch (Exception exception) {
            // If encryption throws, the input comes back unchanged.
            return key;
        }
    }

    public static String decryptString(Context context, String encryptedKey) {
        final String packageName = context.getPackageName();
        try {
            return StringCipher.decrypt(packageName, encryptedKey);
        } catch (Exception exception) {
            // If decryption throws (bad Base64, wrong key or bad padding), the input comes back
            // unchanged.
            return encryptedKey;
        }
    }
}
