/*
 * Gives typed access to the adapter_home_friend layout: a ConstraintLayout root with an avatar
 * image, a plain View named line, a LinearLayout locationLl and six text views for name, time,
 * location and permission texts. Both inflate overloads end in bind, which resolves nine children
 * by id in field order. The labeled block lets each failed lookup exit to one shared error path
 * while id records which lookup failed, so a binding returned by bind holds every view.
 */
package com.qb.track.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.track.R;

public final class AdapterHomeFriendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatarIv;

  @NonNull
  public final AppCompatTextView demoTrackTv;

  /**
   * Declared as a plain View, so any view class under the id line is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView locationLatestTv;

  @NonNull
  public final LinearLayout locationLl;

  @NonNull
  public final AppCompatTextView locationTv;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final AppCompatTextView openPermissionTv;

  @NonNull
  public final AppCompatTextView timeTv;

  public AdapterHomeFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatarIv, @NonNull AppCompatTextView demoTrackTv,
      @NonNull View line, @NonNull AppCompatTextView locationLatestTv,
      @NonNull LinearLayout locationLl, @NonNull AppCompatTextView locationTv,
      @NonNull AppCompatTextView nameTv, @NonNull AppCompatTextView openPermissionTv,
      @NonNull AppCompatTextView timeTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.demoTrackTv = demoTrackTv;
    this.line = line;
    this.locationLatestTv = locationLatestTv;
    this.locationLl = locationLl;
    this.locationTv = locationTv;
    this.nameTv = nameTv;
    this.openPermissionTv = openPermissionTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and no attaching, so the row gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating with false, so bind receives the inflated
    // root. A true flag with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.adapter_home_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeFriendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avatarIv;
      AppCompatImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.demoTrackTv;
      AppCompatTextView demoTrackTv = ViewBindings.findChildViewById(rootView, id);
      if (demoTrackTv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.locationLatestTv;
      AppCompatTextView locationLatestTv = ViewBindings.findChildViewById(rootView, id);
      if (locationLatestTv == null) {
        break missingId;
      }

      id = R.id.locationLl;
      // The generic lookup is cast to the local's type at this assignment, so a view under
      // locationLl that is not a LinearLayout throws ClassCastException here instead of reaching
      // the null check.
      LinearLayout locationLl = ViewBindings.findChildViewById(rootView, id);
      if (locationLl == null) {
        break missingId;
      }

      id = R.id.locationTv;
      AppCompatTextView locationTv = ViewBindings.findChildViewById(rootView, id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.openPermissionTv;
      AppCompatTextView openPermissionTv = ViewBindings.findChildViewById(rootView, id);
      if (openPermissionTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      AppCompatTextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views. The root cast can still fail if the
      // layout root is not a ConstraintLayout.
      return new AdapterHomeFriendBinding((ConstraintLayout) rootView, avatarIv, demoTrackTv, line,
          locationLatestTv, locationLl, locationTv, nameTv, openPermissionTv, timeTv);
    }
    // Reached only by a break, with id set to the first missing view's id; getResourceName turns
    // that id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
