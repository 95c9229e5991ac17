/*
 * Gives typed access to the views of activity_friend_settings: an add-friend LinearLayout, a
 * RecyclerView, a SmartRefreshLayout and an included toolbar wrapped in its own binding. inflate
 * creates the tree and passes its root to bind. bind checks the four ids in order and either
 * builds the binding or throws an exception naming the first id it could not find.
 */
package com.qb.track.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.track.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for activity_friend_settings: one field per view id, an include through its own binding.
 */
public final class ActivityFriendSettingsBinding implements ViewBinding {
  /**
   * The ConstraintLayout returned by getRoot; bind casts whatever root view it is given to this
   * type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addFriendLl;

  @NonNull
  public final RecyclerView friendRv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ToolbarLayoutBinding title;

  public ActivityFriendSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addFriendLl, @NonNull RecyclerView friendRv,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ToolbarLayoutBinding title) {
    this.rootView = rootView;
    this.addFriendLl = addFriendLl;
    this.friendRv = friendRv;
    this.refreshLayout = refreshLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater's attach flag is false, a given parent only shapes the root's layout
    // params. The addView below attaches the root when attachToParent is true, and that case needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_friend_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendSettingsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // Each failed lookup breaks out with id still set to that view's id. For example, a layout
    // without refreshLayout passes the first two checks, stops at the third and reports
    // refreshLayout.
    missingId: {
      id = R.id.addFriendLl;
      LinearLayout addFriendLl = ViewBindings.findChildViewById(rootView, id);
      if (addFriendLl == null) {
        break missingId;
      }

      id = R.id.friendRv;
      RecyclerView friendRv = ViewBindings.findChildViewById(rootView, id);
      if (friendRv == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // ToolbarLayoutBinding.bind receives the found include view, not rootView; the nested
      // binding it returns becomes the title field.
      ToolbarLayoutBinding title = ToolbarLayoutBinding.bind(titleView);

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new ActivityFriendSettingsBinding((ConstraintLayout) rootView, addFriendLl, friendRv,
          refreshLayout, title);
    }
    // The failing id is converted to its "package:id/name" resource name and reported in a
    // NullPointerException, so no partial binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
