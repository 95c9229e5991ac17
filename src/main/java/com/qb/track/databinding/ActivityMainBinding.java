/*
 * Gives typed access to the main screen's root, three tab text views, a ViewPager2 and a tab
 * container. Both inflate overloads end in bind, which resolves the five lookups in order. bind
 * builds the binding only when all five are found; otherwise it throws a NullPointerException that
 * names the first missing id.
 */
package com.qb.track.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.qb.track.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView homeTab;

  @NonNull
  public final AppCompatTextView locationTab;

  @NonNull
  public final ViewPager2 mainVp;

  @NonNull
  public final AppCompatTextView mineTab;

  @NonNull
  public final ConstraintLayout tabCl;

  /**
   * Only assigns fields; the non-null guarantee comes from bind, not from here.
   */
  public ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView homeTab, @NonNull AppCompatTextView locationTab,
      @NonNull ViewPager2 mainVp, @NonNull AppCompatTextView mineTab,
      @NonNull ConstraintLayout tabCl) {
    this.rootLayout = rootView;
    this.homeTab = homeTab;
    this.locationTab = locationTab;
    this.mainVp = mainVp;
    this.mineTab = mineTab;
    this.tabCl = tabCl;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root, then attaches by hand; passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout for the final cast. The lookup order homeTab, locationTab,
   * mainVp, mineTab, tabCl decides which id is reported when several are missing.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.homeTab;
      AppCompatTextView homeTab = ViewBindings.findChildViewById(rootView, id);
      if (homeTab == null) {
        break missingId;
      }

      id = R.id.locationTab;
      AppCompatTextView locationTab = ViewBindings.findChildViewById(rootView, id);
      if (locationTab == null) {
        break missingId;
      }

      id = R.id.mainVp;
      ViewPager2 mainVp = ViewBindings.findChildViewById(rootView, id);
      if (mainVp == null) {
        break missingId;
      }

      id = R.id.mineTab;
      AppCompatTextView mineTab = ViewBindings.findChildViewById(rootView, id);
      if (mineTab == null) {
        break missingId;
      }

      // tabCl is a ConstraintLayout found below the root, a different view from the root
      // ConstraintLayout.
      id = R.id.tabCl;
      ConstraintLayout tabCl = ViewBindings.findChildViewById(rootView, id);
      if (tabCl == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, homeTab, locationTab, mainVp,
          mineTab, tabCl);
    }
    // Converts the numeric id of the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
