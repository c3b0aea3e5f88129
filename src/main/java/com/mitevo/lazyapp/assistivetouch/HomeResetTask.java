package com.mitevo.lazyapp.assistivetouch;

import java.util.TimerTask;

/**
 * Timer task scheduled after the home button is used. It posts empty message 0 to the activity's
 * handler, which applies only default handling.
 */
final class HomeResetTask extends TimerTask {
    final HomeClickListener owner;

    HomeResetTask(HomeClickListener listener) {
        super();
        this.owner = listener;
    }

    public final void run() {
        owner.activity.handler.sendEmptyMessage(0);
    }
}
