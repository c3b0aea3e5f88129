package com.mitevo.lazyapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.mitevo.lazyapp.swipeview.common.DrawerState;
import com.mitevo.lazyapp.swipeview.common.SwipeItem;
import com.mitevo.lazyapp.swipeview.common.ViewUtils;
import com.mitevo.lazyapp.swipeview.cusview.SmartSwipeLeftView;
import com.mitevo.lazyapp.swipeview.cusview.SmartSwipeRightView;
import com.mitevo.lazyapp.swipeview.cusview.SmartSwipeRightView_bk;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Real input for the tests: installed launchable apps, usage stats, touches, drawn frames.
 */
public final class Device {

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static void install(String... packages) {
        for (String p : packages) {
            PackageInfo info = new PackageInfo();
            info.packageName = p;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = p;
            shadowOf(context().getPackageManager()).installPackage(info);
            shadowOf(context().getPackageManager()).setApplicationIcon(p, new ColorDrawable(0xff000000 | p.hashCode()));
            ComponentName main = new ComponentName(p, p + ".Main");
            shadowOf(context().getPackageManager()).addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(context().getPackageManager()).addIntentFilterForActivity(main, filter);
        }
    }

    public static void used(String packageName, long foregroundMillis) {
        long now = System.currentTimeMillis();
        UsageStatsManager usm = (UsageStatsManager) context().getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usm).addUsageStats(UsageStatsManager.INTERVAL_DAILY, UsageStatsBuilder.newBuilder()
                .setPackageName(packageName).setFirstTimeStamp(now - 5000).setLastTimeStamp(now - 1000)
                .setTotalTimeInForeground(foregroundMillis).build());
    }

    public static List<View> windows() {
        WindowManager wm = (WindowManager) context().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    public static boolean touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        return view.dispatchTouchEvent(event);
    }

    public static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** Draws one frame of the view, as Android does after each invalidate. */
    public static void frame(View view) {
        view.draw(new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)));
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static String startedClass(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The swipe panel the activity added over its content. */
    public static <T extends View> T panel(Activity activity, Class<T> type) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (type.isInstance(content.getChildAt(i))) {
                return type.cast(content.getChildAt(i));
            }
        }
        return null;
    }

    /** Draws frames until the panel has grown to its full size; returns how many it took. */
    public static int open(SmartSwipeLeftView panel) {
        int frames = 0;
        while (panel.panelState != DrawerState.IDLE && frames < 100) {
            frame(panel);
            frames++;
        }
        return frames;
    }

    /**
     * Where item k of the n items of the shown quadrant is drawn on a fully open panel: the first
     * four on the inner ring, the rest on the outer one, centred in equal slices of 90 degrees.
     */
    public static float[] itemAt(View panel, int k, int n) {
        boolean inner = k < 4;
        int slots = inner ? Math.min(n, 4) * 2 : (n - 4) * 2;
        double angle = Math.toRadians((2 * (inner ? k : k - 4) + 1) * 90f / slots);
        float radius = ViewUtils.maxOffset * (inner ? 0.6f : 0.9f);
        float x = (float) (radius * Math.sin(angle));
        float y = (float) (panel.getHeight() - radius * Math.cos(angle));
        return new float[] {x(panel, x), y};
    }

    /** An x as seen on the left panel, mirrored on the right ones. */
    private static float x(View panel, float x) {
        return panel instanceof SmartSwipeRightView || panel instanceof SmartSwipeRightView_bk ? panel.getWidth() - x : x;
    }

    public static void tapItem(View panel, int k, int n) {
        float[] at = itemAt(panel, k, n);
        tap(panel, at[0], at[1]);
    }

    /**
     * Drags diagonally from the corner's side, past minOffset, then draws frames until the
     * rotation settles: up and away from the left edge rotates to the next quadrant, the reverse
     * drag to the previous one; the right panel takes the mirrored drags.
     */
    public static void rotate(View panel, boolean next) {
        float m = ViewUtils.maxOffset;
        float[] near = {0.25f * m, panel.getHeight() - 0.7f * m};
        float[] far = {0.7f * m, panel.getHeight() - 0.25f * m};
        drag(panel, next ? far : near, next ? near : far);
    }

    /** The drag toward the next quadrant made near the corner, where it turns too little and snaps back. */
    public static void nudge(View panel) {
        drag(panel, new float[] {260, panel.getHeight() - 60}, new float[] {120, panel.getHeight() - 200});
    }

    private static void drag(View panel, float[] from, float[] to) {
        touch(panel, MotionEvent.ACTION_DOWN, x(panel, from[0]), from[1]);
        touch(panel, MotionEvent.ACTION_MOVE, x(panel, to[0]), to[1]);
        touch(panel, MotionEvent.ACTION_UP, x(panel, to[0]), to[1]);
        for (int i = 0; i < 30; i++) {
            frame(panel);
        }
    }

    /** The labels of a list of swipe items, in order. */
    public static List<String> labels(List<?> items) {
        List<String> labels = new ArrayList<>();
        for (Object item : items) {
            labels.add(((SwipeItem) item).label);
        }
        return labels;
    }
}
