/*
 * Attaches EditAppAdapter.HeaderHolder's two view fields to views inside its item view and
 * detaches them again. The constructor looks up each id in source and casts the view to the
 * field's type. unbind nulls both fields and its own target, so the holder stops referencing the
 * views.
 */
package com.edu.eduapp.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.eduapp.R;
import com.edu.eduapp.widget.MaxHeightRecyclerView;

/**
 * Binds HeaderHolder's two fields by id (layout item_all_service_my_list).
 */
public class EditAppAdapter$HeaderHolder_ViewBinding implements Unbinder {
    private EditAppAdapter.HeaderHolder target;

    @UiThread
    public EditAppAdapter$HeaderHolder_ViewBinding(EditAppAdapter.HeaderHolder target, View source) {
        this.target = target;

        // Throws, naming the quoted field, when the id is absent or the view has another type;
        // recyclerview must be a MaxHeightRecyclerView.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", MaxHeightRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditAppAdapter.HeaderHolder target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.recyclerview = null;
    }
}
