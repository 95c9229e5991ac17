/*
 * Binds the dialog_add_friend_success layout, a LinearLayout root holding two text views. inflate
 * builds the tree, and bind finds contentTv and then sureTv. It either constructs the binding or
 * throws, naming the id it failed to find.
 */
package com.qb.track.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.track.R;

/**
 * Binding for dialog_add_friend_success: one field per view id, an include through its own binding.
 */
public final class DialogAddFriendSuccessBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root it receives to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView contentTv;

  @NonNull
  public final AppCompatTextView sureTv;

  public DialogAddFriendSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView contentTv, @NonNull AppCompatTextView sureTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.sureTv = sureTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddFriendSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddFriendSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, a given parent only sets the root's layout params. When attachToParent is
    // true, the addView below attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_friend_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddFriendSuccessBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // A failed lookup breaks out with id still holding that view's id; for example, a missing
    // sureTv passes the contentTv check and is the id reported.
    missingId: {
      id = R.id.contentTv;
      AppCompatTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.sureTv;
      AppCompatTextView sureTv = ViewBindings.findChildViewById(rootView, id);
      if (sureTv == null) {
        break missingId;
      }

      // The dialog layout's root must be a LinearLayout, or this cast throws a ClassCastException
      // after both lookups succeed.
      return new DialogAddFriendSuccessBinding((LinearLayout) rootView, contentTv, sureTv);
    }
    // getResourceName turns the int id into a "package:id/name" string, and that string is placed
    // in the NullPointerException message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
