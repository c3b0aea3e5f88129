package com.mitevo.lazyapp;

import java.util.TimerTask;

/**
 * Posts message 0 to the activity handler after the HOME action.
 */
final class RightHomeTask extends TimerTask {
    final RightActivityItemCallback owner;

    RightHomeTask(RightActivityItemCallback callback) {
        super();
        this.owner = callback;
    }

    @Override
    public final void run() {
        owner.activity.handler.sendEmptyMessage(0);
    }
}
