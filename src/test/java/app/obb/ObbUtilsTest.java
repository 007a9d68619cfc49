/*
 * Checks ObbUtils: finding main and patch expansion files in the app's obb folder on external
 * storage, gzip output that gunzips back to its input, and two argument checks and their messages.
 */
package app.obb;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

@RunWith(RobolectricTestRunner.class)
public class ObbUtilsTest {

    @Test
    public void findsMainThenPatchInTheAppsObbFolder() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + context.getPackageName());
        folder.mkdirs();
        // Names follow main.<version>.<package>.obb and patch.<version>.<package>.obb; here main
        // has version 3 and patch version 4.
        String main = folder + "/main.3." + context.getPackageName() + ".obb";
        String patch = folder + "/patch.4." + context.getPackageName() + ".obb";
        new File(patch).createNewFile();
        // With only the patch present the set holds just it; once main exists it comes first.
        assertEquals(asList(patch), ObbUtils.findObbFiles(context, 3, 4).files);
        new File(main).createNewFile();
        assertEquals(asList(main, patch), ObbUtils.findObbFiles(context, 3, 4).files);
        // Main version 5 and patch version 0 match no file, so the result is null rather than an
        // empty set.
        assertNull(ObbUtils.findObbFiles(context, 5, 0));

        // With storage not mounted the result is null even though both files exist.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertNull(ObbUtils.findObbFiles(context, 3, 4));
    }

    @Test
    public void gzipOutputGunzipsBackToItsInput() throws IOException {
        // 4000 bytes of repeating text, compressed and then read back through the JDK's
        // GZIPInputStream, must come back byte for byte.
        byte[] input = "obb ".repeat(1000).getBytes(StandardCharsets.UTF_8);
        GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(ObbUtils.gzipCompress(input)));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        assertArrayEquals(input, out.toByteArray());
    }

    @Test
    public void checksThrowWithTheirMessages() {
        // checkTrue throws AssertionError with the message as given; requireNonNull throws
        // IllegalArgumentException naming the argument, and returns the value itself when it is
        // not null.
        assertEquals("must hold", assertThrows(AssertionError.class, () -> ObbUtils.checkTrue(false, "must hold")).getMessage());
        ObbUtils.checkTrue(true, "must hold");
        assertEquals("file should not be null!",
                assertThrows(IllegalArgumentException.class, () -> ObbUtils.requireNonNull(null, "file")).getMessage());
        assertEquals("x", ObbUtils.requireNonNull("x", "file"));
    }
}
