package com.mitevo.lazyapp;

import java.util.TimerTask;

/**
 * Posts message 0 to the activity handler after a volume-down step.
 */
final class LeftVolumeDownTask extends TimerTask {
    final  LeftActivityItemCallback owner;

    LeftVolumeDownTask(LeftActivityItemCallback callback) {
        super();
        this.owner = callback;
    }

    @Override
    public final void run() {
        owner.activity.handler.sendEmptyMessage(0);
    }
}
