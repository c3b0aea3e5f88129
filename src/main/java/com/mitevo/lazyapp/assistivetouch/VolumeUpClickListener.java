package com.mitevo.lazyapp.assistivetouch;

import android.media.AudioManager;
import android.view.View;

/**
 * Raises the volume of the most relevant stream and plays a feedback sound. It then schedules
 * VolumeUpResetTask to post message 0 to the activity's handler 626 ms later.
 */
final class VolumeUpClickListener implements View.OnClickListener {

    final AssistiveTouchActivity activity;

    VolumeUpClickListener(AssistiveTouchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.audioManager.adjustVolume(AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND);
        activity.timer.schedule(new VolumeUpResetTask(this), 626);
    }
}
