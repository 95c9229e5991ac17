/*
 * Inflates dialog_no_track and binds its LinearLayout root with four child views: the image
 * closeIv and the text views contentTv, hint4Tv and sureTv. inflate creates the tree and hands it
 * to bind. bind finds each id below the root in a fixed order and builds the binding only if all
 * four are present; otherwise it throws with the first missing id. The fields are final, so a
 * binding always points at the one tree it was built from.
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
 * Binding for dialog_no_track: one field per view id, an include through its own binding.
 */
public final class DialogNoTrackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final AppCompatTextView contentTv;

  @NonNull
  public final AppCompatTextView hint4Tv;

  @NonNull
  public final AppCompatTextView sureTv;

  /**
   * Stores the views as given without checking them. bind is the path that makes sure they are
   * non-null views below the root.
   */
  public DialogNoTrackBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView closeIv,
      @NonNull AppCompatTextView contentTv, @NonNull AppCompatTextView hint4Tv,
      @NonNull AppCompatTextView sureTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.contentTv = contentTv;
    this.hint4Tv = hint4Tv;
    this.sureTv = sureTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attach keeps the return value as the inflated root. When attachToParent is
    // true, the separate addView needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_no_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoTrackBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // If only hint4Tv is missing, closeIv and contentTv are found first, and the break leaves id
    // as R.id.hint4Tv for the message.
    missingId: {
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

      id = R.id.hint4Tv;
      AppCompatTextView hint4Tv = ViewBindings.findChildViewById(rootView, id);
      if (hint4Tv == null) {
        break missingId;
      }

      id = R.id.sureTv;
      AppCompatTextView sureTv = ViewBindings.findChildViewById(rootView, id);
      if (sureTv == null) {
        break missingId;
      }

      return new DialogNoTrackBinding((LinearLayout) rootView, closeIv, contentTv, hint4Tv, sureTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
