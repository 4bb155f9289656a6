/*
 * Binds a screen holding the title bar, a search EditText with clear and search controls, a
 * BaseLoadingView, a SmartRefreshLayout and a RecyclerView. inflate builds
 * R.layout.activity_my_file_down and passes the root to bind. bind resolves seven children in
 * field order and throws naming the first absent one. The title bar is exposed as a nested
 * PublicTitleLayoutBinding rather than a plain view.
 */
package com.edu.eduapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.edu.eduapp.R;
import com.edu.eduapp.base.BaseLoadingView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMyFileDownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIAlphaImageButton clear;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final BaseLoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final QMUIAlphaTextView search;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final PublicTitleLayoutBinding titleLayout;

  private ActivityMyFileDownBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIAlphaImageButton clear, @NonNull EditText editSearch,
      @NonNull BaseLoadingView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull QMUIAlphaTextView search, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull PublicTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.clear = clear;
    this.editSearch = editSearch;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.search = search;
    this.smartRefresh = smartRefresh;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyFileDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyFileDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is manual below. attachToParent true
    // with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.activity_my_file_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyFileDownBinding bind(@NonNull View rootView) {
    // Each lookup records its name first so a missing view can be reported.
    String missingId;
    // Lookups follow the order below, and views after the first failure are never searched. If
    // loadingView and recyclerView are both absent, the message names loadingView.
    missingId: {
      missingId = "clear";
      QMUIAlphaImageButton clear = rootView.findViewById(R.id.clear);
      if (clear == null) {
        break missingId;
      }

      missingId = "editSearch";
      EditText editSearch = rootView.findViewById(R.id.editSearch);
      if (editSearch == null) {
        break missingId;
      }

      missingId = "loadingView";
      BaseLoadingView loadingView = rootView.findViewById(R.id.loadingView);
      if (loadingView == null) {
        break missingId;
      }

      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "search";
      QMUIAlphaTextView search = rootView.findViewById(R.id.search);
      if (search == null) {
        break missingId;
      }

      missingId = "smartRefresh";
      // A view of another class under this id fails with ClassCastException at this assignment,
      // because findViewById's generic result is cast here.
      SmartRefreshLayout smartRefresh = rootView.findViewById(R.id.smartRefresh);
      if (smartRefresh == null) {
        break missingId;
      }

      missingId = "titleLayout";
      // Only the included root is fetched, and its inner views are resolved by
      // PublicTitleLayoutBinding.bind. Its exceptions propagate unchanged rather than producing
      // the missing-view message.
      View titleLayout = rootView.findViewById(R.id.titleLayout);
      if (titleLayout == null) {
        break missingId;
      }
      PublicTitleLayoutBinding binding_titleLayout = PublicTitleLayoutBinding.bind(titleLayout);

      // The cast assumes a LinearLayout root and throws ClassCastException otherwise.
      return new ActivityMyFileDownBinding((LinearLayout) rootView, clear, editSearch, loadingView,
          recyclerView, search, smartRefresh, binding_titleLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
