package com.mitevo.lazyapp.slide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.mitevo.lazyapp.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlideTextViewTest {

    @Test
    public void itMeasuresToItsTextAndDrawsIt() {
        SlideTextView view = new SlideTextView(Device.context());
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        Paint paint = new Paint();
        paint.setTextSize(DimensionUnit.sp.toPx(18));
        assertEquals((int) paint.measureText("Slide to unlock"), view.getMeasuredWidth());
        assertEquals(DimensionUnit.sp.toPx(18), view.getMeasuredHeight());
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int inked = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) != 0) {
                    inked++;
                }
            }
        }
        assertTrue(inked > 0);
    }

    @Test
    public void onceInflatedItRedrawsEveryTenthOfASecond() throws Exception {
        SlideTextView view = new SlideTextView(Device.context());
        // what the layout inflater calls once it has read the view's XML
        view.onFinishInflate();
        Thread.sleep(550);
        int frames = view.frameCount;
        try {
            assertTrue("frames: " + frames, frames >= 2 && frames <= 6);
            assertTrue(view.invalidateHandler.hasMessages(0));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(!view.invalidateHandler.hasMessages(0));
        } finally {
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread instanceof AnimationThread) {
                    thread.interrupt();
                }
            }
        }
    }

    @Test
    public void takenOffTheScreenItStopsAnimating() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        SlideTextView view = new SlideTextView(activity);
        view.onFinishInflate();
        FrameLayout content = activity.findViewById(android.R.id.content);
        content.addView(view);
        content.removeView(view);
        view.animationThread.join(1000);
        assertFalse(view.animationThread.isAlive());
    }
}
