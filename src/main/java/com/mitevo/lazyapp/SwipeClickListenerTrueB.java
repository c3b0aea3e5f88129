package com.mitevo.lazyapp;

import android.util.Log;
import android.view.View;

/**
 * Click listener that requests a swipe with true, but only when the service's baseContext is
 * set.
 */
final class SwipeClickListenerTrueB implements View.OnClickListener {
    final SwipeService service;

    SwipeClickListenerTrueB(SwipeService service) {
        this.service = service;
    }

    @Override
    public final void onClick(View view) {
        Log.d("date", "date");
        // With baseContext null the click has no effect beyond the log line.
        if (service.baseContext != null) {
            SwipeService.showSwipeView(service, true);
        }
    }
}
