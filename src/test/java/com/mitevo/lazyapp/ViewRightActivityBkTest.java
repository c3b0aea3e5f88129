package com.mitevo.lazyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import com.mitevo.lazyapp.smartswipe.R;
import com.mitevo.lazyapp.swipeview.common.ViewUtils;
import com.mitevo.lazyapp.swipeview.cusview.SmartSwipeRightView_bk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;


@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ViewRightActivityBkTest {

    @Before
    public void startService() {
        for (int i = 0; i < 9; i++) {
            Device.install("app.n" + i);
            Device.used("app.n" + i, 100 + i);
        }
        Robolectric.buildService(SwipeService.class).create();
    }

    private static ViewRightActivity_bk start() {
        return Robolectric.buildActivity(ViewRightActivity_bk.class).setup().get();
    }

    private static Button launcher(ViewRightActivity_bk activity) {
        return Device.panel(activity, Button.class);
    }

    private static void frames(View panel) {
        for (int i = 0; i < ViewUtils.maxOffset / 85 + 2; i++) {
            Device.frame(panel);
        }
    }

    @Test
    public void thePanelOpensWithTheLauncherButtonInTheCornerAndSpreadsTheItems() {
        ViewRightActivity_bk activity = start();
        SmartSwipeRightView_bk panel = Device.panel(activity, SmartSwipeRightView_bk.class);
        Button button = launcher(activity);
        Point size = new Point();
        ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
        int side = (int) (Math.min(size.x, size.y) * 15 / 100f);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) button.getLayoutParams();
        assertEquals(side, params.width);
        assertEquals(side, params.height);
        assertEquals(Gravity.BOTTOM | Gravity.RIGHT, params.gravity);
        assertEquals(R.mipmap.ic_closeconner_right, shadowOf(button.getBackground()).getCreatedFromResId());
        // the button sits above the panel
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.indexOfChild(button) > content.indexOfChild(panel));
        assertEquals(View.VISIBLE, panel.getVisibility());

        // the service's nine apps fill the first quadrant, and the empty ones show it too
        assertEquals(9, panel.firstQuadrantItems.size());
        assertEquals(Device.labels(SwipeService.recentApps), Device.labels(panel.firstQuadrantItems));
        assertSame(panel.firstQuadrantItems, panel.secondQuadrantItems);
        assertSame(panel.firstQuadrantItems, panel.thirdQuadrantItems);
        assertSame(panel.firstQuadrantItems, panel.fourthQuadrantItems);

        assertTrue(Device.context().getSharedPreferences("eazyView", Context.MODE_PRIVATE).getBoolean("IS_FIRST_VIEW", true));
        frames(panel);
        assertFalse(Device.context().getSharedPreferences("eazyView", Context.MODE_PRIVATE).getBoolean("IS_FIRST_VIEW", true));
    }

    @Test
    public void theButtonClosesAnOpenPanelAndOpensAGoneOne() {
        ViewRightActivity_bk activity = start();
        SmartSwipeRightView_bk panel = Device.panel(activity, SmartSwipeRightView_bk.class);
        Button button = launcher(activity);
        frames(panel);
        button.performClick();
        assertEquals(R.mipmap.ic_closeconner_right, shadowOf(button.getBackground()).getCreatedFromResId());
        frames(panel);
        assertEquals(View.GONE, panel.getVisibility());
        // closing ends the activity, as the panel's idle state does
        assertTrue(activity.isFinishing());

        button.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(R.mipmap.ic_closeconner_right, shadowOf(button.getBackground()).getCreatedFromResId());
        assertEquals((int) (Math.min(ViewUtils.scaleX, ViewUtils.scaleY) * 0.935), ViewUtils.maxOffset);
    }

    @Test
    public void tappingAnAppLaunchesItAndFinishes() {
        for (boolean launchable : new boolean[] {true, false}) {
            ViewRightActivity_bk activity = start();
            SmartSwipeRightView_bk panel = Device.panel(activity, SmartSwipeRightView_bk.class);
            frames(panel);
            String app = Device.labels(panel.firstQuadrantItems).get(0);
            if (!launchable) {
                // its launcher activity was turned off since the list was loaded
                activity.getPackageManager().setComponentEnabledSetting(new ComponentName(app, app + ".Main"),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
            }
            // the first of the four inner items sits at 11 degrees from the vertical
            double angle = Math.toRadians(90 / 8);
            float radius = ViewUtils.maxOffset * 0.6f;
            Device.tap(panel, (float) (panel.getWidth() - radius * Math.sin(angle)), (float) (panel.getHeight() - radius * Math.cos(angle)));
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(launchable ? app + ".Main" : null, started == null ? null : started.getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void iconsAreScaledToTheAskedWidthAndHeight() {
        Bitmap scaled = ViewUtils.scaleBitmap(Bitmap.createBitmap(10, 20, Bitmap.Config.ARGB_8888), 30, 40);
        assertEquals(30, scaled.getWidth());
        assertEquals(40, scaled.getHeight());
    }
}
