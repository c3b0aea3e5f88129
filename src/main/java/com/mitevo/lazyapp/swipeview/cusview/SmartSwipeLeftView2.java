/*
 * Draws a quarter-circle menu anchored at the view's bottom-left corner and lets the user open,
 * close and rotate it by dragging. onTouchEvent sorts each drag by direction: up-right and
 * down-left past swipeThreshold set the drawer to open or close, down-right and up-left past
 * minOffset rotate the item rings, and a still finger is timed into short and long presses. onDraw
 * drives every animation one frame per call: it grows or shrinks radius by 85 px, lays out the
 * four quadrant lists at 0, 90, 180 and 270 degrees plus rotationAngle, and calls advanceRotation,
 * which eases the rings to a 90-degree resting angle and changes currentQuadrant. Each draw
 * rebuilds quadrantHolderMap with the current quadrant's hit boxes, which handleTapAt and
 * isTouchOnItem read on the next touch. listener, launcherButton and rotationHelper are used but
 * not assigned in this class, so they must be set before touches or a finished close reach the
 * view.
 */
package com.mitevo.lazyapp.swipeview.cusview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Parcelable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.mitevo.lazyapp.smartswipe.R;
import com.mitevo.lazyapp.swipeview.common.ColumnCount;
import com.mitevo.lazyapp.swipeview.common.DrawerState;
import com.mitevo.lazyapp.swipeview.common.ItemBounds;
import com.mitevo.lazyapp.swipeview.common.PageHolder;
import com.mitevo.lazyapp.swipeview.common.SwipeDirection;
import com.mitevo.lazyapp.swipeview.common.SwipeItem;
import com.mitevo.lazyapp.swipeview.common.ViewUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Extends View directly and handles its own touches in onTouchEvent; the OnTouchListener method is
 * a no-op that returns false.
 */
@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SmartSwipeLeftView2 extends View implements View.OnTouchListener {
    Paint arcItemPaint;
    private Paint arcPaint;
    private RectF arcBounds;
    private Paint arcFillPaint;
    Paint fillPaint;
    Paint iconPaint;
    Context context;
    /**
     * Current drawer radius in pixels; onDraw moves it by 85 per frame toward 0 or
     * ViewUtils.maxOffset, and both arcs and both item rings scale from it.
     */
    private int radius;
    /**
     * Start point of the current drag; a zero startX or startY is read as no drag in progress, and
     * ACTION_UP clears startY to end the gesture.
     */
    float startY;
    float currentY;
    float startX;
    float currentX;
    /**
     * Replaced with an empty map at the start of every onDraw, then filled only for the current
     * quadrant, so it holds the hit boxes of the most recently drawn frame.
     */
    private HashMap quadrantHolderMap;
    Button launcherButton;
    private int launcherDrawableRes;
    private int launcherDrawableResAlt;
    private float launcherDrawableScale;
    /**
     * Degrees advanceRotation adds or subtracts per frame while easing toward the next resting
     * angle.
     */
    static float swipeStep = 8;
    private int arcBgAlpha;
    private int currentOptionState;
    private static int arcSweep = 120;
    /**
     * Degrees left out of the full turn when spacing items, so each ring spreads its items over
     * 270 degrees.
     */
    int arcAngle;
    /**
     * Maximum number of items on the inner ring; items at index 4 and above go to the outer ring
     * drawn by layoutTopOptions.
     */
    private int firstOptionIndex = 4;
    /**
     * Item lists for the four quadrants, read as SwipeItem objects; onDraw draws a list only when
     * it is non-null and non-empty.
     */
    public ArrayList mQuodrantOneOptionList;
    public ArrayList mQuodrantTwoOptionList;
    public ArrayList mQuodrantThreeOptionList;
    public ArrayList mQuodrantFourOptionList;
    /**
     * Horizontal origin of the item rings, set to half the display height in pixels, while their
     * vertical origin is the view's bottom edge.
     */
    int centerX;
    /**
     * Drawer animation state read and advanced once per onDraw: OPEN and CLOSE step the radius,
     * IDLE re-enables touch.
     */
    private DrawerState openCloseState;
    RadialPoint rotationHelper;
    SwipeCallback listener;
    /**
     * Set in ACTION_MOVE when a drag counts as a rotation and cleared by advanceRotation when it
     * snaps; while either is true, taps are ignored.
     */
    boolean isSwipeLeft, isSwipeRight;
    /**
     * Resting rotation in degrees, a multiple of 90 starting at -90; rotationAngle stays within 90
     * degrees of it during a drag.
     */
    int targetAngle;
    private int arcBgColor;
    /**
     * Returned from onTouchEvent; a false return for ACTION_DOWN makes Android withhold the rest
     * of that gesture, so touches are dropped while the drawer or a snap is animating.
     */
    boolean isTouchEnabled = true;
    ColumnCount currentQuadrant;
    /**
     * Current rotation in degrees, added to every item's angle on both rings.
     */
    float rotationAngle;
    /**
     * Previous touch point, updated after each move so rotation follows only the change since the
     * last event.
     */
    private float downX, downY;
    /**
     * True after a finger lifts so onDraw keeps calling advanceRotation; any new touch event
     * clears it.
     */
    private boolean isAnimating;
    /**
     * Time of the last ACTION_DOWN, used to tell short and long presses apart during moves.
     */
    private long touchDownTime;
    /**
     * Long-press mode: close badges are drawn over icons and taps on items no longer send
     * onMessage.
     */
    private boolean isLongPressed;
    private boolean isShortPress;

    /**
     * Converts 36 dp to pixels with densityDpi / 160; at 320 dpi this gives 72 px, and item boxes
     * use 0.9 of it as their half-width.
     */
    private static float getIconSizePx(Context context) {
        final float scale = context.getResources().getDisplayMetrics().densityDpi;
        return (36 * (scale / 160f));
    }

    /**
     * Starts closed with radius 0 and rotation -90, and leaves currentQuadrant unset. The outline
     * paint has alpha 0, so the outer arc in onDraw draws nothing visible, while the filled wedge
     * uses colorPrimary.
     */
    public SmartSwipeLeftView2(Context context) {
        super(context);
        this.context = context;
        centerX = context.getResources().getDisplayMetrics().heightPixels / 2;
        setLauncherBtnDrawable(R.mipmap.ic_launcher, R.mipmap.ic_launcher, 1);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        iconPaint = new Paint();
        fillPaint.setShadowLayer(2.0f, 1.0f, 1.0f, Color.DKGRAY);

        arcItemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setColor(getResources().getColor(R.color.color_transparent));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setAlpha(0);

        arcFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcFillPaint.setColor(getResources().getColor(R.color.colorPrimary));

        radius = 0;
        rotationAngle = -90;
        targetAngle = -90;
        openCloseState = DrawerState.CLOSE;
        arcBgColor = android.R.color.holo_blue_bright;
        arcAngle = 90;
    }

    /**
     * Returns a new bitmap resized through a scale matrix, with the height argument first; callers
     * pass equal sizes, so icons become squares whatever their source aspect ratio.
     */
    private static Bitmap scaleBitmap(Bitmap bm, float newHeight, float newWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // RECREATE THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height,
                matrix, false);
        return resizedBitmap;
    }

    /**
     * Draws the items from index firstOptionIndex onward on an outer ring at 0.9 of radius and
     * puts their hit boxes in a new list stored in homeScreenView.items. With 2 extra items,
     * angleStep is 270 / 4 = 67.5 and they sit at 67.5 and 202.5 degrees before centerDegree and
     * rotationAngle are added. It is only called with more than four items, so itemTotal is at
     * least 1.
     */
    private PageHolder layoutTopOptions(Canvas canvas, float centerDegree,
                                        ArrayList swipeItemList, PageHolder homeScreenView) {

        ColumnCount tempQuodrant = currentQuadrant;
        int fromWhere = firstOptionIndex;
        int itemTotal = swipeItemList.size() - fromWhere;
        float angleStep = ((360.0f - arcAngle) / (itemTotal * 2));
        float radialInset = radius * 0.9f;
        float iconSize = getIconSizePx(context);
        ItemBounds itemBounds;
        ArrayList itemBoundList = new ArrayList();
        // i takes the odd values 1, 3, 5 and so on, so the loop runs exactly itemTotal times and
        // each item sits in the middle of its slot.
        int i = 1;
        do {
            itemBounds = new ItemBounds();
            SwipeItem swipeItem;
            swipeItem = (SwipeItem) swipeItemList.get(fromWhere);
            Log.d("AppItem", swipeItem.label);
            itemBounds.itemType = swipeItem.itemType;
            itemBounds.label = swipeItem.label;
            float fRadialInset = radialInset;
            // Angle 0 places the item straight above the origin at (centerX, bottom edge) and 90
            // places it to the right, because x uses sine and y subtracts cosine.
            float angle = angleStep * i + centerDegree + rotationAngle;
            float x = (float) (centerX + (fRadialInset) * Math.sin(Math
                    .toRadians(angle)));
            float y = (float) (getHeight() - (fRadialInset)
                    * Math.cos(Math.toRadians(angle)));
            fillPaint.setColor(swipeItem.backgroundColor);
            // Each hit box is a square with a half-side of 0.9 of the icon size around the item
            // centre, and the bitmap is 0.75 of that.
            float radial_distance = (float) (iconSize * 0.9f);
            itemBounds.quadrant = tempQuodrant;
            itemBounds.centerX = x;
            itemBounds.centerY = y;
            itemBounds.right = itemBounds.centerX + radial_distance;
            itemBounds.bottom = itemBounds.centerY + radial_distance;
            itemBounds.left = itemBounds.centerX - radial_distance;
            itemBounds.top = itemBounds.centerY - radial_distance;
            arcItemPaint.setAlpha(swipeItem.alpha);
            arcItemPaint.setColor(swipeItem.color);
            float bitmap_size = (float) (radial_distance * 0.75);
            // the icon is centred inside the item bounds
            float offset = radial_distance - bitmap_size;
            float left = itemBounds.left + offset;
            float top = offset + itemBounds.top;
            if (swipeItem.icon != null) {
                // Skips icons whose box lies entirely left of the view or more than three view
                // heights down.
                if (itemBounds.right > 0 && (itemBounds.bottom) < getHeight() * 3
                        && swipeItem.icon != null && radial_distance > 0) {
                    canvas.drawBitmap(
                            scaleBitmap(swipeItem.icon, 2 * bitmap_size, 2
                                    * (bitmap_size)), left,
                            top, iconPaint);

                    // In long-press mode a 64 px close badge is drawn over the icon's top-left
                    // corner.
                    if (isLongPressed) {
                        canvas.drawBitmap(
                                Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(),
                                        R.mipmap.ic_close), 64, 64, true), left - 21, top - 21,
                                iconPaint);
                    }
                }

            }
            String sAppName = swipeItem.getText();

            // An item without an icon falls back to its text when that text is non-blank, drawn
            // centred on the item point at bitmap_size times textScale.
            if (swipeItem.icon == null
                    && sAppName != null
                    && !sAppName.trim().replace(" ", "")
                    .equalsIgnoreCase("")) {
                Log.d("SMARTSWIPE",
                        "Eazyview TopHolder getImageBitmap null");
                Rect rect = new Rect();
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(swipeItem.textColor);

                paint.setTextSize(bitmap_size * swipeItem.textScale);
                paint.getTextBounds(swipeItem.getText() + "", 0, swipeItem.getText()
                        .toCharArray().length, rect);
                int height = rect.height();
                int width = rect.width();
                // Subtracting half the measured width and adding half the height centres the text
                // on (x, y).
                canvas.drawText("" + swipeItem.getText(), x - width / 2, y + height
                        / 2, paint);

            }

            itemBoundList.add(itemBounds);
            i = i + 2;
            fromWhere++;
        } while (i < (itemTotal) * 2);
        homeScreenView.items = itemBoundList;
        return homeScreenView;
    }

    /**
     * Moves a released rotation by one frame and requests another draw; onDraw calls it again
     * while isAnimating and a swipe flag stay set. Less than 22.5 degrees past targetAngle snaps
     * back, further than that the angle steps 8 degrees per frame until 90 degrees past, then the
     * quadrant changes and targetAngle moves by 90.
     */
    private void advanceRotation() {

        /*
         * check if we are moving left or right: slide in correct direction
         */
        if (isSwipeRight) {

            // With targetAngle -90, a release at -80 is within 22.5 and snaps back to -90; a
            // release at -50 steps to -42, -34 and so on until it reaches 6, then settles at 0
            // with the previous quadrant ordinal.
            if (rotationAngle < targetAngle + 22.5f) {
                isAnimating = false;
                // Touch stays disabled until onDraw sees the IDLE drawer state and turns it back
                // on.
                isTouchEnabled = false;
                rotationAngle = targetAngle;
                isSwipeRight = false;
            } else if (rotationAngle < targetAngle + 90) {
                rotationAngle += swipeStep;
            } else {
                setQuadrant(currentQuadrant.ordinal() - 1);
                isTouchEnabled = false;
                isAnimating = false;
                targetAngle = (int) (targetAngle + 90);
                rotationAngle = targetAngle;
                // At 360 both values restart from 0, the same position, so the angle stays within
                // one turn.
                if (targetAngle >= 360)
                    targetAngle = 0;
                if (rotationAngle >= 360)
                    rotationAngle = 0;

                isSwipeRight = false;
            }
        } else if (isSwipeLeft) {
            // Mirror of the right case: the angle decreases, and finishing a turn moves to the
            // next quadrant ordinal and wraps at -360.
            if (rotationAngle > targetAngle - 22.5f) {
                isAnimating = false;
                isTouchEnabled = false;
                rotationAngle = targetAngle;
                isSwipeLeft = false;
            } else if (rotationAngle > targetAngle - 90) {
                rotationAngle -= swipeStep;

            } else {
                setQuadrant(currentQuadrant.ordinal() + 1);
                isTouchEnabled = false;
                isAnimating = false;
                targetAngle = (int) (targetAngle - 90);
                rotationAngle = targetAngle;
                if (targetAngle <= -360)
                    targetAngle = 0;
                if (rotationAngle <= -360)
                    rotationAngle = 0;

                isSwipeLeft = false;
            }
        }

        Log.d("drawBottomHolder", "method:(onDraw) LazyView movetoOtherPartOfView CurrentQuod="

                + currentQuadrant);
        invalidate();

    }

    /**
     * Resolves a lifted finger against the current quadrant's hit boxes from the last draw. It is
     * ignored while a rotation flag is set or touch is disabled, and does nothing, not even
     * onOutsideTap, when the quadrant has no stored items.
     */
    private void handleTapAt(float x, float y) {

        if (isSwipeLeft || isSwipeRight || !isTouchEnabled)
            return;
        PageHolder bottomHolder = (PageHolder) quadrantHolderMap
                .get(currentQuadrant);
        ArrayList itemList = null;
        int size = 0;
        if (bottomHolder != null) {
            itemList = bottomHolder.items;
            if (itemList != null)
                size = itemList.size();
        }
        if (itemList != null && size > 0) {
            float tempX1Pos, tempX2Pos, tempY1Pos, tempY2Pos;
            boolean isInside = false;
            for (int index = 0; index < size; index++) {
                tempX1Pos = ((ItemBounds) itemList.get(index)).left;
                tempX2Pos = ((ItemBounds) itemList.get(index)).right;
                tempY1Pos = ((ItemBounds) itemList.get(index)).top;
                tempY2Pos = ((ItemBounds) itemList.get(index)).bottom;

                // In long-press mode a 72 px square reaching 24 px above and left of each box's
                // top-left corner counts as a hit, covering the close badge; it only marks the tap
                // as inside.
                if (isLongPressed) {
                    if ((x > tempX1Pos - 24 && x < ((tempX1Pos - 24) + (3 * 24)))
                            && ((y > tempY1Pos - 24) && y < (tempY1Pos - 24) + (3 * 24))) {

                        Log.d("viewId",
                                String.valueOf(((ItemBounds) itemList.get(index)).itemType));
                        isInside = true;
                    }
                }
                // Each box is padded by 10 px per side, so a box with a 97 px half-width accepts
                // taps up to 107 px from its centre.
                float xOffset = 10;
                float yOffset = 10;

                tempX1Pos -= xOffset;
                tempX2Pos += xOffset;
                tempY1Pos -= yOffset;
                tempY2Pos += yOffset;
                Log.d("manipulateViewClick", "(" + x + "," + y + ") ftempX1Pos: "
                        + tempX1Pos + ", ftempX2Pos: " + tempX2Pos
                        + " ftempY1Pos: " + tempY1Pos + " ftempY2Pos: "
                        + tempY2Pos + " : "
                        + ((ItemBounds) itemList.get(index)).label);
                if ((x > tempX1Pos && x < tempX2Pos)
                        && ((y > tempY1Pos) && y < tempY2Pos)) {
                    ItemBounds curBn = (ItemBounds) itemList.get(index);
                    Log.d("manipulateViewClick", "4" + isInside);

                    // A plain tap on an item reports its label; in long-press mode the tap is only
                    // marked as inside.
                    if (!isLongPressed) {
                        listener.onMessage(curBn.label);
                    }

                    isInside = true;
                }
            }
            Log.d("manipulateViewClick", "0" + isInside);
            // isTouchOnItem tests the same padded boxes and so returns false here, which means a
            // tap outside every item ends long-press mode; onOutsideTap fires in both branches.
            if (!isInside) {
                if (!isLongPressed || isTouchOnItem(x, y)) {
                    Log.d("manipulateViewClick", "2" + isInside);
                } else {
                    Log.d("manipulateViewClick", "1" + isInside);
                    isLongPressed = false;
                }
                listener.onOutsideTap();
            }

        }

    }

    /**
     * Wraps the ordinal into 1..4 before indexing ColumnCount.values(): 5 becomes 1 and 0 becomes
     * 4, so index 0 and anything above 4 are never used.
     */
    private void setQuadrant(int ordinal) {

        if (ordinal > 4) {
            ordinal = 1;
        }
        if (ordinal <= 0) {
            ordinal = 4;
        }

        int current_column = ordinal;
        currentQuadrant = ColumnCount.values()[current_column];
        Log.d("currentQuodrantValue", current_column + " " + currentQuadrant);
    }

    /**
     * Draws one quadrant's list on the inner ring at 0.6 of radius, with its slots offset by
     * centerDegree plus rotationAngle. Lists longer than four draw items 0 to 3 here and hand the
     * rest to layoutTopOptions first, whose boxes are kept in the same list. The holder is stored
     * only for the current quadrant, so quadrants drawn alongside it during a drag cannot be
     * tapped.
     */
    private void drawQuadrantOptions(Canvas canvas, float centerDegree,
                                     ArrayList swipeItemList, ColumnCount tempQuodrant) {

        int itemCount = 0;
        int noOfView = swipeItemList.size();
        PageHolder homeScreenView = new PageHolder();
        homeScreenView.columns = tempQuodrant;
        ArrayList itemList;
        float radialInset;

        Log.d("drawBottomHolder",
                "method:(drawBottomViewForQuod) Quod Name=" + tempQuodrant
                        + " viewCount: " + noOfView);
        radialInset = (radius * 0.60f);

        // Every branch uses 0.6 of the radius; the size only decides whether the outer ring is
        // needed.
        if (noOfView == 4) {
            radialInset = radius * 0.60f;
        } else if (noOfView < 4) {
            radialInset = radius * 0.60f;
        }
        if (noOfView > 4) {
            noOfView = firstOptionIndex;
            radialInset = radius * 0.60f;
            PageHolder temp = layoutTopOptions(canvas, centerDegree,
                    swipeItemList, homeScreenView);
            if (temp != null)
                homeScreenView = temp;
        }
        // With four items the step is 270 / 8 = 33.75, placing them at 33.75, 101.25, 168.75 and
        // 236.25 degrees before offsets; the do-while draws at least one item, and onDraw never
        // passes an empty list.
        float angleDivision = (360.0f - arcAngle) / (noOfView * 2);
        float iconSize = getIconSizePx(context);
        ItemBounds itemBounds;
        arcItemPaint.setColor(Color.GRAY);
        itemList = homeScreenView.items;
        if (itemList == null) {
            itemList = new ArrayList();
        }
        int i = 1;

        do {
            itemBounds = new ItemBounds();
            SwipeItem swipeItem;
            // itemCount starts at 0, so the inner ring always takes the first items while the
            // outer ring starts at index 4.
            swipeItem = (SwipeItem) swipeItemList.get(itemCount);

            itemBounds.itemType = swipeItem.itemType;
            itemBounds.label = swipeItem.label;
            float angle = angleDivision * i + centerDegree + rotationAngle;
            float x = (float) (centerX + (radialInset) * Math.sin(Math
                    .toRadians(angle)));
            float y = (float) (getHeight() - (radialInset)
                    * Math.cos(Math.toRadians(angle)));

            fillPaint.setColor(swipeItem.backgroundColor);
            float iconSize1 = (float) (iconSize * 0.9f);

            itemBounds.quadrant = tempQuodrant;
            itemBounds.centerX = x;
            itemBounds.centerY = y;
            itemBounds.right = itemBounds.centerX + iconSize1;
            itemBounds.bottom = itemBounds.centerY + iconSize1;
            itemBounds.left = itemBounds.centerX - iconSize1;
            itemBounds.top = itemBounds.centerY - iconSize1;
            arcItemPaint.setAlpha(swipeItem.alpha);
            arcItemPaint.setColor(swipeItem.color);
            float bitmap_size = (float) (iconSize1 * 0.75);
            // the icon is centred inside the item bounds
            float offset = iconSize1 - bitmap_size;
            float left = itemBounds.left + offset;
            float top = offset + itemBounds.top;

            if (swipeItem.icon != null) {
                // Skips icons whose box lies entirely left of the view or whose bottom is more
                // than three bitmap sizes below the view.
                if (itemBounds.right > 0 && (itemBounds.bottom) < (getHeight() + 3 * bitmap_size)
                        && swipeItem.icon != null && iconSize1 > 0) {

                    canvas.drawBitmap(
                            scaleBitmap(swipeItem.icon, 2 * bitmap_size, 2
                                    * (bitmap_size)), left, top,
                            iconPaint);

                    if (isLongPressed){
                        canvas.drawBitmap(
                                Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(),
                                        R.mipmap.ic_close), 64, 64, true), left - 21, top - 21,
                                iconPaint);
                    }

                }

            }

            String sAppName = swipeItem.getText();
            if (swipeItem.icon == null && sAppName != null
                    && !sAppName.trim().replace(" ", "").equalsIgnoreCase("")) {
                Log.d("SMARTSWIPE", "Eazyview TopHolder getImageBitmap null");
                Rect rect = new Rect();
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(swipeItem.textColor);
                paint.setTextSize(bitmap_size * swipeItem.textScale);
                paint.getTextBounds(swipeItem.getText() + "", 0, swipeItem.getText()
                        .toCharArray().length, rect);
                int height = rect.height();
                int width = rect.width();
                canvas.drawText("" + swipeItem.getText(), x - width / 2, y + height / 2,
                        paint);
            }
            if (itemList != null) {
                itemList.add(itemBounds);
            }
            i = i + 2;
            itemCount++;
        } while (i < (noOfView) * 2);
        homeScreenView.items = itemList;
        if (currentQuadrant == tempQuodrant) {
            quadrantHolderMap.put(currentQuadrant, homeScreenView);
        }

    }

    /**
     * Returns true when the point is inside any current-quadrant box padded by 10 px per side, the
     * same test handleTapAt uses; returns false when nothing was stored for the quadrant.
     */
    private boolean isTouchOnItem(float x, float y) {
        PageHolder bottomHolder = (PageHolder) quadrantHolderMap
                .get(currentQuadrant);
        ArrayList itemList = null;
        int size = 0;
        if (bottomHolder != null) {
            itemList = bottomHolder.items;
            if (itemList != null) {
                size = itemList.size();
            }
        }
        if (itemList != null && size > 0) {
            float tempX1Pos, tempX2Pos, tempY1Pos, tempY2Pos;
            for (int index = 0; index < size; index++) {
                tempX1Pos = ((ItemBounds) itemList.get(index)).left;
                tempX2Pos = ((ItemBounds) itemList.get(index)).right;
                tempY1Pos = ((ItemBounds) itemList.get(index)).top;
                tempY2Pos = ((ItemBounds) itemList.get(index)).bottom;
                float xOffset = 10;
                float yOffset = 10;

                tempX1Pos -= xOffset;
                tempX2Pos += xOffset;
                tempY1Pos -= yOffset;
                tempY2Pos += yOffset;

                if ((x > tempX1Pos && x < tempX2Pos)
                        && ((y > tempY1Pos) && y < tempY2Pos)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Redraws everything and advances the drawer and rotation animations by one frame per call;
     * the map is recreated first, so boxes from an earlier frame never answer a tap.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        Log.d("onDraw", "method:(onDraw) LazyView onDraw CurrentQuod=" + currentQuadrant);

        quadrantHolderMap = new HashMap();
        // The outer arc uses three quarters of the radius and is centred on the bottom-left
        // corner; sweeping 90 degrees from 270 covers the quarter from straight up to straight
        // right.
        int arcRadius = radius * 3 / 4;
        arcBounds = new RectF();
        arcBounds.set(-(arcRadius), getHeight() - (arcRadius), arcRadius,
                getHeight() + (arcRadius));
        canvas.drawArc(arcBounds, 270, 90, false, arcPaint);


        RectF arcBounds1 = new RectF();
        int padding = 10;
        // The filled wedge is smaller by half of three fifths of maxOffset plus 10 px, and with
        // useCenter true it is drawn as a pie slice.
        int arcRadius1 = radius * 3 / 4 - (ViewUtils.maxOffset * 3 / 5) / 2 - padding;
        arcBounds1.set(-(arcRadius1), getHeight() - (arcRadius1), arcRadius1, getHeight() + (arcRadius1));
        canvas.drawArc(arcBounds1, 270, 90, true, arcFillPaint);

        // Each quadrant has its own try, so a list that throws does not stop the others. During a
        // drag currentOptionState is FIRST and all four are drawn so neighbouring quadrants can
        // rotate into view; otherwise only the current one is drawn.
        try {
            if (currentQuadrant == ColumnCount.ONE
                    || currentOptionState == SwipeDirection.FIRST) {
                if (mQuodrantOneOptionList != null
                        && mQuodrantOneOptionList.size() > 0) {
                    Log.d("onDraw", "mQuodrantOneOptionList: "
                            + currentQuadrant
                            + " size: " + mQuodrantOneOptionList.size());
                    drawQuadrantOptions(canvas, 0, mQuodrantOneOptionList,
                            ColumnCount.ONE);

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            if (currentQuadrant == ColumnCount.TWO
                    || currentOptionState == SwipeDirection.FIRST) {
                if (mQuodrantTwoOptionList != null
                        && mQuodrantTwoOptionList.size() > 0) {
                    Log.d("onDraw", "mQuodrantTwoOptionList: "
                            + currentQuadrant
                            + " size: " + mQuodrantTwoOptionList.size());
                    drawQuadrantOptions(canvas, 90, mQuodrantTwoOptionList,
                            ColumnCount.TWO);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (currentQuadrant == ColumnCount.THREE
                    || currentOptionState == SwipeDirection.FIRST) {
                if (mQuodrantThreeOptionList != null
                        && mQuodrantThreeOptionList.size() > 0) {
                    Log.d("onDraw", "mQuodrantThreeOptionList: "
                            + currentQuadrant
                            + " size: " + mQuodrantThreeOptionList.size());
                    drawQuadrantOptions(canvas, 180, mQuodrantThreeOptionList,
                            ColumnCount.THREE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (currentQuadrant == ColumnCount.FOUR
                    || currentOptionState == SwipeDirection.FIRST) {
                if (mQuodrantFourOptionList != null
                        && mQuodrantFourOptionList.size() > 0) {
                    Log.d("onDraw", "mQuodrantFourOptionList: "
                            + currentQuadrant
                            + " size: " + mQuodrantFourOptionList.size());
                    drawQuadrantOptions(canvas, 270, mQuodrantFourOptionList,
                            ColumnCount.FOUR);

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DrawerState openCloseView = openCloseState;
        Log.d("SMARTSWIPE", "openCloseView: " + openCloseView);
        // OPEN adds 85 px per frame until radius reaches maxOffset: if maxOffset were 400, radius
        // goes 0, 85, 170, 255, 340, 425, then the next frame clamps to 400, switches to IDLE and
        // calls onOpened.
        switch (openCloseView) {
            case OPEN:
                if (radius < ViewUtils.maxOffset) {
                    setVisibility(View.VISIBLE);
                    radius = (int) (radius + 85);
                    isTouchEnabled = false;
                } else {
                    radius = ViewUtils.maxOffset;
                    openCloseView = DrawerState.IDLE;
                    isTouchEnabled = true;
                    listener.onOpened();
                }
                invalidate();
                break;
            case IDLE:
                openCloseView = DrawerState.IDLE;
                isTouchEnabled = true;
                break;
            // CLOSE subtracts 85 px per frame and, once radius is 0 or below, calls onClosed,
            // hides the view and restores the launcher button's normal drawable.
            case CLOSE:
                if (radius > 0) {
                    radius = (int) (radius - 85);
                    isTouchEnabled = false;
                } else {
                    listener.onClosed();
                    radius = 0;
                    openCloseView = DrawerState.CLOSE;
                    isTouchEnabled = true;
                    setVisibility(View.GONE);

                    launcherButton.setBackgroundResource(launcherDrawableRes);
                }
                invalidate();
                break;
            default:
                break;
        }
        // Writing back the local copy is how a finished open hands over to IDLE.
        openCloseState = openCloseView;
        // Continues a released rotation; advanceRotation invalidates again, chaining frames until
        // it snaps.
        if (isAnimating && (isSwipeRight || isSwipeLeft)) {
            advanceRotation();
        }
    }

    /**
     * Only logs and defers to View; rotation, quadrant and drawer state are not written to or read
     * from the parcel, so they are not restored.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Log.e("SMARTSWIPE", "onRestoreInstance is called");
        super.onRestoreInstanceState(state);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Log.e("SMARTSWIPE", "onSaveInstance is called");
        return super.onSaveInstanceState();

    }

    /**
     * Consumes nothing, so touches go on to onTouchEvent.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Sorts drags, rotates the rings live during a rotation drag, and on release starts the snap
     * animation and resolves taps. Clearing isAnimating first halts a running snap as soon as the
     * finger touches again.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        isAnimating = false;
        int action = event.getAction();
        final float x = event.getX();
        final float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                Log.d("touchEvent", "touchEvent(Down) x=" + x + "_isSwipeLeft=" + y);
                startY = event.getY();
                startX = event.getX();
                downX = x;
                downY = y;
                // While long-press mode is on, the press timer is not restarted.
                if (!isLongPressed) {
                    touchDownTime = Calendar.getInstance().getTimeInMillis();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d("touchEvent", "touchEvent(Move) x=" + x + "_isSwipeLeft=" + y);
                currentY = event.getY();
                currentX = event.getX();

                // The four cases differ by direction: down-right and up-left rotate once vertical
                // travel exceeds minOffset, while up-right opens and down-left closes once it
                // exceeds swipeThreshold. Any other movement is timed as a press.
                if (startY != 0 && startX != 0 && startX < currentX && startY < currentY && (currentY - startY) > ViewUtils.minOffset) {
                    isSwipeRight = true;
                    isSwipeLeft = false;
                    isLongPressed = false;
                    isShortPress = false;
                } else if (startY != 0 && startX != 0 && startX > currentX && startY > currentY && (startY - currentY) > ViewUtils.minOffset) {
                    isSwipeLeft = true;
                    isSwipeRight = false;
                    isLongPressed = false;
                    isShortPress = false;
                } else if (startY != 0 && startX != 0 && startX < x && startY > currentY && (startY - currentY) > ViewUtils.swipeThreshold) {
                    openCloseState = DrawerState.OPEN;
                    isSwipeLeft = false;
                    isSwipeRight = false;
                    isLongPressed = false;
                    isShortPress = false;
                } else if (startY != 0 && startX != 0 && startX > currentX && startY < currentY && (currentY - startY) > ViewUtils.swipeThreshold) {
                    openCloseState = DrawerState.CLOSE;
                    isSwipeLeft = false;
                    isSwipeRight = false;
                    isLongPressed = false;
                    isShortPress = false;
                } else {
                    isSwipeLeft = false;
                    isSwipeRight = false;
                    // A hold of 1000 ms or more over an item enters long-press mode; 100 ms or
                    // more marks a short press.
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    long pastTime = currentTime - touchDownTime;
                    if (pastTime >= 1000) {
                        if (isTouchOnItem(x, y)) {
                            Log.d("SMARTSWIPE", "longclick: true ");
                            isLongPressed = true;
                            isShortPress = false;
                        }
                    } else if (pastTime >= 100) {
                        isShortPress = true;
                    }
                }

                // The angles are taken around rotationHelper's point for this event and the
                // previous one.
                float eventAngle = rotationHelper.angleTo(x, y);
                float downAngle = rotationHelper.angleTo(downX, downY);
                float deltaX = rotationHelper.posX - x;
                float deltaY = rotationHelper.posY - y;
                // rotation step grows with the squared distance from the pivot
                float d = (deltaX * deltaX + deltaY * deltaY)
                        / (ViewUtils.maxOffset * ViewUtils.maxOffset);
                float delta = RadialPoint.angleDelta(eventAngle, downAngle);

                // An angle change of 10 at a distance of maxOffset gives 10 × 1.5 × 1 = 15
                // degrees; at half that distance d is 0.25 and the rotation is 3.75.
                double angle = d * (delta * 1.5f);
                if (isSwipeRight) {
                    // Setting currentOptionState to FIRST makes onDraw draw every quadrant; the
                    // angle is capped 90 degrees past targetAngle so advanceRotation can finish
                    // the turn.
                    if (rotationAngle < targetAngle + 90) {
                        isTouchEnabled = false;
                        currentOptionState = SwipeDirection.FIRST;
                        rotationAngle -= angle;
                        if (rotationAngle > targetAngle + 90)
                            rotationAngle = (int) (targetAngle + 90);
                    }
                } else if (isSwipeLeft) {
                    if (rotationAngle > targetAngle - 90) {
                        isTouchEnabled = false;
                        currentOptionState = SwipeDirection.FIRST;
                        rotationAngle -= angle;
                        if (rotationAngle < targetAngle - 90)
                            rotationAngle = (int) (targetAngle - 90);
                    }
                }
                invalidate();
                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isAnimating = true;

                // Clamps radius to 0..maxOffset, since the 85 px steps can overshoot either end.
                if (radius > ViewUtils.maxOffset) {
                    radius = ViewUtils.maxOffset;
                } else if (radius < 0) {
                    radius = 0;
                }
                if (isSwipeLeft || isSwipeRight)
                    advanceRotation();
                // Clearing startY ends the drag, because every move check requires a non-zero
                // startY.
                currentY = 0;
                startY = 0;
                Log.d("touchEvent", "touchEvent(UP) x=" + x + "_isSwipeLeft=" + y);
                // Tap handling runs after advanceRotation, and returns early while a swipe flag is
                // still set. A cancel is no tap.
                if (action == MotionEvent.ACTION_UP)
                    handleTapAt(event.getX(), event.getY());

                isShortPress = false;
                invalidate();
                break;
            default:
                break;
        }
        // A false result while an animation runs makes Android skip the rest of a gesture that
        // began with it.
        return isTouchEnabled;
    }

    public void setArcBgAlpha(int arcBgAlpha) {
        this.arcBgAlpha = arcBgAlpha;

    }

    public void setArcBgColor(int i) {
        arcBgColor = i;
    }

    /**
     * launcherDrawableRes is put back on launcherButton when the drawer finishes closing.
     */
    public void setLauncherBtnDrawable(int i, int resAlt, float scale) {
        launcherDrawableRes = i;
        launcherDrawableResAlt = resAlt;
        launcherDrawableScale = scale;
    }
}
