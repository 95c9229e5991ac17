/*
 * Binds the message list screen: a RecyclerView, a SmartRefreshLayout and an included toolbar
 * wrapped in its own ToolbarLayoutBinding. Inflation leads into bind, which resolves the two
 * widgets first. It then builds the nested binding from the view whose id is title.
 */
package com.qb.track.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.track.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMessageListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView messageRv;

  @NonNull
  public final SmartRefreshLayout messageSrl;

  /**
   * A nested binding over the view found under id title; its inner views are resolved by
   * ToolbarLayoutBinding.bind, not by this class.
   */
  @NonNull
  public final ToolbarLayoutBinding titleBar;

  public ActivityMessageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView messageRv, @NonNull SmartRefreshLayout messageSrl,
      @NonNull ToolbarLayoutBinding titleBar) {
    this.rootLayout = rootView;
    this.messageRv = messageRv;
    this.messageSrl = messageSrl;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root is returned, then attaches by hand; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks messageRv, messageSrl, then title, so the first missing one in that order is the one
   * reported.
   */
  @NonNull
  public static ActivityMessageListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.messageRv;
      RecyclerView messageRv = ViewBindings.findChildViewById(rootView, id);
      if (messageRv == null) {
        break missingId;
      }

      id = R.id.messageSrl;
      SmartRefreshLayout messageSrl = ViewBindings.findChildViewById(rootView, id);
      if (messageSrl == null) {
        break missingId;
      }

      // The toolbar is fetched as a plain View, since only ToolbarLayoutBinding knows its inner
      // structure; this method checks only that the title id exists.
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Called only once title is non-null. Any exception thrown inside it propagates as is and
      // does not get this method's message.
      ToolbarLayoutBinding titleBar = ToolbarLayoutBinding.bind(title);

      return new ActivityMessageListBinding((ConstraintLayout) rootView, messageRv, messageSrl,
          titleBar);
    }
    // The message names the first missing id by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
