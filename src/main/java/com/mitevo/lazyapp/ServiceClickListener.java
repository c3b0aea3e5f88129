package com.mitevo.lazyapp;

import android.util.Log;
import android.view.View;

/**
 * Shows the swipe view from the service, but only once recentApps exists.
 */
final class ServiceClickListener implements View.OnClickListener {

    final SwipeService service;

    ServiceClickListener(SwipeService paramSwipeService) {
        service = paramSwipeService;
    }

    @Override
    public final void onClick(View paramView) {
        Log.d("date", "date");

        // Skips showing the view while the item list is still null.
        if(SwipeService.recentApps != null) {
            SwipeService.showSwipeView(service, true);
        }

    }

}
