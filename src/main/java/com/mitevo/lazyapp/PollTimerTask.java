/*
 * Each run posts an empty message with what 0 to the handler of the owning callback's activity.
 */
package com.mitevo.lazyapp;

import java.util.TimerTask;

final class PollTimerTask extends TimerTask {

    final RightActivityItemCallback owner;

    PollTimerTask(RightActivityItemCallback callback) {
        owner = callback;
    }

    @Override
    public final void run() {
        owner.activity.handler.sendEmptyMessage(0);
    }

}
