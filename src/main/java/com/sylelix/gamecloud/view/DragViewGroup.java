/*
 * Wraps one button view so that a touch can either drag it or click it. ACTION_DOWN records where
 * the finger and the view started. Moves that pass the touch slop switch into drag mode, which
 * lasts until the finger lifts. On lift, a drag reports the new place to FloatMenu, and anything
 * else counts as a click. Preview mode never drags.
 */
package com.sylelix.gamecloud.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.sylelix.gamecloud.FloatWindowManager;
import com.sylelix.gamecloud.activitys.MainActivity;

/**
 * A button of the overlay. A touch that moves past the touch slop drags it (not in preview mode)
 * and stores its new place; a touch that does not is a click.
 */
public class DragViewGroup extends FrameLayout {
    private final boolean edit;
    private final int touchSlop;
    private boolean drag;
    /**
     * Raw screen coordinates are used because the view itself moves; coordinates relative to the
     * view would change while it is being dragged.
     */
    private float downX, downY, startX, startY;

    public DragViewGroup(Context context, View child, boolean edit) {
        super(context);
        this.edit = edit;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        addView(child);
    }

    /** Whether the last touch dragged the button. */
    public boolean isDrag() {
        return drag;
    }

    public boolean isEdit() {
        return edit;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                drag = false;
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getX();
                startY = getY();
                // Consuming ACTION_DOWN is what makes the view receive the MOVE and UP events that
                // follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Once dragging has started, the slop is no longer checked; for example, with a
                // slop of 8, a move of (5,5) is 7.07 and stays a click, while (6,6) is 8.49 and
                // starts a drag. In preview mode the move is still consumed but the view does not
                // follow.
                if (!MainActivity.preview_mode && (drag || Math.hypot(dx, dy) > touchSlop)) {
                    drag = true;
                    setX(startX + dx);
                    setY(startY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // The tag must be an Integer by the first drop, since the cast unboxes it;
                // FloatMenu then stores the dropped place for that tag.
                if (drag)
                    FloatWindowManager.floatMenu.GetTagCoordinate((int) getTag(), FloatWindowManager.floatMenu.Device_isLand());
                else
                    performClick();
                return true;
        }
        // Other actions, such as cancel, go to FrameLayout and leave drag as it was.
        return super.onTouchEvent(event);
    }
}
