package com.mitevo.lazyapp;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that asks the service for a swipe with false as the argument; it consumes every
 * event it receives.
 */
final class SwipeTouchListenerFalseA implements View.OnTouchListener {
    final  SwipeService service;
    SwipeTouchListenerFalseA(SwipeService service) {
        this.service = service;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        Log.d("onTouch", "true2: " + event.getAction());
        // ACTION_MOVE and ACTION_UP only log, ACTION_OUTSIDE does nothing, and ACTION_DOWN plus
        // any other action trigger the swipe.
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
        // Returning true consumes every event, so the view never gets a click or long-click from
        // this gesture.
        return true;
    }
}
