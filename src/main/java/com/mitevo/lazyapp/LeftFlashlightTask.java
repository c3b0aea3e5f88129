package com.mitevo.lazyapp;

import android.os.AsyncTask;

/**
 * Runs flashlightController.turnOn() off the main thread and does nothing with the result.
 */
public final class LeftFlashlightTask extends AsyncTask {
    final ViewLeftActivity activity;

    public LeftFlashlightTask(ViewLeftActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return activity.flashlightController.turnOn();
    }

    @Override
    protected final void onPostExecute(Object result) {
    }
}
