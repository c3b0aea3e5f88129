package com.mitevo.lazyapp;

import android.util.Log;
import android.view.View;

/**
 * Click listener that requests a swipe with false, but only when the service's baseContext is
 * set.
 */
final class SwipeClickListenerFalseC implements View.OnClickListener {
    final SwipeService service;

    SwipeClickListenerFalseC(SwipeService service) {
        this.service = service;
    }

    @Override
    public final void onClick(View view) {
        Log.d("date", "date");
        // A null baseContext turns the click into a no-op.
        if (service.baseContext != null) {
            SwipeService.showSwipeView(service, false);
        }
    }
}
