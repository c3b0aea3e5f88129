/*
 * Keeps a floating button drawn over other apps as a system-alert window. onCreate measures the
 * screen and status bar and sizes the button to 44dp. It then adds the button to the window
 * manager and attaches the gesture detector, DragTouchListener (drag and edge snap) and
 * OpenActivityClickListener (opens the panel). The fields after onStartCommand are working state
 * that DragTouchListener and the animation listeners read and write: the last raw touch point,
 * screen size, status bar height and the snap animation's start point. canOpenActivity is static
 * so the panel activity can set it back in finish.
 */
package com.mitevo.lazyapp.assistivetouch;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.support.v4.view.GestureDetectorCompat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.mitevo.lazyapp.smartswipe.R;

public class AssistiveTouchService extends Service {
    WindowManager windowManager;
    View buttonView;
    WindowManager.LayoutParams layoutParams;
    Context context;
    private LayoutInflater inflater;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        layoutParams = new WindowManager.LayoutParams();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        inflater = LayoutInflater.from(this);
        buttonView = inflater.inflate(R.layout.assistive_touch_layout, null);
        context = this;

        DisplayMetrics size = new DisplayMetrics();
        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        display.getMetrics(size);
        screenWidth = size.widthPixels;
        screenHeight = size.heightPixels;
        // status_bar_height is looked up by name among the framework's resources. If it is absent
        // the height is 0, so dragging applies no vertical offset.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        } else {
            statusBarHeight = 0;
        }

        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The button's initial left edge is at the screen width, 520 px from the top.
        layoutParams.x = screenWidth;
        layoutParams.y = 520;

        // 44dp button size in pixels
        int pixel = (int) (getApplicationContext().getResources().getDisplayMetrics().densityDpi / 160f * 44);
        layoutParams.width = pixel;
        layoutParams.height = pixel;

        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input keeps going to whatever app is underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        windowManager.addView(buttonView, layoutParams);

        // This must be assigned before any touch arrives, because DragTouchListener calls the
        // detector first on every event.
        gestureDetector = new GestureDetectorCompat(this, new GestureListener(this));
        buttonView.setOnTouchListener(new DragTouchListener(this));

        ImageButton button = (ImageButton) buttonView.findViewById(R.id.btnAssistiveTouch);
        button.setClickable(true);
        button.setOnClickListener(new OpenActivityClickListener(this));
        // Starts true so the first tap on the button opens the panel.
        canOpenActivity = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        windowManager.removeView(buttonView);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    GestureDetectorCompat gestureDetector;
    /**
     * OpenActivityClickListener clears this flag and AssistiveTouchActivity.finish sets it again,
     * so only one panel is opened at a time.
     */
    public static boolean canOpenActivity;
    float touchRawX;
    float touchRawY;

    int screenWidth;
    int screenHeight;
    boolean dragging;
    int statusBarHeight;
    int startX;
    int startY;
}
