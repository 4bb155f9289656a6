package com.edu.eduapp.widget.kdtablayout.widget;

import android.graphics.Canvas;

/** Drawn by KDTabLayout under its tabs. */
public abstract class KDTabIndicator {

    /**
     * Draws the indicator moving from one tab to the next. Centres and widths are in the tab strip's
     * coordinates; offset runs from 0 (on the "from" tab) to 1 (on the "to" tab); bottom is the
     * strip's height.
     */
    public abstract void draw(Canvas canvas, float fromCenter, float fromWidth, float toCenter,
                              float toWidth, float offset, float bottom);
}
