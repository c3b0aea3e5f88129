package com.mitevo.lazyapp.assistivetouch;

import android.os.AsyncTask;

/**
 * Calls the flashlight controller's turnOn off the main thread. onPostExecute, which runs on the
 * main thread after it finishes, enables the toggle again.
 */
public final class FlashlightOnTask extends AsyncTask {
    final AssistiveTouchActivity activity;

    public FlashlightOnTask(AssistiveTouchActivity activity) {
        this.activity = activity;
    }

    protected final Object doInBackground(Object[] params) {
        return activity.flashlightController.turnOn();
    }

    @Override
    protected final void onPostExecute(Object o) {
        activity.flashlightToggle.setEnabled(true);
    }
}
