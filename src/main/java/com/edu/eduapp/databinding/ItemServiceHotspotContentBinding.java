/*
 * Binds the item_service_hotspot_content layout to its root LinearLayout and seven required
 * children: four TextViews, a FrameLayout, an ImageView and a LinearLayout. Either inflate
 * overload builds the tree and calls bind, which resolves each child by ID in a fixed order and
 * then builds the binding through the private constructor. The first unresolved ID ends the
 * lookups with a NullPointerException naming that field, so a returned binding never holds a null
 * reference.
 */
package com.edu.eduapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.edu.eduapp.R;

public final class ItemServiceHotspotContentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whereas the child LinearLayout layoutItem is a
   * public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bm;

  @NonNull
  public final FrameLayout dividingLine;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextView releaseAuthor;

  @NonNull
  public final TextView releaseTime;

  @NonNull
  public final TextView title;

  private ItemServiceHotspotContentBinding(@NonNull LinearLayout rootView, @NonNull TextView bm,
      @NonNull FrameLayout dividingLine, @NonNull ImageView image,
      @NonNull LinearLayout layoutItem, @NonNull TextView releaseAuthor,
      @NonNull TextView releaseTime, @NonNull TextView title) {
    this.rootView = rootView;
    this.bm = bm;
    this.dividingLine = dividingLine;
    this.image = image;
    this.layoutItem = layoutItem;
    this.releaseAuthor = releaseAuthor;
    this.releaseTime = releaseTime;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceHotspotContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root is built without container layout params
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceHotspotContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. The explicit addView below does it, so a true
    // flag with a null parent cannot be used.
    View root = inflater.inflate(R.layout.item_service_hotspot_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceHotspotContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is missing.
    String missingId;
    missingId: {
      // bm is checked first. If the layout lacked both bm and title, only bm would be named.
      missingId = "bm";
      TextView bm = rootView.findViewById(R.id.bm);
      if (bm == null) {
        break missingId;
      }

      missingId = "dividingLine";
      FrameLayout dividingLine = rootView.findViewById(R.id.dividingLine);
      if (dividingLine == null) {
        break missingId;
      }

      missingId = "image";
      ImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      missingId = "layoutItem";
      // The field name layoutItem differs from the resource name layout_item, and the exception
      // message uses the field name.
      LinearLayout layoutItem = rootView.findViewById(R.id.layout_item);
      if (layoutItem == null) {
        break missingId;
      }

      missingId = "releaseAuthor";
      TextView releaseAuthor = rootView.findViewById(R.id.releaseAuthor);
      if (releaseAuthor == null) {
        break missingId;
      }

      missingId = "releaseTime";
      TextView releaseTime = rootView.findViewById(R.id.releaseTime);
      if (releaseTime == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // All seven lookups succeeded. The root itself must be a LinearLayout for this cast.
      return new ItemServiceHotspotContentBinding((LinearLayout) rootView, bm, dividingLine, image,
          layoutItem, releaseAuthor, releaseTime, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
