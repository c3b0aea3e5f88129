package com.mitevo.lazyapp.smartswipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.SwitchCompat;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mitevo.lazyapp.Device;
import com.mitevo.lazyapp.SwipeService;
import com.mitevo.lazyapp.ViewLeftActivity;
import com.mitevo.lazyapp.assistivetouch.AssistiveTouchService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static Application app() {
        return (Application) Device.context();
    }

    private static List<String> started() {
        List<String> started = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            started.add(intent.getComponent().getClassName());
        }
        while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
            started.add(intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction());
        }
        return started;
    }

    private static final List<String> SERVICES_AND_PANEL = List.of(SwipeService.class.getName(),
            AssistiveTouchService.class.getName(), ViewLeftActivity.class.getName());

    private static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void withTheOverlayPermissionTheServicesAndTheLeftPanelStartAtOnce() {
        ShadowSettings.setCanDrawOverlays(true);
        launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(started().containsAll(SERVICES_AND_PANEL));
    }

    @Test
    public void withoutItTheDialogLeadsToThePermissionScreenAndTheGrantStartsTheApp() {
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity activity = launch();
        started();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(activity.getString(R.string.need_permission),
                ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(activity.getString(R.string.permission_overlay),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        assertEquals("package:" + activity.getPackageName(), request.intent.getDataString());
        assertEquals(999, request.requestCode);
        assertEquals(List.of(Settings.ACTION_MANAGE_OVERLAY_PERMISSION), started());

        // still denied: the dialog comes again
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(started().isEmpty());

        ShadowSettings.setCanDrawOverlays(true);
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        assertTrue(started().isEmpty());
        activity.onActivityResult(999, Activity.RESULT_OK, null);
        assertEquals(SERVICES_AND_PANEL, started());
    }

    @Test
    public void theSettingsListShowsItsSixRowsInOrder() {
        ShadowSettings.setCanDrawOverlays(true);
        Device.context().getSharedPreferences("VGASWIPE", Context.MODE_PRIVATE).edit().putBoolean("LOCK", false).commit();
        SwipeService.settings = null;
        ListView list = launch().findViewById(R.id.lvsetting);
        // the rows read the saved settings
        assertFalse(SwipeService.settings.visible);
        assertTrue(SwipeService.settings.enabled);
        int[] titles = {R.string.swipe_enable_swipe, R.string.swipe_lock_screen, R.string.swipe_assistive_touch,
                R.string.swipe_intro, R.string.swipe_share, R.string.swipe_like_swipe};
        int[] icons = {R.mipmap.ic_enableswipe, R.mipmap.ic_lockscreen, R.mipmap.ic_assistivetouch,
                R.mipmap.ic_follow, R.mipmap.ic_policy, R.mipmap.ic_likefollow};
        assertEquals(6, list.getChildCount());
        for (int i = 0; i < 6; i++) {
            View row = list.getChildAt(i);
            assertEquals(Device.context().getString(titles[i]), ((TextView) row.findViewById(R.id.text)).getText().toString());
            assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
            SwitchCompat toggle = row.findViewById(R.id.idswitch);
            assertEquals(i < 3 ? View.VISIBLE : View.GONE, toggle.getVisibility());
            assertEquals(i < 3 ? View.GONE : View.VISIBLE, row.findViewById(R.id.viewed).getVisibility());
            if (i < 3) {
                assertEquals(i != 1, toggle.isChecked());
            }
        }
    }

    @Test
    public void theSwitchesSaveTheirSettingAndRestartTheirService() {
        ShadowSettings.setCanDrawOverlays(true);
        ListView list = launch().findViewById(R.id.lvsetting);
        SharedPreferences prefs = Device.context().getSharedPreferences("VGASWIPE", Context.MODE_PRIVATE);
        String[] keys = {"SWIPE", null, "ASSISTIVE"};
        String[] services = {SwipeService.class.getName(), null, AssistiveTouchService.class.getName()};
        for (int i = 0; i < 3; i++) {
            started();
            while (shadowOf(app()).getNextStoppedService() != null) {
                // stops made while the list was first shown
            }
            SwitchCompat toggle = list.getChildAt(i).findViewById(R.id.idswitch);
            toggle.performClick();
            if (keys[i] == null) {
                assertFalse(prefs.contains("LOCK"));
                assertTrue(started().isEmpty());
                assertNull(shadowOf(app()).getNextStoppedService());
                continue;
            }
            assertFalse(prefs.getBoolean(keys[i], true));
            assertEquals(services[i], shadowOf(app()).getNextStoppedService().getComponent().getClassName());
            assertTrue(started().isEmpty());
            toggle.performClick();
            assertTrue(prefs.getBoolean(keys[i], false));
            assertEquals(services[i], shadowOf(app()).getNextStoppedService().getComponent().getClassName());
            assertEquals(List.of(services[i]), started());
        }
    }

    @Test
    public void aRowRecycledForAnotherPositionSavesThatPositionsSetting() {
        ShadowSettings.setCanDrawOverlays(true);
        ListView list = launch().findViewById(R.id.lvsetting);
        SharedPreferences prefs = Device.context().getSharedPreferences("VGASWIPE", Context.MODE_PRIVATE);
        // a scrolled list hands the first row back to show the third
        View row = list.getAdapter().getView(2, list.getChildAt(0), list);
        ((SwitchCompat) row.findViewById(R.id.idswitch)).performClick();
        assertFalse(prefs.getBoolean("ASSISTIVE", true));
        assertTrue(prefs.getBoolean("SWIPE", true));
    }

    @Test
    public void theIntroShareAndLikeRowsOpenThePanelTheStoreLinkAndTheStorePage() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = launch();
        started();
        ListView list = activity.findViewById(R.id.lvsetting);
        String store = "market://details?id=" + activity.getPackageName();

        list.performItemClick(list.getChildAt(3), 3, 3);
        assertEquals(ViewLeftActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        list.performItemClick(list.getChildAt(4), 4, 4);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(store, share.getStringExtra(Intent.EXTRA_TEXT));

        list.performItemClick(list.getChildAt(5), 5, 5);
        Intent like = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, like.getAction());
        assertEquals(store, like.getDataString());

        list.performItemClick(list.getChildAt(0), 0, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theOptionsMenuHoldsTheSettingsItemAndConsumesIt() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = launch();
        Menu menu = new MenuBuilder(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertNotNull(menu.findItem(R.id.action_settings));
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
    }
}
