/*
 * Wraps the item_my_file_layout tree, keeping its root LinearLayout and three required children:
 * two TextViews and an ImageView. Callers get a binding from inflate, which builds the tree and
 * calls bind, or by calling bind on an existing view. bind looks the children up by resource ID
 * and throws a NullPointerException naming the first one missing.
 */
package com.edu.eduapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.edu.eduapp.R;

public final class ItemMyFileLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fileDownInfo;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ImageView fileType;

  private ItemMyFileLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView fileDownInfo,
      @NonNull TextView fileName, @NonNull ImageView fileType) {
    this.rootView = rootView;
    this.fileDownInfo = fileDownInfo;
    this.fileName = fileName;
    this.fileType = fileType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyFileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given, the root gets layout params sized for that parent but is not attached
    // yet. The addView below attaches it only when asked, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.item_my_file_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyFileLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is missing.
    String missingId;
    missingId: {
      // The reported name is the field name, not the resource name. For example, a missing
      // file_down_info gives a message ending in fileDownInfo.
      missingId = "fileDownInfo";
      TextView fileDownInfo = rootView.findViewById(R.id.file_down_info);
      if (fileDownInfo == null) {
        break missingId;
      }

      missingId = "fileName";
      TextView fileName = rootView.findViewById(R.id.file_name);
      if (fileName == null) {
        break missingId;
      }

      missingId = "fileType";
      ImageView fileType = rootView.findViewById(R.id.file_type);
      if (fileType == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. It runs only after all three
      // lookups succeed.
      return new ItemMyFileLayoutBinding((LinearLayout) rootView, fileDownInfo, fileName, fileType);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
