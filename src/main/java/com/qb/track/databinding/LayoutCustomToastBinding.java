/*
 * Binds the layout_custom_toast layout, a LinearLayout holding one image view and one text view,
 * and hands them out as snackbarIv and snackbarTv. Callers either inflate through one of the two
 * inflate methods or pass an already inflated root to bind. Both roads end in the same lookup,
 * which fails fast with the resource name of the first absent child.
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

public final class LayoutCustomToastBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView snackbarIv;

  @NonNull
  public final AppCompatTextView snackbarTv;

  public LayoutCustomToastBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView snackbarIv, @NonNull AppCompatTextView snackbarTv) {
    this.rootView = rootView;
    this.snackbarIv = snackbarIv;
    this.snackbarTv = snackbarTv;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root is built without parent layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_custom_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomToastBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The image is looked up before the text, so a layout lacking both reports snackbarIv.
      id = R.id.snackbarIv;
      AppCompatImageView snackbarIv = ViewBindings.findChildViewById(rootView, id);
      if (snackbarIv == null) {
        break missingId;
      }

      id = R.id.snackbarTv;
      AppCompatTextView snackbarTv = ViewBindings.findChildViewById(rootView, id);
      if (snackbarTv == null) {
        break missingId;
      }

      // Reached only when both children exist; the root must be a LinearLayout or the cast throws.
      return new LayoutCustomToastBinding((LinearLayout) rootView, snackbarIv, snackbarTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
