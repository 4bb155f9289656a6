/*
 * Draws the selected-tab indicator as a filled, optionally rounded bar along the bottom of the tab
 * strip, sliding and stretching between two tabs as the pager scrolls. Sizes are turned from dp
 * into pixels with the layout's display density when set, and the size, colour and mode setters
 * invalidate the layout so the change shows. The left and right edges move separately, each paced
 * by its own interpolator.
 */
package com.edu.eduapp.widget.kdtablayout.widget.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.edu.eduapp.widget.kdtablayout.KDTabLayout;
import com.edu.eduapp.widget.kdtablayout.widget.KDTabIndicator;

/** A (rounded) bar under the selected tab. Sizes are given in dp. */
public class KDRecIndicator extends KDTabIndicator {
    /** The bar is as wide as the tab. */
    public static final int MODE_MATCH_TAB = 0;
    /** The bar has the width set with {@link #setIndicatorWidth(float)}. */
    public static final int MODE_FIXED = 1;

    private final KDTabLayout tabLayout;
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float indicatorHeight;
    private float cornerRadius;
    private float indicatorWidth;
    private int mode = MODE_MATCH_TAB;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();

    public KDRecIndicator(KDTabLayout tabLayout) {
        this.tabLayout = tabLayout;
        density = tabLayout.getResources().getDisplayMetrics().density;
        // Defaults: 2 dp high, 20 dp wide in fixed mode, white, square corners.
        indicatorHeight = 2 * density;
        indicatorWidth = 20 * density;
        paint.setColor(0xFFFFFFFF);
    }

    public void setIndicatorHeight(float dp) {
        indicatorHeight = dp * density;
        tabLayout.invalidate();
    }

    public void setColor(int color) {
        paint.setColor(color);
        tabLayout.invalidate();
    }

    public void setCornerRadius(float dp) {
        cornerRadius = dp * density;
        tabLayout.invalidate();
    }

    public void setMode(int mode) {
        this.mode = mode;
        tabLayout.invalidate();
    }

    public void setIndicatorWidth(float dp) {
        indicatorWidth = dp * density;
        tabLayout.invalidate();
    }

    /** Paces the trailing edge as the bar moves to the next tab. */
    public void setStartInterpolator(Interpolator interpolator) {
        startInterpolator = interpolator;
    }

    /** Paces the leading edge as the bar moves to the next tab. */
    public void setEndInterpolator(Interpolator interpolator) {
        endInterpolator = interpolator;
    }

    @Override
    public void draw(Canvas canvas, float fromCenter, float fromWidth, float toCenter, float toWidth,
                     float offset, float bottom) {
        // Half-widths come from the two tabs, or from the one fixed width for both in fixed mode.
        float fromHalf = (mode == MODE_FIXED ? indicatorWidth : fromWidth) / 2;
        float toHalf = (mode == MODE_FIXED ? indicatorWidth : toWidth) / 2;
        float s = startInterpolator.getInterpolation(offset);
        float e = endInterpolator.getInterpolation(offset);
        // Each edge moves from its place on the "from" tab to its place on the "to" tab by its
        // interpolated fraction; with tabs centred at 50 and 150, both 80 wide, and offset 0.5
        // under linear pacing, left goes from 10 to 60 and right from 90 to 140.
        float left = (fromCenter - fromHalf) + ((toCenter - toHalf) - (fromCenter - fromHalf)) * s;
        float right = (fromCenter + fromHalf) + ((toCenter + toHalf) - (fromCenter + fromHalf)) * e;
        // The bar sits flush with the bottom edge, indicatorHeight pixels tall.
        rect.set(left, bottom - indicatorHeight, right, bottom);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }
}
