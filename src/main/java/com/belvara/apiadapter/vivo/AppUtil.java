package com.belvara.apiadapter.vivo;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import java.util.Iterator;
import java.util.List;

public class AppUtil
{
  private static final String LOG_TAG = "channel.vivo";
  
  public static String getCurrentProcessName(Context context)
  {
    int myPid = android.os.Process.myPid();
    StringBuilder builder = new StringBuilder();
    builder.append("android.os.Process.myPid()========");
    builder.append(myPid);
    Log.d(LOG_TAG, builder.toString());
    ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
    if (activityManager != null)
    {
      List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
      if (processes != null)
      {
        Iterator<ActivityManager.RunningAppProcessInfo> iterator = processes.iterator();
        while (iterator.hasNext())
        {
          ActivityManager.RunningAppProcessInfo processInfo = iterator.next();
          builder = new StringBuilder();
          builder.append("processInfo.pid========");
          builder.append(processInfo.pid);
          Log.d("channel.vivo", builder.toString());
          builder = new StringBuilder();
          builder.append("processInfo.processName========");
          builder.append(processInfo.processName);
          Log.d("channel.vivo", builder.toString());
          if (processInfo.pid == myPid) {
            return processInfo.processName;
          }
        }
      }
    }
    return "";
  }
}
