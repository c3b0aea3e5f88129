package com.mitevo.lazyapp;

import android.util.Log;
import android.view.View;

/**
 * Click listener that requests a swipe with false, but only when the service's baseContext is
 * set.
 */
final class SwipeClickListenerFalseB implements View.OnClickListener {
    final  SwipeService service;

    SwipeClickListenerFalseB(SwipeService service) {
        this.service = service;
    }

    @Override
    public final void onClick(View view) {
        Log.d("date", "date");
        // While baseContext is null, clicks are logged and dropped.
        if (service.baseContext != null) {
            SwipeService.showSwipeView(service, false);
        }
    }
}
