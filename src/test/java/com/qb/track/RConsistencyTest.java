/*
 * Reads public.xml and checks each pinned entry two ways. The R field of that name must hold the
 * pinned id. The runtime Resources must also resolve that id back to the same type and entry name.
 * Dots in names become underscores, as in R field names.
 */
package com.qb.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each resource that src/main/res defines and the committed R names (pinned in public.xml) is
 * compiled under R's number, and that number names the same type/entry.
 */
@RunWith(RobolectricTestRunner.class)
public class RConsistencyTest {
  @Test
  public void committedIdsMatchCompiledResources() throws Exception {
    Resources res = RuntimeEnvironment.getApplication().getResources();
    String pub = new String(Files.readAllBytes(Paths.get("src/main/res/values/public.xml")), "UTF-8");
    // Only entries written in the order type, name, hex id match; others are passed over without
    // failing.
    Matcher m = Pattern.compile("<public type=\"(\\w+)\" name=\"([\\w.]+)\" id=\"0x(\\w+)\"").matcher(pub);
    int checked = 0;
    while (m.find()) {
      String type = m.group(1);
      String field = m.group(2).replace('.', '_');
      int committed = Class.forName("com.qb.track.R$" + type).getField(field).getInt(null);
      // Parsed as a long and cast, because Integer.parseInt rejects hex values above 0x7fffffff.
      assertEquals(type + "/" + field, (int) Long.parseLong(m.group(3), 16), committed);
      assertEquals(type + "/" + field,
          res.getResourceTypeName(committed) + "/" + res.getResourceEntryName(committed).replace('.', '_'));
      checked++;
    }
    // Fails if the pattern matched nothing, which would otherwise pass with nothing checked.
    assertTrue(checked > 0);
  }
}
