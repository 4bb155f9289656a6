/*
 * Binds the popup_label layout to its root LinearLayout and four required children, including a
 * TagFlowLayout and a QMUIAlphaImageButton. inflate builds the tree and passes the root to bind.
 * bind returns a binding only if it finds all four children by ID. Otherwise it throws a
 * NullPointerException naming the first one missing.
 */
package com.edu.eduapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.edu.eduapp.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class PopupLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any view type carrying this ID satisfies the lookup without a cast
   * failure.
   */
  @NonNull
  public final View background;

  @NonNull
  public final QMUIAlphaImageButton close;

  @NonNull
  public final TagFlowLayout flowLayout;

  @NonNull
  public final TextView tipInfo;

  private PopupLabelBinding(@NonNull LinearLayout rootView, @NonNull View background,
      @NonNull QMUIAlphaImageButton close, @NonNull TagFlowLayout flowLayout,
      @NonNull TextView tipInfo) {
    this.rootView = rootView;
    this.background = background;
    this.close = close;
    this.flowLayout = flowLayout;
    this.tipInfo = tipInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent only for layout params. Attaching is
    // left to the addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLabelBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is missing.
    String missingId;
    missingId: {
      // Checked in the order background, close, flowLayout, tipInfo. For example, if close and
      // tipInfo are both absent, the message names close.
      missingId = "background";
      View background = rootView.findViewById(R.id.background);
      if (background == null) {
        break missingId;
      }

      missingId = "close";
      QMUIAlphaImageButton close = rootView.findViewById(R.id.close);
      if (close == null) {
        break missingId;
      }

      missingId = "flowLayout";
      TagFlowLayout flowLayout = rootView.findViewById(R.id.flowLayout);
      if (flowLayout == null) {
        break missingId;
      }

      missingId = "tipInfo";
      TextView tipInfo = rootView.findViewById(R.id.tipInfo);
      if (tipInfo == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new PopupLabelBinding((LinearLayout) rootView, background, close, flowLayout, tipInfo);
    }
    // The message is the fixed prefix followed by the field name, for example ending in flowLayout
    // when the tag layout is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
