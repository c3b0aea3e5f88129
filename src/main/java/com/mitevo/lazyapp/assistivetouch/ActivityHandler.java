package com.mitevo.lazyapp.assistivetouch;

import android.os.Handler;
import android.os.Message;

/**
 * Every message case is empty, so each message falls straight through to the default handling.
 */
final class ActivityHandler extends Handler {
    final AssistiveTouchActivity activity;

    ActivityHandler(AssistiveTouchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        }
        super.handleMessage(msg);
    }
}
