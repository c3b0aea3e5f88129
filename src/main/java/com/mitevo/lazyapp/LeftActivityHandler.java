package com.mitevo.lazyapp;

import android.os.Handler;
import android.os.Message;

/**
 * Handler for the timer tasks' messages; every message, including 0, goes straight to the base
 * Handler with no action.
 */
final class LeftActivityHandler extends Handler {
    final ViewLeftActivity activity;

    /**
     * super() binds the handler to the constructing thread's Looper, so it must be built on a
     * thread that has one.
     */
    LeftActivityHandler(ViewLeftActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
    }
}
