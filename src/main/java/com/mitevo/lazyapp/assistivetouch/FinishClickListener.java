package com.mitevo.lazyapp.assistivetouch;

import android.view.View;

/**
 * Closes the panel when its root layout is tapped. finish resets the reopen flag and turns the
 * flashlight off.
 */
final class FinishClickListener implements View.OnClickListener {
    final AssistiveTouchActivity activity;

    FinishClickListener(AssistiveTouchActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.finish();
    }
}
