/*
 * Binds the dialog_home_guide layout: a LinearLayout root with a banner image, a close image, a
 * content text and a confirm text. inflate creates the tree and passes it to bind. bind resolves
 * the four ids in order, returning the binding or throwing with the first missing id's resource
 * name.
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

/**
 * Binding for dialog_home_guide: one field per view id, an include through its own binding.
 */
public final class DialogHomeGuideBinding implements ViewBinding {
  /**
   * The view getRoot returns; bind casts the given root to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView bannerIv;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final AppCompatTextView contentTv;

  @NonNull
  public final AppCompatTextView tvSure;

  /**
   * Stores each view reference unchanged with no null checks; going through bind is what ensures
   * all four are present.
   */
  public DialogHomeGuideBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView bannerIv, @NonNull AppCompatImageView closeIv,
      @NonNull AppCompatTextView contentTv, @NonNull AppCompatTextView tvSure) {
    this.rootView = rootView;
    this.bannerIv = bannerIv;
    this.closeIv = closeIv;
    this.contentTv = contentTv;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so a given parent only sets layout params. addView attaches the root
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_home_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeGuideBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // The order is bannerIv, closeIv, contentTv, tvSure; a null result breaks out with id left at
    // that view, and later views are not searched.
    missingId: {
      id = R.id.bannerIv;
      AppCompatImageView bannerIv = ViewBindings.findChildViewById(rootView, id);
      if (bannerIv == null) {
        break missingId;
      }

      id = R.id.closeIv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.contentTv;
      AppCompatTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      // The confirm view's id is tvSure, unlike sureTv in the other dialogs, so code shared across
      // dialogs cannot reach this view by the same field name.
      id = R.id.tvSure;
      AppCompatTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException.
      return new DialogHomeGuideBinding((LinearLayout) rootView, bannerIv, closeIv, contentTv,
          tvSure);
    }
    // The failing id is rendered as "package:id/name" and wrapped in a NullPointerException, so
    // callers never get a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
