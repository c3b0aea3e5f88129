package com.mitevo.lazyapp;

import java.util.TimerTask;

/**
 * Posts message 0 to the activity handler after a volume-up step.
 */
final class RightVolumeUpTask extends TimerTask {
    final RightActivityItemCallback owner;

    RightVolumeUpTask(RightActivityItemCallback callback) {
        super();
        this.owner = callback;
    }

    @Override
    public final void run() {
        owner.activity.handler.sendEmptyMessage(0);
    }
}
