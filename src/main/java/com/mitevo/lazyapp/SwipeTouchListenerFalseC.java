package com.mitevo.lazyapp;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that asks the service for a swipe with false on ACTION_DOWN and on any action
 * without its own case.
 */
final class SwipeTouchListenerFalseC implements View.OnTouchListener {
    final SwipeService service;

    SwipeTouchListenerFalseC(SwipeService service) {
        this.service = service;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        Log.d("onTouch", "true2: " + event.getAction());
        // MOVE and UP only log and OUTSIDE does nothing, so a single gesture usually swipes once.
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
                SwipeService.showSwipeView(service, false);
                break;
            }
            // Touches outside the view are ignored.
            case MotionEvent.ACTION_OUTSIDE:
                break;
            default: {
                Log.d("onTouch", "default2: " + event.getAction());
                SwipeService.showSwipeView(service, false);
                break;
            }
        }
        // Always consumes the event.
        return true;
    }
}
