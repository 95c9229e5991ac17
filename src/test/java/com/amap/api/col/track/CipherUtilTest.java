/*
 * Checks that CipherUtil's byte and string encryption round-trips under one context. It also
 * checks that decrypting does not reproduce the plaintext once the package name or ANDROID_ID
 * changes, since both feed the key.
 */
package com.amap.api.col.track;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.content.ContextWrapper;
import android.provider.Settings;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CipherUtilTest {
  @Test
  public void bytesAndStringsComeBackOnlyUnderTheirOwnKey() {
    Context context = RuntimeEnvironment.getApplication();
    // A fixed ANDROID_ID, so that encrypting and decrypting use the same key.
    Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    byte[] data = "39.9042,116.4074 轨迹".getBytes(StandardCharsets.UTF_8);
    String sealed = new String(CipherUtil.encryptBytes(context, data), StandardCharsets.UTF_8);
    // The sealed text must be non-empty and must not show the coordinates in the clear.
    assertFalse(sealed.isEmpty() || sealed.contains("39.9042"));
    assertArrayEquals(data, CipherUtil.decryptBytes(context, sealed));

    String key = CipherUtil.encryptString(context, "track-key");
    assertNotEquals("track-key", key);
    assertEquals("track-key", CipherUtil.decryptString(context, key));

    // another app (package name) and another device (ANDROID_ID) hold other keys
    Context otherApp = new ContextWrapper(context) {
      @Override public String getPackageName() { return "com.other.app"; }
    };
    assertNotEquals("track-key", CipherUtil.decryptString(otherApp, key));
    Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "0f1e2d3c4b5a6978");
    // After ANDROID_ID changes, the same ciphertext no longer decrypts to the data.
    assertFalse(Arrays.equals(data, CipherUtil.decryptBytes(context, sealed)));
  }
}
