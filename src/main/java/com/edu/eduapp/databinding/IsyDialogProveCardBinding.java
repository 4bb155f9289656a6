/*
 * Binds the isy_dialog_prove_card layout to typed references for its root LinearLayout and two
 * required children, close and register. The inflate overloads build the view tree and defer to
 * bind, which looks up both views by ID and throws a NullPointerException naming the first one
 * absent.
 */
package com.edu.eduapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.edu.eduapp.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;

public final class IsyDialogProveCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout close;

  @NonNull
  public final QMUIAlphaButton register;

  private IsyDialogProveCardBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout close,
      @NonNull QMUIAlphaButton register) {
    this.rootView = rootView;
    this.close = close;
    this.register = register;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IsyDialogProveCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IsyDialogProveCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params here. Attaching happens
    // through addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.isy_dialog_prove_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IsyDialogProveCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is missing.
    String missingId;
    missingId: {
      // close is checked before register, so when both are absent the message names close.
      missingId = "close";
      FrameLayout close = rootView.findViewById(R.id.close);
      if (close == null) {
        break missingId;
      }

      missingId = "register";
      QMUIAlphaButton register = rootView.findViewById(R.id.register);
      if (register == null) {
        break missingId;
      }

      // Both lookups succeeded. The root must itself be a LinearLayout, or this cast throws
      // ClassCastException.
      return new IsyDialogProveCardBinding((LinearLayout) rootView, close, register);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
