/*
 * Binds a screen of two EditText fields, four buttons and a SwitchView named webViewDebug from
 * R.layout.activity_debug. inflate creates the view tree and forwards the root to bind. bind
 * resolves those seven children in declaration order and throws a NullPointerException naming the
 * first one not found. Because every field is final and assigned only from successful lookups, a
 * returned instance holds all seven views.
 */
package com.edu.eduapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.ielse.view.SwitchView;

import com.edu.eduapp.R;

public final class ActivityDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText combImUrl;

  @NonNull
  public final EditText combUrl;

  @NonNull
  public final Button download;

  @NonNull
  public final Button faceBtn;

  @NonNull
  public final Button selectUrl;

  @NonNull
  public final Button startApp;

  @NonNull
  public final SwitchView webViewDebug;

  private ActivityDebugBinding(@NonNull LinearLayout rootView, @NonNull EditText combImUrl,
      @NonNull EditText combUrl, @NonNull Button download, @NonNull Button faceBtn,
      @NonNull Button selectUrl, @NonNull Button startApp, @NonNull SwitchView webViewDebug) {
    this.rootView = rootView;
    this.combImUrl = combImUrl;
    this.combUrl = combUrl;
    this.download = download;
    this.faceBtn = faceBtn;
    this.selectUrl = selectUrl;
    this.startApp = startApp;
    this.webViewDebug = webViewDebug;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is manual below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugBinding bind(@NonNull View rootView) {
    // Each lookup records its name first so a missing view can be reported.
    String missingId;
    // If both combUrl and startApp are missing, the break at combUrl fires first, so the message
    // reads "Missing required view with ID: combUrl".
    missingId: {
      missingId = "combImUrl";
      EditText combImUrl = rootView.findViewById(R.id.combImUrl);
      if (combImUrl == null) {
        break missingId;
      }

      missingId = "combUrl";
      EditText combUrl = rootView.findViewById(R.id.combUrl);
      if (combUrl == null) {
        break missingId;
      }

      missingId = "download";
      Button download = rootView.findViewById(R.id.download);
      if (download == null) {
        break missingId;
      }

      missingId = "faceBtn";
      Button faceBtn = rootView.findViewById(R.id.faceBtn);
      if (faceBtn == null) {
        break missingId;
      }

      missingId = "selectUrl";
      Button selectUrl = rootView.findViewById(R.id.selectUrl);
      if (selectUrl == null) {
        break missingId;
      }

      missingId = "startApp";
      Button startApp = rootView.findViewById(R.id.startApp);
      if (startApp == null) {
        break missingId;
      }

      missingId = "webViewDebug";
      // findViewById's generic result is cast at this assignment, so a view of another class under
      // this id fails with ClassCastException here instead of the missing-view message.
      SwitchView webViewDebug = rootView.findViewById(R.id.webViewDebug);
      if (webViewDebug == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException otherwise.
      return new ActivityDebugBinding((LinearLayout) rootView, combImUrl, combUrl, download,
          faceBtn, selectUrl, startApp, webViewDebug);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
