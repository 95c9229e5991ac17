/*
 * Inflates dialog_warn and binds its LinearLayout root to five views: the image closeIv and the
 * text views cancelTv, content, sureTv and title. Both inflate overloads create the tree and pass
 * it to bind, which can also wrap a tree inflated elsewhere. bind looks up the ids below the root
 * in alphabetical order. It returns a binding with all six references, or throws with the first id
 * that is missing.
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
 * Binding for dialog_warn: one field per view id, an include through its own binding.
 */
public final class DialogWarnBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancelTv;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatTextView sureTv;

  @NonNull
  public final AppCompatTextView title;

  public DialogWarnBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView cancelTv,
      @NonNull AppCompatImageView closeIv, @NonNull AppCompatTextView content,
      @NonNull AppCompatTextView sureTv, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.closeIv = closeIv;
    this.content = content;
    this.sureTv = sureTv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrowed to LinearLayout, so callers need no cast to use layout methods on the root.
    return rootView;
  }

  @NonNull
  public static DialogWarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent's type without adding the view. The addView below then attaches it with those params.
    View root = inflater.inflate(R.layout.dialog_warn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWarnBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.cancelTv;
      AppCompatTextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.closeIv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.sureTv;
      AppCompatTextView sureTv = ViewBindings.findChildViewById(rootView, id);
      if (sureTv == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all five lookups return views. The cast fails with ClassCastException
      // if the layout root is not a LinearLayout.
      return new DialogWarnBinding((LinearLayout) rootView, cancelTv, closeIv, content, sureTv,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a dialog_warn layout without cancelTv fails on the first lookup, and the
    // message ends in id/cancelTv no matter what else is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
