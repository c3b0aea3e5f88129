package com.mitevo.lazyapp;

import android.annotation.SuppressLint;
import android.view.View;

import com.mitevo.lazyapp.swipeview.common.DrawerState;

/**
 * Closes the left panel by setting its static state and redrawing it, then finishes the activity.
 */
final class LeftViewCloseListener implements View.OnClickListener {
    final ViewLeftActivity activity;

    LeftViewCloseListener(ViewLeftActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint(value = "NewApi")
    public final void onClick(View view) {
        // leftView is static, so this panel must be set before the listener fires or the call
        // throws NullPointerException.
        ViewLeftActivity.leftView.panelState = DrawerState.CLOSE;
        ViewLeftActivity.leftView.invalidate();
        this.activity.finish();
    }
}
