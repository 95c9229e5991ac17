/*
 * Gives typed access to the adapter_location_friend layout, whose root is a ShadowLayout. The root
 * holds an avatar image, a plain View line, a LinearLayout locationLl and seven text views, among
 * them trackTv and openPermissionTv. inflate builds the tree and forwards it to bind, which finds
 * the nine children in field order and throws on the first absent one, naming it by resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.track.R;
import com.qb.track.widget.ShadowLayout;

public final class AdapterLocationFriendBinding implements ViewBinding {
  /**
   * Typed as ShadowLayout, so getRoot returns that class and callers need no cast to use it.
   */
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final AppCompatImageView avatarIv;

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

  @NonNull
  public final AppCompatTextView trackTv;

  public AdapterLocationFriendBinding(@NonNull ShadowLayout rootView,
      @NonNull AppCompatImageView avatarIv, @NonNull View line,
      @NonNull AppCompatTextView locationLatestTv, @NonNull LinearLayout locationLl,
      @NonNull AppCompatTextView locationTv, @NonNull AppCompatTextView nameTv,
      @NonNull AppCompatTextView openPermissionTv, @NonNull AppCompatTextView timeTv,
      @NonNull AppCompatTextView trackTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.line = line;
    this.locationLatestTv = locationLatestTv;
    this.locationLl = locationLl;
    this.locationTv = locationTv;
    this.nameTv = nameTv;
    this.openPermissionTv = openPermissionTv;
    this.timeTv = timeTv;
    this.trackTv = trackTv;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLocationFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds the returned root to a container
    // itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLocationFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the row root, which bind casts.
    // Attaching happens afterwards, and only when asked.
    View root = inflater.inflate(R.layout.adapter_location_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLocationFriendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each step sets id first and then looks the view up, so when a break exits the block, id
      // names exactly the view that was not found. Example: with trackTv missing, the eight
      // earlier lookups pass and the message names trackTv.
      id = R.id.avatarIv;
      AppCompatImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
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

      id = R.id.trackTv;
      AppCompatTextView trackTv = ViewBindings.findChildViewById(rootView, id);
      if (trackTv == null) {
        break missingId;
      }

      // The ShadowLayout cast runs only after all lookups pass, so a root of another class
      // surfaces as ClassCastException rather than as a missing-view error.
      return new AdapterLocationFriendBinding((ShadowLayout) rootView, avatarIv, line, locationLatestTv,
          locationLl, locationTv, nameTv, openPermissionTv, timeTv, trackTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException carrying the resource name, so the failing id is
    // visible in the stack trace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
