/*
 * Moves the floating button with the finger and, on release, snaps it to the nearest screen edge
 * with a 100 ms decelerating animation. Events that the gesture detector reports as handled are
 * not processed here. All position changes go through the service's shared layoutParams and are
 * pushed with updateViewLayout. The listener always returns false, so the view's own touch
 * handling still runs.
 */
package com.mitevo.lazyapp.assistivetouch;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

final class DragTouchListener implements View.OnTouchListener {
    final AssistiveTouchService service;

    DragTouchListener(AssistiveTouchService service) {
        this.service = service;
    }

    public final boolean onTouch(View view, MotionEvent event) {
        if (!service.gestureDetector.onTouchEvent(event)) {
            service.touchRawX = event.getRawX();
            service.touchRawY = event.getRawY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    service.dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    service.dragging = true;
                    // Centres the button under the finger. With raw (500, 800), a 132 px button
                    // and a 72 px status bar, x = 500 - 66 = 434 and y = 800 - 66 - 72 = 662. The
                    // half sizes use integer division.
                    service.layoutParams.x = (int) (service.touchRawX - service.buttonView.getMeasuredWidth() / 2);
                    service.layoutParams.y = (int) (service.touchRawY - service.buttonView.getMeasuredHeight() / 2 - service.statusBarHeight);
                    service.windowManager.updateViewLayout(service.buttonView, service.layoutParams);
                    break;
                case MotionEvent.ACTION_UP:
                    // Snap the button to the nearest screen edge
                    int drawingWidth = service.buttonView.getMeasuredWidth();
                    int drawingHeight = service.buttonView.getMeasuredHeight();
                    // These are distances from the button's centre to each edge. With a 1080x1920
                    // screen, a 132 px button and x=100, y=900: up=966, left=166, right=914,
                    // down=954. The minimum is left, so x becomes 0.
                    int up = service.layoutParams.y + drawingWidth / 2;
                    int left = service.layoutParams.x + drawingHeight / 2;
                    int right = service.screenWidth - service.layoutParams.x - drawingWidth / 2;
                    int down = service.screenHeight - service.layoutParams.y - drawingHeight / 2;
                    final int direction = Math.min(Math.min(left, right), Math.min(up, down));

                    // The release position is saved before layoutParams are overwritten with the
                    // snapped values, so the animation starts from where the finger left the
                    // button.
                    service.startX = service.layoutParams.x;
                    service.startY = service.layoutParams.y;

                    // Each branch is tested separately, so equal distances apply more than one
                    // snap. For example, a button exactly at a corner distance sets both x and y.
                    if (direction == up) {
                        service.layoutParams.y = 0;
                    }
                    if (direction == left) {
                        service.layoutParams.x = 0;
                    }
                    if (direction == right) {
                        service.layoutParams.x = service.screenWidth - drawingWidth;
                    }
                    if (direction == down) {
                        service.layoutParams.y = service.screenHeight - drawingHeight;
                    }

                    int startX = service.startX;
                    int endX = service.layoutParams.x;
                    int startY = service.startY;
                    int endY = service.layoutParams.y;

                    // The window does not move to the snapped values yet. PositionUpdateListener
                    // pushes each interpolated X/Y value from start to end.
                    PropertyValuesHolder start = PropertyValuesHolder.ofInt("X", startX, endX);
                    PropertyValuesHolder end = PropertyValuesHolder.ofInt("Y", startY, endY);

                    ValueAnimator animation = ValueAnimator.ofPropertyValuesHolder(start, end);
                    animation.setDuration(100);
                    animation.setInterpolator(new DecelerateInterpolator());
                    animation.addUpdateListener(new PositionUpdateListener(service));
                    animation.addListener(new FadeAnimatorListener(service));
                    animation.start();
                    break;
                default:
                    break;
            }
        }
        return false;

    }
}
