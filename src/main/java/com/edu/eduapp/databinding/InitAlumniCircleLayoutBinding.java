/*
 * Holds the profile form's six child views in typed fields. inflate inflates the layout, attaches
 * it to parent if asked, and passes the root to bind. bind looks up each id in turn and builds the
 * binding only when all six views are found. The labeled block records the name of the view being
 * looked up, so the first missing one ends the block and its name goes into the exception.
 */
package com.edu.eduapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.edu.eduapp.R;

/**
 * Binds init_alumni_circle_layout (root LinearLayout), the profile form included in
 * activity_init_alumni as initAlumni.
 */
public final class InitAlumniCircleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreement;

  @NonNull
  public final ImageView headPortrait;

  @NonNull
  public final EditText nickName;

  @NonNull
  public final CheckBox readStatus;

  @NonNull
  public final EditText sign;

  @NonNull
  public final Button startAlumni;

  private InitAlumniCircleLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView agreement,
      @NonNull ImageView headPortrait, @NonNull EditText nickName, @NonNull CheckBox readStatus,
      @NonNull EditText sign, @NonNull Button startAlumni) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.headPortrait = headPortrait;
    this.nickName = nickName;
    this.readStatus = readStatus;
    this.sign = sign;
    this.startAlumni = startAlumni;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InitAlumniCircleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params from the root's own attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitAlumniCircleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and added by hand afterwards, so bind receives the inflated root
    // rather than parent.
    View root = inflater.inflate(R.layout.init_alumni_circle_layout, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitAlumniCircleLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    // Example: if nickName is absent, the block breaks after missingId was set to "nickName", the
    // later ids are never looked up, and the message ends in "nickName".
    missingId: {
      missingId = "agreement";
      TextView agreement = rootView.findViewById(R.id.agreement);
      if (agreement == null) {
        break missingId;
      }

      missingId = "headPortrait";
      ImageView headPortrait = rootView.findViewById(R.id.headPortrait);
      if (headPortrait == null) {
        break missingId;
      }

      missingId = "nickName";
      EditText nickName = rootView.findViewById(R.id.nickName);
      if (nickName == null) {
        break missingId;
      }

      missingId = "readStatus";
      CheckBox readStatus = rootView.findViewById(R.id.readStatus);
      if (readStatus == null) {
        break missingId;
      }

      missingId = "sign";
      EditText sign = rootView.findViewById(R.id.sign);
      if (sign == null) {
        break missingId;
      }

      missingId = "startAlumni";
      Button startAlumni = rootView.findViewById(R.id.startAlumni);
      if (startAlumni == null) {
        break missingId;
      }

      // The cast holds only when the view passed in is a LinearLayout; any other view type throws
      // ClassCastException.
      return new InitAlumniCircleLayoutBinding((LinearLayout) rootView, agreement, headPortrait,
          nickName, readStatus, sign, startAlumni);
    }
    // Reached only through a break, so missingId always names the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
