/*
 * Binds activity_add_friend, holding seven child views plus the root. bind finds each in a fixed
 * order and returns a binding only when all of them exist; otherwise it throws, naming the first
 * missing id. There is no include here, so every field is a plain view.
 */
package com.qb.track.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.track.R;

/**
 * Binding for activity_add_friend: one field per view id, an include through its own binding.
 */
public final class ActivityAddFriendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addFriendTv;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatImageView backIv;

  /**
   * A ConstraintLayout inside the layout, a different view from rootView though of the same type.
   */
  @NonNull
  public final ConstraintLayout clBody;

  @NonNull
  public final AppCompatEditText phoneEdit;

  /**
   * Bound bare: no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView relationList;

  /**
   * Declared as a plain View, so any view class with this id passes the lookup.
   */
  @NonNull
  public final View statusBarView;

  /**
   * Checks nothing; bind supplies views it has already found.
   */
  public ActivityAddFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addFriendTv, @NonNull AppCompatImageView avatarImage,
      @NonNull AppCompatImageView backIv, @NonNull ConstraintLayout clBody,
      @NonNull AppCompatEditText phoneEdit, @NonNull RecyclerView relationList,
      @NonNull View statusBarView) {
    this.rootView = rootView;
    this.addFriendTv = addFriendTv;
    this.avatarImage = avatarImage;
    this.backIv = backIv;
    this.clBody = clBody;
    this.phoneEdit = phoneEdit;
    this.relationList = relationList;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it has no container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the parent only lends layout params, and addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.activity_add_friend, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFriendBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Checked first, so a layout lacking both addFriendTv and backIv reports addFriendTv.
      id = R.id.addFriendTv;
      AppCompatTextView addFriendTv = ViewBindings.findChildViewById(rootView, id);
      if (addFriendTv == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.backIv;
      AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.clBody;
      ConstraintLayout clBody = ViewBindings.findChildViewById(rootView, id);
      if (clBody == null) {
        break missingId;
      }

      id = R.id.phoneEdit;
      AppCompatEditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.relationList;
      RecyclerView relationList = ViewBindings.findChildViewById(rootView, id);
      if (relationList == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout throws ClassCastException if the layout's root is
      // another type.
      return new ActivityAddFriendBinding((ConstraintLayout) rootView, addFriendTv, avatarImage,
          backIv, clBody, phoneEdit, relationList, statusBarView);
    }
    // The resource name of the id that was missing, such as package:id/phoneEdit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
