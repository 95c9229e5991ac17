/*
 * Binds activity_about_settings. inflate builds the view tree, and bind looks up each child by id
 * once and keeps it in a final field, so callers avoid findViewById. The first missing child
 * aborts binding with a NullPointerException that names it. The include with id title gets its own
 * ToolbarLayoutBinding.
 */
package com.qb.track.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.track.R;

/**
 * Binding for activity_about_settings: one field per view id, an include through its own binding.
 */
public final class ActivityAboutSettingsBinding implements ViewBinding {
  /**
   * The layout's root, also returned by getRoot for setContentView.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llMineLogoff;

  @NonNull
  public final LinearLayout llMinePolicy;

  @NonNull
  public final LinearLayout llMineUserAgreement;

  @NonNull
  public final LinearLayout llMineVersion;

  /**
   * Binding of the included toolbar layout, reached through its include id.
   */
  @NonNull
  public final ToolbarLayoutBinding title;

  @NonNull
  public final AppCompatTextView versionText;

  /**
   * Stores views already found and checks nothing itself, so bind is the usual way in.
   */
  public ActivityAboutSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llMineLogoff, @NonNull LinearLayout llMinePolicy,
      @NonNull LinearLayout llMineUserAgreement, @NonNull LinearLayout llMineVersion,
      @NonNull ToolbarLayoutBinding title, @NonNull AppCompatTextView versionText) {
    this.rootView = rootView;
    this.llMineLogoff = llMineLogoff;
    this.llMinePolicy = llMinePolicy;
    this.llMineUserAgreement = llMineUserAgreement;
    this.llMineVersion = llMineVersion;
    this.title = title;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, with the parent only supplying layout params; attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.activity_about_settings, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutSettingsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // Lookups run in field order, and id is overwritten before each one, so after a break it holds
    // the first missing view. Without llMinePolicy, the message names it even if versionText is
    // missing too.
    missingId: {
      id = R.id.llMineLogoff;
      LinearLayout llMineLogoff = ViewBindings.findChildViewById(rootView, id);
      if (llMineLogoff == null) {
        break missingId;
      }

      id = R.id.llMinePolicy;
      LinearLayout llMinePolicy = ViewBindings.findChildViewById(rootView, id);
      if (llMinePolicy == null) {
        break missingId;
      }

      id = R.id.llMineUserAgreement;
      LinearLayout llMineUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llMineUserAgreement == null) {
        break missingId;
      }

      id = R.id.llMineVersion;
      LinearLayout llMineVersion = ViewBindings.findChildViewById(rootView, id);
      if (llMineVersion == null) {
        break missingId;
      }

      id = R.id.title;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The include's root view is bound by ToolbarLayoutBinding, so title's views come from
      // within it.
      ToolbarLayoutBinding title = ToolbarLayoutBinding.bind(titleView);

      id = R.id.versionText;
      AppCompatTextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityAboutSettingsBinding((ConstraintLayout) rootView, llMineLogoff,
          llMinePolicy, llMineUserAgreement, llMineVersion, title, versionText);
    }
    // getResourceName gives the full name, in the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
