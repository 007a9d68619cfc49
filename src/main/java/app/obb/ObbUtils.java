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
     * Returns null, not an empty set, when no file is found: storage not mounted, folder missing,
     * or both versions at most zero. Example: version 3 gives
     * "<external>/Android/obb/<package>/main.3.<package>.obb".
     */
    public static ObbFileSet findObbFiles(Context paramContext, int paramInt1, int paramInt2) throws IOException {
        String str = paramContext.getPackageName();
        Vector<String> vector = new Vector<String>();
        if (Environment.getExternalStorageState().equals("mounted")) {
            File file = Environment.getExternalStorageDirectory();
            File fileItem = new File(file.toString() + "/Android/obb/" + str);
            if (fileItem.exists()) {
                if (paramInt1 > 0) {
                    String obbFilename = fileItem + fileItem.separator + "main." + paramInt1 + "." + str + ".obb";
                    if ((new File(obbFilename)).isFile())
                        vector.add(obbFilename);
                }
                // Main is checked before patch, so a found main file is always the one passed to
                // the ObbFileSet constructor.
                if (paramInt2 > 0) {
                    String obbFilename = fileItem + fileItem.separator + "patch." + paramInt2 + "." + str + ".obb";
                    if ((new File(obbFilename)).isFile())
                        vector.add(obbFilename);
                }
            }
        }
        String [] obbFilenames = new String[vector.size()];
        vector.toArray(obbFilenames);
        ObbFileSet obbFileSet = null;
        for (String fnames : obbFilenames) {
            if (obbFileSet == null) {
                obbFileSet = new ObbFileSet(fnames);
            } else {
               obbFileSet.addFile(fnames);
            }
        }
        return obbFileSet;
    }

    public static byte[] gzipCompress(byte[] paramArrayOfbyte)
            throws IOException {
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(paramArrayOfbyte);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
        byte[] arrayOfByte = new byte[1024];
        while (true) {
            int i = byteArrayInputStream.read(arrayOfByte, 0, 1024);
            if (i == -1)
                break;
            gZIPOutputStream.write(arrayOfByte, 0, i);
        }
        gZIPOutputStream.flush();
        // Closing writes the gzip trailer, so the buffer is read only after this; reading earlier
        // yields truncated output.
        gZIPOutputStream.close();
        byte[] compressed = byteArrayOutputStream.toByteArray();
        byteArrayOutputStream.flush();
        byteArrayOutputStream.close();
        byteArrayInputStream.close();
        return compressed;
    }

    /**
     * Throws even when JVM assertions are disabled.
     */
    public static void checkTrue(boolean paramBoolean, String paramString) {
        if (!paramBoolean)
            throw new AssertionError(paramString);
    }

    public static <T> T requireNonNull(T paramT, String paramString) {
        if (paramT == null)
            throw new IllegalArgumentException(StringHelper.concat(paramString," should not be null!"));
        return paramT;
    }
}
