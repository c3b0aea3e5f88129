package com.mitevo.lazyapp.swipeview.cusview;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.mitevo.lazyapp.Device;
import com.mitevo.lazyapp.smartswipe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MySimpleViewTest {

    @Test
    public void itDrawsTwoArcsAroundTheBottomLeftCorner() {
        MySimpleView view = new MySimpleView(Device.context());
        int exactly = View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY);
        view.measure(exactly, exactly);
        view.layout(0, 0, 500, 500);
        Bitmap bitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int color = ContextCompat.getColor(Device.context(), R.color.background_tran);
        int onRing = (int) (400 * Math.sqrt(0.5));
        // the filled quarter of radius 160, the ring at 400 and the gap between them
        assertEquals(color, bitmap.getPixel(50, 450));
        assertEquals(color, bitmap.getPixel(onRing, 500 - onRing));
        assertEquals(0, bitmap.getPixel(150, 350));
        assertEquals(0, bitmap.getPixel(490, 10));
    }
}
