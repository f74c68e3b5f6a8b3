/*
 * Application subclass that publishes a static channel key built from a configuration value.
 */
package com.belvara.apiadapter.vivo;

import android.app.Application;

import com.belvara.utility.AppConfig;

public class ChannelApplication extends Application {
    /**
     * Computed once when the class loads, so later configuration changes do not update it.
     */
    public static String channelKey = "channel." + AppConfig.getInstance().getConfigValue("quicksdk_channel_name");

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
