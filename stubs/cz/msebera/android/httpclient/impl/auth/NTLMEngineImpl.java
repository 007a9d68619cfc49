package cz.msebera.android.httpclient.impl.auth;

/**
 * Stand-in for the httpclient class whose rotation the served versions keep package-private.
 */
public final class NTLMEngineImpl {

    /** Rotates the bits of value left by the given count. */
    public static int rotintlft(int value, int count) {
        return (value << count) | (value >>> (32 - count));
    }
}
