/*
 * Finds the name of the running process by matching the current pid against the ActivityManager
 * list of running app processes, logging each entry it checks.
 */
package com.belvara.apiadapter.vivo;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import java.util.List;

public class AppUtil
{
  private static final String LOG_TAG = "channel.vivo";
  
  public static String getCurrentProcessName(Context context)
  {
    int myPid = android.os.Process.myPid();
    Log.d(LOG_TAG, "android.os.Process.myPid()========" + myPid);
    ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
    if (activityManager != null)
    {
      List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
      if (processes != null)
      {
        for (ActivityManager.RunningAppProcessInfo processInfo : processes)
        {
          Log.d(LOG_TAG, "processInfo.pid========" + processInfo.pid);
          Log.d(LOG_TAG, "processInfo.processName========" + processInfo.processName);
          if (processInfo.pid == myPid) {
            return processInfo.processName;
          }
        }
      }
    }
    // Returned when the service or the process list is unavailable or when no entry matches the
    // pid. Callers compare this result with the package name.
    return "";
  }
}
