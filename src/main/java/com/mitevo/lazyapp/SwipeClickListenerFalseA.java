package com.mitevo.lazyapp;

import android.util.Log;
import android.view.View;

/**
 * Click listener that requests a swipe with false, but only when the service's baseContext is
 * set.
 */
final class SwipeClickListenerFalseA implements View.OnClickListener {
    final SwipeService service;

    SwipeClickListenerFalseA(SwipeService service) {
        this.service = service;
    }

    @Override
    public final void onClick(View view) {
        Log.d("date", "date");
        // With baseContext null the click is logged and otherwise dropped.
        if (service.baseContext != null) {
            SwipeService.showSwipeView(service, false);
        }
    }
}
