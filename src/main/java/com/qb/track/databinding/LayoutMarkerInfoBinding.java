/*
 * Binds the layout_marker_info layout: a ConstraintLayout root with two image views, a
 * LinearLayout and a text view named nameTv. inflate creates the tree, attaches it only on
 * request, and hands it to bind. bind resolves the four children by id in declaration order and
 * builds the binding only once all exist; otherwise it throws with the resource name of the first
 * gap.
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

public final class LayoutMarkerInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView markerAvatarIv;

  @NonNull
  public final AppCompatImageView markerIv;

  @NonNull
  public final LinearLayout nameLl;

  @NonNull
  public final AppCompatTextView nameTv;

  public LayoutMarkerInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView markerAvatarIv, @NonNull AppCompatImageView markerIv,
      @NonNull LinearLayout nameLl, @NonNull AppCompatTextView nameTv) {
    this.rootView = rootView;
    this.markerAvatarIv = markerAvatarIv;
    this.markerIv = markerIv;
    this.nameLl = nameLl;
    this.nameTv = nameTv;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarkerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarkerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while inflating with attach set to false gives the root its parent's layout
    // params without adding it. The addView below does the adding, so it requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_marker_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarkerInfoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // Trace: if only nameLl is missing, the first two lookups succeed and id is set to
    // R.id.nameLl. That lookup returns null and the break leaves id at that value, so the message
    // names nameLl and nameTv is never searched for.
    missingId: {
      id = R.id.markerAvatarIv;
      AppCompatImageView markerAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (markerAvatarIv == null) {
        break missingId;
      }

      id = R.id.markerIv;
      AppCompatImageView markerIv = ViewBindings.findChildViewById(rootView, id);
      if (markerIv == null) {
        break missingId;
      }

      id = R.id.nameLl;
      LinearLayout nameLl = ViewBindings.findChildViewById(rootView, id);
      if (nameLl == null) {
        break missingId;
      }

      id = R.id.nameTv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      return new LayoutMarkerInfoBinding((ConstraintLayout) rootView, markerAvatarIv, markerIv,
          nameLl, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
