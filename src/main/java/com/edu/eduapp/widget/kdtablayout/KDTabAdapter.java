package com.edu.eduapp.widget.kdtablayout;

import com.edu.eduapp.widget.kdtablayout.widget.KDTab;
import com.edu.eduapp.widget.kdtablayout.widget.KDTabIndicator;

/** Supplies the tabs and the indicator of a {@link KDTabLayout}. */
public abstract class KDTabAdapter {

    /** The tab view shown at this position. */
    public abstract KDTab createTab(int position);

    /** The indicator drawn under the selected tab; null draws none. */
    public abstract KDTabIndicator createIndicator();

    public abstract int getTabCount();
}
