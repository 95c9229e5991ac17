/*
 * Binds the dialog_new_msg layout: a LinearLayout root with a close image, a content text, a
 * LinearLayout group named twoBtnLayout and three action texts. inflate builds the tree and hands
 * it to bind. bind resolves the six ids in alphabetical field order and either constructs the
 * binding or throws with the first missing id's resource name. Fields are final and fixed at
 * construction.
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
 * Binding for dialog_new_msg: one field per view id, an include through its own binding.
 */
public final class DialogNewMsgBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the given view to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView agreeTv;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final AppCompatTextView contentTv;

  @NonNull
  public final AppCompatTextView notAgreeTv;

  @NonNull
  public final AppCompatTextView sureTv;

  /**
   * Held as its own field alongside the text views, so the group and each action text can be
   * reached separately.
   */
  @NonNull
  public final LinearLayout twoBtnLayout;

  /**
   * Copies the arguments into the fields as given, without checks; bind is what guarantees each
   * one is non-null.
   */
  public DialogNewMsgBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView agreeTv,
      @NonNull AppCompatImageView closeIv, @NonNull AppCompatTextView contentTv,
      @NonNull AppCompatTextView notAgreeTv, @NonNull AppCompatTextView sureTv,
      @NonNull LinearLayout twoBtnLayout) {
    this.rootView = rootView;
    this.agreeTv = agreeTv;
    this.closeIv = closeIv;
    this.contentTv = contentTv;
    this.notAgreeTv = notAgreeTv;
    this.sureTv = sureTv;
    this.twoBtnLayout = twoBtnLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, so a parent only contributes layout params. addView attaches the
    // root when attachToParent is true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_new_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewMsgBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // Any failed lookup breaks out with id still holding that view's id. For example, a layout
    // missing only twoBtnLayout passes the first five checks and reports twoBtnLayout.
    missingId: {
      id = R.id.agreeTv;
      AppCompatTextView agreeTv = ViewBindings.findChildViewById(rootView, id);
      if (agreeTv == null) {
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

      id = R.id.notAgreeTv;
      AppCompatTextView notAgreeTv = ViewBindings.findChildViewById(rootView, id);
      if (notAgreeTv == null) {
        break missingId;
      }

      id = R.id.sureTv;
      AppCompatTextView sureTv = ViewBindings.findChildViewById(rootView, id);
      if (sureTv == null) {
        break missingId;
      }

      id = R.id.twoBtnLayout;
      LinearLayout twoBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (twoBtnLayout == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws a ClassCastException otherwise, only
      // after all six lookups succeed.
      return new DialogNewMsgBinding((LinearLayout) rootView, agreeTv, closeIv, contentTv,
          notAgreeTv, sureTv, twoBtnLayout);
    }
    // getResourceName converts the failing id into a "package:id/name" string for the message; an
    // id with no resource entry makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
