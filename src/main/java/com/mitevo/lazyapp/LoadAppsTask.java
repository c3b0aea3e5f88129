package com.mitevo.lazyapp;

import android.os.AsyncTask;

/**
 * Switches the flashlight on off the main thread through the activity's flashlight controller. The
 * result is ignored in onPostExecute.
 */
public final class LoadAppsTask extends AsyncTask {

	final ViewRightActivity activity;

	public LoadAppsTask(ViewRightActivity viewrightactivity) {
		activity = viewrightactivity;
	}

	@Override
	protected final Object doInBackground(Object aobj[]) {
		// Runs on a background thread, so it needs flashlightController, which onCreate assigns, to
		// be in place first.
		return activity.flashlightController.turnOn();
	}

	@Override
	protected final void onPostExecute(Object obj) {
	}

}
