package com.mitevo.lazyapp.assistivetouch;

import android.media.AudioManager;
import android.view.View;

/**
 * Lowers the volume of the most relevant stream and plays a feedback sound. It then schedules
 * VolumeDownResetTask to post message 0 to the activity's handler 626 ms later.
 */
final class VolumeDownClickListener implements View.OnClickListener {
    final AssistiveTouchActivity activity;

    VolumeDownClickListener(AssistiveTouchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.audioManager.adjustVolume(AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND);
        activity.timer.schedule(new VolumeDownResetTask(this), 626);
    }
}
