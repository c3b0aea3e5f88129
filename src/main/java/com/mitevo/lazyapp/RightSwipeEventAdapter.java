/*
 * Turns swipe-panel events from ViewRightActivity_bk into actions. A tap outside, or the panel
 * closing, ends the activity. A message naming a package starts that app and then ends the
 * activity. Opening the panel clears the first-view flag in shared preferences. Each path that
 * ends the activity goes through its finish override, which turns swiping back on in SwipeService.
 */
package com.mitevo.lazyapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.mitevo.lazyapp.swipeview.cusview.SwipeCallback;

final class RightSwipeEventAdapter implements SwipeCallback {

    final ViewRightActivity_bk activity;

    RightSwipeEventAdapter(ViewRightActivity_bk owner) {
        activity = owner;
    }

    @Override
    public final void onOutsideTap() {
        Log.d("onclickOutItem", "onclickOutItem");
        activity.finish();
    }

    /**
     * Results are ignored, so item-type events reported this way cause no action.
     */
    @Override
    final public void notifyResult(int itemType, String target) {
    }


    @Override
    public final void onMessage(String packageName) {
        Log.d("onclick", "onclick");
        // A null package name, or a package with no launch intent, only closes the panel.
        if(packageName != null) {
            Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
            if(launchIntent != null) {
                activity.startActivity(launchIntent);
            }
        }

        // Runs on every path, so the panel closes even when nothing could be launched.
        activity.finish();
    }

    @Override
    public final void onOpened() {
        // This uses the same "eazyView" file as the other activities.
        activity.prefs = activity.getSharedPreferences(activity.prefsName, Context.MODE_PRIVATE);
        // A missing key reads as true, so only the first opening writes false and later openings
        // skip the write.
        activity.firstView = activity.prefs.getBoolean(activity.firstViewKey, true);

        if(activity.firstView) {
            SharedPreferences.Editor editor = activity.prefs.edit();
            editor.putBoolean(activity.firstViewKey, false);
            editor.commit();
        }
    }

    @Override
    public final void onClosed() {
        Log.d("onViewClosed", "onViewClosed");
        activity.finish();
    }
}
