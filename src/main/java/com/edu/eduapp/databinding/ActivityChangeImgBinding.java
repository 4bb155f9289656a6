/*
 * Gives typed access to a screen holding a rounded head portrait, the shared title bar, an upData
 * button and a WebView. inflate builds R.layout.activity_change_img and passes the root to bind.
 * bind resolves the four children in order and throws a NullPointerException naming the first one
 * absent.
 */
package com.edu.eduapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.edu.eduapp.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityChangeImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRadiusImageView2 headPortrait;

  @NonNull
  public final PublicTitleLayoutBinding titleLayout;

  @NonNull
  public final QMUIRoundButton upData;

  @NonNull
  public final WebView webView;

  private ActivityChangeImgBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRadiusImageView2 headPortrait, @NonNull PublicTitleLayoutBinding titleLayout,
      @NonNull QMUIRoundButton upData, @NonNull WebView webView) {
    this.rootView = rootView;
    this.headPortrait = headPortrait;
    this.titleLayout = titleLayout;
    this.upData = upData;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done by hand below.
    // attachToParent true with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.activity_change_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeImgBinding bind(@NonNull View rootView) {
    // Each lookup records its name first so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "headPortrait";
      // If both headPortrait and webView are missing, this first check breaks out, so the message
      // ends in headPortrait and the later views are never searched.
      QMUIRadiusImageView2 headPortrait = rootView.findViewById(R.id.headPortrait);
      if (headPortrait == null) {
        break missingId;
      }

      missingId = "titleLayout";
      // Only the included layout's root is fetched here, and its children are resolved by
      // PublicTitleLayoutBinding.bind. Anything that call throws propagates directly instead of
      // producing the missing-view message.
      View titleLayout = rootView.findViewById(R.id.titleLayout);
      if (titleLayout == null) {
        break missingId;
      }
      PublicTitleLayoutBinding binding_titleLayout = PublicTitleLayoutBinding.bind(titleLayout);

      missingId = "upData";
      QMUIRoundButton upData = rootView.findViewById(R.id.upData);
      if (upData == null) {
        break missingId;
      }

      missingId = "webView";
      WebView webView = rootView.findViewById(R.id.webView);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityChangeImgBinding((LinearLayout) rootView, headPortrait,
          binding_titleLayout, upData, webView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
