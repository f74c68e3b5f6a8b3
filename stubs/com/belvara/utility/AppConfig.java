// Stand-in for the belvara core's AppConfig: the channel settings, read from belvara_config.properties on the classpath.
package com.belvara.utility;

import android.util.Log;

import java.io.InputStream;
import java.util.Properties;

public class AppConfig {
    private static final String LOG_TAG = "belvara.config";
    private static final String CONFIG_FILE = "/belvara_config.properties";
    private static final AppConfig INSTANCE = new AppConfig();

    private final Properties config = new Properties();

    private AppConfig() {
        try (InputStream in = AppConfig.class.getResourceAsStream(CONFIG_FILE)) {
            config.load(in);
        } catch (Exception e) {
            Log.e(LOG_TAG, "cannot read " + CONFIG_FILE, e);
        }
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public String getConfigValue(String key) {
        return config.getProperty(key);
    }

    public void addConfigValue(String key, String value) {
        config.setProperty(key, value);
    }

    public String getChannelType() {
        return getConfigValue("channel_type");
    }

    public String getProductCode() {
        return getConfigValue("product_code");
    }
}
