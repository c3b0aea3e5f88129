package com.mitevo.lazyapp.slide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

@SuppressLint("DrawAllocation")
public class SlideTextView extends View {
	private String slideText = "Slide to unlock";
	int frameCount = 0;
	private int baseline = 0;
	private int spacing = DimensionUnit.dip.toPx(1.0f);  
    private int textSize = DimensionUnit.sp.toPx(18.0f);
    private int textWidth,textHeight,spacerWidth;
    private String paddedText,spacerText;	
	private Paint paint = new Paint();
	private float shimmerRange;
	private float shimmerWidth;
	int cycle = 30;	
	private int textColor = 0xffffffff;
	private int baseColor;
	private Matrix gradientMatrix;
	Thread animationThread;
	
	/**
	 * Sends the invalidate() call to the {@link SlideTextView} on the UI thread.
	 */
	Handler invalidateHandler = new InvalidateHandler(this);
	public SlideTextView(Context context) {
        this(context, null);
    }
	 public SlideTextView(Context context, AttributeSet attrs) {
	        this(context, attrs, 0);
	    }
	
	public SlideTextView(Context context,AttributeSet attrs,int defStyle){
		super(context,attrs,defStyle);
		 paint.setAntiAlias(true);
	        paint.setColor(textColor);
	        paint.setTextSize(textSize);
	        paint.setTextAlign(Paint.Align.LEFT);        
	        Rect textBounds = new Rect();
	        paint.getTextBounds("0", 0, 1, textBounds);
	        baseline = textBounds.height() - textBounds.bottom + spacing;	        
	        textWidth = (int) paint.measureText(slideText);
	        textHeight = textSize;
	        spacerText ="            ";;
	        spacerWidth = (int) paint.measureText(spacerText);           
	        // Shimmer half-width as a fraction of the gradient span, scaled by how much of the
	        // padded string is real text. Dividing by 3 keeps the highlight to about a third of
	        // that text.
	        shimmerWidth = (float) textWidth / (textWidth + spacerWidth *2) / 3;
	        paddedText = spacerText + slideText + spacerText;
	        // The highlight centre travels from -shimmerWidth to 1 + shimmerWidth, so it enters
	        // and leaves fully off the text at each end.
	        shimmerRange = 1.0f + 2 * shimmerWidth;
	        
	        baseColor = Color.parseColor("#1f1238");
	        
	        gradientMatrix = new Matrix();
	        // Rotating the vertical gradient by -90 degrees lays it along the x axis, so the
	        // shimmer sweeps horizontally across the text.
	        gradientMatrix.setRotate(-90);
	        
	}
	 @Override
	    protected void onDraw(Canvas canvas) {
	        // Frame index in 1..cycle; with cycle 30, frameCount 45 gives 16.
	        int currentTextFrame = frameCount % cycle + 1;
	        // Highlight centre for this frame, moving linearly across shimmerRange over one cycle.
	        float t = -shimmerWidth + currentTextFrame * shimmerRange / cycle;
	        Shader textShader = new LinearGradient(0, 0, 0, textWidth, new int[] { baseColor, baseColor, textColor, baseColor, baseColor },
	                new float[] { -1, t - shimmerWidth, t, t + shimmerWidth, 2 }, Shader.TileMode.CLAMP);
	        textShader.setLocalMatrix(gradientMatrix);
	        paint.setShader(textShader);

	        /* Draw padded text with animated shader set above (white moves behind dark text) */
	        canvas.drawText(paddedText, -spacerWidth + getPaddingLeft(), getPaddingTop() + baseline, paint);
	}
	 @Override
	    protected void onFinishInflate() {
	        animationThread = new AnimationThread(this);
	        animationThread.start();
	}
	 @Override
	    protected void onDetachedFromWindow() {
	        super.onDetachedFromWindow();
	        // only an inflated view runs the animation
	        if (animationThread != null) {
	            animationThread.interrupt();
	        }
	}	
	 @Override
	    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	        // Size comes from the precomputed text metrics alone, so the measure specs passed in
	        // do not limit it.
	        setMeasuredDimension(textWidth + getPaddingLeft() + getPaddingRight(), textHeight + getPaddingTop() + getPaddingBottom());
	    }
	 
	
	
	
}
