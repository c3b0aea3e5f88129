package com.mitevo.lazyapp.assistivetouch;

import android.animation.ValueAnimator;

/**
 * Runs on each frame of the snap animation. It reads the animated X and Y values, writes them into
 * the overlay's layout params and pushes them to the window, moving the button toward the edge.
 */
final class PositionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final AssistiveTouchService service;

    PositionUpdateListener(AssistiveTouchService service) {
        this.service = service;
    }

    public final void onAnimationUpdate(ValueAnimator animation) {
        int x = (Integer) animation.getAnimatedValue("X");
        int y = (Integer) animation.getAnimatedValue("Y");

        service.layoutParams.x = x;
        service.layoutParams.y = y;
        service.windowManager.updateViewLayout(service.buttonView, service.layoutParams);
    }
}
