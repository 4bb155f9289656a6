/*
 * Looks up the holder's checkbox and image views in its item view when constructed, and clears
 * both fields again on unbind, which works only once per binding.
 */
package com.edu.eduapp.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.eduapp.R;

/** Binds GridImgHolder's two fields by id. */
public class GridImgAdapter$GridImgHolder_ViewBinding implements Unbinder {
    private GridImgAdapter.GridImgHolder target;

    @UiThread
    public GridImgAdapter$GridImgHolder_ViewBinding(GridImgAdapter.GridImgHolder target, View source) {
        this.target = target;

        // Throws if the view with this id is missing or of another type; the quoted field name
        // goes into that error message.
        target.mCbChoose = Utils.findRequiredViewAsType(source, R.id.cb_choose, "field 'mCbChoose'", CheckBox.class);
        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GridImgAdapter.GridImgHolder target = this.target;
        // The first unbind nulls target, so any later call ends up here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCbChoose = null;
        target.mIvImg = null;
    }
}
