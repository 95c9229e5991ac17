/*
 * Binds activity_account_del: bind checks for contentText2 and the included title and fails with a
 * NullPointerException naming the first one missing, while inflate creates the tree and delegates
 * to bind.
 */
package com.qb.track.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.track.R;

/**
 * Binding for activity_account_del: one field per view id, an include through its own binding.
 */
public final class ActivityAccountDelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView contentText2;

  @NonNull
  public final ToolbarLayoutBinding title;

  /**
   * Takes views already found and checks nothing.
   */
  public ActivityAccountDelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView contentText2, @NonNull ToolbarLayoutBinding title) {
    this.rootView = rootView;
    this.contentText2 = contentText2;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountDelBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountDelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; the parent, if any, only supplies layout params, and attaching
    // happens below.
    View root = inflater.inflate(R.layout.activity_account_del, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountDelBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // contentText2 is checked first, so if both views are missing the error names contentText2.
      id = R.id.contentText2;
      AppCompatTextView contentText2 = ViewBindings.findChildViewById(rootView, id);
      if (contentText2 == null) {
        break missingId;
      }

      id = R.id.title;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // title wraps the include's root in its own binding.
      ToolbarLayoutBinding title = ToolbarLayoutBinding.bind(titleView);

      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityAccountDelBinding((ConstraintLayout) rootView, contentText2, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
