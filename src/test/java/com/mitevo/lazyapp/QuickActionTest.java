package com.mitevo.lazyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;

import com.mitevo.lazyapp.swipeview.common.SwipeItem;
import com.mitevo.lazyapp.swipeview.cusview.SmartSwipeLeftView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/**
 * Each quick action, tapped in the Toolbox quadrant of both panels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = VolumeShadow.class)
public class QuickActionTest {
    private static final List<Class<? extends Activity>> SIDES = List.of(ViewLeftActivity.class, ViewRightActivity.class);

    @Before
    public void startService() {
        Robolectric.buildService(SwipeService.class).create();
    }

    /** Opens the panel and rotates it to the Toolbox quadrant. */
    private static Activity toolbox(Class<? extends Activity> side) {
        Activity activity = Robolectric.buildActivity(side).setup().get();
        SmartSwipeLeftView panel = Device.panel(activity, SmartSwipeLeftView.class);
        Device.open(panel);
        Device.rotate(panel, true);
        Device.rotate(panel, true);
        while (Device.nextStarted() != null) {
            // the usage-access prompt of a later start is not the action's
        }
        return activity;
    }

    private static void tap(Activity activity, String action) {
        int k = 0;
        while (!((SwipeItem) SwipeService.quickActions.get(k)).label.equals(action)) {
            k++;
        }
        Device.tapItem(Device.panel(activity, SmartSwipeLeftView.class), k, SwipeService.quickActions.size());
    }

    private static Handler handler(Activity activity) {
        return activity instanceof ViewLeftActivity ? ((ViewLeftActivity) activity).handler : ((ViewRightActivity) activity).handler;
    }

    private static CameraManager camera(boolean flash) {
        CameraManager manager = (CameraManager) Device.context().getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flash);
        shadowOf(manager).addCamera("0", characteristics);
        try {
            manager.setTorchMode("0", false);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return manager;
    }

    private static boolean torchWithin(CameraManager manager, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!shadowOf(manager).getTorchMode("0") && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        return shadowOf(manager).getTorchMode("0");
    }

    @Test
    public void flashlightSwitchesTheTorchOnThenOff() throws Exception {
        CameraManager manager = camera(true);
        for (Class<? extends Activity> side : SIDES) {
            Activity activity = toolbox(side);
            tap(activity, "FLASHLIGHT");
            assertTrue(torchWithin(manager, 2000));
            tap(activity, "FLASHLIGHT");
            assertFalse(shadowOf(manager).getTorchMode("0"));
        }
    }

    @Test
    public void flashlightWithoutAFlashTurnsNothingOn() throws Exception {
        CameraManager manager = camera(false);
        for (Class<? extends Activity> side : SIDES) {
            Activity activity = toolbox(side);
            tap(activity, "FLASHLIGHT");
            assertFalse(torchWithin(manager, 300));
            tap(activity, "FLASHLIGHT");
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void volumeStepsUpAndDownAndTheHandlerHearsOfItLater() throws Exception {
        AudioManager audio = (AudioManager) Device.context().getSystemService(Context.AUDIO_SERVICE);
        for (Class<? extends Activity> side : SIDES) {
            Activity activity = toolbox(side);
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
            tap(activity, "VOLUME_UP");
            assertEquals(8, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
            assertEquals(AudioManager.FLAG_PLAY_SOUND, VolumeShadow.lastFlags);
            tap(activity, "VOLUME_DOWN");
            assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
            assertFalse(handler(activity).hasMessages(0));
            Thread.sleep(800);
            assertTrue(handler(activity).hasMessages(0));
        }
    }

    @Test
    public void settingOpensTheSystemSettingsInANewTask() {
        for (Class<? extends Activity> side : SIDES) {
            tap(toolbox(side), "SETTING");
            Intent started = Device.nextStarted();
            assertEquals(Settings.ACTION_SETTINGS, started.getAction());
            assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }
    }

    @Test
    public void rotationWritesAutoRotateWhenAllowedElseAsksForTheGrant() throws Exception {
        AppOpsManager appOps = (AppOpsManager) Device.context().getSystemService(Context.APP_OPS_SERVICE);
        String me = Device.context().getPackageName();
        for (Class<? extends Activity> side : SIDES) {
            shadowOf(appOps).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), me, AppOpsManager.MODE_ERRORED);
            Activity activity = toolbox(side);
            tap(activity, "ROTATION");
            ShadowActivity.IntentForResult grant = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, grant.intent.getAction());
            assertEquals("package:" + me, grant.intent.getDataString());
            assertEquals(998, grant.requestCode);

            shadowOf(appOps).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), me, AppOpsManager.MODE_ALLOWED);
            Settings.System.putInt(Device.context().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
            // ready is still false: no flashlight was switched on
            tap(activity, "ROTATION");
            assertEquals(0, Settings.System.getInt(Device.context().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION));
        }
    }

    @Test
    public void homeShowsTheHomeScreenAndFinishesThePanel() {
        for (Class<? extends Activity> side : SIDES) {
            Activity activity = toolbox(side);
            tap(activity, "HOME");
            Intent home = Device.nextStarted();
            assertEquals(Intent.ACTION_MAIN, home.getAction());
            assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void wifiDoesNothing() {
        for (Class<? extends Activity> side : SIDES) {
            Activity activity = toolbox(side);
            tap(activity, "WIFI");
            assertNull(Device.nextStarted());
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void cameraOpensTheImageCaptureScreen() {
        for (Class<? extends Activity> side : SIDES) {
            tap(toolbox(side), "CAMERA");
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, Device.nextStarted().getAction());
        }
    }
}
