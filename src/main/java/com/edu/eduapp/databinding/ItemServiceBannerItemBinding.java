/*
 * Binds the item_service_banner_item layout, whose root is a FrameLayout, to seven required
 * children: two FrameLayouts, two ImageViews, two TextViews and a LinearLayout. inflate builds the
 * tree from the layout resource and hands the root to bind. bind checks the children by ID in
 * declaration order and passes them to the private constructor. A missing child stops the checks
 * and raises a NullPointerException carrying its field name, so an instance exists only when every
 * reference is set.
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

public final class ItemServiceBannerItemBinding implements ViewBinding {
  /**
   * Unlike the child views, the root is private and exposed through getRoot, typed as FrameLayout
   * rather than as a plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bannerBottom;

  @NonNull
  public final ImageView bannerColor;

  @NonNull
  public final TextView bannerDetails;

  @NonNull
  public final ImageView bannerImg;

  @NonNull
  public final TextView bannerTitle;

  @NonNull
  public final FrameLayout viewGroup;

  @NonNull
  public final LinearLayout viewGroupOut;

  private ItemServiceBannerItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bannerBottom, @NonNull ImageView bannerColor,
      @NonNull TextView bannerDetails, @NonNull ImageView bannerImg, @NonNull TextView bannerTitle,
      @NonNull FrameLayout viewGroup, @NonNull LinearLayout viewGroupOut) {
    this.rootView = rootView;
    this.bannerBottom = bannerBottom;
    this.bannerColor = bannerColor;
    this.bannerDetails = bannerDetails;
    this.bannerImg = bannerImg;
    this.bannerTitle = bannerTitle;
    this.viewGroup = viewGroup;
    this.viewGroupOut = viewGroupOut;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching, if requested, is done by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_service_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceBannerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is missing.
    String missingId;
    missingId: {
      // The seven checks run in this order. With bannerImg and viewGroup both absent, the message
      // names bannerImg because it comes first.
      missingId = "bannerBottom";
      FrameLayout bannerBottom = rootView.findViewById(R.id.banner_bottom);
      if (bannerBottom == null) {
        break missingId;
      }

      missingId = "bannerColor";
      ImageView bannerColor = rootView.findViewById(R.id.banner_color);
      if (bannerColor == null) {
        break missingId;
      }

      missingId = "bannerDetails";
      TextView bannerDetails = rootView.findViewById(R.id.banner_details);
      if (bannerDetails == null) {
        break missingId;
      }

      missingId = "bannerImg";
      // This resource ID is written the same as its field name, unlike the banner_ IDs above, so
      // the message text matches the resource name only for this ID and the two viewGroup IDs.
      ImageView bannerImg = rootView.findViewById(R.id.bannerImg);
      if (bannerImg == null) {
        break missingId;
      }

      missingId = "bannerTitle";
      TextView bannerTitle = rootView.findViewById(R.id.banner_title);
      if (bannerTitle == null) {
        break missingId;
      }

      missingId = "viewGroup";
      FrameLayout viewGroup = rootView.findViewById(R.id.viewGroup);
      if (viewGroup == null) {
        break missingId;
      }

      missingId = "viewGroupOut";
      LinearLayout viewGroupOut = rootView.findViewById(R.id.viewGroupOut);
      if (viewGroupOut == null) {
        break missingId;
      }

      // Casting to FrameLayout requires the layout's root to be that type. Otherwise a
      // ClassCastException is thrown, and only after all lookups have succeeded.
      return new ItemServiceBannerItemBinding((FrameLayout) rootView, bannerBottom, bannerColor,
          bannerDetails, bannerImg, bannerTitle, viewGroup, viewGroupOut);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
