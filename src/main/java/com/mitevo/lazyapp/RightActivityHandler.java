package com.mitevo.lazyapp;

import android.os.Handler;
import android.os.Message;

/**
 * Handler tied to ViewRightActivity. It leaves all handling to the base Handler.
 */
final class RightActivityHandler extends Handler
{

    final ViewRightActivity activity;

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
    }

    RightActivityHandler(ViewRightActivity activity) {
        this.activity = activity;
    }
}
