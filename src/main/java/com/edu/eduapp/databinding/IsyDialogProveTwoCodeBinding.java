/*
 * Gives typed access to the isy_dialog_prove_two_code layout: its root LinearLayout and one
 * required ImageView, codeImg. inflate builds the tree and calls bind, which throws a
 * NullPointerException naming codeImg when that ID is not found under the root.
 */
package com.edu.eduapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.edu.eduapp.R;

public final class IsyDialogProveTwoCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView codeImg;

  private IsyDialogProveTwoCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView codeImg) {
    this.rootView = rootView;
    this.codeImg = codeImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IsyDialogProveTwoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IsyDialogProveTwoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.isy_dialog_prove_two_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IsyDialogProveTwoCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is missing.
    String missingId;
    missingId: {
      missingId = "codeImg";
      // The lookup result is assigned as an ImageView, so if a view of another type carries this
      // ID, the implicit cast throws ClassCastException instead of the missing-view error.
      ImageView codeImg = rootView.findViewById(R.id.codeImg);
      if (codeImg == null) {
        break missingId;
      }

      // Constructed only after codeImg is found, so the field is never null.
      return new IsyDialogProveTwoCodeBinding((LinearLayout) rootView, codeImg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
