/*
 * Draws a quarter circle centered on the view's bottom-left corner. A thick stroked arc has a
 * radius of four fifths of the measured width, and a filled 160-pixel wedge is drawn over it, both
 * in the background_tran color. Each constructor builds the two paints. The stroked arc's bounds
 * are cached, and onSizeChanged discards them.
 */
package com.mitevo.lazyapp.swipeview.cusview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.mitevo.lazyapp.smartswipe.R;

public class MySimpleView extends View {

    private Paint fillPaint;
    private Paint strokePaint;

    /**
     * Both fields are static, so every instance shares them, and offset is rewritten on each draw.
     */
    private static int strokeWidth=120;
    private static int offset =0;

    private RectF arcBounds;

    public MySimpleView(Context context){ super(context); initPaints(); }
    public MySimpleView(Context context, AttributeSet attrs) { super(context, attrs); initPaints();}
    public MySimpleView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); initPaints();}


    private void initPaints()
    {
        offset = this.getMeasuredWidth() / 2;
        strokeWidth = 130;

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor (ContextCompat.getColor(getContext(), R.color.background_tran));
        fillPaint.setStyle (Paint.Style.FILL);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle (Paint.Style.STROKE);
        // A stroke straddles its path, so the 130-pixel width reaches 65 pixels inside and outside
        // the arc radius.
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(ContextCompat.getColor(getContext(), R.color.background_tran));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        arcBounds = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The bounds are computed on the first draw after each size change, once size is known,
        // and reused on later draws.
        if (arcBounds == null) {
            // With a measured width of 500, offset is 500 - 100 = 400, so the oval spans x
            // -400..400 and y height-400..height+400, a radius-400 circle centered on the
            // bottom-left corner.
            offset = this.getMeasuredWidth() - this.getMeasuredWidth() / 5;
            int left = -offset;
            int top = this.getHeight() - offset;
            int right = offset;
            int bottom = this.getHeight() + offset;
            arcBounds = new RectF();
            arcBounds.set(left, top, right, bottom);
        }

        // DRAW THE OUTER PART OF THE CIRLCE
        canvas.drawArc(arcBounds, 270, 90, false, strokePaint);

        // DECLARE A NEW RECTF, VALUES FOR LEFT, ETC WILL BE ASSIGNED
        RectF r = new RectF();
        offset = this.getMeasuredWidth() - this.getMeasuredWidth()/5;
        // This is a radius-160 circle on the same center, and useCenter true below makes the
        // 90-degree sweep from 270 a filled wedge from its top to its right edge.
        r.set(-160.0f, this.getHeight() - 160, 160.0f, this.getHeight() + 160);

        // DRAW THE FILLED PART OF THE CIRCLE
        canvas.drawArc(r, 270, 90, true, fillPaint);
    }
}
