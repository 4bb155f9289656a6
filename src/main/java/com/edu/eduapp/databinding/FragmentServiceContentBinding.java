/*
 * Binds the fragment_service_content layout: a CoordinatorLayout root and fourteen named views,
 * among them an app bar, a collapsing toolbar, tabs, a ViewPager and an AutoRecyclerView. The two
 * inflate overloads create the tree and pass its root to bind. bind finds each view by ID in a
 * fixed order and stops with a NullPointerException at the first one missing. The private
 * constructor stores the found views in final fields, so a returned binding always holds a full,
 * unchanging set.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.edu.eduapp.R;
import com.edu.eduapp.widget.AutoRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentServiceContentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView QRCode;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView bannerColor;

  @NonNull
  public final AutoRecyclerView bannerView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LinearLayout hotBackgroundOut;

  @NonNull
  public final TextView hotTitle;

  @NonNull
  public final LinearLayout searchService;

  @NonNull
  public final LinearLayout serviceHeadView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Called only from bind, once every one of the fourteen views has been found.
   */
  private FragmentServiceContentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView QRCode, @NonNull AppBarLayout appBar, @NonNull ImageView bannerColor,
      @NonNull AutoRecyclerView bannerView, @NonNull CoordinatorLayout coordinator,
      @NonNull LinearLayout hotBackgroundOut, @NonNull TextView hotTitle,
      @NonNull LinearLayout searchService, @NonNull LinearLayout serviceHeadView,
      @NonNull TabLayout tabLayout, @NonNull LinearLayout titleBar, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.QRCode = QRCode;
    this.appBar = appBar;
    this.bannerColor = bannerColor;
    this.bannerView = bannerView;
    this.coordinator = coordinator;
    this.hotBackgroundOut = hotBackgroundOut;
    this.hotTitle = hotTitle;
    this.searchService = searchService;
    this.serviceHeadView = serviceHeadView;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is left detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root. The inflater is never asked to attach, so
    // adding the view to parent happens in one place, just below.
    View root = inflater.inflate(R.layout.fragment_service_content, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceContentBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID and field name here, so the throw after the block names the
    // view that was not found.
    int id;
    String missingName;
    // Any break from this block skips the return and reaches the throw. The return is reached only
    // when all fourteen views exist.
    missingId: {
      id = R.id.QRCode;
      missingName = "QRCode";
      ImageView QRCode = rootView.findViewById(id);
      if (QRCode == null) {
        break missingId;
      }

      id = R.id.appBar;
      missingName = "appBar";
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bannerColor;
      missingName = "bannerColor";
      ImageView bannerColor = rootView.findViewById(id);
      if (bannerColor == null) {
        break missingId;
      }

      id = R.id.bannerView;
      missingName = "bannerView";
      // The result is cast to the declared AutoRecyclerView type on assignment, so a view of
      // another class under this ID causes a ClassCastException here.
      AutoRecyclerView bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.coordinator;
      missingName = "coordinator";
      // findViewById also checks rootView itself, so this resolves to the root if the root carries
      // this ID. Otherwise it is a CoordinatorLayout nested below it.
      CoordinatorLayout coordinator = rootView.findViewById(id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.hotBackgroundOut;
      missingName = "hotBackgroundOut";
      LinearLayout hotBackgroundOut = rootView.findViewById(id);
      if (hotBackgroundOut == null) {
        break missingId;
      }

      id = R.id.hotTitle;
      missingName = "hotTitle";
      TextView hotTitle = rootView.findViewById(id);
      if (hotTitle == null) {
        break missingId;
      }

      id = R.id.searchService;
      missingName = "searchService";
      LinearLayout searchService = rootView.findViewById(id);
      if (searchService == null) {
        break missingId;
      }

      id = R.id.serviceHeadView;
      missingName = "serviceHeadView";
      LinearLayout serviceHeadView = rootView.findViewById(id);
      if (serviceHeadView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      missingName = "tabLayout";
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      missingName = "titleBar";
      LinearLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      missingName = "toolbar";
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // missingName holds the field name, not the resource name, so a missing toolbar_layout is
      // reported as toolbarLayout.
      missingName = "toolbarLayout";
      CollapsingToolbarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      missingName = "viewPager";
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast raises ClassCastException.
      return new FragmentServiceContentBinding((CoordinatorLayout) rootView, QRCode, appBar,
          bannerColor, bannerView, coordinator, hotBackgroundOut, hotTitle, searchService,
          serviceHeadView, tabLayout, titleBar, toolbar, toolbarLayout, viewPager);
    }
    // For example, if QRCode and appBar are found but bannerColor is absent, the message ends in
    // bannerColor and the eleven later views are not searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
