/*
 * Connects the seven view fields of a HotAdapter.HotspotHolder to views found by id in a row
 * layout, and clears them again on unbind.
 */
package com.edu.eduapp.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.eduapp.R;

public class HotAdapter$HotspotHolder_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null marks the bindings as cleared.
     */
    private HotAdapter.HotspotHolder target;

    @UiThread
    public HotAdapter$HotspotHolder_ViewBinding(HotAdapter.HotspotHolder target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field description if the id is absent or the view has
        // another type, so the row layout must contain all seven ids.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.releaseTime = Utils.findRequiredViewAsType(source, R.id.releaseTime, "field 'releaseTime'", TextView.class);
        target.releaseAuthor = Utils.findRequiredViewAsType(source, R.id.releaseAuthor, "field 'releaseAuthor'", TextView.class);
        target.bm = Utils.findRequiredViewAsType(source, R.id.bm, "field 'bm'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.dividingLine = Utils.findRequiredViewAsType(source, R.id.dividingLine, "field 'dividingLine'", FrameLayout.class);
        target.layout_item = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layout_item'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotAdapter.HotspotHolder target = this.target;
        // target is nulled before the fields, so a second unbind call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.releaseTime = null;
        target.releaseAuthor = null;
        target.bm = null;
        target.image = null;
        target.dividingLine = null;
        target.layout_item = null;
    }
}
