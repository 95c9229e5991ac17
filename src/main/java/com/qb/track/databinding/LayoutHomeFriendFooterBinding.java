/*
 * Binds the layout_home_friend_footer layout under a ConstraintLayout root. It gives typed fields
 * for a LinearLayout container, two hint text views and a plain View named line2. Inflation and
 * binding form one chain: inflate creates the tree, optionally attaches it, and always defers to
 * bind. bind resolves the four children in a fixed order before constructing the binding.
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

public final class LayoutHomeFriendFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addFriendLl;

  @NonNull
  public final AppCompatTextView hint1;

  @NonNull
  public final AppCompatTextView hint2;

  /**
   * Typed as plain View, so the layout may declare any view class under this id.
   */
  @NonNull
  public final View line2;

  public LayoutHomeFriendFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addFriendLl, @NonNull AppCompatTextView hint1,
      @NonNull AppCompatTextView hint2, @NonNull View line2) {
    this.rootView = rootView;
    this.addFriendLl = addFriendLl;
    this.hint1 = hint1;
    this.hint2 = hint2;
    this.line2 = line2;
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
  public static LayoutHomeFriendFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeFriendFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent feeds the inflater only for layout params. When attachToParent is true the root is
    // added with addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_home_friend_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeFriendFooterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // The four lookups run in sequence. A layout missing hint2 and line2 breaks at hint2, so id
    // still equals R.id.hint2 when the name is resolved below.
    missingId: {
      id = R.id.addFriendLl;
      LinearLayout addFriendLl = ViewBindings.findChildViewById(rootView, id);
      if (addFriendLl == null) {
        break missingId;
      }

      id = R.id.hint1;
      AppCompatTextView hint1 = ViewBindings.findChildViewById(rootView, id);
      if (hint1 == null) {
        break missingId;
      }

      id = R.id.hint2;
      AppCompatTextView hint2 = ViewBindings.findChildViewById(rootView, id);
      if (hint2 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      return new LayoutHomeFriendFooterBinding((ConstraintLayout) rootView, addFriendLl, hint1,
          hint2, line2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
