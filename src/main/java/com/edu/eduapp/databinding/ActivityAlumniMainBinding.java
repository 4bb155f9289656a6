/*
 * Binds the alumni main screen, whose root is a BaseLoadingView, and exposes the inner
 * viewGroupAlumni view as a field. inflate builds the tree from R.layout.activity_alumni_main and
 * passes its root to bind, which performs the single lookup.
 */
package com.edu.eduapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.edu.eduapp.R;
import com.edu.eduapp.base.BaseLoadingView;

public final class ActivityAlumniMainBinding implements ViewBinding {
  @NonNull
  private final BaseLoadingView rootView;

  @NonNull
  public final BaseLoadingView viewGroupAlumni;

  private ActivityAlumniMainBinding(@NonNull BaseLoadingView rootView,
      @NonNull BaseLoadingView viewGroupAlumni) {
    this.rootView = rootView;
    this.viewGroupAlumni = viewGroupAlumni;
  }

  @Override
  @NonNull
  public BaseLoadingView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlumniMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlumniMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. Attaching is manual below, so attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_alumni_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlumniMainBinding bind(@NonNull View rootView) {
    // findViewById checks the root itself before its descendants, so if the root carries this id,
    // both fields reference the same view.
    BaseLoadingView viewGroupAlumni = rootView.findViewById(R.id.viewGroupAlumni);
    if (viewGroupAlumni == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("viewGroupAlumni"));
    }

    // The cast throws ClassCastException if bind is handed a root that is not a BaseLoadingView.
    return new ActivityAlumniMainBinding((BaseLoadingView) rootView, viewGroupAlumni);
  }
}
