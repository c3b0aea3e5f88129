package com.mitevo.lazyapp;

import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;

import com.mitevo.lazyapp.assistivetouch.util.AssistiveTouchManager;
import com.mitevo.lazyapp.recent.RecentApps;
import com.mitevo.lazyapp.swipeview.cusview.SwipeCallback;

/**
 * Routes item events from the left swipe view to app launches, quick actions, or finishing the
 * activity.
 */
final class LeftActivityItemCallback implements SwipeCallback {
    final ViewLeftActivity activity;

    LeftActivityItemCallback(ViewLeftActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOpened() {
    }

    @Override
    public final void onClosed() {
        // The panel closing ends the activity.
        Log.d("onViewClosed", "onViewClosed");
        this.activity.finish();
    }

    @Override
    public final void onOutsideTap() {
        Log.d("onclickOutItem", "onclickOutItem");
        this.activity.finish();
    }

    @Override
    public final void onMessage(String packageName) {
        Log.d("onclick", "onclick");
        // A null package skips the launch but still finishes. The launch intent itself can be null
        // for a package with no launcher entry.
        if (packageName != null) {
            this.activity.startActivity(this.activity.getPackageManager().getLaunchIntentForPackage(packageName));
        }
        this.activity.finish();
    }

    // Item type 3 is a quick action named by target; any other type launches the target package.
    @Override
    public final void notifyResult(int itemType, String target) {
        Log.d("onclick", "onclick");
        // Non-quick items always finish, whether or not a launch happened. Quick actions keep the
        // activity open except for HOME.
        if (itemType != 3) {
            if (target != null) {
                Intent launchIntent = this.activity.getPackageManager().getLaunchIntentForPackage(target);
                if (launchIntent != null) {
                    this.activity.startActivity(launchIntent);
                }
            }
            this.activity.finish();
        } else if (target.equals("FLASHLIGHT")) {
            // flashlightOn flips before the work runs, and switching on happens off the main
            // thread.
            if (!this.activity.flashlightOn) {
                this.activity.flashlightOn = true;
                new LeftFlashlightTask(this.activity).execute();
            } else {
                this.activity.flashlightOn = false;
                this.activity.flashlightController.turnOff();
            }
        } else if (target.equals("VOLUME_UP")) {
            // Steps the volume by one unit with the system's feedback sound, and the delayed task
            // then posts message 0.
            this.activity.audioManager.adjustVolume(AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND);
            this.activity.timer.schedule(new LeftVolumeUpTask(this), 626);
        } else if (target.equals("VOLUME_DOWN")) {
            this.activity.audioManager.adjustVolume(AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND);
            this.activity.timer.schedule(new LeftVolumeDownTask(this), 626);
        } else if (target.equals("SETTING")) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.activity.startActivity(intent);
            this.activity.timer.schedule(new LeftSettingTask(this), 626);
        } else if (target.equals("ROTATION")) {
            // On API 23 and later, changing the system setting needs the write-settings grant.
            // Without it the user is sent to grant it, and the result arrives with requestCode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.System.canWrite(ViewLeftActivity.appContext)) {
                    // Rotation is set from the shared flashlightOn flag, the one the flashlight
                    // toggle flips.
                    RecentApps.setAutoRotate(ViewLeftActivity.appContext, this.activity.flashlightOn);
                } else {
                    Intent permissionIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    permissionIntent.setData(Uri.parse("package:" + this.activity.getPackageName()));
                    permissionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.activity.startActivityForResult(permissionIntent, this.activity.requestCode);
                }
            } else {
                RecentApps.setAutoRotate(ViewLeftActivity.appContext, this.activity.flashlightOn);
            }
        } else {
            // HOME shows the home screen, schedules the handler message, and finishes right
            // away. The timer fires unless the activity is destroyed first, which cancels it.
            if (target.equals("HOME")) {
                AssistiveTouchManager.goHome(this.activity.getApplicationContext());
                this.activity.timer.schedule(new LeftHomeTask(this), 626);
                this.activity.finish();
                return;
            }

            // WIFI is accepted but does nothing.
            if (target.equals("WIFI")) {
                return;
            }

            // Unrecognised quick-action names fall through with no effect.
            if (target.equals("CAMERA")) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                this.activity.startActivity(cameraIntent);
            }
        }
    }
}
