package com.mitevo.lazyapp;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * Behaves like the other true touch listener; the order of the case labels does not change
 * dispatch.
 */
final class SwipeTouchListenerTrueB implements View.OnTouchListener {
    final SwipeService service;

    SwipeTouchListenerTrueB(SwipeService service) {
        this.service = service;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        Log.d("onTouch", "true2: " + event.getAction());
        // ACTION_DOWN and any action without its own case call showSwipeView(true); MOVE, UP and
        // OUTSIDE never do.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                Log.d("onTouch", "ACTION_DOWN");
                SwipeService.showSwipeView(service, true);
                break;
            }
            default: {
                Log.d("onTouch", "default2: " + event.getAction());
                SwipeService.showSwipeView(service, true);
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
        // Every event is consumed regardless of action.
        return true;
    }
}
