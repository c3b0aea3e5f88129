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
 * Routes item events from the right swipe view to app launches, quick actions, or finishing the
 * activity.
 */
final class RightActivityItemCallback implements SwipeCallback {
    final ViewRightActivity activity;

    RightActivityItemCallback(ViewRightActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClosed() {
        Log.d("onViewClosed", "onViewClosed");
        this.activity.finish();
    }

    @Override
    public final void onMessage(String packageName) {
        Log.d("onclick", "onclick");
        if (packageName != null) {
            // A null package skips the launch, but the activity finishes either way.
            this.activity.startActivity(this.activity.getPackageManager().getLaunchIntentForPackage(packageName));
        }
        this.activity.finish();
    }

    @Override
    public final void onOpened() {
    }

    @Override
    public final void onOutsideTap() {
        Log.d("onclickOutItem", "onclickOutItem");
        this.activity.finish();
    }

    // Item type 3 is a quick action named by target; any other type launches the target package.
    @Override
    public final void notifyResult(int itemType, String target) {
        Log.d("onclick", "onclick");
        // Unlike the left side, a non-quick item finishes only when a launch intent exists. A null
        // target or a missing intent leaves the activity open.
        if (itemType != 3) {
            if (target != null) {
                Intent launchIntent = this.activity.getPackageManager().getLaunchIntentForPackage(target);
                if (launchIntent != null) {
                    this.activity.startActivity(launchIntent);
                    this.activity.finish();
                    return;

                }
            }
        } else if (target.equals("FLASHLIGHT")) {
            // flashlightOn flips before LoadAppsTask runs, and the second press turns the light
            // off directly.
            if (!this.activity.flashlightOn) {
                this.activity.flashlightOn = true;
                new LoadAppsTask(this.activity).execute();
            } else {
                this.activity.flashlightOn = false;
                this.activity.flashlightController.turnOff();
            }

            return;
        }else if(target.equals("VOLUME_UP")){
            // One volume step with the system's feedback sound, then the handler is pinged after
            // 626 ms.
            this.activity.audioManager.adjustVolume(AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND);
            this.activity.timer.schedule(new RightVolumeUpTask(this), 626);
        }else if(target.equals("VOLUME_DOWN")){
            this.activity.audioManager.adjustVolume(AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND);
            this.activity.timer.schedule(new RightVolumeDownTask(this), 626);
        }else if(target.equals("SETTING")){
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.activity.startActivity(intent);
            this.activity.timer.schedule(new RightSettingTask(this), 626);
        }else if(target.equals("ROTATION")){
            // From Android M on, writing the rotation setting needs the write-settings permission.
            // Without it the grant screen opens and its result comes back with requestCode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.System.canWrite(ViewRightActivity.appContext)) {
                    // Rotation follows the shared flashlightOn flag.
                    RecentApps.setAutoRotate(ViewRightActivity.appContext, this.activity.flashlightOn);
                } else {
                    Intent permissionIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    permissionIntent.setData(Uri.parse("package:" + this.activity.getPackageName()));
                    permissionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.activity.startActivityForResult(permissionIntent, this.activity.requestCode);
                }
            }else{
                RecentApps.setAutoRotate(ViewRightActivity.appContext, this.activity.flashlightOn);
            }
        } else if (target.equals("HOME")) {
            // HOME finishes immediately; the scheduled task posts to the handler later unless the
            // activity is destroyed first, which cancels the timer.
            AssistiveTouchManager.goHome(this.activity.getApplicationContext());
            this.activity.timer.schedule(new RightHomeTask(this), 626);
            this.activity.finish();
        } else if (target.equals("WIFI")) {
            return;
        }else if(target.equals("CAMERA")){
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            this.activity.startActivity(cameraIntent);
        }
    }
}
