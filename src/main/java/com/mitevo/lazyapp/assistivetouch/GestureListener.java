package com.mitevo.lazyapp.assistivetouch;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture callbacks for the floating button's detector. Because onDown returns true, the detector
 * reports each down event as handled, so DragTouchListener skips processing it.
 */
final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final AssistiveTouchService service;

    GestureListener(AssistiveTouchService service) {
        super();
        this.service = service;
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        return true;
    }
}
