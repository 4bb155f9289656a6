/*
 * Lets an image view be dragged around its parent while still reporting taps. onTouchEvent tracks
 * raw screen coordinates. A move counts as a drag only once the finger leaves the touch-slop
 * circle around the down point; after that, each move shifts the view by the step since the last
 * event, clamped inside the parent. On release, isClick records whether no drag happened. Callers
 * read it with onClick() and clear it with setOnClick.
 */
package com.edu.eduapp.function.homepage.work;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A floating image button that can be dragged within its parent. {@link #onClick()} tells whether
 * the last touch was a tap rather than a drag.
 */
public class DragFloatActionButton extends AppCompatImageView {
    private final int touchSlop;
    private float downX, downY, lastX, lastY;
    private boolean dragging;
    private boolean isClick;

    public DragFloatActionButton(Context context) {
        this(context, null);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates are used because the view itself moves; view-local coordinates
        // would shift under the finger.
        float x = event.getRawX();
        float y = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                isClick = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example with a slop of 16 px: the finger at 10,12 from the down point gives a
                // hypot of 15.6, so it is still a tap; at 12,12 it gives 17, so dragging starts.
                if (!dragging && Math.hypot(x - downX, y - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Only the step since the last event is applied, so the distance covered
                    // inside the slop before dragging starts does not make the view jump.
                    moveBy(x - lastX, y - lastY);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                isClick = !dragging;
                break;
            case MotionEvent.ACTION_CANCEL:
                isClick = false;
                break;
            default:
                break;
        }
        // super still gets every event, so the view's own click handling runs as well; a listener
        // can check onClick() to ignore drags.
        return super.onTouchEvent(event);
    }

    private void moveBy(float dx, float dy) {
        View parent = (View) getParent();
        // The upper bound is the parent's size minus the view's own size. Example: a parent 1080
        // px wide and a button 150 px wide keep x within 0..930. Without a parent, only 0 limits
        // the position.
        float maxX = parent == null ? Float.MAX_VALUE : parent.getWidth() - getWidth();
        float maxY = parent == null ? Float.MAX_VALUE : parent.getHeight() - getHeight();
        setX(Math.max(0, Math.min(getX() + dx, maxX)));
        setY(Math.max(0, Math.min(getY() + dy, maxY)));
    }

    /** True when the last touch was a tap, not a drag (until reset with setOnClick(false)). */
    public boolean onClick() {
        return isClick;
    }

    public void setOnClick(boolean click) {
        isClick = click;
    }
}
