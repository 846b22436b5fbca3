package com.salesforce.socialstudio.thirdparty;

import android.app.ActivityManager;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports how much memory the device gives the app
 */
public class MemoryUsageAnalytics {

    private static final String PARAM_MAX_MEMORY_MB = "Max Memory MB";
    private static final String PARAM_MEMORY_CLASS_MB = "Memory Class MB";

    private static final long BYTES_PER_MB = 1024L * 1024L;

    /**
     * Logs a MEMORY_TRACKING event with the largest heap this process may use and the memory
     * class the system reports for the device, both in megabytes.
     *
     * @param context any context; only its ActivityManager is used
     */
    public static void logMaxMemory(Context context) {
        final Map<String, String> params = new HashMap<>();
        params.put(PARAM_MAX_MEMORY_MB, String.valueOf(Runtime.getRuntime().maxMemory() / BYTES_PER_MB));

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            params.put(PARAM_MEMORY_CLASS_MB, String.valueOf(activityManager.getMemoryClass()));
        }

        UsageAnalytics.logEvent(UsageAnalytics.EventKeys.MEMORY_TRACKING, params);
    }
}
