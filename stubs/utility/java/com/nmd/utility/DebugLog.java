// Stand-in replacement of the outside library com.nmd.utility (no registry serves it), written from the
// app's calls: loge and logi of any value, logged to android.util.Log.
package com.nmd.utility;

import android.util.Log;

public class DebugLog {
    static final String TAG = "DebugLog";

    /**
     * A Throwable is logged with its stack trace; any other value through String.valueOf.
     */
    static String text(Object object) {
        return object instanceof Throwable ? Log.getStackTraceString((Throwable) object) : String.valueOf(object);
    }

    public static void loge(Object object) {
        Log.e(TAG, text(object));
    }

    public static void logi(Object object) {
        Log.i(TAG, text(object));
    }
}
