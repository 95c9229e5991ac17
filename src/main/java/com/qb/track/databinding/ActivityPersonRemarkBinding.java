/*
 * Holds typed references to the person remark screen's views: an edit field, a clear image, a
 * linear layout and a nested toolbar-with-save binding. Both inflate methods funnel into bind,
 * which can also be called directly on an already inflated root. bind looks up each child by id
 * and passes them all to the constructor. Every field is final and set once, so an instance stays
 * tied to the one view tree it was built from.
 */
package com.qb.track.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.track.R;

@SuppressWarnings({"ConstantConditions", "deprecation"})
public final class ActivityPersonRemarkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatEditText remarkEdit;

  @NonNull
  public final AppCompatImageView clearImage;

  @NonNull
  public final LinearLayout remarkLayout;

  @NonNull
  public final ToolbarLayoutWithSaveBinding titleBinding;

  // Stores the views without checking them, so callers that skip bind must supply views that
  // really belong to the same tree.
  public ActivityPersonRemarkBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatEditText remarkEdit, @NonNull AppCompatImageView clearImage,
      @NonNull LinearLayout remarkLayout, @NonNull ToolbarLayoutWithSaveBinding titleBinding) {
    this.rootLayout = rootLayout;
    this.remarkEdit = remarkEdit;
    this.clearImage = clearImage;
    this.remarkLayout = remarkLayout;
    this.titleBinding = titleBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityPersonRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is inflated without parent layout parameters and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout parameters and
    // attaching happens explicitly below. Passing attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_person_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonRemarkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.edRemark;
      AppCompatEditText remarkEdit = ViewBindings.findChildViewById(rootView, id);
      if (remarkEdit == null) {
        break missingId;
      }

      id = R.id.imgClear;
      AppCompatImageView clearImage = ViewBindings.findChildViewById(rootView, id);
      if (clearImage == null) {
        break missingId;
      }

      id = R.id.llRemark;
      LinearLayout remarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (remarkLayout == null) {
        break missingId;
      }

      id = R.id.title;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The title child is wrapped in its own binding, so toolbar children are reached through
      // titleBinding rather than through this class.
      ToolbarLayoutWithSaveBinding titleBinding = ToolbarLayoutWithSaveBinding.bind(titleView);

      // The cast requires the layout's root to be a ConstraintLayout and fails with
      // ClassCastException otherwise, even after every lookup has succeeded.
      return new ActivityPersonRemarkBinding((ConstraintLayout) rootView, remarkEdit, clearImage,
          remarkLayout, titleBinding);
    }
    // If edRemark is found but imgClear is not, id still holds R.id.imgClear at the break, so the
    // message names that entry in the usual package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
