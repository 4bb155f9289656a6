/*
 * Binds a screen made of a back button image and an included circle layout wrapped in its own
 * InitAlumniCircleLayoutBinding. inflate builds R.layout.activity_init_alumni and passes the root
 * to bind. bind looks up backPage, then the included root, and throws naming the first one
 * missing.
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

public final class ActivityInitAlumniBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backPage;

  @NonNull
  public final InitAlumniCircleLayoutBinding initAlumni;

  private ActivityInitAlumniBinding(@NonNull LinearLayout rootView, @NonNull ImageView backPage,
      @NonNull InitAlumniCircleLayoutBinding initAlumni) {
    this.rootView = rootView;
    this.backPage = backPage;
    this.initAlumni = initAlumni;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInitAlumniBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInitAlumniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is done by hand below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_init_alumni, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInitAlumniBinding bind(@NonNull View rootView) {
    // Each lookup records its name first so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "backPage";
      ImageView backPage = rootView.findViewById(R.id.backPage);
      if (backPage == null) {
        break missingId;
      }

      missingId = "initAlumni";
      // Only the included layout's root is found here, and its children are resolved by
      // InitAlumniCircleLayoutBinding.bind. An exception from that call propagates instead of
      // reaching the throw below.
      View initAlumni = rootView.findViewById(R.id.initAlumni);
      if (initAlumni == null) {
        break missingId;
      }
      InitAlumniCircleLayoutBinding binding_initAlumni = InitAlumniCircleLayoutBinding.bind(initAlumni);

      // This is reached only when both lookups succeeded, and the cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new ActivityInitAlumniBinding((LinearLayout) rootView, backPage, binding_initAlumni);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
