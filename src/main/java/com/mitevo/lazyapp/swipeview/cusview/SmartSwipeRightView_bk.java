/*
 * Draws a quarter-circle menu at the bottom-right corner of the view, groups its icon or text
 * items into four quadrants of up to nine, and turns one quadrant at a time into view with
 * diagonal drags. Items come in through setItems, which splits them with distributeItems and lets
 * empty quadrants share another quadrant's list. onDraw drives all animation: it grows or shrinks
 * the overlay radius panelWidth by 85 px per frame, and after a lift it calls updateAngle once per
 * frame to finish a rotation. onDraw also records the bounds of the current quadrant's items in
 * holdersByQuadrant. onTouchEvent sorts moves, measured from the press point, into rotate, open,
 * close or long-press, and passes each lift to handleClick, which hit-tests those bounds and
 * reports to the SwipeCallback.
 */
package com.mitevo.lazyapp.swipeview.cusview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcelable;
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
public class SmartSwipeRightView_bk extends View implements View.OnTouchListener
{
    // Angle at which the overlay arc starts
    int           arcStart            = 180;
    // Angle at which the overlay arc ends
    int           arcEnd              = 270;

    public ItemLimit viewLayout;
    Paint  holderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint  bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint  fillPaint   = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds the same SwipeItem objects as the list passed to setItems, not copies of them, so when
     * distributeItems rewrites each item's quadrant field the caller's objects change too.
     */
    public ArrayList allItems = null;

    /**
     * Read and advanced by onDraw: OPEN grows the overlay, CLOSE shrinks it and IDLE holds it;
     * open() and the swipe branches of onTouchEvent set it.
     */
    DrawerState state      = DrawerState.IDLE;
    private Paint               backgroundPaint     = new Paint(Paint.ANTI_ALIAS_FLAG);

    // used to interpolate to open or close view
    private int                 panelWidth          = 0;

    /**
     * Recomputed at the start of every onDraw: centerX becomes getWidth() and centerY the top of
     * the overlay's bounding square; item positions combine centerX with getHeight(), so both
     * rings are centred on the bottom-right corner.
     */
    int centerX = 0;
    int       centerY             = 0;

    // index of the first item that is laid out on the outer ring
    private int                 overflowStart       = 4;

    // angle added per frame while snapping to a quadrant
    static float angleStep           = 8f;

    /**
     * Extra rotation in degrees added to every item's angle; a drag keeps it between
     * quadrantAngle-90 and quadrantAngle+90, and updateAngle returns it to a multiple of 90 after
     * the lift.
     */
    float moveAngle            = 0;

    /**
     * Set by a drag up and to the right and cleared by updateAngle when the snap ends or by a move
     * that matches another branch; while it is set, handleClick ignores taps.
     */
    boolean isRight             = false;

    /**
     * Mirror of isRight for a drag down and to the left.
     */
    boolean isLeft              = false;

    /**
     * Time of the press that started the current gesture; it is not refreshed while longPressed is
     * on, so later presses are timed from the earlier one.
     */
    private long                downMillis;
    /**
     * Long-press mode: every drawn icon gets a close marker and a hit on an item no longer calls
     * onMessage; any of the four recognised swipes, or a tap that hits no item, turns it off.
     */
    private boolean             longPressed         = false;
    private boolean             pressHeld           = false;
    private float               downX, downY;

    public Activity activity;

    /**
     * Cleared during the open and close animations, during a rotating drag and when a snap ends;
     * onDraw sets it again on reaching or staying in IDLE and when the close animation ends.
     * onTouchEvent returns it and handleClick requires it.
     */
    boolean         touchable           = true;

    // X and Y position of last touch event
    float               currentY = 0.0f;
    /**
     * previousX and previousY are written only on ACTION_DOWN, so every move is judged against the
     * press point, not the previous move; previousY is zeroed on lift.
     */
    float               previousY = 0.0f;
    float               currentX = 0.0f;
    float               previousX = 0.0f;

    // background overlay color
    private int                 overlayColor        = Color.parseColor("#99000000");
    /**
     * onDraw applies this after setColor, so it replaces the alpha carried in overlayColor with
     * 180 of 255.
     */
    private int                 overlayAlpha        = 180;

    /**
     * Rest angle of the rotation, always a multiple of 90; updateAngle moves it by 90 when a
     * quadrant change completes and resets it to 0 when it reaches -360 or +360.
     */
    int quadrantAngle = 0;

    /**
     * Built from the display size and maxOffset; onTouchEvent uses its posX, posY and angleTo
     * values to size each rotation step.
     */
    RadialPoint touchTracker;

    /**
     * True from a lift until the next touch event or until a snap ends; while it is true, each
     * onDraw calls updateAngle, so the snap moves one step per frame.
     */
    private boolean released;
    /**
     * Starts as SECOND; the first rotating drag sets it to FIRST, and from then on onDraw draws
     * every non-empty quadrant instead of only the current one.
     */
    private int displayMode;
    SwipeCallback listener;
    /**
     * Recreated in every onDraw; drawQuadrant stores a PageHolder only for currentQuadrant, so
     * isInsideHolder and handleClick test only the current quadrant's bounds from the last frame.
     */
    private HashMap holdersByQuadrant;

    public int launcherIconOn = android.R.drawable.btn_star_big_on;
    public int launcherIconOff = android.R.drawable.btn_star_big_off;
    public float launcherIconScale = -2.0f;

    /**
     * Quadrant whose items are drawn, hit-tested and rotated; it starts at ONE and changes only
     * through setQuadrant.
     */
    ColumnCount currentQuadrant;
    /**
     * After setItems two or more of these fields can refer to the same ArrayList, when an empty
     * quadrant borrows another quadrant's list.
     */
    public ArrayList firstQuadrantItems = null;
    public ArrayList secondQuadrantItems = null;
    public ArrayList thirdQuadrantItems = null;
    public ArrayList fourthQuadrantItems = null;
    /**
     * Items tagged DEFAULT, or turned away by a full quadrant, waiting for a free slot in
     * distributeItems.
     */
    private ArrayList unassignedItems = null;

    /**
     * Takes the Activity for its window manager, resources and margin lookups, but the View itself
     * is created on the application context.
     */
    public SmartSwipeRightView_bk(Activity activity, SwipeCallback callback) {
        super( activity.getApplicationContext() );

        this.activity      = activity;

        // The display size goes into static ViewUtils fields, so all instances share these values
        // and the last one constructed sets them.
        Point displaySize = ViewUtils.getDisplaySize(((WindowManager)activity.getSystemService(activity.WINDOW_SERVICE)).getDefaultDisplay());
        ViewUtils.scaleY=displaySize.y;
        ViewUtils.scaleX=displaySize.x;
        // maxOffset is 93.5% of the display width, truncated to int; a display 1080 px wide gives
        // 1009.
        int displayWidth = displaySize.x;
        // open panel width
        ViewUtils.maxOffset =(int)(displayWidth*0.935);

        Log.d("SMARTSWIPE","method(Constructor) Width="+ViewUtils.maxOffset +"  dispWidthh="+displayWidth);

        this.listener      = callback;

        currentQuadrant    = ColumnCount.ONE;
        // Because the view starts in CLOSE with panelWidth 0, the first onDraw calls onClosed and
        // sets the view GONE, unless open() runs first.
        state = DrawerState.CLOSE;
        this.displayMode = SwipeDirection.SECOND;
        touchTracker = new RadialPoint(ViewUtils.scaleX, ViewUtils.scaleY, ViewUtils.maxOffset);
    }

    /**
     * Only sets OPEN and requests a frame; the growth to maxOffset and the onOpened call happen
     * over the following onDraw calls.
     */
    public final void open()
    {

        setVisibility(View.VISIBLE);

        state = DrawerState.OPEN;

        invalidate();
    } //open

    public final void setItems(ArrayList items, ItemLimit viewLayout) {
        try {

            ArrayList allItems =new ArrayList();
            ArrayList itemsLimitedToViewLimit =new ArrayList();

            // The copy holds the same item references in the same order.
            try{
                for (int x=0;x < items.size();x++) {
                    itemsLimitedToViewLimit.add(items.get(x));
                }
            }catch(Exception e) {
                throw new Exception ("Arraylist.size ="+items.size()+"_is not eqaulto ViewSize="+items.size()+"_\n ViewSize should be less than or equal to  "+ItemLimit.values()[items.size()]+"  \n"+e.toString());
            }

            // allItems must be replaced before distributeItems runs, because distributeItems reads
            // it.
            this.allItems = itemsLimitedToViewLimit;
            this.viewLayout = viewLayout;
            distributeItems();
            // The counts are taken after distribution and before any list is shared.
            int quod1_cnt =  firstQuadrantItems.size();
            int quod2_cnt =  secondQuadrantItems.size();
            int quod3_cnt =  thirdQuadrantItems.size();
            int quod4_cnt =  fourthQuadrantItems.size();

            Log.d("manageQuodrant", "method:(manageQuod) Quod1="+quod1_cnt+"_Quodrant2Count="+quod2_cnt+"_Quodrant3Count="+quod3_cnt+"_Quodrant4Count="+quod4_cnt);
            // fill empty quadrants with the lists of the other ones
            if(quod2_cnt ==0 || quod3_cnt ==0 || quod4_cnt ==0) {
                // Quadrant one's count is never checked: if it is empty, every quadrant given
                // firstQuadrantItems below stays empty too.
                if(quod2_cnt ==0 && quod3_cnt ==0 && quod4_cnt !=0) {
                    secondQuadrantItems = fourthQuadrantItems;
                    thirdQuadrantItems = firstQuadrantItems;
                }
                else if(quod2_cnt ==0 && quod3_cnt !=0 && quod4_cnt ==0) {
                    // These are reference assignments and their order matters: fourthQuadrantItems
                    // reads secondQuadrantItems after it has taken the third list, so quadrants
                    // two and four both end up with the original third list and quadrant three
                    // with the first.
                    secondQuadrantItems = thirdQuadrantItems;
                    thirdQuadrantItems = firstQuadrantItems;
                    fourthQuadrantItems = secondQuadrantItems;
                }
                else if(quod2_cnt !=0 && quod3_cnt ==0 && quod4_cnt ==0) {
                    thirdQuadrantItems = firstQuadrantItems;
                    fourthQuadrantItems = secondQuadrantItems;
                }
                else if(quod2_cnt ==0 && quod3_cnt !=0 && quod4_cnt !=0) {
                    secondQuadrantItems = thirdQuadrantItems;
                    thirdQuadrantItems = fourthQuadrantItems;
                    fourthQuadrantItems = secondQuadrantItems;
                }
                else if(quod2_cnt !=0 && quod3_cnt ==0 && quod4_cnt !=0) {
                    thirdQuadrantItems = fourthQuadrantItems;
                    fourthQuadrantItems = secondQuadrantItems;
                }
                else if(quod2_cnt !=0 && quod3_cnt !=0 && quod4_cnt ==0) {
                    fourthQuadrantItems = secondQuadrantItems;
                }
                else if(quod2_cnt ==0 && quod3_cnt ==0 && quod4_cnt ==0) {
                    // With only quadrant one filled, all four fields point to that one list, so
                    // every rotation shows the same items.
                    secondQuadrantItems = firstQuadrantItems;
                    thirdQuadrantItems = firstQuadrantItems;
                    fourthQuadrantItems = firstQuadrantItems;
                }
            }
        }
        catch (Throwable x) {

            // sneakyThrow throws on its own; this throw statement only satisfies the compiler, and
            // checked exceptions leave setItems without being declared.
            throw sneakyThrow(x);

        }
    }

    /**
     * Draw the menu itself
     * Recalculate menu item positions fo every frame so that we can do pleasing animations
     * 
     * @param canvas
     */
    @Override
    protected void onDraw( Canvas canvas )
    {

        super.onDraw( canvas );
        Log.d("onDraw","method:(onDraw) LazyView onDraw CurrentQuod="+currentQuadrant);
        // A fresh map each frame discards the previous frame's bounds, so hit-testing always
        // matches the rotation last drawn.
        holdersByQuadrant = new HashMap();

        // The bounding square is centred on the view's bottom-right corner with half-side
        // panelWidth; for example, a 1080x1920 view with panelWidth 500 gives 580,1420 to
        // 1580,2420.
        final int overlayLeft  = getWidth() - panelWidth;
        final int overlayTop   = getHeight() - panelWidth;
        final int overLayRight = getWidth() + panelWidth;
        final int overLayBottm = getHeight() + panelWidth;

        centerX = overlayLeft + panelWidth;
        centerY = overlayTop;

        int sweep = arcEnd - arcStart;

        RectF overlay = new RectF();
        overlay.set(overlayLeft, overlayTop, overLayRight, overLayBottm);
        backgroundPaint.setColor(overlayColor);
        backgroundPaint.setAlpha(overlayAlpha);

        // Android measures arc angles clockwise from the positive x axis, so 180 to 270 runs from
        // the circle's left point up to its top, the quarter lying inside the view; useCenter true
        // fills it as a wedge.
        canvas.drawArc(overlay, arcStart, sweep, true, backgroundPaint);

        try
        {
            // Each quadrant has its own try, so an exception in one does not stop the others or
            // the state switch below. Base angles 0, 90, 180 and 270 put quadrant one in the
            // visible quarter and the others outside the view until moveAngle turns them in.
            if ((currentQuadrant == ColumnCount.ONE || displayMode==SwipeDirection.FIRST) && firstQuadrantItems!=null && firstQuadrantItems.size() > 0)
            {
                Log.d("onDraw", "mQuodrantOneOptionList: " + currentQuadrant + " size: "
                                + firstQuadrantItems.size());
                drawQuadrant(canvas, 0, firstQuadrantItems, ColumnCount.ONE);
            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            if ((currentQuadrant == ColumnCount.TWO || displayMode ==SwipeDirection.FIRST) && secondQuadrantItems!=null && secondQuadrantItems.size() > 0)
            {
                Log.d("onDraw", "mQuodrantTwoOptionList: " + currentQuadrant + " size: "
                                + secondQuadrantItems.size());
                drawQuadrant(canvas, 90, secondQuadrantItems,ColumnCount.TWO);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try{
            if ((currentQuadrant == ColumnCount.THREE || displayMode == SwipeDirection.FIRST) && thirdQuadrantItems != null
                            && thirdQuadrantItems.size() > 0)
            {
                Log.d("onDraw", "mQuodrantThreeOptionList: " + currentQuadrant
                                + " size: " + thirdQuadrantItems.size());
                drawQuadrant(canvas, 180, thirdQuadrantItems, ColumnCount.THREE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try{
            if ((currentQuadrant == ColumnCount.FOUR || displayMode == SwipeDirection.FIRST) && fourthQuadrantItems != null
                            && fourthQuadrantItems.size() > 0)
            {
                Log.d("onDraw", "mQuodrantFourOptionList: " + currentQuadrant + " size: "
                                + fourthQuadrantItems.size());
                drawQuadrant(canvas, 270, fourthQuadrantItems, ColumnCount.FOUR);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        // A local copy lets each case choose the next state, which is written back to the field
        // after the switch.
        DrawerState drawerState = this.state;
        Log.d("SMARTSWIPE",  "openCloseView: "+drawerState);
        switch (drawerState){
            case OPEN:
                // With maxOffset 1009 the radius goes 85, 170, … 935, 1020; the frame that finds
                // 1020 clamps it to 1009 and calls onOpened. Each frame's overlay uses the width
                // from before that frame's step.
                if( panelWidth < ViewUtils.maxOffset )
                {
                    setVisibility(View.VISIBLE);
                    panelWidth = panelWidth + 85;
                    touchable = false;
                }
                else
                {
                    panelWidth = (int) ViewUtils.maxOffset;

                    drawerState = DrawerState.IDLE;
                    touchable = true;

                    // Reaching full size moves the state to IDLE and calls onOpened() on the
                    // listener.
                    listener.onOpened();
                }
                invalidate();
                break;
            // This case is what makes the view touchable again after a drag or snap has cleared
            // touchable.
            case IDLE:

                drawerState = DrawerState.IDLE;
                touchable = true;

                break;
            case CLOSE:
                // Closing shrinks the radius 85 px per frame. When it reaches zero or below,
                // onClosed() is called, the radius is reset to 0 and the view is hidden.
                if( panelWidth > 0 )
                {
                    panelWidth = panelWidth - 85;
                    touchable = false;
                }
                else
                {
                    listener.onClosed();

                    panelWidth = 0;
                    drawerState = DrawerState.CLOSE;
                    touchable = true;

                    setVisibility( View.GONE );
                }
                invalidate();
                break;
        }

        state = drawerState;
        // After a lift, the rotation snap advances one updateAngle step per frame, and updateAngle
        // requests the next frame itself.
        if (released==true){
            if(isLeft || isRight) updateAngle();
        }
    }

    /**
     * True when the point lies within 10 px of any bounds recorded for currentQuadrant in the last
     * frame; false when that quadrant has no holder. holdersByQuadrant is only created by onDraw.
     */
    private boolean isInsideHolder( float x, float y )
    {
        PageHolder holder = (PageHolder) this.holdersByQuadrant.get(this.currentQuadrant);
        ArrayList visibleHolders = null;
        int listSize = 0;
        if(holder!=null) {
            visibleHolders = holder.items;
            if(visibleHolders!=null) {
                listSize = visibleHolders.size();
            }
        }
        if (visibleHolders != null && listSize > 0)
        {
            for (int s = 0; s < listSize; s++)
            {
                float left = ((ItemBounds) visibleHolders.get(s)).left;
                float right = ((ItemBounds) visibleHolders.get(s)).right;
                float top = ((ItemBounds) visibleHolders.get(s)).top;
                float bottom = ((ItemBounds) visibleHolders.get(s)).bottom;
                if(x > left-10f && x<right+10f && y>top-10f && y<bottom+10f) return true;

            }
        }
        return false;
    }//isInsideHolder

    /**
     * Places each item by its quadrant tag, at most nine per quadrant, then fills free slots with
     * untagged and turned-away items in quadrant order one to four. Example: with 3 items tagged
     * ONE, 10 tagged TWO and 2 DEFAULT, TWO keeps its first nine, the tenth is retagged DEFAULT,
     * and the three unassigned items take slots four to six of ONE.
     */
    private void distributeItems() {

        firstQuadrantItems = new ArrayList();
        secondQuadrantItems = new ArrayList();
        thirdQuadrantItems = new ArrayList();
        fourthQuadrantItems = new ArrayList();
        unassignedItems = new ArrayList();

        int arySize = this.allItems.size();

        // free slots left in each quadrant
        int quod1_cnt=9;
        int quod2_cnt=9;
        int quod3_cnt=9;
        int quod4_cnt=9;

        // loop through the arraylist received and adjust all items to the specified quadrant

        for(int y = 0; y < arySize; ++y)
        {
            // The tag read here is also rewritten during placement, so calling setItems again with
            // the same objects sees the tags left by the previous call.
            ColumnCount q = ((SwipeItem)this.allItems.get(y)).quadrant ;
            switch( q ) {
                case TWO:
                    if( this.secondQuadrantItems.size() < 9 ) {
                        ((SwipeItem)this.allItems.get(y)).quadrant  = ColumnCount.TWO;
                        this.secondQuadrantItems.add( this.allItems.get(y) );
                        --quod2_cnt;
                    } else {
                        ((SwipeItem)this.allItems.get(y)).quadrant = ColumnCount.DEFAULT;
                        this.unassignedItems.add(this.allItems.get(y));
                    }
                    break;
                case THREE:
                    if( this.thirdQuadrantItems.size() < 9 ) {
                        ((SwipeItem)this.allItems.get(y)).quadrant = ColumnCount.THREE;
                        this.thirdQuadrantItems.add( this.allItems.get(y) );
                        --quod3_cnt;
                    } else {
                        ((SwipeItem)this.allItems.get(y)).quadrant = ColumnCount.DEFAULT;
                        this.unassignedItems.add(this.allItems.get(y));
                    }
                    break;
                case FOUR:
                    if( this.fourthQuadrantItems.size() < 9 ) {
                        ((SwipeItem)this.allItems.get(y)).quadrant = ColumnCount.FOUR;
                        this.fourthQuadrantItems.add( this.allItems.get(y) );
                        --quod4_cnt;
                    } else {
                        ((SwipeItem)this.allItems.get(y)).quadrant = ColumnCount.DEFAULT;
                        this.unassignedItems.add(this.allItems.get(y));
                    }
                    break;
                case ONE:// at most 9 items per quadrant
                    if( this.firstQuadrantItems.size() < 9 ) {
                        ((SwipeItem)this.allItems.get(y)).quadrant = ColumnCount.ONE;
                        this.firstQuadrantItems.add( this.allItems.get(y) );
                        --quod1_cnt;
                    } else {
                        ((SwipeItem)this.allItems.get(y)).quadrant = ColumnCount.DEFAULT;
                        this.unassignedItems.add(this.allItems.get(y));
                    }
                    break;
                // DEFAULT items keep their tag here and get a real one when a free slot is found
                // below.
                case DEFAULT:
                    this.unassignedItems.add(this.allItems.get(y));
            }
        }

        Log.d("SMARTSWIPE", "method:(AddviewtoREspecQuod)mQuodrantdefOptionList="+this.unassignedItems.size());
        int unassignedCount=this.unassignedItems.size();

        // spread unassigned items over the free slots
        if(unassignedCount>0) {
            int nextUnassigned=0;
            if(quod1_cnt>0 && quod1_cnt <= 9) {  for(int x=9 - quod1_cnt; x<9; x++)  {
                ((SwipeItem)this.unassignedItems.get(nextUnassigned)).quadrant = ColumnCount.ONE;
                this.firstQuadrantItems.add(this.unassignedItems.get(nextUnassigned));
                ++nextUnassigned;
                if(nextUnassigned > unassignedCount-1) return;
            }
            }
            if(quod2_cnt>0 && quod2_cnt<=9) {for(int x=9 - quod2_cnt; x<9; x++) {
                ((SwipeItem)this.unassignedItems.get(nextUnassigned)).quadrant = ColumnCount.TWO;
                this.secondQuadrantItems.add(this.unassignedItems.get(nextUnassigned));
                ++nextUnassigned;
                if(nextUnassigned > unassignedCount-1) return;
            }
            }
            if(quod3_cnt>0 && quod3_cnt<=9) {
                for(int x=9 - quod3_cnt; x<9; x++) {
                    ((SwipeItem)this.unassignedItems.get(nextUnassigned)).quadrant = ColumnCount.THREE;
                    this.thirdQuadrantItems.add(this.unassignedItems.get(nextUnassigned));
                    ++nextUnassigned;
                    if(nextUnassigned > unassignedCount-1) return;
                }
            }
            if(quod4_cnt>0 && quod4_cnt<=9) {
                for(int x=9 - quod4_cnt; x<9; x++) {

                    ((SwipeItem)this.unassignedItems.get(nextUnassigned)).quadrant = ColumnCount.FOUR;
                    this.fourthQuadrantItems.add(this.unassignedItems.get(nextUnassigned));
                    ++nextUnassigned;
                    if(nextUnassigned > unassignedCount-1) return;
                }
            }
        }
    }

    /**
     * Draws one quadrant's items and records their bounds. With more than four items,
     * layoutOverflowHolders first puts the items from overflowStart on an outer ring at 0.9
     * panelWidth, and this method puts the first four on an inner ring; the holder then lists the
     * outer bounds first.
     */
    private void drawQuadrant( Canvas canvas, float quodAngle, ArrayList list, ColumnCount quadrant )
    {
        PageHolder holder = new PageHolder();
        holder.columns=quadrant;
        int loopAray = list.size();
        Log.d("drawBottomHolder", "method:(drawBottomViewForQuod) Quod Name="+quadrant+ " viewCount: "+loopAray);
        float valueFactor=0;
        // Every branch sets the same factor, so the inner ring radius is 0.6 panelWidth whatever
        // the count.
        if (loopAray == 4) {
            valueFactor=0.6f;
        } else if (loopAray<4){
            valueFactor=0.6f;
        } else {
            valueFactor=0.6f;
        }

        // items beyond the inner ring are drawn on an outer ring
        if (loopAray > 4){
            loopAray=overflowStart;
            valueFactor=0.6f;

            PageHolder overflowholder = layoutOverflowHolders(canvas, quodAngle, list,holder);
            if(overflowholder != null){
                holder = overflowholder;
            }
        }

        // Integer division: the quarter is cut into 2n half-steps and item k sits at odd half-step
        // 2k+1. Four items give angleDiff 90/8 = 11, so they sit at 11, 33, 55 and 77 degrees;
        // three give 15, 45 and 75.
        float angleDiff=90/(loopAray*2);

        float cornerRad = (float)(panelWidth*valueFactor) ;
        int i = 1;

        float margin = ViewUtils.getDefaultMargin(  activity);
        int j = 0;

        holderPaint.setColor(Color.GRAY);
        // When layoutOverflowHolders ran, this list already holds the outer-ring bounds, so the
        // inner items are added after them.
        ArrayList<ItemBounds> listholder=holder.items;
        if (listholder==null) {listholder=new ArrayList();}
        do {
            ItemBounds item = new ItemBounds();

            SwipeItem eazViewGroup = (SwipeItem) list.get(j);

            item.itemType = eazViewGroup.itemType;
            item.label=eazViewGroup.label;
            // Angle 0 points straight up from the corner and 90 straight left; for example, radius
            // 600 at 45 degrees puts the item about 424 px left of and 424 px above the corner.
            float x = (float) (centerX - (cornerRad * Math.sin(Math.toRadians(quodAngle + ((angleDiff)*i) + moveAngle))));
            float y = (float) (getHeight() - (cornerRad * Math.cos(Math.toRadians(quodAngle + ((angleDiff)*i) + moveAngle))));

            fillPaint.setColor(eazViewGroup.color);
            item.quadrant = quadrant;
            item.centerX = x;
            item.centerY = y;
            // Bounds are a square of half-side 0.9 times the default margin around the item
            // centre; taps are matched against this square, not the drawn icon.
            float width = (float) (  .9f *margin);
            item.bottom = item.centerY + width;
            item.right = item.centerX + width;
            item.top = item.centerY - width;
            item.left = item.centerX - width;

            holderPaint.setAlpha(eazViewGroup.alpha);
            holderPaint.setColor(eazViewGroup.backgroundColor);
            // The icon is scaled to 2*img_wd, three quarters of the box, and placed width - img_wd
            // in from the box corner, which centres it on the item.
            float img_wd = (float) (width * 0.75);
            float innerImgX = (width - img_wd);
            float innerImgY = (width - img_wd);
            float destX1Pos = item.left + innerImgX;
            float destY1Pos = item.top + innerImgY;
            // Icons are drawn only while the box reaches right of the view's left edge and its
            // bottom is less than 3*img_wd below the view's bottom.
            if (eazViewGroup.icon !=null && item.right>0 && item.bottom< getHeight()+3.0f*img_wd) {

                if (eazViewGroup.icon!= null && width>0)
                {
                    Bitmap bitmap= ViewUtils.scaleBitmap(eazViewGroup.icon, 2.0f*img_wd, 2.0f*(float)( width * 0.75));
                    canvas.drawBitmap(bitmap, destX1Pos, destY1Pos, bitmapPaint);

                    // close button shown on every item while in long-press mode
                    if (longPressed){
                        // The 64 px close marker sits 21 px up and left of the icon's corner;
                        // handleClick accepts close taps on a 72 px square that starts 24 px
                        // outside the item box.
                        Bitmap cancel=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_close ),64,64, true);
                        canvas.drawBitmap(cancel,destX1Pos-21, destY1Pos-21, bitmapPaint);
                    }
                }
            }
            String text = eazViewGroup.getText();
            // Text is drawn only for an item with no icon and a non-blank label, centred on the
            // item using its measured bounds.
            if (eazViewGroup.icon == null &&  text!= null && !text.trim().replace(" ","").equalsIgnoreCase("")) {
                Log.d("SMARTSWIPE", "Eazyview TopHolder getImageBitmap null");

                Rect bounds = new Rect();
                Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                textPaint.setColor(eazViewGroup.textColor);
                textPaint.setTextSize(img_wd* eazViewGroup.textScale);
                textPaint.getTextBounds(eazViewGroup.getText()
                                + "", 0, eazViewGroup.getText()
                                .toCharArray().length, bounds);
                int height = bounds.height();
                int width2 = bounds.width();
                String toText = eazViewGroup.getText() +"";
                canvas.drawText(toText ,
                                x - width2 / 2, y
                                + +height / 2, textPaint);

            }
            if (listholder != null) {
                listholder.add(item);
            }

            i=i+2;j++;

        }
        while (i< loopAray*2);

        holder.items=listholder;
        // Only the current quadrant's bounds are kept, even when displayMode makes all four
        // quadrants draw.
        if (this.currentQuadrant==quadrant){
            this.holdersByQuadrant.put(this.currentQuadrant, holder);
        }
    }

    /**
     * Draws the items from overflowStart to the end on the outer ring and replaces holder.items
     * with their bounds, returning the same holder. With 9 items, the 5 outer ones get angleDiff
     * 90/10 = 9 and sit at 9, 27, 45, 63 and 81 degrees. The bounds are tagged with
     * currentQuadrant.
     */
    private PageHolder layoutOverflowHolders(Canvas canvas, float quodrantAngle, ArrayList list,PageHolder holder)
    {
        ColumnCount quadrant = currentQuadrant;

        int startIndx=overflowStart;
        int loopAray = list.size()-startIndx;
        float angleDiff=90/(loopAray*2);

        float cornerRad = panelWidth*0.9f ;
        float margin = ViewUtils.getDefaultMargin(activity);
        int i = 1;
        int j = startIndx;
        ArrayList listholder=new ArrayList<>();
        do {
            ItemBounds rect = new ItemBounds();
            SwipeItem eazViewGroup = (SwipeItem) list.get(j);
            Log.d("AppItem",eazViewGroup.label);
            rect.itemType = eazViewGroup.itemType;
            rect.label=eazViewGroup.label;
            Log.d("drawTopHolder","quodrantAngle:"+quodrantAngle +" angleDiff*i: "+(i*angleDiff)+" mMoveQuodAngle:"+moveAngle);
            float x = (float) (centerX - (cornerRad*Math.sin(Math.toRadians(quodrantAngle + (i*angleDiff)+ moveAngle))));

            float y = (float) (getHeight() - (cornerRad*Math.cos(Math.toRadians(quodrantAngle+ (i*angleDiff)+ moveAngle))));

            fillPaint.setColor(eazViewGroup.color);
            float width = 0.9f*margin;
            rect.quadrant=quadrant;
            rect.centerX=x;
            rect.centerY=y;

            rect.right=rect.centerX+width;
            rect.bottom=rect.centerY+width;
            rect.left=rect.centerX-width;
            rect.top=rect.centerY-width;

            holderPaint.setAlpha(eazViewGroup.alpha);
            holderPaint.setColor(eazViewGroup.backgroundColor);

            float img_wd = (float) (width * 0.75);
            float innerImgX = (width - img_wd);
            float innerImgY = (width - img_wd);
            float destX1Pos = rect.left + innerImgX;
            float destY1Pos = rect.top + innerImgY;
            // The limit for drawing an icon here is three times the view height, looser than the
            // inner ring's.
            if (eazViewGroup.icon !=null && rect.right>0 && rect.bottom< getHeight()*3) {
                if (eazViewGroup.icon!= null && width>0)
                {
                    Bitmap bitmap=ViewUtils.scaleBitmap(eazViewGroup.icon, 2.0f*img_wd, 2.0f * img_wd);
                    canvas.drawBitmap(bitmap, destX1Pos,
                                    destY1Pos, bitmapPaint);

                    // close button shown on every item while in long-press mode
                    if (longPressed){
                        Bitmap cancel = Bitmap.createScaledBitmap(
                                        BitmapFactory.decodeResource(
                                                        activity.getResources(),
                                                        R.mipmap.ic_close), 64, 64,
                                        true);
                        canvas.drawBitmap(cancel, destX1Pos-21, destY1Pos-21, bitmapPaint);
                    }
                }
            }
            String label = eazViewGroup.getText();
            if (eazViewGroup.icon == null &&  label!= null && !label.trim().replace(" ", "").equalsIgnoreCase(""))
            {
                Log.d("SMARTSWIPE", "Eazyview TopHolder getImageBitmap null");
                Rect bounds = new Rect();
                Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                textPaint.setColor(eazViewGroup.textColor);
                textPaint.setTextSize(img_wd*eazViewGroup.textScale);
                textPaint.getTextBounds(eazViewGroup.getText()
                                + "", 0, eazViewGroup.getText()
                                .toCharArray().length, bounds);
                int height = bounds.height();
                int width2 = bounds.width();

                String toText = eazViewGroup.getText() +"";
                canvas.drawText(toText ,
                                x - width2 / 2, y
                                + +height / 2, textPaint);
            }
            listholder.add(rect);
            i=i+2;j++;
        }
        while (i< loopAray*2);
        holder.items=listholder;
        return holder;
    }

    /**
     * Dispatches a tap to the item under it; when no item was hit the long-press mode may end
     * and the listener is notified.
     * @param mStartEventX
     * @param mStartEventY 
     */
    private void handleClick(float mStartEventX, float mStartEventY){
        // On a lift that ends a rotating drag, updateAngle has either left a rotation flag set or
        // cleared touchable, so such a lift never selects an item.
        if (!this.isLeft && !this.isRight && this.touchable) {
            boolean doAction = false;
            int  listSize = 0;
            ArrayList<ItemBounds> visibleHolders = null;
            PageHolder holder = (PageHolder) this.holdersByQuadrant.get(this.currentQuadrant);
            if(holder !=null) {visibleHolders = holder.items;if(visibleHolders!=null) {listSize = visibleHolders.size();}}

            if ( visibleHolders != null && listSize>0 ){
                for (int j = 0; j < listSize; j++) {
                    float left = ((ItemBounds) visibleHolders.get(j)).left;
                    float right = ((ItemBounds) visibleHolders.get(j)).right;
                    float top = ((ItemBounds) visibleHolders.get(j)).top;
                    float bottom = ((ItemBounds) visibleHolders.get(j)).bottom;

                    // close button of an item in long-press mode
                    if(longPressed){
                        float buttonLeft = left - 24;
                        float buttonTop = top - 24;
                        if (mStartEventX > buttonLeft && mStartEventX < buttonLeft + 72 && mStartEventY > buttonTop
                                        && mStartEventY < buttonTop + 72) {
                            Log.d("viewId", String.valueOf(((ItemBounds) visibleHolders.get(j)).itemType));
                            doAction = true;
                        }
                    }
                    float touchOffset=10;
                    Log.d("manipulateViewClick", "("+mStartEventX+","+mStartEventY+") ftempX1Pos: "+(left-touchOffset) +", ftempX2Pos: "+(right+touchOffset)+ " ftempY1Pos: "+(top-touchOffset)+" ftempY2Pos: "+(bottom+touchOffset)+" : "+((ItemBounds) visibleHolders.get(j)).label);
                    // Every item whose padded bounds contain the point is handled, so overlapping
                    // items can each send onMessage for one tap.
                    if ( mStartEventX > left-touchOffset && mStartEventX < right+touchOffset && mStartEventY > top-touchOffset &&  mStartEventY < bottom+touchOffset) {
                        visibleHolders.get(j);
                        Log.d("manipulateViewClick", "4"+doAction);
                        // In long-press mode a hit on an item is absorbed: no onMessage is sent
                        // and long-press mode stays on.
                        if(!longPressed) {
                            this.listener.onMessage(((ItemBounds) visibleHolders.get(j)).label);
                        }

                        doAction = true;
                    }
                }
                Log.d("manipulateViewClick", "0"+doAction);
                // A tap that hits nothing leaves long-press mode only if it is outside every item,
                // and always calls onOutsideTap() on the listener.
                if(!doAction) {
                    if (longPressed && !isInsideHolder(mStartEventX, mStartEventY)) {
                        Log.d("manipulateViewClick", "1"+doAction);
                        longPressed=false;
                    } else Log.d("manipulateViewClick", "2"+doAction);
                    this.listener.onOutsideTap();
                }
            }
        }
    } //handleClick

    /**
     * Runs one frame of the snap after a lift. For a right rotation: a drag less than 22.5 degrees
     * past quadrantAngle springs back; otherwise moveAngle steps down by angleStep until it passes
     * quadrantAngle-90, and then the next quadrant is selected. Example from 0: a release at -30
     * steps through -38, …, -86, -94, and the next frame selects ordinal+1 with both angles at
     * -90; a release at -10 jumps back to 0.
     */
    private void updateAngle() {
        if( isRight )
        {
            if (moveAngle > quadrantAngle-22.5f){released=false;touchable = false;moveAngle=quadrantAngle;isRight=false;
            } else if (moveAngle > quadrantAngle-90f) {
                moveAngle = moveAngle -angleStep;
            } else {
                setQuadrant(this.currentQuadrant.ordinal() + 1);     touchable = false;
                released=false;
                // When this step reaches -360, both quadrantAngle and moveAngle end at 0.
                quadrantAngle=(int) (quadrantAngle  -90f);moveAngle=quadrantAngle;if (quadrantAngle<=-360f) quadrantAngle=0; if (moveAngle<=-360f) moveAngle=0;    isRight=false;
            }
        }
        else if( isLeft )
        {
            Log.d("movetoOtherPartOfView","mMoveQuodAngle: "+ moveAngle +" mCurrentQuodrant:"+ quadrantAngle +" QUADRANT_ANGLE: "+90.0);
            // A left rotation works the same way in the positive direction. Moving past +90
            // selects the previous ordinal, and the angle wraps at 360.
            if (moveAngle < quadrantAngle+22.5f){ released=false;touchable = false;moveAngle=quadrantAngle;isLeft=false;
            } else if (moveAngle < quadrantAngle+90f) {
                moveAngle = moveAngle +angleStep;

            } else {
                setQuadrant(this.currentQuadrant.ordinal() - 1);
                touchable = false;
                released=false; 
                quadrantAngle=(int) (quadrantAngle  +90f);moveAngle=quadrantAngle;if (quadrantAngle>=360) quadrantAngle=0; if (moveAngle>=360) moveAngle=0;
                isLeft=false;
            }
        }
        // Each call requests the next frame, and onDraw calls back here while released stays true.
        invalidate();
    }

    /**
     * Only logs and defers to View; none of the drawer's own fields are restored.
     */
    @Override
    protected void onRestoreInstanceState( Parcelable state )
    {
        Log.e("SMARTSWIPE", "onRestoreInstance is called");

        super.onRestoreInstanceState( state );
    }



    /**
     * Only logs and defers to View; none of the drawer's own fields are saved, so a recreated view
     * starts from what the constructor sets.
     */
    @Override
    protected Parcelable onSaveInstanceState()
    {
        Log.e("SMARTSWIPE", "onSaveInstance is called");

        return super.onSaveInstanceState();
    }

    /**
     * Logs and consumes every event handed to it as a listener; the view's own touches are handled
     * in onTouchEvent.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent)
    {
        Log.d("smartswipe1","onTouch: "+motionEvent.getAction());
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent)
    {
        // Any new event pauses a pending snap until the next lift, because onDraw calls
        // updateAngle only while released is true.
        released=false;
        int action = motionEvent.getAction();
        float x = motionEvent.getX();
        float y = motionEvent.getY();

        switch( action )
        {
            case MotionEvent.ACTION_DOWN:
                previousX    = motionEvent.getX();
                previousY    = motionEvent.getY();
                downX = x;
                downY = y;
                // The press time is kept while long-press mode is on, so a new press in that mode
                // is timed from the earlier press.
                if(longPressed==false)  downMillis = Calendar.getInstance().getTimeInMillis();
                Log.d("touchEvent", "touchEvent(Down) x="+x+"_isSwipeLeft="+y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A lift clamps panelWidth to 0..maxOffset and takes the first snap step at once.
                if(panelWidth > ViewUtils.maxOffset) panelWidth = (int) ViewUtils.maxOffset;
                else if(panelWidth < 0) panelWidth = 0;
                released=true;
                if(isLeft || isRight) updateAngle();

                currentY = 0;
                // Zeroing previousY blocks every swipe branch until the next ACTION_DOWN, since
                // each branch needs previousY != 0; for the same reason, a press at x or y exactly
                // 0 never swipes.
                previousY = 0;
                Log.d("touchEvent", "touchEvent(UP) x="+x+"_isSwipeLeft="+y);
                // Every lift is also treated as a tap, a cancel is not. handleClick ignores it if a
                // rotation was triggered.
                if(action == MotionEvent.ACTION_UP) handleClick(motionEvent.getX(),motionEvent.getY());
                pressHeld = false;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                currentY = motionEvent.getY();
                currentX = motionEvent.getX();
                Log.d("jdtags", "startEventYCurrent=" + currentY + "_startEventYPrev=" + previousY + "_Diff=" + (currentY - previousY));

                // up and to the right: rotate towards the next quadrant
                if( ( previousY != 0 && previousX != 0 ) && ( previousX < currentX ) && ( previousY > currentY ) && previousY - currentY > ViewUtils.minOffset)
                {
                    // Direction is judged only by the sign of each change since the press; only
                    // the vertical distance is checked against minOffset, so a horizontal change
                    // of any size counts.
                    isRight=true;
                    isLeft=false;longPressed=false;pressHeld=false;
                }
                // down and to the left: rotate towards the previous quadrant
                else if( ( previousY != 0 && previousX != 0 ) &&  ( previousX > currentX ) && ( previousY < currentY ) && currentY - previousY > ViewUtils.minOffset)
                {
                    isLeft=true;
                    isRight=false;longPressed=false;pressHeld=false;
                }
                // up and to the left: open the panel
                else if( ( previousY != 0 && previousX != 0 ) &&  ( previousX > x ) && ( previousY > currentY ) && previousY - currentY > ViewUtils.swipeThreshold )
                {
                    // Opening only changes state; onDraw then grows panelWidth frame by frame.
                    state = DrawerState.OPEN;
                    isLeft=false;isRight=false;longPressed=false;pressHeld=false;
                }
                // down and to the right: close the panel
                else if( ( previousY != 0 && previousX != 0 ) && ( previousX < currentX ) && ( previousY < currentY ) && currentY - previousY > ViewUtils.swipeThreshold )
                {
                    state = DrawerState.CLOSE;
                    isLeft=false;isRight=false;longPressed=false;pressHeld=false;
                }
                else{
                    // A move that fits no swipe is timed from the press: 1000 ms or more over an
                    // item turns on long-press mode, and 100 to 999 ms sets pressHeld.
                    isLeft=false;isRight=false;
                    long millis = Calendar.getInstance().getTimeInMillis() - downMillis;
                    if(millis >= 1000L) {
                        if(isInsideHolder(x,y)) {Log.d("SMARTSWIPE", "longclick: true "); longPressed=true; pressHeld=false;}
                    }
                    else if(millis >= 100L)
                    {
                        pressHeld=true;
                    }
                }

                Log.d("touchEvent", "touchEvent(Move) x="+x+"_isSwipeLeft="+y+" isLeft: "+isLeft +" isRight: "+isRight);

                float dx = touchTracker.posX - x;
                float dy = touchTracker.posY - y;
                // rotation grows with the squared distance from the corner relative to the panel radius
                double angle = ( dx*dx + dy*dy ) / (ViewUtils.maxOffset*ViewUtils.maxOffset) * (RadialPoint.angleDelta(touchTracker.angleTo(x, y) ,touchTracker.angleTo(downX, downY)) * 1.5f);
                if(isRight) {
                    // Rotation is added only until it reaches one quadrant's limit and is then
                    // clamped there; setting FIRST makes onDraw draw every quadrant while they
                    // turn.
                    if (moveAngle>quadrantAngle-90) {touchable = false;displayMode=SwipeDirection.FIRST;

                        moveAngle = (float) (moveAngle + angle);

                        if (moveAngle < quadrantAngle-90)  moveAngle = quadrantAngle-90;
                    }}
                else if(isLeft) {
                    Log.d("scrollingPartOfView", "mMoveQuodAngle=" + moveAngle + "_mCurrentQuodrant-90=" +(quadrantAngle-90f));
                    if (moveAngle<quadrantAngle+90) {touchable = false;displayMode=SwipeDirection.FIRST;
                        moveAngle = (float) (moveAngle + angle);
                        if (moveAngle > quadrantAngle+90) moveAngle = quadrantAngle+90;                    
                    }
                }

                invalidate();
                // The next move's angle change is measured from here, which keeps the rotation
                // incremental.
                downX = x;
                downY = y;
                break;
        }
        // On Android, returning false from ACTION_DOWN means the rest of that gesture is not
        // delivered here, so presses during the open or close animation are lost.
        return touchable ;
    }




    public void setLauncherBtnDrawable(int on, int off, float scaleFactor)
    {
        launcherIconOn = on;
        launcherIconOff = off;
        launcherIconScale = scaleFactor;
    }

    /**
     * Wraps an ordinal into 1..4 and selects that ColumnCount: 5 gives values()[1], and 0 or less
     * gives values()[4].
     */
    private void setQuadrant(int newQuad) {
        int quadrantIndex = 4;
        if(newQuad > 4) {
            newQuad = 1;
        }
        if(newQuad > 0) {
            quadrantIndex = newQuad;
        }

        this.currentQuadrant = ColumnCount.values()[quadrantIndex];
        Log.d("currentQuodrantValue", quadrantIndex + " " + this.currentQuadrant);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown unchanged;
        // callers infer T as RuntimeException, so they need no throws clause.
        throw (T) thrown;
    }
}
