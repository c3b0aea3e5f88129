package com.mitevo.lazyapp;

import android.util.Log;
import android.view.View;

/**
 * Click listener that requests a swipe with true, but only when the service's baseContext is
 * set.
 */
final class SwipeClickListenerTrueA implements View.OnClickListener {
    final SwipeService service;

    SwipeClickListenerTrueA(SwipeService service) {
        this.service = service;
    }

    @Override
    public final void onClick(View view) {
        Log.d("date", "date");
        // Clicks that arrive while baseContext is null are logged and ignored.
        if (service.baseContext != null) {
            SwipeService.showSwipeView(service, true);
        }
    }
}
