package com.mitevo.lazyapp.assistivetouch;

import android.view.View;

import com.mitevo.lazyapp.assistivetouch.util.AssistiveTouchManager;

/**
 * Sends the user home, then closes the panel.
 */
final class HomeClickListener implements View.OnClickListener {
    final AssistiveTouchActivity activity;

    HomeClickListener(AssistiveTouchActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        AssistiveTouchManager.goHome(activity.getApplicationContext());
        // Scheduled before finish; the message is dropped if the panel is destroyed first, since
        // that cancels the timer.
        activity.timer.schedule(new HomeResetTask(this), 626);
        activity.finish();
    }
}
