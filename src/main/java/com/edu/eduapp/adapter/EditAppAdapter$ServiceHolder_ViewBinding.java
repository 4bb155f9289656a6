/*
 * Attaches EditAppAdapter.ServiceHolder's two view fields to views inside its item view and
 * detaches them again. The constructor looks up each id in source and casts the view to the
 * field's type. unbind nulls both fields and its own target, so the holder stops referencing the
 * views.
 */
package com.edu.eduapp.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.eduapp.R;

/**
 * Binds ServiceHolder's two fields by id (layout item_all_service_list).
 */
public class EditAppAdapter$ServiceHolder_ViewBinding implements Unbinder {
    private EditAppAdapter.ServiceHolder target;

    @UiThread
    public EditAppAdapter$ServiceHolder_ViewBinding(EditAppAdapter.ServiceHolder target, View source) {
        this.target = target;

        target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
        // Throws, naming the quoted field, when the id is absent or the view has another type;
        // here a plain RecyclerView is enough.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditAppAdapter.ServiceHolder target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.recyclerview = null;
    }
}
