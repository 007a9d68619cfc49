package app.log;

import android.util.Log;

/**
 * The ad layer's one logger.
 */
public class AdLog {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
