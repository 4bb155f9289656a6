/*
 * Wraps R.layout.adapter_loading_layout_edu_empty and exposes only its LinearLayout root, with no
 * child lookups. inflate builds the tree, and bind checks the root and wraps it.
 */
package com.edu.eduapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.edu.eduapp.R;

public final class AdapterLoadingLayoutEduEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AdapterLoadingLayoutEduEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLoadingLayoutEduEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLoadingLayoutEduEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.adapter_loading_layout_edu_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLoadingLayoutEduEmptyBinding bind(@NonNull View rootView) {
    // With no children to find, this explicit check is the only validation, and a null root fails
    // here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new AdapterLoadingLayoutEduEmptyBinding((LinearLayout) rootView);
  }
}
