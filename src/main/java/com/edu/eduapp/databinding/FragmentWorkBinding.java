/*
 * Holds typed references to the views of the fragment_work layout, so callers don't have to look
 * them up again. Either inflate overload builds the view tree and hands its root to bind. bind
 * finds six required views by ID in a fixed order and passes them to the private constructor. If a
 * view is missing, bind throws a NullPointerException naming it. All fields are final and set
 * once, so a binding stays tied to the one view tree it was built from.
 */
package com.edu.eduapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.edu.eduapp.R;
import com.edu.eduapp.function.homepage.work.DragFloatActionButton;
import com.edu.eduapp.widget.kdtablayout.KDTabLayout;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public final class FragmentWorkBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to LinearLayout only after all six lookups
   * succeed, so a root of another type fails with ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIAlphaImageButton moreTitle;

  @NonNull
  public final QMUIAlphaImageButton refresh;

  @NonNull
  public final KDTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final DragFloatActionButton webButton;

  @NonNull
  public final LinearLayout zxTitle;

  private FragmentWorkBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIAlphaImageButton moreTitle, @NonNull QMUIAlphaImageButton refresh,
      @NonNull KDTabLayout tabLayout, @NonNull ViewPager viewPager,
      @NonNull DragFloatActionButton webButton, @NonNull LinearLayout zxTitle) {
    this.rootView = rootView;
    this.moreTitle = moreTitle;
    this.refresh = refresh;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.webButton = webButton;
    this.zxTitle = zxTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater even when attaching, so the parent only supplies layout
    // params here and the view is added explicitly below. When attachToParent is true, the parent
    // must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is missing.
    String missingId;
    missingId: {
      // Lookup order decides which name is reported. If refresh and tabLayout are both absent, the
      // message names refresh, because the block is left at the first failure.
      missingId = "moreTitle";
      QMUIAlphaImageButton moreTitle = rootView.findViewById(R.id.moreTitle);
      if (moreTitle == null) {
        break missingId;
      }

      missingId = "refresh";
      QMUIAlphaImageButton refresh = rootView.findViewById(R.id.refresh);
      if (refresh == null) {
        break missingId;
      }

      missingId = "tabLayout";
      KDTabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "viewPager";
      ViewPager viewPager = rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      missingId = "webButton";
      DragFloatActionButton webButton = rootView.findViewById(R.id.webButton);
      if (webButton == null) {
        break missingId;
      }

      missingId = "zxTitle";
      LinearLayout zxTitle = rootView.findViewById(R.id.zxTitle);
      if (zxTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast requires the root itself to be a
      // LinearLayout.
      return new FragmentWorkBinding((LinearLayout) rootView, moreTitle, refresh, tabLayout,
          viewPager, webButton, zxTitle);
    }
    // The message carries the field name, for example "Missing required view with ID: webButton".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
