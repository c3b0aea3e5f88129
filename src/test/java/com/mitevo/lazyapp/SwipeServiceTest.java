package com.mitevo.lazyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.mitevo.lazyapp.recent.RecentApps;
import com.mitevo.lazyapp.swipeview.common.SwipeItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SwipeServiceTest {

    @Before
    public void enable() {
        SwipeService.setSwipeEnabled(true);
    }

    @Test
    public void createAddsSixCornerAreasAndDestroyRemovesThem() {
        ServiceController<SwipeService> controller = Robolectric.buildService(SwipeService.class).create();
        List<View> windows = Device.windows();
        assertEquals(6, windows.size());
        int left = 0;
        for (View view : windows) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
            assertEquals(2003, params.type);
            if (params.gravity == (Gravity.BOTTOM | Gravity.LEFT)) {
                left++;
            }
        }
        assertEquals(3, left);
        controller.destroy();
        assertTrue(Device.windows().isEmpty());
    }

    @Test
    public void recentAppsComeFromUsageStatsSortedAndCappedAtNine() {
        for (int i = 0; i < 11; i++) {
            Device.install("app.n" + i);
            Device.used("app.n" + i, 1000 * (11 - i));
        }
        Device.used("app.not.launchable", 1);
        SwipeService service = Robolectric.buildService(SwipeService.class).create().get();
        assertEquals(9, SwipeService.recentApps.size());
        // ascending foreground time: the least used launchable app first
        assertEquals("app.n10", ((SwipeItem) SwipeService.recentApps.get(0)).label);
        assertEquals("app.n2", ((SwipeItem) SwipeService.recentApps.get(8)).label);
        SwipeItem first = (SwipeItem) SwipeService.recentApps.get(0);
        assertEquals(2, first.itemType);
        assertNotNull(first.icon);
        service.onDestroy();
    }

    @Test
    public void withoutUsageStatsTheStoredInstalledAppsAreUsed() {
        List<String> stored = RecentApps.getRecentItems();
        Device.install(stored.get(0), stored.get(2));
        Robolectric.buildService(SwipeService.class).create();
        assertEquals(List.of(stored.get(0), stored.get(2)), Device.labels(SwipeService.recentApps));
    }

    @Test
    public void buildsTheEightQuickActionsWithIcons() {
        Robolectric.buildService(SwipeService.class).create();
        assertEquals(List.of("FLASHLIGHT", "VOLUME_UP", "VOLUME_DOWN", "SETTING", "ROTATION", "HOME", "WIFI", "CAMERA"),
                Device.labels(SwipeService.quickActions));
        for (Object item : SwipeService.quickActions) {
            assertEquals(3, ((SwipeItem) item).itemType);
            assertNotNull(((SwipeItem) item).icon);
        }
    }

    @Test
    public void aTouchOnEachCornerAreaOpensItsPanelOnceUntilThePanelFinishes() {
        Robolectric.buildService(SwipeService.class).create();
        for (View area : Device.windows()) {
            boolean left = ((WindowManager.LayoutParams) area.getLayoutParams()).gravity == (Gravity.BOTTOM | Gravity.LEFT);
            Device.touch(area, MotionEvent.ACTION_DOWN, 5, 5);
            Intent started = Device.nextStarted();
            assertEquals(left ? ViewLeftActivity.class.getName() : ViewRightActivity.class.getName(), started.getComponent().getClassName());
            assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            // while the panel is open another touch opens nothing
            Device.touch(area, MotionEvent.ACTION_DOWN, 5, 5);
            assertNull(Device.nextStarted());
            // the panel's finish lets the next touch open one again
            SwipeService.setSwipeEnabled(true);
        }
    }
}
