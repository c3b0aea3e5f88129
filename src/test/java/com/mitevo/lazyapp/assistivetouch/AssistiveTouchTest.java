package com.mitevo.lazyapp.assistivetouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ToggleButton;

import com.mitevo.lazyapp.Device;
import com.mitevo.lazyapp.VolumeShadow;
import com.mitevo.lazyapp.smartswipe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VolumeShadow.class)
public class AssistiveTouchTest {

    @Test
    public void theServiceShowsTheFloatingButtonAtTheRightEdgeAndRemovesIt() {
        ServiceController<AssistiveTouchService> controller = Robolectric.buildService(AssistiveTouchService.class).create();
        assertEquals(1, Device.windows().size());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) Device.windows().get(0).getLayoutParams();
        int size = (int) (Device.context().getResources().getDisplayMetrics().densityDpi / 160f * 44);
        assertEquals(size, params.width);
        assertEquals(size, params.height);
        assertEquals(Device.context().getResources().getDisplayMetrics().widthPixels, params.x);
        assertEquals(520, params.y);
        assertEquals(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, params.type);
        assertEquals(Gravity.LEFT | Gravity.TOP, params.gravity);
        controller.destroy();
        assertTrue(Device.windows().isEmpty());
    }

    @Test
    public void draggingMovesTheButtonAndLiftingItSnapsToTheNearestEdge() {
        AssistiveTouchService service = Robolectric.buildService(AssistiveTouchService.class).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        View button = service.buttonView;
        Device.touch(button, MotionEvent.ACTION_DOWN, 200, 300);
        Device.touch(button, MotionEvent.ACTION_MOVE, 60, 200);
        assertEquals(60 - button.getMeasuredWidth() / 2, service.layoutParams.x);
        assertEquals(200 - button.getMeasuredHeight() / 2 - service.statusBarHeight, service.layoutParams.y);
        Device.touch(button, MotionEvent.ACTION_UP, 60, 200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(0, service.layoutParams.x);
        assertEquals(0, ((WindowManager.LayoutParams) button.getLayoutParams()).x);
    }

    @Test
    public void aTapOpensThePanelOnceUntilItFinishes() {
        AssistiveTouchService service = Robolectric.buildService(AssistiveTouchService.class).create().get();
        View button = service.buttonView.findViewById(R.id.btnAssistiveTouch);
        button.performClick();
        Intent started = Device.nextStarted();
        assertEquals(AssistiveTouchActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        button.performClick();
        assertNull(Device.nextStarted());

        Robolectric.buildActivity(AssistiveTouchActivity.class, started).setup().get().finish();
        button.performClick();
        assertEquals(AssistiveTouchActivity.class.getName(), Device.nextStarted().getComponent().getClassName());
    }

    @Test
    public void theVolumeButtonsStepTheVolumeWithTheSystemSound() {
        AudioManager audio = (AudioManager) Device.context().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        AssistiveTouchActivity activity = Robolectric.buildActivity(AssistiveTouchActivity.class).setup().get();
        activity.findViewById(R.id.idvolume_up).performClick();
        assertEquals(8, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(AudioManager.FLAG_PLAY_SOUND, VolumeShadow.lastFlags);
        activity.findViewById(R.id.idvolume_down).performClick();
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void theSettingsButtonOpensTheSystemSettings() throws Exception {
        AssistiveTouchActivity activity = Robolectric.buildActivity(AssistiveTouchActivity.class).setup().get();
        activity.findViewById(R.id.idsetting).performClick();
        Intent started = Device.nextStarted();
        assertEquals(Settings.ACTION_SETTINGS, started.getAction());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Thread.sleep(800);
        assertTrue(activity.handler.hasMessages(0));
    }

    @Test
    public void theHomeButtonShowsTheHomeScreenAndClosesThePanel() {
        AssistiveTouchActivity activity = Robolectric.buildActivity(AssistiveTouchActivity.class).setup().get();
        activity.findViewById(R.id.home).performClick();
        Intent home = Device.nextStarted();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theFlashlightToggleSwitchesTheTorchOnThenOffAndClosingSwitchesItOff() throws Exception {
        CameraManager manager = (CameraManager) Device.context().getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(manager).addCamera("0", characteristics);
        manager.setTorchMode("0", false);
        AssistiveTouchActivity activity = Robolectric.buildActivity(AssistiveTouchActivity.class).setup().get();
        ToggleButton toggle = activity.findViewById(R.id.flashlight);
        toggle.setEnabled(false);
        toggle.performClick();
        long end = System.currentTimeMillis() + 2000;
        while (!toggle.isEnabled() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(toggle.isEnabled());
        assertTrue(shadowOf(manager).getTorchMode("0"));
        toggle.performClick();
        assertFalse(shadowOf(manager).getTorchMode("0"));

        toggle.performClick();
        end = System.currentTimeMillis() + 2000;
        while (!shadowOf(manager).getTorchMode("0") && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // a tap on the background closes the panel, switches the torch off and reopens the gate
        AssistiveTouchService.canOpenActivity = false;
        activity.findViewById(R.id.layoutmain).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(shadowOf(manager).getTorchMode("0"));
        assertTrue(AssistiveTouchService.canOpenActivity);
    }

    @Test
    public void theRotationToggleWritesAutoRotateWhenAllowedElseAsksForTheGrant() {
        AppOpsManager appOps = (AppOpsManager) Device.context().getSystemService(Context.APP_OPS_SERVICE);
        String me = Device.context().getPackageName();
        AssistiveTouchActivity activity = Robolectric.buildActivity(AssistiveTouchActivity.class).setup().get();
        ToggleButton rotation = activity.findViewById(R.id.rotation);

        shadowOf(appOps).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), me, AppOpsManager.MODE_ALLOWED);
        rotation.performClick();
        assertEquals(1, Settings.System.getInt(Device.context().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, -1));

        shadowOf(appOps).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), me, AppOpsManager.MODE_ERRORED);
        rotation.performClick();
        ShadowActivity.IntentForResult grant = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, grant.intent.getAction());
        assertEquals("package:" + me, grant.intent.getDataString());
        assertEquals(998, grant.requestCode);
        assertEquals(1, Settings.System.getInt(Device.context().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, -1));
    }

    @Test
    public void backAndStoppingClosePanelAndReopenTheGate() {
        ActivityController<AssistiveTouchActivity> back = Robolectric.buildActivity(AssistiveTouchActivity.class).setup();
        AssistiveTouchService.canOpenActivity = false;
        back.get().onBackPressed();
        assertTrue(back.get().isFinishing());
        assertTrue(AssistiveTouchService.canOpenActivity);

        AssistiveTouchService.canOpenActivity = false;
        AssistiveTouchActivity stopped = Robolectric.buildActivity(AssistiveTouchActivity.class).setup().pause().stop().get();
        assertTrue(stopped.isFinishing());
        assertTrue(AssistiveTouchService.canOpenActivity);
    }
}
