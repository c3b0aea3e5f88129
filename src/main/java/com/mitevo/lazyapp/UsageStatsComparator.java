package com.mitevo.lazyapp;

import android.app.usage.UsageStats;
import android.os.Build;

import java.util.Comparator;

/**
 * Orders UsageStats ascending by total foreground time; it is a raw Comparator, so non-UsageStats
 * arguments throw ClassCastException.
 */
public final class UsageStatsComparator implements Comparator {
    final SwipeService service;

    public UsageStatsComparator(SwipeService service) {
        this.service = service;
    }

    @Override
    public final int compare(Object first, Object second) {
        int result = 0;
        UsageStats firstStats = (UsageStats) first;
        UsageStats secondStats = (UsageStats) second;
        // Below API 21 every pair compares equal, so a sort keeps its input order.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // For example, 500 ms against 2000 ms gives -1, and equal times give 0.
            result = Long.compare(firstStats.getTotalTimeInForeground(), secondStats.getTotalTimeInForeground());
        }
        return result;
    }
}
