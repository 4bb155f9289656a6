/*
 * Holds typed references to a screen made of a title bar, a profile picture, user name and key id
 * labels, a QR code image with a refresh control and a time label, a tip text and an eye toggle.
 * inflate creates the tree from R.layout.activity_campus_card and hands the root to bind. bind
 * resolves eleven children in a fixed order and stops at the first one missing. The title bar is
 * wrapped in its own PublicTitleLayoutBinding rather than stored as a plain view.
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
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ActivityCampusCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout eyeLayout;

  @NonNull
  public final ImageView eyeStatus;

  @NonNull
  public final QMUIRadiusImageView headPortrait;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final QMUIAlphaTextView refreshCode;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView tipContent;

  /**
   * This is a nested binding for the included title bar, and callers reach its inner views through
   * this object.
   */
  @NonNull
  public final PublicTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView userKeyId;

  @NonNull
  public final TextView userKeyIdName;

  @NonNull
  public final TextView userName;

  private ActivityCampusCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout eyeLayout, @NonNull ImageView eyeStatus,
      @NonNull QMUIRadiusImageView headPortrait, @NonNull ImageView qrCode,
      @NonNull QMUIAlphaTextView refreshCode, @NonNull TextView timeTv,
      @NonNull TextView tipContent, @NonNull PublicTitleLayoutBinding titleLayout,
      @NonNull TextView userKeyId, @NonNull TextView userKeyIdName, @NonNull TextView userName) {
    this.rootView = rootView;
    this.eyeLayout = eyeLayout;
    this.eyeStatus = eyeStatus;
    this.headPortrait = headPortrait;
    this.qrCode = qrCode;
    this.refreshCode = refreshCode;
    this.timeTv = timeTv;
    this.tipContent = tipContent;
    this.titleLayout = titleLayout;
    this.userKeyId = userKeyId;
    this.userKeyIdName = userKeyIdName;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCampusCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCampusCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params, because attaching is done manually below. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_campus_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCampusCardBinding bind(@NonNull View rootView) {
    // Each lookup records its name first so a missing view can be reported.
    String missingId;
    // Lookups run in field order, so when several views are absent the exception names only the
    // first. For example, with eyeStatus and userName both gone, the message ends in eyeStatus.
    missingId: {
      missingId = "eyeLayout";
      LinearLayout eyeLayout = rootView.findViewById(R.id.eyeLayout);
      if (eyeLayout == null) {
        break missingId;
      }

      missingId = "eyeStatus";
      ImageView eyeStatus = rootView.findViewById(R.id.eyeStatus);
      if (eyeStatus == null) {
        break missingId;
      }

      missingId = "headPortrait";
      QMUIRadiusImageView headPortrait = rootView.findViewById(R.id.headPortrait);
      if (headPortrait == null) {
        break missingId;
      }

      missingId = "qrCode";
      ImageView qrCode = rootView.findViewById(R.id.qrCode);
      if (qrCode == null) {
        break missingId;
      }

      missingId = "refreshCode";
      QMUIAlphaTextView refreshCode = rootView.findViewById(R.id.refreshCode);
      if (refreshCode == null) {
        break missingId;
      }

      // The message uses the field name timeTv even though the resource looked up is time_tv, so
      // search the layout for time_tv when this lookup fails.
      missingId = "timeTv";
      TextView timeTv = rootView.findViewById(R.id.time_tv);
      if (timeTv == null) {
        break missingId;
      }

      missingId = "tipContent";
      TextView tipContent = rootView.findViewById(R.id.tipContent);
      if (tipContent == null) {
        break missingId;
      }

      missingId = "titleLayout";
      // The included layout's root is fetched as a plain View, and its inner views are resolved by
      // PublicTitleLayoutBinding.bind. Any exception from that call propagates as is rather than
      // reaching the throw below.
      View titleLayout = rootView.findViewById(R.id.titleLayout);
      if (titleLayout == null) {
        break missingId;
      }
      PublicTitleLayoutBinding binding_titleLayout = PublicTitleLayoutBinding.bind(titleLayout);

      missingId = "userKeyId";
      TextView userKeyId = rootView.findViewById(R.id.userKeyId);
      if (userKeyId == null) {
        break missingId;
      }

      missingId = "userKeyIdName";
      TextView userKeyIdName = rootView.findViewById(R.id.userKeyIdName);
      if (userKeyIdName == null) {
        break missingId;
      }

      missingId = "userName";
      TextView userName = rootView.findViewById(R.id.userName);
      if (userName == null) {
        break missingId;
      }

      // This is reached only when every lookup succeeded. The cast assumes the root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActivityCampusCardBinding((LinearLayout) rootView, eyeLayout, eyeStatus,
          headPortrait, qrCode, refreshCode, timeTv, tipContent, binding_titleLayout, userKeyId,
          userKeyIdName, userName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
