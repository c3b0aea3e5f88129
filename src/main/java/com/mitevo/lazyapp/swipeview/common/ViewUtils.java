/*
 * Static helpers that scale a margin by screen density, resize a bitmap and read the display size,
 * plus public mutable static fields for scale and swipe tuning.
 */
package com.mitevo.lazyapp.swipeview.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.view.Display;

public final class ViewUtils {

    public static float scaleY = 0.0f;
    public static float scaleX = 0.0f;

    public static int maxOffset = 900;
    public static int minOffset = 100;
    public static int swipeThreshold = 300;

    public static float getDefaultMargin(Context context) {
       // Gives 36 dp in pixels, because densityDpi/160 is the density factor, so 320 dpi gives 72.
       return 36.0f * (((float) context.getResources().getDisplayMetrics().densityDpi) / 160.0f);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float width, float height) {
       int bWidth = bitmap.getWidth();
       int bHeight = bitmap.getHeight();
       Matrix matrix = new Matrix();
       // Float division gives separate factors per axis, so a 100x50 bitmap sized to 200x100
       // scales by 2 on each.
       matrix.postScale(width / bWidth, height / bHeight);
       return Bitmap.createBitmap(bitmap, 0, 0, bWidth, bHeight, matrix, false);
    }

    public static Point getDisplaySize(Display display) {
       Point size = new Point();
       try {
          display.getSize(size);
       } catch (NoSuchMethodError e) {
          size.x = display.getWidth();
          size.y = display.getHeight();
       }
       return size;
    }

}
