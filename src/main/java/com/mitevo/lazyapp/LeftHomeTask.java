package com.mitevo.lazyapp;

import java.util.TimerTask;

/**
 * Posts message 0 to the activity handler after the HOME action.
 */
final class LeftHomeTask extends TimerTask {
    final  LeftActivityItemCallback owner;

    LeftHomeTask(LeftActivityItemCallback callback) {
        super();
        this.owner = callback;
    }

    @Override
    public final void run() {
        owner.activity.handler.sendEmptyMessage(0);
    }
}
