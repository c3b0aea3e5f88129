/*
 * Toggles the host's swipe view on each click. When the view is gone, it opens the view, sets the
 * button's open background, and writes the display size and a maximum offset into static ViewUtils
 * fields. Otherwise it sets the drawer state to CLOSE, redraws, and sets the closed background.
 */
package com.mitevo.lazyapp.swipeview.cusview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import com.mitevo.lazyapp.swipeview.common.DrawerState;
import com.mitevo.lazyapp.swipeview.common.ViewUtils;

public final class SwipeToggleListener implements View.OnClickListener {

    final LauncherButton host;

    final Context context;


    public SwipeToggleListener(LauncherButton button, Context context) {
        this.host = button;

        this.context = context;

    }


    @Override
    @SuppressLint("NewApi")
    public final void onClick(View view) {

        // Only GONE takes the open path, so both VISIBLE and INVISIBLE take the close path.
        if (host.swipeView.getVisibility() == View.GONE) {

            host.swipeView.open();
            host.button.setBackgroundResource(host.openBackgroundRes);
            int orientation = context.getResources().getConfiguration().orientation;

            Display display = ((WindowManager) this.host.activity
                    .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

            Point pointSize = ViewUtils.getDisplaySize(display);

            // These static fields are rewritten on every open, so they track a rotation that
            // happens between opens.
            ViewUtils.scaleY = pointSize.y;
            ViewUtils.scaleX = pointSize.x;

            int screenWidth = pointSize.x;
            int screenHeight = pointSize.y;

            // The offset is limited to 93.5% of the shorter screen side.
            double scale = 0.935;


            // In landscape the height is used, e.g. a height of 1080 gives (int)(1080 * 0.935) =
            // 1009. Otherwise the width is used.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ViewUtils.maxOffset = (int) (screenHeight * scale);
            } else {
                ViewUtils.maxOffset = (int) (screenWidth * scale);
            }


        } else {

            // Closing only changes the state and redraws; nothing here sets the view's visibility
            // back to GONE.
            this.host.swipeView.state = DrawerState.CLOSE;
            this.host.swipeView.invalidate();
            host.button.setBackgroundResource(host.closeBackgroundRes);
        }


    }

}
