// Stand-in for the belvara core's error reporting: it logs the throwable.
package com.belvara.ex;

import android.util.Log;

public class ExUtils {
    private static final String LOG_TAG = "belvara.ex";

    public static void printThrowableInfo(Throwable throwable) {
        Log.e(LOG_TAG, "throwable", throwable);
    }
}
