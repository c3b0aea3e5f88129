package com.mitevo.lazyapp;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that asks the service for a swipe with true on ACTION_DOWN and on any action
 * without its own case.
 */
final class SwipeTouchListenerTrueA implements View.OnTouchListener {
    final SwipeService service;

    SwipeTouchListenerTrueA(SwipeService service) {
        this.service = service;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        Log.d("onTouch", "true2: " + event.getAction());
        // MOVE and UP only log, and OUTSIDE does nothing, so a drag triggers at most one swipe per
        // down event.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                Log.d("onTouch", "ACTION_MOVE");
                break;
            }
            case MotionEvent.ACTION_UP: {
                Log.d("onTouch", "ACTION_UP");
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                Log.d("onTouch", "ACTION_DOWN");
                SwipeService.showSwipeView(service, true);
                break;
            }
            // Touches outside the view are ignored.
            case MotionEvent.ACTION_OUTSIDE:
                break;
            default: {
                Log.d("onTouch", "default2: " + event.getAction());
                SwipeService.showSwipeView(service, true);
                break;
            }
        }
        // Returning true keeps the whole gesture here and blocks the view's own click handling.
        return true;
    }
}
