package com.mitevo.lazyapp.recent;

import android.content.Context;
import android.provider.Settings;

import java.util.Arrays;
import java.util.List;

/**
 * The stored recent apps that the panels fall back to when usage stats give none, and the
 * auto-rotate setting.
 */
public final class RecentApps {

    // Set by the panels: true when live recent apps were found.
    public static boolean isRecentAbove;

    private static final List<String> recentItems = Arrays.asList(
            "com.android.chrome",
            "com.google.android.gm",
            "com.google.android.youtube",
            "com.google.android.apps.maps",
            "com.android.vending",
            "com.android.settings",
            "com.whatsapp",
            "com.facebook.katana",
            "com.instagram.android");

    /**
     * Package names of common apps; callers skip those that are not installed.
     */
    public static List<String> getRecentItems() {
        return recentItems;
    }

    public static void setAutoRotate(Context context, boolean enabled) {
        Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, enabled ? 1 : 0);
    }
}
