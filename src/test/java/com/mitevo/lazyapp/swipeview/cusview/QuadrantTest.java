package com.mitevo.lazyapp.swipeview.cusview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;

import com.mitevo.lazyapp.Device;
import com.mitevo.lazyapp.SwipeService;
import com.mitevo.lazyapp.ViewLeftActivity;
import com.mitevo.lazyapp.ViewRightActivity;
import com.mitevo.lazyapp.ViewRightActivity_bk;
import com.mitevo.lazyapp.swipeview.common.ColumnCount;
import com.mitevo.lazyapp.swipeview.common.ViewUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class QuadrantTest {

    @Test
    public void aDiagonalDragRotatesToTheNextOrPreviousQuadrantWrappingAround() {
        Device.install("app.one");
        Device.used("app.one", 500);
        Robolectric.buildService(SwipeService.class).create();
        for (Class<? extends Activity> side : List.of(ViewLeftActivity.class, ViewRightActivity.class)) {
            Activity activity = Robolectric.buildActivity(side).setup().get();
            SmartSwipeLeftView panel = Device.panel(activity, SmartSwipeLeftView.class);
            Device.open(panel);
            assertEquals(ColumnCount.ONE, panel.currentQuadrant);
            for (ColumnCount expected : List.of(ColumnCount.TWO, ColumnCount.THREE, ColumnCount.FOUR, ColumnCount.ONE)) {
                Device.rotate(panel, true);
                assertEquals(expected, panel.currentQuadrant);
            }
            Device.rotate(panel, false);
            assertEquals(ColumnCount.FOUR, panel.currentQuadrant);
            // a drag is no tap: nothing was launched and the panel is still up
            assertFalse(activity.isFinishing());
            // a drag too short to turn snaps back, and the next tap opens the app
            Device.nudge(panel);
            assertEquals(ColumnCount.FOUR, panel.currentQuadrant);
            assertFalse(activity.isFinishing());
            Device.tapItem(panel, 0, 1);
            assertEquals("app.one.Main", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theBackupRightPanelTurnsOneQuadrantAtMostAndItsTapsFollowTheTurn() {
        Device.install("app.one");
        Device.used("app.one", 500);
        Robolectric.buildService(SwipeService.class).create();
        ViewRightActivity_bk activity = Robolectric.buildActivity(ViewRightActivity_bk.class).setup().get();
        SmartSwipeRightView_bk panel = Device.panel(activity, SmartSwipeRightView_bk.class);
        for (int i = 0; i < 30; i++) {
            Device.frame(panel);
        }
        float m = ViewUtils.maxOffset;
        float w = panel.getWidth();
        float h = panel.getHeight();
        // a long drag up to the right turns the items one quadrant at most, and back down as far
        float[] side = {w - 0.9f * m, h - 0.05f * m};
        float[] top = {w - 0.05f * m, h - 0.9f * m};
        for (float[][] drag : new float[][][] {{side, top}, {top, side}}) {
            Device.touch(panel, MotionEvent.ACTION_DOWN, drag[0][0], drag[0][1]);
            Device.touch(panel, MotionEvent.ACTION_MOVE, drag[1][0], drag[1][1]);
            assertEquals(panel.quadrantAngle + (drag[0] == side ? -90f : 90f), panel.moveAngle, 0);
            Device.touch(panel, MotionEvent.ACTION_UP, drag[1][0], drag[1][1]);
            assertEquals(drag[0] == side ? ColumnCount.TWO : ColumnCount.ONE, panel.currentQuadrant);
            Device.frame(panel);
        }
        Device.rotate(panel, true);
        assertEquals(ColumnCount.TWO, panel.currentQuadrant);
        assertEquals(-90, panel.quadrantAngle);
        // from there a short drag snaps back, and the next tap opens the app it shows
        Device.nudge(panel);
        assertEquals(ColumnCount.TWO, panel.currentQuadrant);
        assertEquals(-90f, panel.moveAngle, 0);
        Device.tapItem(panel, 0, 1);
        assertEquals("app.one.Main", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
