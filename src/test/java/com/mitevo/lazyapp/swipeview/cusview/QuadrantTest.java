package com.mitevo.lazyapp.swipeview.cusview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.mitevo.lazyapp.Device;
import com.mitevo.lazyapp.SwipeService;
import com.mitevo.lazyapp.ViewLeftActivity;
import com.mitevo.lazyapp.ViewRightActivity;
import com.mitevo.lazyapp.swipeview.common.ColumnCount;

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
        }
    }
}
