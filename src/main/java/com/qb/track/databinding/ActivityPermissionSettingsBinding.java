/*
 * Holds the permission settings screen's views: three ConstraintLayout rows, three image views,
 * three text views and an included toolbar kept as a nested ToolbarLayoutBinding. Either inflate
 * overload ends in bind, which checks ten lookups in a fixed order. On the first null, bind throws
 * a NullPointerException carrying that id's resource name instead of returning a binding.
 */
package com.qb.track.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.track.R;

public final class ActivityPermissionSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout clBackgroundRunning;

  @NonNull
  public final ConstraintLayout clPowerSaving;

  @NonNull
  public final ConstraintLayout clWhiteList;

  @NonNull
  public final AppCompatImageView imgBackgroundRunning;

  @NonNull
  public final AppCompatImageView imgPowerSaving;

  @NonNull
  public final AppCompatImageView imgWhiteList;

  /**
   * Built by ToolbarLayoutBinding.bind from the view with id title, so the field name and the id
   * differ.
   */
  @NonNull
  public final ToolbarLayoutBinding titleBar;

  @NonNull
  public final AppCompatTextView tvBackgroundRunning;

  @NonNull
  public final AppCompatTextView tvHeaderContent;

  @NonNull
  public final AppCompatTextView tvWhiteList;

  /**
   * Only stores the views it is given; the non-null checks happen in bind before this is called.
   */
  public ActivityPermissionSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBackgroundRunning, @NonNull ConstraintLayout clPowerSaving,
      @NonNull ConstraintLayout clWhiteList, @NonNull AppCompatImageView imgBackgroundRunning,
      @NonNull AppCompatImageView imgPowerSaving, @NonNull AppCompatImageView imgWhiteList,
      @NonNull ToolbarLayoutBinding titleBar, @NonNull AppCompatTextView tvBackgroundRunning,
      @NonNull AppCompatTextView tvHeaderContent, @NonNull AppCompatTextView tvWhiteList) {
    this.rootLayout = rootView;
    this.clBackgroundRunning = clBackgroundRunning;
    this.clPowerSaving = clPowerSaving;
    this.clWhiteList = clWhiteList;
    this.imgBackgroundRunning = imgBackgroundRunning;
    this.imgPowerSaving = imgPowerSaving;
    this.imgWhiteList = imgWhiteList;
    this.titleBar = titleBar;
    this.tvBackgroundRunning = tvBackgroundRunning;
    this.tvHeaderContent = tvHeaderContent;
    this.tvWhiteList = tvWhiteList;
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
  public static ActivityPermissionSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the layout root as the return value; the parent, if given,
    // still shapes its layout params.
    View root = inflater.inflate(R.layout.activity_permission_settings, parent, false);
    // addView is called on parent directly, so attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout for the final cast. Checks run over the three row layouts,
   * the three images, title, then the three text views, and the first missing one is reported.
   */
  @NonNull
  public static ActivityPermissionSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.clBackgroundRunning;
      ConstraintLayout clBackgroundRunning = ViewBindings.findChildViewById(rootView, id);
      if (clBackgroundRunning == null) {
        break missingId;
      }

      id = R.id.clPowerSaving;
      ConstraintLayout clPowerSaving = ViewBindings.findChildViewById(rootView, id);
      if (clPowerSaving == null) {
        break missingId;
      }

      id = R.id.clWhiteList;
      ConstraintLayout clWhiteList = ViewBindings.findChildViewById(rootView, id);
      if (clWhiteList == null) {
        break missingId;
      }

      id = R.id.imgBackgroundRunning;
      AppCompatImageView imgBackgroundRunning = ViewBindings.findChildViewById(rootView, id);
      if (imgBackgroundRunning == null) {
        break missingId;
      }

      id = R.id.imgPowerSaving;
      AppCompatImageView imgPowerSaving = ViewBindings.findChildViewById(rootView, id);
      if (imgPowerSaving == null) {
        break missingId;
      }

      id = R.id.imgWhiteList;
      AppCompatImageView imgWhiteList = ViewBindings.findChildViewById(rootView, id);
      if (imgWhiteList == null) {
        break missingId;
      }

      // title sits between the images and the text views in the order, so if both title and
      // tvWhiteList are missing, the error names title.
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Reached only when title is non-null; exceptions from the nested bind propagate unchanged
      // rather than through the message below.
      ToolbarLayoutBinding titleBar = ToolbarLayoutBinding.bind(title);

      id = R.id.tvBackgroundRunning;
      AppCompatTextView tvBackgroundRunning = ViewBindings.findChildViewById(rootView, id);
      if (tvBackgroundRunning == null) {
        break missingId;
      }

      id = R.id.tvHeaderContent;
      AppCompatTextView tvHeaderContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderContent == null) {
        break missingId;
      }

      id = R.id.tvWhiteList;
      AppCompatTextView tvWhiteList = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteList == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded, the nested toolbar binding included.
      return new ActivityPermissionSettingsBinding((ConstraintLayout) rootView, clBackgroundRunning,
          clPowerSaving, clWhiteList, imgBackgroundRunning, imgPowerSaving, imgWhiteList, titleBar,
          tvBackgroundRunning, tvHeaderContent, tvWhiteList);
    }
    // Looks up the resource name of the failed id so the exception text reads as a name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
