/*
 * Builds a scrolling row of tab views from an adapter, keeps their selection in step with a
 * ViewPager, and draws a moving indicator under them. Pager callbacks, rebuilds and setViewPager
 * all go through select, which stores the current page and offset, hands each tab its selected
 * fraction, centres a newly settled tab and invalidates the strip. The inner Strip reads that
 * shared position and offset in dispatchDraw to tell the indicator which two tabs to blend
 * between. Setting the adapter or tab mode rebuilds every tab, so either can come before or after
 * setViewPager.
 */
package com.edu.eduapp.widget.kdtablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.edu.eduapp.widget.kdtablayout.widget.KDTab;
import com.edu.eduapp.widget.kdtablayout.widget.KDTabIndicator;

/**
 * A horizontal strip of tabs over a ViewPager: the tabs come from a {@link KDTabAdapter}, the
 * selected one follows the pager, and the adapter's indicator is drawn under it.
 */
public class KDTabLayout extends HorizontalScrollView {
    /** Tabs keep their own width and the strip scrolls. */
    public static final int TAB_MODE_SCROLLABLE = 0;
    /** Tabs share the layout's width equally. */
    public static final int TAB_MODE_FIXED = 1;

    private final Strip strip;
    private KDTabAdapter adapter;
    private KDTabIndicator indicator;
    private ViewPager viewPager;
    private int tabMode = TAB_MODE_SCROLLABLE;
    /**
     * Page index and fraction toward the next page, as last passed to select; Strip reads both
     * when drawing.
     */
    private int position;
    private float offset;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            select(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            select(position, 0f);
        }
    };

    public KDTabLayout(Context context) {
        this(context, null);
    }

    public KDTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Lets the strip stretch to the scroll view's width, which fixed mode needs so the
        // weighted tabs have space to share.
        setFillViewport(true);
        strip = new Strip(context);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabMode(int tabMode) {
        this.tabMode = tabMode;
        buildTabs();
    }

    public void setContentAdapter(KDTabAdapter adapter) {
        this.adapter = adapter;
        buildTabs();
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageListener);
        select(viewPager.getCurrentItem(), 0f);
    }

    private void buildTabs() {
        strip.removeAllViews();
        indicator = null;
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getTabCount(); i++) {
            KDTab tab = adapter.createTab(i);
            LinearLayout.LayoutParams lp = tabMode == TAB_MODE_FIXED
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            strip.addView(tab, lp);
        }
        indicator = adapter.createIndicator();
        // Keeps the old selection where it still exists: position 5 with 3 new tabs selects tab 2,
        // and an empty adapter selects 0.
        select(Math.min(position, Math.max(0, strip.getChildCount() - 1)), 0f);
    }

    private void select(int position, float offset) {
        boolean changed = position != this.position;
        this.position = position;
        this.offset = offset;
        int count = strip.getChildCount();
        for (int i = 0; i < count; i++) {
            // Tab i gets 1 − offset if it is the current page, offset if it is the next one, else
            // 0; at page 2 with offset 0.3, tab 2 gets 0.7 and tab 3 gets 0.3.
            float f = i == position ? 1 - offset : (i == position + 1 ? offset : 0f);
            ((KDTab) strip.getChildAt(i)).setSelectedFraction(f);
        }
        // Scrolls only once a new page has settled, centring its tab in the visible area, with the
        // scroll position clamped at zero.
        if (changed && offset == 0f && position < count) {
            View tab = strip.getChildAt(position);
            smoothScrollTo(Math.max(0, tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2), 0);
        }
        strip.invalidate();
    }

    /** The row of tabs; draws the indicator over its children. */
    private final class Strip extends LinearLayout {
        Strip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            int count = getChildCount();
            // position can lie past the last tab, for example when the pager has more pages than
            // the adapter has tabs.
            if (indicator == null || count == 0 || position >= count) {
                return;
            }
            View from = getChildAt(position);
            // On the last tab the "to" tab is the same view, so the indicator stays put.
            View to = getChildAt(Math.min(position + 1, count - 1));
            indicator.draw(canvas, from.getLeft() + from.getWidth() / 2f, from.getWidth(),
                    to.getLeft() + to.getWidth() / 2f, to.getWidth(), offset, getHeight());
        }
    }
}
