/*
 * Sends library debug messages to Android's log at debug level under tag FOX.
 */
package jp.co.dalrizo.fox.util.log;

import android.util.Log;

public class DebugLog {

    private static final String TAG = "FOX";

    public static void log(String message)
    {
        Log.d(TAG, message);
    }
}
