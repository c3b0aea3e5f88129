package com.mitevo.lazyapp.assistivetouch;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Opens the system settings, then posts a message 626 ms later.
 */
final class SettingsClickListener implements View.OnClickListener {
    final AssistiveTouchActivity activity;

    SettingsClickListener(AssistiveTouchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.timer.schedule(new DelayedHandlerTask(this), 626);
    }
}
