// Stand-in for the MSA device-identifier SDK, the device's OAID service: loading its library needs nothing here.
package com.bun.miitmdid.core;

import android.content.Context;
import android.util.Log;

public class JLibrary {
    public static void InitEntry(Context context) {
        Log.d("msa.mdid", "InitEntry");
    }
}
