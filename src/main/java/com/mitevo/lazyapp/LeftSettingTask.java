package com.mitevo.lazyapp;

import java.util.TimerTask;

/**
 * Posts message 0 to the activity handler once settings has been opened.
 */
final class LeftSettingTask extends TimerTask {
    final  LeftActivityItemCallback owner;

    LeftSettingTask(LeftActivityItemCallback callback) {
        super();
        this.owner = callback;
    }

    @Override
    public final void run() {
        owner.activity.handler.sendEmptyMessage(0);
    }
}
