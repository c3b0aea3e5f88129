package com.mitevo.lazyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdView;
import com.mitevo.lazyapp.recent.RecentApps;
import com.mitevo.lazyapp.swipeview.common.DrawerState;
import com.mitevo.lazyapp.swipeview.common.ViewUtils;
import com.mitevo.lazyapp.swipeview.cusview.SmartSwipeLeftView;
import com.mitevo.lazyapp.swipeview.cusview.SmartSwipeRightView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PanelTest {
    private static final String APP = "app.one";
    private static final List<Class<? extends Activity>> SIDES = List.of(ViewLeftActivity.class, ViewRightActivity.class);

    @Before
    public void aPanelIsShowing() {
        SwipeService.setSwipeEnabled(false);
    }

    private static Activity show(Class<? extends Activity> side) {
        Robolectric.buildService(SwipeService.class).create();
        return Robolectric.buildActivity(side).setup().get();
    }

    private static SmartSwipeLeftView panel(Activity activity) {
        return Device.panel(activity, SmartSwipeLeftView.class);
    }

    @Test
    public void thePanelGrowsOverTheContentWithTheRecentAppsAndQuickActions() {
        Device.install(APP);
        Device.used(APP, 500);
        for (Class<? extends Activity> side : SIDES) {
            Activity activity = show(side);
            SmartSwipeLeftView panel = panel(activity);
            assertEquals(side == ViewLeftActivity.class ? SmartSwipeLeftView.class : SmartSwipeRightView.class, panel.getClass());
            assertEquals(List.of(APP), Device.labels(panel.recentItems));
            assertTrue(RecentApps.isRecentAbove);
            assertSame(SwipeService.quickActions, panel.toolItems);
            assertEquals(Device.labels(SwipeService.recentApps), Device.labels(panel.allItems));
            // panel, close button in the panel's corner, ad, in that order over the content
            ViewGroup content = activity.findViewById(android.R.id.content);
            assertSame(panel, content.getChildAt(1));
            int corner = side == ViewLeftActivity.class ? Gravity.LEFT : Gravity.RIGHT;
            assertEquals(Gravity.BOTTOM | corner, ((FrameLayout.LayoutParams) ((ImageButton) content.getChildAt(2)).getLayoutParams()).gravity);
            assertTrue(content.getChildAt(3) instanceof AdView);
            assertEquals(DrawerState.OPEN, panel.panelState);
            assertEquals((ViewUtils.maxOffset + 84) / 85 + 1, Device.open(panel));
        }
    }

    @Test
    public void theRecentRowShowsTheNineAppsUsedLastNewestFirst() {
        UsageStatsManager usage = (UsageStatsManager) Device.context().getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        List<String> newestFirst = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            Device.install("app.n" + i);
            shadowOf(usage).addUsageStats(UsageStatsManager.INTERVAL_DAILY, UsageStatsBuilder.newBuilder().setPackageName("app.n" + i)
                    .setFirstTimeStamp(now - 5000).setLastTimeStamp(now - 1000).setLastTimeUsed(now - 60000 + i * 1000).build());
            newestFirst.add(0, "app.n" + i);
        }
        for (Class<? extends Activity> side : SIDES) {
            assertEquals(newestFirst.subList(0, 9), Device.labels(panel(show(side)).recentItems));
        }
    }

    @Test
    public void withoutRecentUsageThePanelsShowTheStoredInstalledApps() {
        String stored = RecentApps.getRecentItems().get(1);
        Device.install(stored);
        for (Class<? extends Activity> side : SIDES) {
            assertEquals(List.of(stored), Device.labels(panel(show(side)).recentItems));
            assertFalse(RecentApps.isRecentAbove);
        }
    }

    @Test
    public void theFirstStartIsRememberedAndALaterOneWithoutRecentsAsksForUsageAccess() {
        for (Class<? extends Activity> side : SIDES) {
            Device.context().getSharedPreferences("eazyView", Context.MODE_PRIVATE).edit().clear().commit();
            assertNull(Device.startedClass(show(side)));
            assertFalse(Device.context().getSharedPreferences("eazyView", Context.MODE_PRIVATE).getBoolean("FIRST_START", true));
            Intent next = shadowOf(show(side)).getNextStartedActivity();
            assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, next.getAction());
        }
    }

    @Test
    public void aTapOnAnAppLaunchesItAndATapOnNoItemOnlyFinishesThePanel() {
        Device.install(APP);
        Device.used(APP, 500);
        for (Class<? extends Activity> side : SIDES) {
            for (boolean onApp : new boolean[] {true, false}) {
                Activity activity = show(side);
                SmartSwipeLeftView panel = panel(activity);
                Device.open(panel);
                if (onApp) {
                    Device.tapItem(panel, 0, 1);
                    assertEquals(APP + ".Main", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
                } else {
                    Device.tap(panel, panel.getWidth() / 2f, 5);
                    assertNull(shadowOf(activity).getNextStartedActivity());
                }
                assertTrue(activity.isFinishing());
                assertTrue(SwipeService.swipeEnabled);
                SwipeService.setSwipeEnabled(false);
            }
        }
    }

    @Test
    public void theCloseButtonClosesThePanelBackDoesNothingAndLeavingFinishes() {
        for (Class<? extends Activity> side : SIDES) {
            Activity activity = show(side);
            SmartSwipeLeftView panel = panel(activity);
            Device.open(panel);
            activity.onBackPressed();
            assertFalse(activity.isFinishing());
            ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(2).performClick();
            assertEquals(DrawerState.CLOSE, panel.panelState);
            assertTrue(activity.isFinishing());

            Activity paused = Robolectric.buildActivity(side).setup().pause().get();
            assertTrue(paused.isFinishing());
        }
    }
}
