/*
 * Places six small overlay buttons at the bottom corners of the screen through the window manager,
 * three anchored bottom-left and three bottom-right, and gives each its own click and touch
 * listener built with this service. While being created it also fills the static recentApps and
 * quickActions lists with SwipeItem entries whose icons are sized to a 48dp touch panel, so other
 * code can read them without binding. showSwipeView launches the left or right view activity and
 * clears the static swipeEnabled gate, so further opens are ignored until setSwipeEnabled(true) is
 * called. onDestroy removes the same six views that onCreate added, and getSettings lazily builds
 * one shared Options from saved preferences.
 */
package com.mitevo.lazyapp;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Service;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageButton;

import com.mitevo.lazyapp.recent.RecentApps;
import com.mitevo.lazyapp.model.Options;
import com.mitevo.lazyapp.smartswipe.R;
import com.mitevo.lazyapp.swipeview.common.SwipeItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SwipeService extends Service {

    /**
     * Shared cache filled by getSettings; null until its first call, then reused by every later
     * call.
     */
    public static Options settings;
    /**
     * Raw list of SwipeItem entries for recently used apps, replaced each time onCreate runs.
     */
    public static ArrayList recentApps;
    /**
     * Raw list of the eight quick-action SwipeItem entries, rebuilt each time onCreate runs.
     */
    public static ArrayList quickActions;

    /**
     * Gate read by showSwipeView; starts true and is cleared on every successful open.
     */
    public static boolean swipeEnabled = true;
    public static synchronized void setSwipeEnabled(boolean f){
        swipeEnabled = f;
    }
    static synchronized boolean isSwipeEnabled(){
        return swipeEnabled;
    }
    /**
     * Set in onCreate and used by showSwipeView to build its intents, so showSwipeView needs a
     * service that has already been created.
     */
    Context baseContext = null;
    ImageButton bottomLeftButton1 = null;
    ImageButton bottomLeftButton2 = null;
    ImageButton bottomRightButton2 = null;
    ImageButton bottomRightButton1 = null;
    ImageButton bottomCornerButton = null;
    ImageButton bottomCornerRightButton = null;
    /**
     * Window manager holding the swipe areas.
     */
    WindowManager windowManager = null;

    /**
     * Opens the left or right swipe view once, if swiping is currently enabled.
     */
    static void showSwipeView(SwipeService service, boolean left) {
        // Clearing the flag before starting the activity makes repeated touches do nothing until
        // something calls setSwipeEnabled(true).
        if (isSwipeEnabled()) {
            setSwipeEnabled(false);
            if (left) {
                Intent intent = new Intent(service.baseContext, ViewLeftActivity.class);
                // NEW_TASK is needed because the activity is started from a Service context rather
                // than from an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                service.startActivity(intent);
            } else {
                Intent intent = new Intent(service.baseContext, ViewRightActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                service.startActivity(intent);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        baseContext = getBaseContext();

        LayoutParams viewParams;

        // Both branches build the same parameters: a wrap-content system-alert overlay that never
        // takes key focus, lets touches outside it reach the windows below and still reports those
        // outside touches.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            viewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, LayoutParams.TYPE_SYSTEM_ALERT,
                    LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL | LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, PixelFormat.TRANSLUCENT);
        } else {
            viewParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, PixelFormat.TRANSLUCENT);
        }
        // The three left-side buttons all share this one parameter object, so all of them stack in
        // the bottom-left corner.
        viewParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        viewParams.setTitle("");

        LayoutParams viewParams2;

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            viewParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, LayoutParams.TYPE_SYSTEM_ALERT,
                    LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL | LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, PixelFormat.TRANSLUCENT);
        } else {
            viewParams2 = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, PixelFormat.TRANSLUCENT);
        }
        // Same setup as viewParams but anchored bottom-right, shared by the three right-side
        // buttons.
        viewParams2.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        viewParams2.setTitle("");



        // Inflating with a null root drops any layout params from the XML root, so the window
        // parameters alone decide each button's size and placement.
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Initialize Swipe Types.
        bottomLeftButton1 = (ImageButton) layoutInflater.inflate(R.layout.bottom_left_swipe1, null);
        bottomLeftButton2 = (ImageButton) layoutInflater.inflate(R.layout.bottom_left_swipe2, null);
        bottomRightButton2 = (ImageButton) layoutInflater.inflate(R.layout.bottom_right_swipe2, null);
        bottomRightButton1 = (ImageButton) layoutInflater.inflate(R.layout.bottom_right_swipe1, null);
        bottomCornerButton = (ImageButton) layoutInflater.inflate(R.layout.bottom_conner_layout, null);
        bottomCornerRightButton = (ImageButton) layoutInflater.inflate(R.layout.bottom_conner_rightlayout, null);

        // Loading recent apps into the recentApps list.
        recentApps = loadRecentApps();

        // Loading QuickAction Buttons

        quickActions = new ArrayList();
        try {

            // Computed once for all icons; for example, at 480 dpi this is 48 * 3 = 144 pixels.
            float size = getTouchSizePx(this);

            // Each quick action is a type 3 item with a fixed label string and an icon scaled to
            // size. One try covers all eight, so if one fails, the items already added stay in the
            // list and none of the later ones are added.
            SwipeItem buttonFlashlight = new SwipeItem(this);
            buttonFlashlight.itemType = 3;
            buttonFlashlight.label = "FLASHLIGHT";
            buttonFlashlight.icon = loadScaledBitmap(size, R.mipmap.ic_flashlight_off);
            buttonFlashlight.flag = 0;
            quickActions.add(buttonFlashlight);

            SwipeItem buttonVolumeUp = new SwipeItem(this);
            buttonVolumeUp.itemType = 3;
            buttonVolumeUp.label = "VOLUME_UP";
            buttonVolumeUp.icon = loadScaledBitmap(size, R.mipmap.ic_volume_up);
            buttonVolumeUp.flag = 0;
            quickActions.add(buttonVolumeUp);

            SwipeItem buttonVolumeDown = new SwipeItem(this);
            buttonVolumeDown.itemType = 3;
            buttonVolumeDown.label = "VOLUME_DOWN";
            buttonVolumeDown.icon = loadScaledBitmap(size, R.mipmap.ic_volume_down);
            buttonVolumeDown.flag = 0;
            quickActions.add(buttonVolumeDown);

            SwipeItem buttonSetting = new SwipeItem(this);
            buttonSetting.itemType = 3;
            buttonSetting.label = "SETTING";
            buttonSetting.icon = loadScaledBitmap(size, R.mipmap.ic_setting);
            buttonSetting.flag = 0;
            quickActions.add(buttonSetting);

            SwipeItem rotationLock = new SwipeItem(this);
            rotationLock.itemType = 3;
            rotationLock.label = "ROTATION";
            rotationLock.icon = loadScaledBitmap(size, R.mipmap.ic_rotation);
            rotationLock.flag = 0;
            quickActions.add(rotationLock);

            SwipeItem buttonHome = new SwipeItem(this);
            buttonHome.itemType = 3;
            buttonHome.label = "HOME";
            buttonHome.icon = loadScaledBitmap(size, R.mipmap.home );
            buttonHome.flag = 0;
            quickActions.add(buttonHome);

            SwipeItem buttonWifi = new SwipeItem(this);
            buttonWifi.itemType = 3;
            buttonWifi.label = "WIFI";
            buttonWifi.icon = loadScaledBitmap(size, R.mipmap.ic_wifi_on);
            buttonWifi.flag = 0;
            quickActions.add(buttonWifi);

            SwipeItem buttonCam = new SwipeItem(this);
            buttonCam.itemType = 3;
            buttonCam.label = "CAMERA";
            buttonCam.icon = loadScaledBitmap(size, R.mipmap.ic_camera);
            buttonCam.flag = 0;
            quickActions.add(buttonCam);
        } catch (Exception ex){
            ex.printStackTrace();
        }
        /**
         * Setting Click Listeners.
         */
        bottomLeftButton1.setOnClickListener(new ServiceClickListener(this));
        bottomLeftButton1.setOnTouchListener(new SwipeTouchListenerTrueA(this));
        bottomCornerButton.setOnClickListener(new SwipeClickListenerTrueA(this));
        bottomCornerButton.setOnTouchListener(new SwipeTouchListenerTrueB(this));
        bottomLeftButton2.setOnClickListener(new SwipeClickListenerTrueB(this));
        bottomLeftButton2.setOnTouchListener(new SwipeTouchListenerTrueOrdered(this));
        bottomCornerRightButton.setOnClickListener(new SwipeClickListenerFalseB(this));
        bottomCornerRightButton.setOnTouchListener(new SwipeTouchListenerFalseC(this));
        bottomRightButton1.setOnClickListener(new SwipeClickListenerFalseC(this));
        bottomRightButton1.setOnTouchListener(new SwipeTouchListenerFalseA(this));
        bottomRightButton2.setOnClickListener(new SwipeClickListenerFalseA(this));
        bottomRightButton2.setOnTouchListener(new SwipeTouchListenerFalseB(this));

        /**
         * Add the swipe areas to the window.
         */
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The three left buttons use viewParams and the three right buttons use viewParams2. These
        // views must stay the same objects that onDestroy later removes.
        windowManager.addView(bottomLeftButton1, viewParams);
        windowManager.addView(bottomLeftButton2, viewParams);
        windowManager.addView(bottomCornerButton, viewParams);
        windowManager.addView(bottomRightButton1, viewParams2);
        windowManager.addView(bottomRightButton2, viewParams2);
        windowManager.addView(bottomCornerRightButton, viewParams2);

    }


    /**Returns size of touch panel (48dp), in pixels.
     */
    private static float getTouchSizePx(Context context) {
        // densityDpi / 160 is the density scale factor; at 320 dpi the result is 48 * 2 = 96
        // pixels.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float dpi = metrics.densityDpi;
        return 48 * (dpi/160f);
    }

    private Bitmap loadScaledBitmap(float szPts, int resId) {
        // Scales the decoded resource to exactly szPts by szPts. For example, a 192x192 image with
        // szPts 144 gets factors 0.75 and 0.75. A non-square source loses its aspect ratio, and
        // the false argument turns off filtering during the scale.
        Bitmap backupBmp = BitmapFactory.decodeResource(getResources(), resId);
        int width = backupBmp.getWidth();
        int height = backupBmp.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(szPts / width, szPts / height);
        Bitmap resizedBitmap = Bitmap.createBitmap(backupBmp, 0, 0, width, height,
                matrix, false);
        return resizedBitmap;
    }

    /**
     * Load recent apps and place it in recentApps array list.
     */
    @SuppressWarnings("deprecation")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private ArrayList loadRecentApps() {


        ArrayList result = new ArrayList();

        // One icon size is used for every recent-app item in both branches and in the fallback.
        float size = getTouchSizePx(this);

        try {
            PackageManager pm = getPackageManager();

            /* Code to Load Most Recently Used Apps */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                UsageStatsManager mUsageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
                List<UsageStats> stats = null;
                long time = System.currentTimeMillis();

                // Queries daily buckets over a window ending now and reaching back 1000 * 100 =
                // 100000 ms, i.e. the last 100 seconds; without usage-access permission the list
                // can come back empty.
                stats = mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, time - 1000 * 100, time);
                if (stats != null) {

                    // List order, and so which apps survive the cap of nine, is decided entirely
                    // by UsageStatsComparator.
                    Collections.sort(stats, new UsageStatsComparator(this));

                    int max_app_count = 9;
                    int count = 0;
                    for (UsageStats stat : stats) {
                        // Packages with no launch intent are skipped and do not count toward
                        // max_app_count.
                        if (pm.getLaunchIntentForPackage(stat.getPackageName()) != null) { // Only apps that can be launched.
                            SwipeItem button1 = new SwipeItem(this);
                            button1.itemType = 2;
                            button1.label = stat.getPackageName();
                            button1.setIcon(size, pm.getApplicationIcon(stat.getPackageName()));
                            button1.flag = 0;
                            result.add(button1);
                            count++;
                            if (count == max_app_count) {
                                break; // max_app_count = maximum number of apps to be loaded into the dock
                                // that should be loaded from recent apps list
                            }
                        }
                    }
                }
            } else {
                // Before Lollipop, up to 100 recent tasks are read with unavailable ones ignored,
                // and this branch applies no cap of nine.
                ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RecentTaskInfo> recentTasks = mActivityManager
                        .getRecentTasks(100, ActivityManager.RECENT_IGNORE_UNAVAILABLE);
                for (ActivityManager.RecentTaskInfo recentTask : recentTasks) {
                    try {
                        // A package that cannot be found skips only its own task. Any other
                        // exception, such as a task with no component, leaves the loop for the
                        // outer catch, and the items added so far are kept.
                        String packageName1 = recentTask.baseIntent.getComponent()
                                .getPackageName();
                        ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName1,
                                PackageManager.GET_META_DATA);
                        pm.getApplicationLabel(applicationInfo).toString();
                        SwipeItem button1 = new SwipeItem(this);
                        button1.itemType = 2;
                        button1.label = packageName1;
                        button1.setIcon(size, pm.getApplicationIcon(packageName1));
                        button1.flag = 0;
                        result.add(button1);

                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (Exception ex){
            ex.printStackTrace();
        }
        // Fallback used only when both system sources produced nothing: each package name from
        // RecentApps becomes an item, and a failure on one name skips only that name.
        if(result.size() <= 0){

        for (int i = 0; i < RecentApps.getRecentItems().size(); i++) {
            try {
                SwipeItem button1 = new SwipeItem(this);
                button1.itemType = 2;
                button1.label = RecentApps.getRecentItems().get(i);
                button1.setIcon(size, getPackageManager().getApplicationIcon(RecentApps.getRecentItems().get(i)));
                button1.flag = 0;
                result.add(button1);
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }
        }
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes exactly the six views added in onCreate; windowManager is assigned there, so
        // this relies on onCreate having completed.
        windowManager.removeView(bottomLeftButton1);
        windowManager.removeView(bottomLeftButton2);
        windowManager.removeView(bottomRightButton2);
        windowManager.removeView(bottomRightButton1);
        windowManager.removeView(bottomCornerButton);
        windowManager.removeView(bottomCornerRightButton);
    }


    /**
     * Lazily builds the shared Options once, with all three fields defaulting to true. Preference
     * key SWIPE feeds enabled, LOCK feeds visible and ASSISTIVE feeds locked. A read failure keeps
     * the defaults, and later preference changes are not read again while settings stays non-null.
     */
    public static Options getSettings(Context context){
        if(settings == null){
            settings = new Options();
            settings.locked = true;
            settings.visible = true;
            settings.enabled = true;
            try {
                SharedPreferences saver = context.getSharedPreferences("VGASWIPE", MODE_PRIVATE);
                settings.enabled = saver.getBoolean("SWIPE", true);
                settings.visible = saver.getBoolean("LOCK", true);
                settings.locked = saver.getBoolean("ASSISTIVE", true);
            }catch (Exception ex){

            }
        }
        return settings;
    }
}
