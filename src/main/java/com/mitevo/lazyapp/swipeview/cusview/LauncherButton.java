package com.mitevo.lazyapp.swipeview.cusview;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;
import android.widget.FrameLayout;

import com.mitevo.lazyapp.swipeview.common.ViewUtils;

/**
 * The corner button that opens and closes a SmartSwipeRightView_bk panel, with its two
 * backgrounds.
 */
public final class LauncherButton {
    public final Context context;
    public final Activity activity;
    public final SmartSwipeRightView_bk swipeView;
    public final Button button;
    // background while the panel is closed, and while it is open
    public int closeBackgroundRes;
    public int openBackgroundRes;
    // side of the square button in pixels; 36 dp unless the caller sizes it
    public float buttonSize;
    public FrameLayout parentLayout;

    public LauncherButton(Activity activity, SmartSwipeRightView_bk swipeView) {
        this.activity = activity;
        this.context = activity;
        this.swipeView = swipeView;
        this.button = new Button(activity);
        this.buttonSize = ViewUtils.getDefaultMargin(activity);
    }
}
