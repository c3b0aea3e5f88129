package com.mitevo.lazyapp;

import java.util.TimerTask;

/**
 * Posts message 0 to the activity handler from the timer thread.
 */
final class LeftVolumeUpTask extends TimerTask {
    final  LeftActivityItemCallback owner;

    LeftVolumeUpTask(LeftActivityItemCallback callback) {
        super();
        this.owner = callback;
    }

    @Override
    public final void run() {
        owner.activity.handler.sendEmptyMessage(0);
    }
}
