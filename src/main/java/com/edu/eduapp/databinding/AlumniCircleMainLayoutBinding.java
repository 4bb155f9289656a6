/*
 * Finds the eleven named child views of the alumni_circle_main_layout layout once and keeps them
 * in final fields, so callers reach each view without repeating ID searches. Control runs from
 * inflate to bind to the private constructor: the one-argument inflate defers to the
 * three-argument one, which inflates the layout and passes its root to bind. bind checks every
 * expected view in a fixed order and throws on the first one that is absent, so any object it
 * returns holds only non-null references. getRoot returns the top LinearLayout that bind searched.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.edu.eduapp.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class AlumniCircleMainLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout infoBar;

  @NonNull
  public final TextView label;

  @NonNull
  public final FrameLayout newMessage;

  @NonNull
  public final TextView newMessageNum;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ImageView releaseInfo;

  @NonNull
  public final ImageView searchInfo;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final ImageView userCenter;

  /**
   * Private, so bind is the only way to build an instance, whether called directly or through
   * inflate, and bind passes only views it has already found.
   */
  private AlumniCircleMainLayoutBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView imgBack, @NonNull LinearLayout infoBar, @NonNull TextView label,
      @NonNull FrameLayout newMessage, @NonNull TextView newMessageNum,
      @NonNull RecyclerView recyclerview, @NonNull ImageView releaseInfo,
      @NonNull ImageView searchInfo, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull ImageView userCenter) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.imgBack = imgBack;
    this.infoBar = infoBar;
    this.label = label;
    this.newMessage = newMessage;
    this.newMessageNum = newMessageNum;
    this.recyclerview = recyclerview;
    this.releaseInfo = releaseInfo;
    this.searchInfo = searchInfo;
    this.smartRefresh = smartRefresh;
    this.userCenter = userCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlumniCircleMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no parent-derived layout params and is
    // left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlumniCircleMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always refused here and done by hand below, so both cases follow one path.
    View root = inflater.inflate(R.layout.alumni_circle_main_layout, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Even after attaching, the lookup runs on the inflated root, not on parent.
    return bind(root);
  }

  @NonNull
  public static AlumniCircleMainLayoutBinding bind(@NonNull View rootView) {
    // id and missingName are overwritten before each lookup, so when a check breaks out they
    // describe exactly the view that failed. missingName holds the field name, not the resource
    // name, so a missing img_back is reported as imgBack.
    int id;
    String missingName;
    // Any break from this labelled block skips the return and lands on the throw after it.
    // Reaching the return means all eleven lookups succeeded.
    missingId: {
      id = R.id.appBar;
      missingName = "appBar";
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.img_back;
      missingName = "imgBack";
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.infoBar;
      missingName = "infoBar";
      LinearLayout infoBar = rootView.findViewById(id);
      if (infoBar == null) {
        break missingId;
      }

      id = R.id.label;
      missingName = "label";
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.newMessage;
      missingName = "newMessage";
      FrameLayout newMessage = rootView.findViewById(id);
      if (newMessage == null) {
        break missingId;
      }

      id = R.id.newMessageNum;
      missingName = "newMessageNum";
      TextView newMessageNum = rootView.findViewById(id);
      if (newMessageNum == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      missingName = "recyclerview";
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.releaseInfo;
      missingName = "releaseInfo";
      ImageView releaseInfo = rootView.findViewById(id);
      if (releaseInfo == null) {
        break missingId;
      }

      id = R.id.searchInfo;
      missingName = "searchInfo";
      ImageView searchInfo = rootView.findViewById(id);
      if (searchInfo == null) {
        break missingId;
      }

      id = R.id.smartRefresh;
      missingName = "smartRefresh";
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.userCenter;
      missingName = "userCenter";
      ImageView userCenter = rootView.findViewById(id);
      if (userCenter == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type raises
      // ClassCastException here.
      return new AlumniCircleMainLayoutBinding((LinearLayout) rootView, appBar, imgBack, infoBar,
          label, newMessage, newMessageNum, recyclerview, releaseInfo, searchInfo, smartRefresh,
          userCenter);
    }
    // Only the first missing view is reported, in the order checked above. For example, with
    // appBar and imgBack present but infoBar absent, the message ends in infoBar and the eight
    // later views are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
