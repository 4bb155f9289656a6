/*
 * Wraps the about-app header layout so callers get its checkApp, policy and policyPic views as
 * typed fields instead of repeated lookups. The inflate methods build the tree from
 * R.layout.about_app_header_layout and hand its root to bind. bind finds each child and constructs
 * the instance, and it can also be called on a tree inflated elsewhere. The fields are final, so
 * an instance keeps the same references for its lifetime.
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

public final class AboutAppHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkApp;

  @NonNull
  public final LinearLayout policy;

  @NonNull
  public final ImageView policyPic;

  private AboutAppHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkApp, @NonNull LinearLayout policy, @NonNull ImageView policyPic) {
    this.rootView = rootView;
    this.checkApp = checkApp;
    this.policy = policy;
    this.policyPic = policyPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutAppHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutAppHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it, and attaching is
    // always done by hand below. Passing attachToParent true with a null parent therefore fails at
    // addView.
    View root = inflater.inflate(R.layout.about_app_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutAppHeaderLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its name first so a missing view can be reported.
    String missingId;
    // Any failed lookup breaks out of this labeled block straight to the throw, and when all three
    // views are found the return leaves before reaching it.
    missingId: {
      missingId = "checkApp";
      LinearLayout checkApp = rootView.findViewById(R.id.checkApp);
      if (checkApp == null) {
        break missingId;
      }

      missingId = "policy";
      LinearLayout policy = rootView.findViewById(R.id.policy);
      if (policy == null) {
        break missingId;
      }

      missingId = "policyPic";
      ImageView policyPic = rootView.findViewById(R.id.policyPic);
      if (policyPic == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new AboutAppHeaderLayoutBinding((LinearLayout) rootView, checkApp, policy, policyPic);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
