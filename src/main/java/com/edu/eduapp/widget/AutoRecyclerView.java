package com.edu.eduapp.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.eduapp.function.homepage.service.tab.FragmentService;

/**
 * A looping banner that pages by itself: every few seconds it scrolls smoothly to the position set
 * with setPosition and reports that position to the scroll listener (which sets the next one).
 * Paging pauses while FragmentService.hidden is true (the service page is hidden or covered).
 */
public class AutoRecyclerView extends RecyclerView {
    private static final long INTERVAL = 4000;

    public interface ScrollListener {
        void onScroll(int position);
    }

    private int position;
    private ScrollListener scrollListener;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!FragmentService.hidden && getAdapter() != null && getAdapter().getItemCount() > 0) {
                smoothScrollToPosition(position);
                if (scrollListener != null) scrollListener.onScroll(position);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public AutoRecyclerView(@NonNull Context context) {
        super(context);
    }

    public AutoRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    public void start() {
        removeCallbacks(tick);
        postDelayed(tick, INTERVAL);
    }

    public void stop() {
        removeCallbacks(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
