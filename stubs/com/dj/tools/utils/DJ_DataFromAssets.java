/*
 * Stand-in for the DJ channel-aggregation library (com.dj.tools, served by no registry): the DJ config, a JSON file in the assets (dj_config.json), read once.
 */
package com.dj.tools.utils;

import android.content.Context;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class DJ_DataFromAssets {

    public static final String CONFIG_FILE = "dj_config.json";
    private static JSONObject config;

    public DJ_DataFromAssets(Context context) {
        synchronized (DJ_DataFromAssets.class) {
            if (config == null) {
                config = read(context);
            }
        }
    }

    private static JSONObject read(Context context) {
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("no DJ config in assets/" + CONFIG_FILE, e);
        }
    }

    /** a value of the config, or "" */
    public String getValue(String key) {
        return config.optString(key);
    }

    /** where the channel tells the DJ server that an order is paid */
    public String getChannelCallbackUrl() {
        return getValue("channelCallbackUrl");
    }

    @Override
    public String toString() {
        return config.toString();
    }
}
