/*
 * Timer task that posts empty message 0 to the activity's handler, reaching it through the owning
 * SettingsClickListener.
 */
package com.mitevo.lazyapp.assistivetouch;

import java.util.TimerTask;

final class DelayedHandlerTask extends TimerTask {
    final SettingsClickListener owner;

    DelayedHandlerTask(SettingsClickListener listener) {
        super();
        this.owner = listener;
    }

    public final void run() {
        owner.activity.handler.sendEmptyMessage(0);
    }
}
