package com.mitevo.lazyapp.assistivetouch;

import android.os.Handler;
import android.os.Message;

/**
 * Each message goes straight through to the default handling.
 */
final class ActivityHandler extends Handler {
    final AssistiveTouchActivity activity;

    ActivityHandler(AssistiveTouchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
