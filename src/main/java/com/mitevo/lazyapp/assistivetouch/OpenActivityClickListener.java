package com.mitevo.lazyapp.assistivetouch;

import android.content.Intent;
import android.view.View;

/**
 * Opens the panel activity from the floating button, but only while the static canOpenActivity
 * flag is true. It clears the flag so repeated taps do nothing until the panel's finish sets it
 * again.
 */
final class OpenActivityClickListener implements View.OnClickListener {
    final AssistiveTouchService service;

    OpenActivityClickListener(AssistiveTouchService service) {
        this.service = service;
    }

    public final void onClick(View v) {
        if (AssistiveTouchService.canOpenActivity) {
            AssistiveTouchService.canOpenActivity = false;
            Intent intent = new Intent(service.context, AssistiveTouchActivity.class);
            // NEW_TASK is required because the activity is started from a service context rather
            // than from another activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            service.startActivity(intent);
        }
    }
}
