package com.mitevo.lazyapp.assistivetouch;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.CompoundButton;

import com.mitevo.lazyapp.recent.RecentApps;

/**
 * Applies the rotation toggle to the system auto-rotate setting. Below Android M, or when
 * write-settings permission is already granted, it calls RecentApps.setAutoRotate directly.
 * Otherwise it opens the system screen for granting that permission, using the activity's request
 * code, and this toggle change is not applied.
 */
final class RotationCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AssistiveTouchActivity activity;

    RotationCheckListener(AssistiveTouchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M) || Settings.System.canWrite( AssistiveTouchActivity.appContext)) {
            RecentApps.setAutoRotate( AssistiveTouchActivity.appContext, isChecked);
        } else {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            // The "package:" URI points the settings screen at this app's own entry.
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivityForResult(intent, activity.requestCode);
        }
    }
}
