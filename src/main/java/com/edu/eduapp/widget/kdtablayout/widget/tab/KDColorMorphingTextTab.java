/*
 * Draws one line of text as a tab whose size, colour and boldness blend from a normal to a
 * selected look by the fraction KDTabLayout passes in. Sizes given in sp or dp are stored as
 * pixels; size and padding setters request a new layout, colour setters only a redraw. The view
 * measures itself for the larger of the two text sizes, so its bounds stay fixed while the text
 * grows and shrinks inside them.
 */
package com.edu.eduapp.widget.kdtablayout.widget.tab;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;

import com.edu.eduapp.widget.kdtablayout.widget.KDTab;

/** A text tab whose colour and size morph between the normal and the selected look. */
public class KDColorMorphingTextTab extends KDTab {
    private final String text;
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator argb = new ArgbEvaluator();
    private final float density;
    private final float scaledDensity;
    private float horizontalPadding;
    private float selectedTextSize;
    private float normalTextSize;
    private int selectedTextColor = Color.BLACK;
    private int normalTextColor = Color.GRAY;
    private float fraction;

    public KDColorMorphingTextTab(Context context, String text) {
        super(context);
        this.text = text;
        density = getResources().getDisplayMetrics().density;
        scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        selectedTextSize = 16 * scaledDensity;
        normalTextSize = 14 * scaledDensity;
        horizontalPadding = 10 * density;
        setContentDescription(text);
    }

    public String getText() {
        return text;
    }

    public void setHorizontalPadding(float dp) {
        horizontalPadding = dp * density;
        requestLayout();
    }

    public void setSelectedTextSize(float sp) {
        selectedTextSize = sp * scaledDensity;
        requestLayout();
    }

    public void setNormalTextSize(float sp) {
        normalTextSize = sp * scaledDensity;
        requestLayout();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        invalidate();
    }

    public void setNormalTextColor(int color) {
        normalTextColor = color;
        invalidate();
    }

    @Override
    public void setSelectedFraction(float fraction) {
        this.fraction = fraction;
        // The view's selected state flips at the halfway point, matching the switch to bold text
        // in onDraw.
        setSelected(fraction >= 0.5f);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured at the larger size so the tab keeps its width while the pager scrolls; the
        // height adds 8 dp to the font's ascent-to-descent span.
        paint.setTextSize(Math.max(selectedTextSize, normalTextSize));
        int w = (int) Math.ceil(paint.measureText(text) + 2 * horizontalPadding);
        Paint.FontMetrics fm = paint.getFontMetrics();
        int h = (int) Math.ceil(fm.descent - fm.ascent + 8 * density);
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Size is linear in fraction: with 14 and 16 sp sizes and fraction 0.25 it draws at 14.5
        // sp; ArgbEvaluator blends the colours channel by channel.
        paint.setTextSize(normalTextSize + (selectedTextSize - normalTextSize) * fraction);
        paint.setColor((Integer) argb.evaluate(fraction, normalTextColor, selectedTextColor));
        paint.setFakeBoldText(fraction >= 0.5f);
        float x = (getWidth() - paint.measureText(text)) / 2;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centres the text block vertically; ascent is negative, so subtracting it moves the
        // baseline down from the block's top.
        float y = (getHeight() - (fm.descent - fm.ascent)) / 2 - fm.ascent;
        canvas.drawText(text, x, y, paint);
    }
}
