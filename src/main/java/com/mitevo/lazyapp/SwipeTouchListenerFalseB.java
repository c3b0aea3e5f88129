package com.mitevo.lazyapp;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * Same behaviour as the other false touch listener; the default label sitting above the MOVE and
 * UP cases does not change which events reach it.
 */
final class SwipeTouchListenerFalseB implements View.OnTouchListener {
    final SwipeService service;

    SwipeTouchListenerFalseB(SwipeService service) {
        this.service = service;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        Log.d("onTouch", "true2: " + event.getAction());
        // Only ACTION_DOWN and actions with no case of their own, such as pointer or cancel
        // events, call showSwipeView(false).
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                Log.d("onTouch", "ACTION_DOWN");
                SwipeService.showSwipeView(service, false);
                break;
            }
            default: {
                Log.d("onTouch", "default2: " + event.getAction());
                SwipeService.showSwipeView(service, false);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                Log.d("onTouch", "ACTION_MOVE");
                break;
            }
            case MotionEvent.ACTION_UP: {
                Log.d("onTouch", "ACTION_UP");
                break;
            }
            // Touches outside the view are ignored.
            case MotionEvent.ACTION_OUTSIDE:
                break;
        }
        // Every event is consumed, including ignored outside touches.
        return true;
    }
}
