package com.mitevo.lazyapp.swipeview.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * One item of a swipe panel: an app (item type 2) or a quick action (item type 3), named by label.
 */
public final class SwipeItem {
    public int itemType;
    // the package name, or the quick action's name such as FLASHLIGHT
    public String label;
    public Bitmap icon;
    public ColumnCount quadrant = ColumnCount.DEFAULT;
    public int flag;
    public int color;
    public int backgroundColor;
    public int alpha = 255;
    public int textColor = Color.WHITE;
    public float textScale = 1f;

    public SwipeItem(Context context) {
    }

    /**
     * The text drawn in place of a missing icon.
     */
    public String getText() {
        return label;
    }

    /**
     * Draws the drawable into a size by size bitmap and keeps that as the icon.
     */
    public void setIcon(float size, Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap((int) size, (int) size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(canvas);
        icon = bitmap;
    }
}
