package com.mitevo.lazyapp;

import java.util.TimerTask;

/**
 * Posts message 0 to the activity handler once settings has been launched.
 */
final class RightSettingTask extends TimerTask {
    final RightActivityItemCallback owner;

    RightSettingTask(RightActivityItemCallback callback) {
        super();
        this.owner = callback;
    }

    @Override
    public final void run() {
        owner.activity.handler.sendEmptyMessage(0);
    }
}
