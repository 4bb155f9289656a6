package com.edu.eduapp.widget.kdtablayout.widget;

import android.content.Context;
import android.view.View;

/** One tab of a KDTabLayout. */
public abstract class KDTab extends View {

    public KDTab(Context context) {
        super(context);
    }

    /**
     * How selected the tab is: 1 selected, 0 not, in between while the pager scrolls from or to it.
     */
    public abstract void setSelectedFraction(float fraction);
}
