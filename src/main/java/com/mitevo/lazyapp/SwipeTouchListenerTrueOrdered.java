package com.mitevo.lazyapp;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that asks for a swipe with true; its log lines use the true1 and default prefixes
 * in place of true2 and default2.
 */
final class SwipeTouchListenerTrueOrdered implements View.OnTouchListener {
    final  SwipeService service;

    SwipeTouchListenerTrueOrdered(SwipeService service) {
        this.service = service;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        Log.d("onTouch", "true1: " + event.getAction());
        // In the default case the swipe is called before the log line, so an exception in
        // showSwipeView skips that log.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                Log.d("onTouch", "ACTION_DOWN");
                SwipeService.showSwipeView(service, true);
                break;
            }
            default: {
                SwipeService.showSwipeView(service, true);
                Log.d("onTouch", "default: " + event.getAction());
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
        // Returning true consumes MOVE, UP and OUTSIDE as well.
        return true;
    }
}
