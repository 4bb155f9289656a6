/*
 * Caps a RecyclerView's measured height at a pixel maximum read from the layout's
 * android:maxHeight attribute; at zero the parent's constraints pass through unchanged.
 */
package com.edu.eduapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.eduapp.R;

/**
 * A RecyclerView no taller than android:maxHeight (no limit when unset); it scrolls beyond that.
 */
public class MaxHeightRecyclerView extends RecyclerView {
    private int maxHeight;

    public MaxHeightRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        maxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightRecyclerView_android_maxHeight, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight > 0) {
            int mode = MeasureSpec.getMode(heightSpec);
            int size = MeasureSpec.getSize(heightSpec);
            // An unbounded spec, or a bound above the cap, becomes AT_MOST the cap, so the list
            // wraps its content up to that height; with a 300 px cap an EXACTLY 500 spec becomes
            // AT_MOST 300, while EXACTLY 200 is left alone.
            if (mode == MeasureSpec.UNSPECIFIED || size > maxHeight) {
                heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
