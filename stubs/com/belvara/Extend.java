// Stand-in for the belvara core's plug-in dispatch: it only logs what it is handed.
package com.belvara;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;

public class Extend {
    private static final String LOG_TAG = "belvara.extend";
    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() {
        return INSTANCE;
    }

    public void callPlugin(Activity activity, int funcType, Object... args) {
        Log.d(LOG_TAG, "callPlugin funcType===" + funcType + " args===" + Arrays.toString(args));
    }
}
