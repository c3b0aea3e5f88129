package com.mitevo.lazyapp;

import android.annotation.SuppressLint;
import android.view.View;

import com.mitevo.lazyapp.swipeview.common.DrawerState;

/**
 * Closes the right panel by setting its static state and redrawing it, then finishes the activity.
 */
final class RightViewCloseListener implements View.OnClickListener {
    final ViewRightActivity activity;
    RightViewCloseListener(ViewRightActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint(value = "NewApi")
    public final void onClick(View view) {
        // rightView is static and must be assigned before this runs, or the call throws
        // NullPointerException.
        ViewRightActivity.rightView.panelState = DrawerState.CLOSE;
        ViewRightActivity.rightView.invalidate();
        this.activity.finish();
    }
}
