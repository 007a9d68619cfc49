/*
 * Static helpers for locating the app's main and patch expansion (.obb) files on external storage
 * and wrapping them in an ObbFileSet. The class also gzip-compresses a byte array in memory and
 * offers two argument checks that throw on failure. These are independent, and none keeps state.
 */
package app.obb;

import android.content.Context;
import android.os.Environment;

import app.util.StringHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Vector;
import java.util.zip.GZIPOutputStream;

public class ObbUtils {

    /**
     * Returns null, not an empty set, when storage is not mounted, the obb folder is missing, both
     * versions are zero or below, or neither file exists.
     */
    public static ObbFileSet findObbFiles(Context context, int mainVersion, int patchVersion) throws IOException {
        String packageName = context.getPackageName();
        Vector<String> obbPaths = new Vector<String>();
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File storage = Environment.getExternalStorageDirectory();
            // For example, with package com.example.game and mainVersion 3, the file checked is
            // <storage>/Android/obb/com.example.game/main.3.com.example.game.obb.
            File obbDir = new File(storage.toString() + "/Android/obb/" + packageName);
            if (obbDir.exists()) {
                if (mainVersion > 0) {
                    String obbFilename = obbDir + File.separator + "main." + mainVersion + "." + packageName + ".obb";
                    if ((new File(obbFilename)).isFile())
                        obbPaths.add(obbFilename);
                }
                if (patchVersion > 0) {
                    String obbFilename = obbDir + File.separator + "patch." + patchVersion + "." + packageName + ".obb";
                    if ((new File(obbFilename)).isFile())
                        obbPaths.add(obbFilename);
                }
            }
        }
        String [] obbFilenames = new String[obbPaths.size()];
        obbPaths.toArray(obbFilenames);
        ObbFileSet obbFileSet = null;
        // The first path found seeds the set and any later one is added, so the main file, when
        // present, comes before the patch.
        for (String obbFilename : obbFilenames) {
            if (obbFileSet == null) {
                obbFileSet = new ObbFileSet(obbFilename);
            } else {
               obbFileSet.addFile(obbFilename);
            }
        }
        return obbFileSet;
    }

    /**
     * Copies the input through the gzip stream in chunks of up to 1024 bytes; empty input still
     * yields a valid gzip header and trailer.
     */
    public static byte[] gzipCompress(byte[] data)
            throws IOException {
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
        byte[] buffer = new byte[1024];
        while (true) {
            int count = byteArrayInputStream.read(buffer, 0, 1024);
            if (count == -1)
                break;
            gZIPOutputStream.write(buffer, 0, count);
        }
        gZIPOutputStream.flush();
        // Closing finishes the gzip stream and writes its trailer. It must come before
        // toByteArray, or the returned bytes would be incomplete.
        gZIPOutputStream.close();
        byte[] compressed = byteArrayOutputStream.toByteArray();
        byteArrayOutputStream.flush();
        byteArrayOutputStream.close();
        byteArrayInputStream.close();
        return compressed;
    }

    /**
     * Throws AssertionError, an Error, so catch (Exception) blocks do not catch it. Unlike an
     * assert statement, it runs even when assertions are disabled.
     */
    public static void checkTrue(boolean condition, String message) {
        if (!condition)
            throw new AssertionError(message);
    }

    /**
     * Returns the value so the check can be used inline; for a name of "context", the message
     * reads "context should not be null!".
     */
    public static <T> T requireNonNull(T value, String name) {
        if (value == null)
            throw new IllegalArgumentException(StringHelper.concat(name," should not be null!"));
        return value;
    }
}
