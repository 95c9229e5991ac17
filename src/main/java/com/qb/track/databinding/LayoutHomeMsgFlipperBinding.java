/*
 * Binds the layout_home_msg_flipper layout, whose root is itself a single AppCompatTextView, so
 * the binding needs no child lookups. inflate builds the view and passes it to bind, which casts
 * the root and stores it twice, as rootView and as messageTv.
 */
package com.qb.track.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.qb.track.R;

public final class LayoutHomeMsgFlipperBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView messageTv;

  public LayoutHomeMsgFlipperBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView messageTv) {
    this.rootView = rootView;
    this.messageTv = messageTv;
  }

  @NonNull
  public AppCompatTextView getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeMsgFlipperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeMsgFlipperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_msg_flipper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeMsgFlipperBinding bind(@NonNull View rootView) {
    // With no children to find there is no missing-id path. The only checks are this null test,
    // which throws NullPointerException carrying the message rootView, and the cast below, which
    // throws ClassCastException for any other view type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView messageTv = (AppCompatTextView) rootView;

    return new LayoutHomeMsgFlipperBinding((AppCompatTextView) rootView, messageTv);
  }
}
