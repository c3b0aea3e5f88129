package com.mitevo.lazyapp.swipeview.cusview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * Right-hand twin of SmartSwipeLeftView, anchored at the bottom-right corner. The left view's
 * layout, hit testing and gestures run on x mirrored about the view's centre: touches are mirrored
 * before they are read, so the gestures mirror those of SmartSwipeRightView_bk, and drawing goes
 * through a canvas that mirrors every position but keeps icons and text the right way round.
 */
public class SmartSwipeRightView extends SmartSwipeLeftView {

    public SmartSwipeRightView(Activity act, SwipeCallback callb) {
        super(act, callb);
    }

    @Override
    protected void onDraw(Canvas g) {
        super.onDraw(new MirrorCanvas(g, getWidth()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MotionEvent mirrored = MotionEvent.obtain(event);
        mirrored.setLocation(getWidth() - event.getX(), event.getY());
        boolean handled = super.onTouchEvent(mirrored);
        mirrored.recycle();
        return handled;
    }

    /**
     * Passes the calls the left view draws with to the real canvas, with x mirrored.
     */
    private static final class MirrorCanvas extends Canvas {
        private final Canvas canvas;
        private final int width;

        MirrorCanvas(Canvas canvas, int width) {
            this.canvas = canvas;
            this.width = width;
        }

        @Override
        public int save() {
            return canvas.save();
        }

        @Override
        public void restore() {
            canvas.restore();
        }

        @Override
        public void translate(float dx, float dy) {
            canvas.translate(-dx, dy);
        }

        // a rotation about the origin becomes the opposite rotation about the mirrored origin
        @Override
        public void rotate(float degrees) {
            canvas.translate(width, 0);
            canvas.rotate(-degrees);
            canvas.translate(-width, 0);
        }

        @Override
        public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
            RectF mirrored = new RectF(width - oval.right, oval.top, width - oval.left, oval.bottom);
            canvas.drawArc(mirrored, 180 - startAngle - sweepAngle, sweepAngle, useCenter, paint);
        }

        @Override
        public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
            canvas.drawBitmap(bitmap, width - left - bitmap.getWidth(), top, paint);
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            float textWidth = paint.measureText(text);
            float shift = paint.getTextAlign() == Paint.Align.LEFT ? textWidth
                    : paint.getTextAlign() == Paint.Align.RIGHT ? -textWidth : 0;
            canvas.drawText(text, width - x - shift, y, paint);
        }
    }
}
