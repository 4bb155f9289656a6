/*
 * Wraps an inflated public_title_layout and holds typed references to its back image, title text
 * and right-hand text button. Both inflate methods end in bind, which looks each child up by id
 * under the root and fails with a NullPointerException naming the first one absent.
 */
package com.edu.eduapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.edu.eduapp.R;

/**
 * Binds public_title_layout: back button, title and right button, all of which must be present.
 */
public final class PublicTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView rightBtn;

  @NonNull
  public final TextView title;

  private PublicTitleLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
      @NonNull TextView rightBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.rightBtn = rightBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the parent supply layout params. The view is
    // added by hand afterwards, so bind always receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.public_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicTitleLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    // Labeled block: missingId is set before each lookup, so a break lands on the throw below
    // carrying the name of the view not found, e.g. "rightBtn" when right_btn is absent.
    missingId: {
      missingId = "imgBack";
      ImageView imgBack = rootView.findViewById(R.id.img_back);
      if (imgBack == null) {
        break missingId;
      }

      missingId = "rightBtn";
      TextView rightBtn = rootView.findViewById(R.id.right_btn);
      if (rightBtn == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout; any other root type fails this cast with a
      // ClassCastException.
      return new PublicTitleLayoutBinding((RelativeLayout) rootView, imgBack, rightBtn, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
