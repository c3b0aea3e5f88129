package com.mitevo.lazyapp.assistivetouch;

import android.util.Log;
import android.widget.CompoundButton;

/**
 * Follows the flashlight toggle. Checked starts FlashlightOnTask so turning on runs in the
 * background; unchecked calls turnOff directly on the calling thread. Each change is logged.
 */
final class FlashlightCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AssistiveTouchActivity activity;

    FlashlightCheckListener(AssistiveTouchActivity activity) {
        this.activity = activity;
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.d("btnFlashLight", String.valueOf(isChecked));
        if (isChecked) {
            FlashlightOnTask execution = new FlashlightOnTask(this.activity);
            execution.execute();
        } else {
            this.activity.flashlightController.turnOff();
        }
    }
}
