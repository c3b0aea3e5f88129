package com.mitevo.lazyapp;

import android.os.Handler;
import android.os.Message;

/**
 * Handler tied to ViewRightActivity. It reads message.what but leaves all handling to the base
 * Handler.
 */
final class RightActivityHandler extends Handler
{

    final ViewRightActivity activity;

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;

        super.handleMessage(message);
    }

    private RightActivityHandler(ViewRightActivity viewrightactivity) {
        activity = viewrightactivity;
    }

    /**
     * The byte argument is ignored. It only selects this constructor.
     */
    RightActivityHandler(ViewRightActivity viewrightactivity, byte byte0) {
        this(viewrightactivity);
    }
}
