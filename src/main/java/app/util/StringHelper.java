/*
 * Small helpers for building strings, making a two-entry Bundle and rotating an int.
 */
package app.util;

import android.os.Bundle;

import cz.msebera.android.httpclient.impl.auth.NTLMEngineImpl;

public class StringHelper {

    // Rotates the sum of the first three values left by the given count
    public static int rotateSum(int left, int middle, int right, int index) {
        // The sum wraps on int overflow before rotation; for example, 1+2+3 rotated left by 1
        // gives 12.
        return NTLMEngineImpl.rotintlft(left + middle + right, index);
    }

    /**
     * If key2 equals key1, the second put replaces the first, leaving one entry.
     */
    public static Bundle bundleOf(String key1, String value1, String key2, String value2) {
        Bundle data = new Bundle();
        data.putString(key1, value1);
        data.putString(key2, value2);

        return data;
    }

    public static String concat(String e1, String e2) {
        return e1 + e2;
    }

    public static StringBuilder newBuilder(String str) {
        return new StringBuilder().append(str);
    }
}
