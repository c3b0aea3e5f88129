package com.mitevo.lazyapp.assistivetouch;

import java.util.TimerTask;

/**
 * Timer task scheduled by the volume-up button. It posts empty message 0 to the activity's handler
 * through the owning listener.
 */
final class VolumeUpResetTask extends TimerTask {
    final VolumeUpClickListener owner;

    VolumeUpResetTask(VolumeUpClickListener listener) {
        super();
        this.owner = listener;
    }

    public final void run() {
        owner.activity.handler.sendEmptyMessage(0);
    }
}
