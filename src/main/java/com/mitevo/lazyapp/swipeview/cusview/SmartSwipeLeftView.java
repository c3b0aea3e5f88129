/*
 * Draws a quarter-circle launcher panel in the bottom-left corner of the screen and handles the
 * touches on it. setItems copies the caller's SwipeItem list and sorts it into four quadrant
 * lists. onDraw draws the ring, the three rotated section labels and the items of the selected
 * quadrant, or of all four once a rotating drag has switched displayMode, and records the hit
 * boxes of the selected quadrant in quadrantHolders. onTouchEvent turns diagonal drags into
 * rotation (currentAngle) or into opening and closing (panelState), and onDraw advances those one
 * step per frame by invalidating itself again. Taps on release are tested against the boxes from
 * the last draw, so hit testing depends on onDraw having run since the items, angle or quadrant
 * last changed; results go out through SwipeCallback.
 */
package com.mitevo.lazyapp.swipeview.cusview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.mitevo.lazyapp.smartswipe.R;
import com.mitevo.lazyapp.swipeview.common.ColumnCount;
import com.mitevo.lazyapp.swipeview.common.DrawerState;
import com.mitevo.lazyapp.swipeview.common.ItemBounds;
import com.mitevo.lazyapp.swipeview.common.ItemLimit;
import com.mitevo.lazyapp.swipeview.common.PageHolder;
import com.mitevo.lazyapp.swipeview.common.SwipeDirection;
import com.mitevo.lazyapp.swipeview.common.SwipeItem;
import com.mitevo.lazyapp.swipeview.common.ViewUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SmartSwipeLeftView extends View implements View.OnTouchListener {
    // angle added per animation frame while snapping to a quadrant
    static float animStep = 8f;
    // arc stroke width
    private static int arcStrokeWidth = 120;
    private Paint basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Color and alpha are overwritten for every item in both layout loops, so its state always
     * reflects the last item laid out.
     */
    Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Rebuilt on every onDraw as the square around the bottom-left corner with half-side
     * panelHeight * 3 / 4.
     */
    private RectF arcBounds;
    // Pointer location changes when moved
    private float downX;
    private float downY;
    /**
     * Current open extent of the panel in pixels. It grows by 85 per frame while OPEN, up to
     * ViewUtils.maxOffset, and shrinks to 0 while CLOSE; every radius in onDraw and the layout
     * methods scales from it.
     */
    private int panelHeight = 0;
    private int frameCount = 0;
    private int frameDelay = 0;
    private int lastFrame = 0;
    private int idleTicks = 0;
    /**
     * Horizontal origin that item positions are measured from; it is not reassigned in this class,
     * so items circle the left edge at x = 0.
     */
    int centerX = 0;
    int centerY = 0;
    /**
     * With the 360 used in the layout methods, this gives the 90-degree span (360 - 270) over
     * which items are spaced.
     */
    int startAngle = 270;
    int sweepLimit = 360;
    /**
     * Rotation offset in degrees added to every item's angle. Drags change it freely within 90
     * degrees of targetAngle, and animateSwipe then snaps it to targetAngle or to the next
     * quadrant.
     */
    float currentAngle = 0f;
    /**
     * Set by ACTION_MOVE for a down-right (forward) or up-left (backward) drag; each branch that
     * sets one clears the other.
     */
    boolean movingForward = false;
    boolean movingBackward = false;
    /**
     * Returned from onTouchEvent and checked by handleClick; false while the panel slides or while
     * a drag is rotating the arc.
     */
    boolean touchEnabled = true;
    /**
     * Number of items on the inner arc; quadrant lists longer than this place the rest on the
     * outer arc through layoutExtraItems.
     */
    private int maxArcItems = 4;
    /**
     * Resting rotation of the current quadrant, kept a multiple of 90 and reset to 0 on reaching
     * +360 or -360.
     */
    int targetAngle = 0;
    /**
     * Set on ACTION_UP or ACTION_CANCEL and cleared at the start of every touch event and when a
     * snap finishes; while it and a direction flag are set, onDraw calls animateSwipe every frame.
     */
    private boolean releasePending;
    float moveY = 0;
    /**
     * Position of the last ACTION_DOWN. touchDownY is reset to 0 on release, and a zero value
     * keeps ACTION_MOVE from detecting any swipe until the next down.
     */
    float touchDownY = 0;
    float moveX = 0;
    float touchDownX = 0;
    private int overlayColor = Color.parseColor("#99000000");
    private int quadrantAngle = 180;
    public ArrayList allItems = null;
    /**
     * OPEN and CLOSE are animations that onDraw steps each frame; OPEN turns into IDLE once the
     * panel is fully out.
     */
    public DrawerState panelState = DrawerState.IDLE;
    /**
     * Built by sortItemsIntoQuadrants with at most nine items each; setItems may then point an
     * empty quadrant at another quadrant's list, so two fields can share one list.
     */
    public ArrayList oneQuadrantItems = null;
    public ArrayList twoQuadrantItems = null;
    public ArrayList threeQuadrantItems = null;
    public ArrayList fourQuadrantItems = null;
    /**
     * Items asking for DEFAULT or overflowing a full quadrant; sortItemsIntoQuadrants uses them to
     * fill free slots.
     */
    private ArrayList defaultItems = null;
    /**
     * Set by the caller. onDraw draws recentItems as quadrant ONE and toolItems as quadrant THREE,
     * rather than oneQuadrantItems and threeQuadrantItems.
     */
    public ArrayList recentItems = null;
    public ArrayList extraItems = null;
    public ArrayList toolItems = null;
    /**
     * Recreated at the start of every onDraw. It maps a ColumnCount to the PageHolder of hit
     * boxes, and only the current quadrant is ever stored; handleClick and isInsideItem read it.
     */
    private HashMap quadrantHolders = null;
    /**
     * Edit mode, entered by holding an item for at least 1000 ms. Close badges are drawn over
     * icons, and item taps do not call notifyResult.
     */
    private boolean longPressed = false;
    /**
     * Set once a non-swiping hold passes 100 ms; cleared by swipes, by long press and on release.
     */
    private boolean pressHeld = false;
    /**
     * Millisecond timestamp of the last ACTION_DOWN, not refreshed while longPressed is set.
     */
    private long downTime;
    SwipeCallback callback;
    private Paint backgroundPaint;
    private Paint arcPaint;
    /**
     * Pivot for drag angles and distances in ACTION_MOVE, built at x = 0 and y = screen height.
     */
    RadialPoint swipeGeometry;
    Activity activity;
    Context appContext;

    /**
     * Selected section; only its items get hit boxes and respond to taps.
     */
    ColumnCount currentQuadrant;
    public ItemLimit itemLimit;
    /**
     * SECOND until a rotating drag sets FIRST; after that, onDraw draws the items of all four
     * quadrants so that neighbours are visible while turning. Nothing in this class sets it back.
     */
    private int displayMode;

    /**
     * Needs an Activity but builds the view on the application context. It writes the display size
     * into the static ViewUtils fields, which other code reading them shares. maxOffset is 93.5%
     * of the display width, so a 1080 px width gives (int) 1009.8 = 1009. The panel starts in
     * CLOSE with panelHeight 0.
     */
    public SmartSwipeLeftView(Activity act, SwipeCallback callb) {
        super(act.getApplicationContext());
        appContext = act.getApplicationContext();
        activity = act;
        Point displaySize = ViewUtils.getDisplaySize(((WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay());
        ViewUtils.scaleY = displaySize.y;
        ViewUtils.scaleX = displaySize.x;
        ViewUtils.maxOffset = (int) (displaySize.x * 0.935);
        Log.d("SMARTSWIPE", "method(Constructor) Width=" + ViewUtils.maxOffset + "  dispWidthh=" + ViewUtils.scaleX);
        callback = callb;
        currentQuadrant = ColumnCount.ONE;
        panelState = DrawerState.CLOSE;
        displayMode = SwipeDirection.SECOND;
        swipeGeometry = new RadialPoint(0, ViewUtils.scaleY,ViewUtils.maxOffset);
        // Ring thickness is three fifths of maxOffset; for 1009 that is 3027 / 5 = 605 px.
        arcStrokeWidth = ViewUtils.maxOffset * 3 / 5;
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.background_tran));
        backgroundPaint.setStyle(Paint.Style.FILL);
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(arcStrokeWidth);
        arcPaint.setColor(ContextCompat.getColor(getContext(), R.color.background_tran));
    }

    /**
     * Angle is in degrees in screen coordinates, where y grows downward, so negative angles point
     * up and to the right of src. For example, length 100 at -90 from (0, 1920) gives about (0,
     * 1820).
     */
    private static PointF polarToPoint(float length, float angle, PointF src) {
        float dstX = (float) (length * Math.cos(angle * Math.PI / 180)) + src.x;
        float dstY = (float) (length * Math.sin(angle * Math.PI / 180)) + src.y;
        return new PointF(dstX, dstY);
    }

    /**
     * Scales by densityDpi / 160; for example, 36 dp at 480 dpi gives 108 px.
     */
    private static float dpToPx(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return dp * (metrics.densityDpi / 160f);
    }

    /**
     * Draws the items from index maxArcItems onward on an outer arc at 0.9 * panelHeight and
     * stores their hit boxes in mHolder. The do loop runs at least once, so arr must hold more
     * than maxArcItems items; drawQuadrantItems calls it only then. With 6 items, maxExtraItems =
     * (6 - 4) * 2 = 4 and displacement = 90 / 4 = 22.5, so arcCount 1 and 3 place items 4 and 5 at
     * 22.5 and 67.5 degrees, plus initialAngle and currentAngle.
     */
    private PageHolder layoutExtraItems(Canvas g, float initialAngle, ArrayList arr, PageHolder mHolder) {
        ColumnCount columnCount = currentQuadrant;
        int i = maxArcItems;
        int arcCount = 1;
        int maxExtraItems = (arr.size() - i) * 2;
        float displacement = (360f - startAngle) / maxExtraItems;
        float vleft, vtop;
        float distanceFromCenter = panelHeight * 0.9f;
        ArrayList quad = new ArrayList();
        float diameter = dpToPx(36, appContext);

        do {
            ItemBounds dupBounds = new ItemBounds();
            SwipeItem item = (SwipeItem) arr.get(i);
            Log.d("AppItem", item.label);
            dupBounds.itemType = item.itemType;
            dupBounds.label = item.label;
            // The angle runs clockwise from straight up: sin gives the x offset, and cos is
            // subtracted from the bottom edge. Angle 0 is therefore directly above the corner and
            // 90 is along the bottom edge. At distance 800 and 22.5 degrees, x is about 306 and y
            // is about height - 739.
            float centerX = (float) (this.centerX + (distanceFromCenter * Math.sin(Math.toRadians(arcCount * displacement + initialAngle + currentAngle))));
            float centerY = (float) (getHeight() - (distanceFromCenter * Math.cos(Math.toRadians(arcCount * displacement + initialAngle + currentAngle))));

            colorPaint.setColor(item.color);
            float tmpItemSize = diameter * 0.9f;
            dupBounds.quadrant = columnCount;
            dupBounds.centerX = centerX;
            dupBounds.centerY = centerY;
            // Hit box is a square of half-side tmpItemSize around the centre; 36 dp at 480 dpi
            // gives 108 * 0.9 = 97.2 px.
            dupBounds.bottom = dupBounds.centerY + tmpItemSize;
            dupBounds.right = dupBounds.centerX + tmpItemSize;
            dupBounds.top = dupBounds.centerY - tmpItemSize;
            dupBounds.left = dupBounds.centerX - tmpItemSize;
            fillPaint.setAlpha(item.alpha);
            fillPaint.setColor(item.backgroundColor);
            float ImageSize = (float) (tmpItemSize * 0.75);
            float diff = tmpItemSize - ImageSize;
            // The icon's top-left corner is inset by a quarter of the half-side (24.3 px in the
            // example above) from the box corner.
            vleft = dupBounds.left + (diff);
            vtop = dupBounds.top + (diff);
            // Skips icons whose box lies entirely left of the screen or whose bottom is beyond
            // three view heights.
            if (item.icon != null && dupBounds.right > 0 && dupBounds.bottom < getHeight() * 3 && item.icon != null && tmpItemSize > 0) {
                g.drawBitmap(item.icon, vleft, vtop, bitmapPaint);
                if (longPressed) {
                    // The close badge is decoded and scaled to 64 px on every draw and placed 21
                    // px up and left of the icon.
                    Bitmap bitmap = BitmapFactory.decodeResource(appContext.getResources(), R.mipmap.ic_close);
                    Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 64, 64, true);
                    g.drawBitmap(scaled, vleft - 21, vtop - 21, bitmapPaint);
                }
            }
            String menuName = item.getText();
            // Text fallback for items with no icon whose text is not blank once spaces are
            // removed.
            if (item.icon == null && menuName != null && !menuName.trim().replace(" ", "").equalsIgnoreCase("")) {
                Log.d("SMARTSWIPE", "Eazyview TopHolder getImageBitmap null");
                Rect bounds = new Rect();
                Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                textPaint.setColor(item.textColor);
                textPaint.setTextSize(ImageSize * item.textScale);
                textPaint.getTextBounds(item.getText() + "", 0, item.getText().toCharArray().length, bounds);
                int height = bounds.height();
                int width = bounds.width();
                // Centres the text on the item centre using its measured bounds.
                g.drawText(item.getText() + "", centerX - width / 2, centerY + height / 2, textPaint);
            }
            quad.add(dupBounds);
            // Odd multiples of displacement put each item in the middle of its slot: slot width is
            // 2 * displacement.
            arcCount += 2;
            i++;
        } while (arcCount < maxExtraItems);
        mHolder.items = quad;
        return mHolder;
    }

    /**
     * First pass: each item goes to the quadrant it asks for, up to nine per quadrant; overflow
     * and DEFAULT items go to defaultItems. Second pass: free slots are filled from defaultItems
     * in the order ONE, TWO, THREE, FOUR, and each moved item's quadrant field is rewritten. For
     * example, 12 items asking for ONE plus 2 DEFAULT items put 9 in ONE and 5 in defaultItems;
     * ONE has no free slot, so all 5 go to TWO. List order follows allItems order.
     */
    private void sortItemsIntoQuadrants() {
        oneQuadrantItems = new ArrayList();
        twoQuadrantItems = new ArrayList();
        threeQuadrantItems = new ArrayList();
        fourQuadrantItems = new ArrayList();
        defaultItems = new ArrayList();
        int itemCount = allItems.size();
        // free slots left in each quadrant
        int freeInFour = 9;
        int freeInThree = 9;
        int freeInTwo = 9;
        int freeInOne = 9;
        int i = 0;
        while (i < itemCount) {
            switch (((SwipeItem) allItems.get(i)).quadrant) {
                case FOUR:
                    if (fourQuadrantItems.size() < 9) {
                        ((SwipeItem) allItems.get(i)).quadrant = ColumnCount.FOUR;
                        fourQuadrantItems.add(allItems.get(i));
                        freeInFour--;
                    } else {
                        ((SwipeItem) allItems.get(i)).quadrant = ColumnCount.DEFAULT;
                        defaultItems.add(allItems.get(i));
                    }
                    break;
                case ONE:
                    if (oneQuadrantItems.size() < 9) {
                        ((SwipeItem) allItems.get(i)).quadrant = ColumnCount.ONE;
                        oneQuadrantItems.add(allItems.get(i));
                        freeInOne--;
                    } else {
                        ((SwipeItem) allItems.get(i)).quadrant = ColumnCount.DEFAULT;
                        defaultItems.add(allItems.get(i));
                    }
                    break;

                case THREE:
                    if (threeQuadrantItems.size() < 9) {
                        ((SwipeItem) allItems.get(i)).quadrant = ColumnCount.THREE;
                        threeQuadrantItems.add(allItems.get(i));
                        freeInThree--;
                    } else {
                        ((SwipeItem) allItems.get(i)).quadrant = ColumnCount.DEFAULT;
                        defaultItems.add(allItems.get(i));
                    }
                    break;

                case TWO:
                    if (twoQuadrantItems.size() < 9) {
                        ((SwipeItem) allItems.get(i)).quadrant = ColumnCount.TWO;
                        twoQuadrantItems.add(allItems.get(i));
                        freeInTwo--;
                    } else {
                        ((SwipeItem) allItems.get(i)).quadrant = ColumnCount.DEFAULT;
                        defaultItems.add(allItems.get(i));
                    }
                    break;

                case DEFAULT:
                    defaultItems.add(allItems.get(i));
                    break;
            }
            i++;
        }
        Log.d("SMARTSWIPE", "method:(AddviewtoREspecQuod)mQuodrantdefOptionList=" + defaultItems.size());

        // fill the remaining free slots of each quadrant with unassigned items
        if (defaultItems.size() > 0) {
            // Index of the next unplaced default item. The method returns as soon as defaultItems
            // is used up, so later quadrants keep their free slots empty; defaults left after all
            // four are full stay only in defaultItems.
            int nextDefault = 0;
            if (freeInOne > 0 && freeInOne <= 9) {
                // Starting at the number of used slots makes each loop add at most freeInX items,
                // filling the quadrant to exactly nine.
                i = 9 - freeInOne;
                do {
                    ((SwipeItem) defaultItems.get(nextDefault)).quadrant =  ColumnCount.ONE;
                    oneQuadrantItems.add(defaultItems.get(nextDefault));
                    nextDefault++;
                    if (nextDefault > defaultItems.size() - 1) {
                        return;
                    }
                } while (++i < 9);
            }
            if (freeInTwo > 0 && freeInTwo <= 9) {
                i = 9 - freeInTwo;
                do {
                    ((SwipeItem) defaultItems.get(nextDefault)).quadrant = ColumnCount.TWO;
                    twoQuadrantItems.add(defaultItems.get(nextDefault));
                    nextDefault++;
                    if (nextDefault > defaultItems.size() - 1) {
                        return;
                    }
                } while (++i < 9);
            }
            if (freeInThree > 0 && freeInThree <= 9) {
                i = 9 - freeInThree;
                do {
                    ((SwipeItem) defaultItems.get(nextDefault)).quadrant = ColumnCount.THREE;
                    threeQuadrantItems.add(defaultItems.get(nextDefault));
                    nextDefault++;
                    if (nextDefault > defaultItems.size() - 1) {
                        return;
                    }
                } while (++i < 9);
            }
            if (freeInFour > 0 && freeInFour <= 9) {
                i = 9 - freeInFour;
                do {
                    ((SwipeItem) defaultItems.get(nextDefault)).quadrant = ColumnCount.FOUR;
                    fourQuadrantItems.add(defaultItems.get(nextDefault));
                    nextDefault++;
                    if (nextDefault > defaultItems.size() - 1) {
                        return;
                    }
                } while (++i < 9);
            }
        }
    }

    /**
     * Ignored while a rotation is running or touch is disabled. A hit on an item reports its item
     * type and label, except in long-press mode. In long-press mode, the close badge area, 72 px
     * square starting 24 px up and left of the item, counts as a hit. A tap on neither calls
     * onOutsideTap, and in long-press mode also leaves that mode when it lands outside every item.
     */
    private void handleClick(float cx, float cy) {
        if (movingBackward || movingForward) {
            return;
        }
        if (!touchEnabled) {
            return;
        }
        // Only the current quadrant's boxes from the last draw are checked; with none, the method
        // returns without calling onOutsideTap.
        PageHolder pageHolder = (PageHolder) quadrantHolders.get(currentQuadrant);
        ArrayList qlist = null;
        int mcnt = 0;
        if (pageHolder != null) {
            qlist = pageHolder.items;
            if (qlist != null) {
                mcnt = qlist.size();
            }
        }
        if (qlist == null || mcnt <= 0) {
            return;
        }

        boolean isClicked = false;
        float ftempX1Pos, ftempX2Pos, ftempY1Pos, ftempY2Pos;
        // Every box is tested with no early exit, so a tap inside overlapping boxes notifies once
        // per box.
        for (int i = 0; i < mcnt; i++) {
            ftempX1Pos = ((ItemBounds) qlist.get(i)).left;
            ftempX2Pos = ((ItemBounds) qlist.get(i)).right;
            ftempY1Pos = ((ItemBounds) qlist.get(i)).top;
            ftempY2Pos = ((ItemBounds) qlist.get(i)).bottom;
            // hit area of the close badge shown in long-press mode
            float crossSize = 24;
            float closeSize = crossSize * 3;
            if (longPressed && cx > ftempX1Pos - crossSize && cx < (ftempX1Pos - crossSize + closeSize) && cy > ftempY1Pos - crossSize && cy < (ftempY1Pos - crossSize + closeSize)) {
                isClicked = true;
                Log.d("viewId", String.valueOf(((ItemBounds) qlist.get(i)).itemType));
            }
            // The normal hit area is widened by 10 px on each side; a box spanning 100 to 300
            // accepts taps from 90 to 310.
            crossSize = 10f;
            ftempX1Pos = ftempX1Pos - crossSize;
            ftempX2Pos = ftempX2Pos + crossSize;
            ftempY1Pos = ftempY1Pos - crossSize;
            ftempY2Pos = ftempY2Pos + crossSize;

            Log.d("manipulateViewClick", "(" + cx + "," + cy + ") ftempX1Pos: " + ftempX1Pos + ", ftempX2Pos: " + ftempX2Pos + " ftempY1Pos: " + ftempY1Pos + " ftempY2Pos: " + ftempY2Pos + " : " + ((ItemBounds) qlist.get(i)).label);
            if (cx > ftempX1Pos && cx < ftempX2Pos && cy > ftempY1Pos && cy < ftempY2Pos) {
                int itemType = ((ItemBounds) qlist.get(i)).itemType;
                Log.d("manipulateViewClick", "4" + isClicked);
                if (!longPressed) {
                    callback.notifyResult(itemType, ((ItemBounds) qlist.get(i)).label);
                }
                isClicked = true;
            }
        }
        Log.d("manipulateViewClick", "0" + isClicked);
        if (!isClicked) {
            if (longPressed && !isInsideItem(cx, cy)) {
                Log.d("manipulateViewClick", "1" + isClicked);
                longPressed = false;
            } else {
                Log.d("manipulateViewClick", "2" + isClicked);
            }
            callback.onOutsideTap();
        }
    }

    /**
     * Wraps 5 to 1 and anything at or below 0 to 4, then uses the value as an index into
     * ColumnCount.values(); which constant results depends on that enum's declaration order.
     * animateSwipe calls it with the current ordinal plus or minus one.
     */
    private void setQuadrantIndex(int i) {
        if (i > 4) {
            i = 1;
        }
        if (i <= 0) {
            i = 4;
        }
        currentQuadrant = ColumnCount.values()[(i)];
        Log.d("currentQuodrantValue",i+" " + currentQuadrant);
    }

    /**
     * Draws up to maxArcItems items on the inner arc at 0.6 * panelHeight. Outer-arc items are
     * laid out first, so the holder lists outer boxes before inner ones. arr must be non-empty,
     * because the do loop reads arr.get(0); onDraw checks the size first. With 3 items, the local
     * maxArcItems is 6 and displacement is 15, so arcCount 1, 3 and 5 give 15, 45 and 75 degrees.
     */
    private void drawQuadrantItems(Canvas g, float initialAngle, ArrayList arr, ColumnCount qid) {
        PageHolder mHolder = new PageHolder();
        mHolder.columns = qid;
        int mnSize = arr.size();
        Log.d("drawBottomHolder", "method:(drawBottomViewForQuod) Quod Name=" + qid + " viewCount: " + mnSize);

        int i = 0;
        int mcnt;
        float distanceFromCenter = panelHeight * 0.6f;
        // Every branch uses the same distance; the branches differ only in how many inner items
        // are drawn and in whether the outer arc is added.
        if (mnSize == 4) {
            distanceFromCenter = panelHeight * 0.6f;
            mcnt = mnSize;
        } else if(mnSize < 4){
            distanceFromCenter = panelHeight * 0.6f;
            mcnt = mnSize;
        }else {
            mcnt = maxArcItems;
            distanceFromCenter = panelHeight * 0.6f;
            PageHolder mPageHolder1 = layoutExtraItems(g, initialAngle, arr, mHolder);
            if (mPageHolder1 != null) {
                mHolder = mPageHolder1;
            }
        }

        int arcCount = 1;
        // This local shadows the field and counts half-slots, twice the number of items drawn
        // here.
        int maxArcItems = mcnt * 2;
        float displacement = (360f - startAngle) / maxArcItems;
        float vleft, vtop;
        float diameter = dpToPx(44, appContext);

        fillPaint.setColor(Color.GRAY);

        ArrayList tempItems = mHolder.items;

        if (tempItems == null) {
            tempItems = new ArrayList();
        }

        do {
            ItemBounds dupBounds = new ItemBounds();
            SwipeItem item = (SwipeItem) arr.get(i);
            dupBounds.itemType = item.itemType;
            dupBounds.label = item.label;
            float centerX = (float) (this.centerX + (distanceFromCenter * Math.sin(Math.toRadians(arcCount * displacement + initialAngle + currentAngle))));
            float centerY = (float) (getHeight() - (distanceFromCenter * Math.cos(Math.toRadians(arcCount * displacement + initialAngle + currentAngle))));

            colorPaint.setColor(item.color);
            float tmpItemSize = diameter * 0.9f;
            dupBounds.quadrant = qid;
            dupBounds.centerX = centerX;
            dupBounds.centerY = centerY;
            dupBounds.bottom = dupBounds.centerY + tmpItemSize;
            dupBounds.right = dupBounds.centerX + tmpItemSize;
            dupBounds.top = dupBounds.centerY - tmpItemSize;
            dupBounds.left = dupBounds.centerX - tmpItemSize;
            fillPaint.setAlpha(item.alpha);
            fillPaint.setColor(item.backgroundColor);
            float ImageSize = (float) (tmpItemSize * 0.75);
            float diff = tmpItemSize - ImageSize;
            vleft = dupBounds.left + (diff);
            vtop = dupBounds.top + (diff);
            // The visibility limit here is the view height plus three icon sizes, tighter than the
            // outer arc's three view heights.
            if (item.icon != null && dupBounds.right > 0 && dupBounds.bottom <(getHeight()+3*ImageSize) && item.icon != null && tmpItemSize > 0) {
                g.drawBitmap(item.icon, vleft, vtop, bitmapPaint);
                if (longPressed) {
                    Bitmap bitmap = BitmapFactory.decodeResource(appContext.getResources(), R.mipmap.ic_close);
                    Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 64, 64, true);
                    g.drawBitmap(scaled, vleft - 21, vtop - 21, bitmapPaint);
                }
            }
            String menuName = item.getText();
            if (item.icon == null && menuName != null && !menuName.trim().replace(" ", "").equalsIgnoreCase("")) {
                Log.d("SMARTSWIPE", "Eazyview TopHolder getImageBitmap null");
                Rect bounds = new Rect();
                Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                textPaint.setColor(item.textColor);
                textPaint.setTextSize(ImageSize * item.textScale);
                textPaint.getTextBounds(item.getText() + "", 0, item.getText().toCharArray().length, bounds);
                int height = bounds.height();
                int width = bounds.width();
                g.drawText(item.getText() + "", centerX - width / 2, centerY + height / 2, textPaint);
            }
            if (tempItems != null) {
                tempItems.add(dupBounds);
            }
            arcCount += 2;
            i++;
        } while (arcCount < maxArcItems);

        mHolder.items = tempItems;
        // Items of other quadrants are drawn but get no hit boxes, so only the selected quadrant
        // responds to taps.
        if (currentQuadrant == qid) {
            quadrantHolders.put(currentQuadrant, mHolder);
        }
    }

    /**
     * Runs on release and then from onDraw every frame while releasePending is set. Within 22.5
     * degrees of targetAngle, the drag was too short and the angle snaps back. Below 90 degrees,
     * it moves on by animStep per frame. Beyond that, it commits to the neighbouring quadrant. For
     * example, with target 0 and release at 30, frames go 38, 46, up to 94; then currentAngle
     * becomes 90 and the quadrant changes.
     */
    private void animateSwipe() {

        if (movingForward) {
            // A forward drag that went below targetAngle also lands here and simply snaps back.
            if (currentAngle < targetAngle + 22.5f) {
                releasePending = false;
                touchEnabled = false;
                currentAngle = targetAngle;
                movingForward = false;
            } else if (currentAngle < targetAngle + 90f) {
                currentAngle += animStep;
            } else {
                setQuadrantIndex(currentQuadrant.ordinal()-1);
                touchEnabled = false;
                releasePending = false;
                targetAngle = (int) (targetAngle + 90f);
                currentAngle = targetAngle;

                // Both values reset together, so a full turn shows the same layout as angle 0.
                if (targetAngle >= 360) {
                    targetAngle = 0;
                }
                if (currentAngle >= 360) {
                    currentAngle = 0;
                }
                movingForward = false;
            }
        } else if (movingBackward) {
            if (currentAngle > targetAngle - 22.5f) {
                releasePending = false;
                touchEnabled = false;
                currentAngle = targetAngle;
                movingBackward = false;
            } else if (currentAngle > targetAngle - 90f) {
                currentAngle -= animStep;
            } else {
                setQuadrantIndex(currentQuadrant.ordinal()+1);
                touchEnabled = false;
                releasePending = false;
                targetAngle = (int) (targetAngle - 90f);
                currentAngle = targetAngle;

                // Backward mirror of the forward wrap, resetting both values at -360.
                if (targetAngle <= -360) {
                    targetAngle = 0;
                }
                if (currentAngle <= -360) {
                    currentAngle = 0;
                }

                movingBackward = false;
            }
        }
        Log.d("drawBottomHolder", "method:(onDraw) LazyView movetoOtherPartOfView CurrentQuod=" + currentQuadrant);
        // Requests another frame so that onDraw calls back here until a direction flag is cleared.
        invalidate();
    }

    /**
     * Uses the same 10 px widened boxes as handleClick, with no callbacks; returns false when the
     * current quadrant has no boxes.
     */
    private boolean isInsideItem(float cx, float cy) {
        PageHolder pageHolder = (PageHolder) quadrantHolders.get(currentQuadrant);
        ArrayList qlist = null;
        int mcnt = 0;
        if (pageHolder != null) {
            qlist = pageHolder.items;
            if (qlist != null) {
                mcnt = qlist.size();
            }
        }
        if (qlist == null || mcnt <= 0) {
            return false;
        }

        boolean isInRange = false;
        float ftempX1Pos, ftempX2Pos, ftempY1Pos, ftempY2Pos;
        for (int i = 0; i < mcnt; i++) {
            ftempX1Pos = ((ItemBounds) qlist.get(i)).left;
            ftempX2Pos = ((ItemBounds) qlist.get(i)).right;
            ftempY1Pos = ((ItemBounds) qlist.get(i)).top;
            ftempY2Pos = ((ItemBounds) qlist.get(i)).bottom;
            float crossSize = 10f;
            ftempX1Pos = ftempX1Pos - crossSize;
            ftempX2Pos = ftempX2Pos + crossSize;
            ftempY1Pos = ftempY1Pos - crossSize;
            ftempY2Pos = ftempY2Pos + crossSize;
            if (cx > ftempX1Pos && cx < ftempX2Pos && cy > ftempY1Pos && cy < ftempY2Pos) {
                isInRange = true;
            }
        }
        return isInRange;
    }

    @Override
    protected void onDraw(Canvas g) {
        super.onDraw(g);
        Log.d("onDraw", "method:(onDraw) LazyView onDraw CurrentQuod=" + currentQuadrant);
        // Fresh on every frame, so hit boxes always match the positions just drawn.
        quadrantHolders = new HashMap();

        // Ring radius is three quarters of panelHeight, so 1009 gives 756. The stroke is centred
        // on that radius and sweeps from 270 through 90 degrees, the quarter above and right of
        // the bottom-left corner.
        int radius = panelHeight * 3 / 4;
        int top = getHeight() - radius;
        int bottom = getHeight() + radius;
        arcBounds = new RectF();
        arcBounds.set(-radius, top, radius, bottom);
        g.drawArc(arcBounds, 270, 90, false, arcPaint);

        RectF oval2 = new RectF();
        // Inner filled wedge radius is the ring radius minus half the stroke minus 10 px; for
        // example, 756 - 302 - 10 = 444, leaving a 10 px gap inside the ring.
        int width = (panelHeight * 3) / 4 - (ViewUtils.maxOffset * 3) / 5 / 2 - 10;// minus width to create outer border
        oval2.set(-width, getHeight() - width, width, getHeight() + width);

        // Drawing the arc on screen
        g.drawArc(oval2, 270, 90, true, backgroundPaint);

        // Create text paints for text drawing
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(Color.WHITE);


        // Point of origin (The point the arc uses)
        PointF ovalCenter = new PointF();
        ovalCenter.x = 0;
        ovalCenter.y = getHeight();


        // Labels sit on a small circle around the corner whose radius is this bitmap's width plus
        // 20 px scaled by scaledDensity; the bitmap is decoded on every frame.
        Bitmap closeBmp = BitmapFactory.decodeResource(appContext.getResources(), R.mipmap.ic_closeconnerleft);
        int offset = 20;
        float distanceFromOriginPoint = closeBmp.getWidth() + offset * getResources().getDisplayMetrics().scaledDensity;

        // Angles -80, -55 and -30 place the three labels 80, 55 and 30 degrees above the bottom
        // edge; quadrant FOUR gets no label.
        PointF recentPosition = polarToPoint(distanceFromOriginPoint, -80, ovalCenter);
        PointF favoritePosition = polarToPoint(distanceFromOriginPoint, -55, ovalCenter);
        PointF toolPosition = polarToPoint(distanceFromOriginPoint, -30, ovalCenter);

        Bitmap selectImage = BitmapFactory.decodeResource(appContext.getResources(), R.mipmap.ic_select);
        // Each save/restore pair keeps the rotation local to one label; the selection marker is
        // drawn only behind the label of the current quadrant.
        g.save();
        g.rotate(-80, recentPosition.x, recentPosition.y);

        if (currentQuadrant == ColumnCount.ONE) {
            int padding = 10;
            g.drawBitmap(selectImage, recentPosition.x - padding * getResources().getDisplayMetrics().scaledDensity, recentPosition.y, bitmapPaint);
        }

        textPaint.setTextAlign(Paint.Align.LEFT);
        String recent = "Recent";
        Rect bounds = new Rect();
        textPaint.getTextBounds(recent, 0, recent.length(), bounds);
        g.drawText(recent, recentPosition.x, recentPosition.y + selectImage.getHeight() / 2 + bounds.height() / 2, textPaint);
        g.restore();

        g.save();
        g.rotate(-45, favoritePosition.x, favoritePosition.y);

        if (currentQuadrant == ColumnCount.TWO) {
            int padding = 5;
            g.drawBitmap(selectImage, favoritePosition.x - padding * getResources().getDisplayMetrics().scaledDensity, favoritePosition.y, bitmapPaint);
        }
        String favorite = "Favorites";
        textPaint.getTextBounds(favorite, 0, favorite.length(), bounds);
        g.drawText(favorite, favoritePosition.x, favoritePosition.y + selectImage.getHeight() / 2 + bounds.height() / 2, textPaint);
        g.restore();

        g.save();
        g.rotate(-15, toolPosition.x, toolPosition.y);
        if (currentQuadrant == ColumnCount.THREE) {
            int padding = 10;
            g.drawBitmap(selectImage, toolPosition.x - padding * getResources().getDisplayMetrics().scaledDensity, toolPosition.y, bitmapPaint);
        }
        String tool = "Toolbox";
        textPaint.getTextBounds(tool, 0, tool.length(), bounds);
        g.drawText(tool, toolPosition.x, toolPosition.y + selectImage.getHeight() / 2 + bounds.height() / 2, textPaint);
        g.restore();

        try {

            // Each section is drawn in its own try block, so an exception in one is printed and
            // the remaining sections still draw. That section then adds no hit boxes.
            if ((currentQuadrant == ColumnCount.ONE || displayMode == SwipeDirection.FIRST) && recentItems != null && recentItems.size() > 0) {
                Log.d("onDraw", "mQuodrantRecentList: " + currentQuadrant + " size: " + recentItems.size());

                drawQuadrantItems(g, 0, recentItems, ColumnCount.ONE);

            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {

            if ((currentQuadrant == ColumnCount.TWO || displayMode == SwipeDirection.FIRST) && twoQuadrantItems != null && twoQuadrantItems.size() > 0) {

                Log.d("onDraw", "mQuodrantTwoOptionList: " + currentQuadrant + " size: " + twoQuadrantItems.size());
                drawQuadrantItems(g, 90, twoQuadrantItems, ColumnCount.TWO);

            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {

            if ((currentQuadrant == ColumnCount.THREE || displayMode == SwipeDirection.FIRST) && toolItems != null && toolItems.size() > 0) {

                Log.d("onDraw", "mQuodrantToolList: " + currentQuadrant + " size: " + toolItems.size());
                drawQuadrantItems(g, 180, toolItems, ColumnCount.THREE);

            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {

            if ((currentQuadrant == ColumnCount.FOUR || displayMode == SwipeDirection.FIRST) && fourQuadrantItems != null && fourQuadrantItems.size() > 0) {

                Log.d("onDraw", "mQuodrantFourOptionList: " + currentQuadrant + " size: " + fourQuadrantItems.size());
                drawQuadrantItems(g, 270, fourQuadrantItems, ColumnCount.FOUR);

            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        //Here is the code which decides the drawer should be closed or opened
        DrawerState drawerState = panelState;
        Log.d("SMARTSWIPE", "openCloseView: " + panelState);
        // Drives the open and close animation at 85 px of panelHeight per frame. OPEN ends clamped
        // to maxOffset, switches to IDLE and calls onOpened. CLOSE ends at 0, hides the view and
        // calls onClosed. Touch is disabled while either is running.
        switch (panelState) {
            case OPEN:
                if (panelHeight < ViewUtils.maxOffset) {
                    setVisibility(View.VISIBLE);
                    // At 85 px per frame, opening to 1009 takes 12 growing frames (up to 1020);
                    // the next frame clamps to 1009, switches to IDLE and calls onOpened.
                    panelHeight += 85;
                    touchEnabled = false;
                } else {
                    panelHeight = ViewUtils.maxOffset;
                    touchEnabled = true;
                    drawerState = DrawerState.IDLE;
                    callback.onOpened();
                }
                invalidate();
                panelState = drawerState;
                break;
            case CLOSE:
                if (panelHeight > 0) {
                    // The last closing step can go below 0 (1009 - 12 * 85 = -11); the next frame
                    // resets it to 0.
                    panelHeight -= 85;
                    touchEnabled = false;

                } else {
                    drawerState = DrawerState.CLOSE;
                    callback.onClosed();
                    panelHeight = 0;
                    touchEnabled = true;
                    setVisibility(View.GONE);
                }
                invalidate();
                panelState = drawerState;
                break;
            case IDLE:
                touchEnabled = true;
                panelState = DrawerState.IDLE;
                break;
            default:

                break;

        }
        // Keeps the post-release snap animation moving, one animateSwipe step per drawn frame.
        if (releasePending && (movingForward || movingBackward)) {
            animateSwipe();
        }
    }

    /**
     * items must be non-null. Any exception while copying is rethrown unchecked through
     * sneakyThrow with the list size in its message. After sorting, an empty quadrant among TWO,
     * THREE and FOUR is pointed at another quadrant's list, so one list can appear in several
     * sections. For example, with only ONE and FOUR filled, TWO shows FOUR's list and THREE shows
     * ONE's; with all three empty, every quadrant shows ONE's list.
     */
    public final void setItems(ArrayList items, ItemLimit itemlimit) {
        ArrayList ItemsList = new ArrayList();
        for (int i = 0; i < items.size(); i++) {
            try {
                ItemsList.add(items.get(i));
            } catch (Exception e) {
                throw sneakyThrow(new Exception("Arraylist.size =" + items.size() + "_is not eqaulto ViewSize=" + items.size() + "_\n ViewSize should be less than or equal to  " + ItemLimit.values()[items.size()] + "  \n" + e.toString()));
            }
        }
        allItems = ItemsList;
        this.itemLimit = itemlimit;
        sortItemsIntoQuadrants();

        int quod1, quod2, quod3, quod4;

        quod1 = oneQuadrantItems.size();
        quod2 = twoQuadrantItems.size();
        quod3 = threeQuadrantItems.size();
        quod4 = fourQuadrantItems.size();
        Log.d("manageQuodrant", "method:(manageQuod) Quod1=" + quod1 + "_Quodrant2Count=" + quod2 + "_Quodrant3Count=" + quod3 + "_Quodrant4Count=" + quod4);


        // When quadrants two, three and four all have items, no list is shared.
        if (!(quod2 == 0 || quod3 == 0 || quod4 == 0)) {
            return;
        }
        if (quod2 == 0 && quod3 == 0 && quod4 != 0) {
            twoQuadrantItems = fourQuadrantItems;
            threeQuadrantItems = oneQuadrantItems;
        } else if (quod2 == 0 && quod3 != 0 && quod4 == 0) {
            twoQuadrantItems = threeQuadrantItems;
            threeQuadrantItems = oneQuadrantItems;
            fourQuadrantItems = twoQuadrantItems;
        } else if (quod2 != 0 && quod3 == 0 && quod4 == 0) {
            threeQuadrantItems = oneQuadrantItems;
            fourQuadrantItems = twoQuadrantItems;
        } else if (quod2 == 0 && quod3 != 0 && quod4 != 0) {
            twoQuadrantItems = threeQuadrantItems;
            threeQuadrantItems = fourQuadrantItems;
            fourQuadrantItems = twoQuadrantItems;
        } else if (quod2 != 0 && quod3 == 0 && quod4 != 0) {
            threeQuadrantItems = fourQuadrantItems;
            fourQuadrantItems = twoQuadrantItems;
        } else if (quod2 != 0 && quod3 != 0 && quod4 == 0) {
            fourQuadrantItems = twoQuadrantItems;
        } else if (quod2 == 0 && quod3 == 0 && quod4 == 0) {
            twoQuadrantItems = oneQuadrantItems;
            threeQuadrantItems = oneQuadrantItems;
            fourQuadrantItems = oneQuadrantItems;
        }
    }

    /**
     * Only logs and defers to View; none of this view's own fields are written to, or read from,
     * the saved state.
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
     * Never consumes events; this view handles its touches in onTouchEvent.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Returns touchEnabled, so the view stops receiving the rest of a gesture while it is
     * animating. releasePending is cleared first, so only ACTION_UP and ACTION_CANCEL leave it set
     * for onDraw to continue snapping.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        long downTimeSoFar = 0;
        boolean isMoving = false;
        releasePending = false;
        int action = event.getAction();
        float touchX = event.getX();
        float touchY = event.getY();
        switch (action) {
            // downX and downY start the incremental rotation tracking that each MOVE updates.
            case MotionEvent.ACTION_DOWN:
                Log.d("touchEvent", "touchEvent(Down) x=" + touchX + "_isSwipeLeft=" + touchY);
                touchDownY = event.getY();
                touchDownX = event.getX();
                downX = touchX;
                downY = touchY;
                if (!longPressed) {
                    Calendar cal = Calendar.getInstance();
                    downTime = cal.getTimeInMillis();
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                releasePending = true;
                // Keeps panelHeight within 0 to maxOffset after a gesture.
                if (panelHeight > ViewUtils.maxOffset) {
                    panelHeight = ViewUtils.maxOffset;
                } else if (panelHeight < 0) {
                    panelHeight = 0;
                }
                // Starts the snap when the finger lifts during a rotation.
                if (movingBackward || movingForward) {
                    animateSwipe();
                }

                // Zeroing touchDownY blocks swipe detection in later MOVE events until the next
                // ACTION_DOWN.
                moveY = 0;
                touchDownY = 0;
                Log.d("touchEvent", "touchEvent(UP) x=" + touchX + "_isSwipeLeft=" + touchY);
                // A cancel is no tap: only a real release is hit-tested.
                if (action == MotionEvent.ACTION_UP) {
                    handleClick(event.getX(), event.getY());
                }
                pressHeld = false;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:

                //Here we calculate the difference of coordinates to determine if it's a left/right or up/down motion

                Log.d("touchEvent", "touchEvent(Move) x=" + touchX + "_isSwipeLeft=" + touchY);
                moveY = event.getY();
                moveX = event.getX();
                // Four diagonal patterns are recognised. Down-right beyond minOffset rotates
                // forward, and up-left rotates backward. Up-right beyond swipeThreshold opens the
                // panel, and down-left closes it. Every match leaves long-press mode.
                if (touchDownY != 0 && touchDownX != 0 && touchDownX < moveX && touchDownY < moveY && moveY - touchDownY > ViewUtils.minOffset) {
                    movingForward = true;
                    movingBackward = false;
                    longPressed = false;
                    pressHeld = false;
                } else if (touchDownY != 0 && touchDownX != 0 && touchDownX > moveX && touchDownY > moveY && touchDownY - moveY > ViewUtils.minOffset) {
                    movingBackward = true;
                    movingForward = false;
                    longPressed = false;
                    pressHeld = false;
                } else if (touchDownY != 0 && touchDownX != 0 && touchDownX < touchX && touchDownY > moveY && touchDownY - moveY > ViewUtils.swipeThreshold) {
                    panelState = DrawerState.OPEN;
                    movingBackward = false;
                    movingForward = false;
                    longPressed = false;
                    pressHeld = false;
                } else if (touchDownY != 0 && touchDownX != 0 && touchDownX > moveX && touchDownY < moveY && moveY - touchDownY > ViewUtils.swipeThreshold) {
                    panelState = DrawerState.CLOSE;
                    movingBackward = false;
                    movingForward = false;
                    longPressed = false;
                    pressHeld = false;
                } else {
                    movingBackward = false;
                    movingForward = false;
                    Calendar cal = Calendar.getInstance();
                    downTimeSoFar = cal.getTimeInMillis() - downTime;
                    if (downTimeSoFar >= 1000) {
                        isMoving = isInsideItem(touchX, touchY);
                        if (isMoving) {
                            Log.d("SMARTSWIPE", "longclick: true ");
                            longPressed = true;
                            pressHeld = false;
                        }
                    } else if (downTimeSoFar >= 100) {
                        pressHeld = true;
                    }
                }

                // Turns the angle change between the previous and current points around
                // swipeGeometry into rotation. factor is the squared distance from the pivot over
                // maxOffset squared, so a finger at half of maxOffset gives 0.25 and turns the arc
                // a quarter as fast as one at maxOffset.
                float ang = RadialPoint.angleDelta(swipeGeometry.angleTo(touchX, touchY), swipeGeometry.angleTo(downX, downY));
                float distX = swipeGeometry.posX - touchX;
                float distY = swipeGeometry.posY - touchY;
                float factor = (distX * distX + distY * distY) / (ViewUtils.maxOffset * ViewUtils.maxOffset);
                float delta = 1.5f * ang * factor;

                // Rotation is limited to 90 degrees either side of targetAngle, and displayMode
                // switches so all quadrants draw while turning.
                if (movingForward) {
                    if (currentAngle < targetAngle + 90f) {
                        touchEnabled = false;
                        displayMode = SwipeDirection.FIRST;
                        currentAngle -= delta;
                        if (currentAngle > targetAngle + 90f) {
                            currentAngle = targetAngle + 90f;
                        }
                    }
                } else if (movingBackward) {
                    if (currentAngle > targetAngle - 90f) {
                        touchEnabled = false;
                        displayMode = SwipeDirection.FIRST;
                        currentAngle -= delta;
                        if (currentAngle < targetAngle - 90f) {
                            currentAngle = targetAngle - 90f;
                        }
                    }
                }
                invalidate();
                // Updating the reference point after each move keeps delta incremental rather than
                // measured from the original touch down.
                downX = touchX;
                downY = touchY;
                break;
        }
        return touchEnabled;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception object propagates
        // unchanged; the RuntimeException return type only lets call sites write throw.
        throw (T) thrown;
    }
}
