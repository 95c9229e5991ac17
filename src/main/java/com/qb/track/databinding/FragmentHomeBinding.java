/*
 * Binds the home screen layout to typed references for its root ConstraintLayout and fourteen
 * child views. The inflate overloads turn R.layout.fragment_home into a view tree and pass its
 * root to bind. bind looks up each child by id in a fixed order and hands them all to the
 * constructor. Callers then read the public final fields or getRoot. bind either returns a binding
 * with every field set or throws, never a partial one.
 */
package com.qb.track.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.track.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to ConstraintLayout, so a layout
   * whose root has another class fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView friendRecyclerView;

  @NonNull
  public final ConstraintLayout homeMsgLayout;

  @NonNull
  public final AppCompatTextView homeMsgHintText;

  @NonNull
  public final AppCompatImageView homeMsgIcon;

  @NonNull
  public final RelativeLayout homeMsgRelativeLayout;

  @NonNull
  public final AppCompatTextView homeMsgSeeText;

  @NonNull
  public final AppCompatImageView homeShareIcon;

  @NonNull
  public final AppCompatTextView homeTitleText;

  @NonNull
  public final ViewFlipper homeFlipper;

  @NonNull
  public final AppCompatImageView homeVipIcon;

  @NonNull
  public final AppCompatImageView msgFlipperIcon;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final AppCompatTextView unreadNumberText;

  /**
   * Only stores the references and does no lookup or null check itself. The non-null guarantee the
   * annotations state comes from bind, which reaches this constructor only after every lookup
   * succeeded.
   */
  public FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView friendRecyclerView, @NonNull ConstraintLayout homeMsgLayout,
      @NonNull AppCompatTextView homeMsgHintText, @NonNull AppCompatImageView homeMsgIcon,
      @NonNull RelativeLayout homeMsgRelativeLayout, @NonNull AppCompatTextView homeMsgSeeText,
      @NonNull AppCompatImageView homeShareIcon, @NonNull AppCompatTextView homeTitleText,
      @NonNull ViewFlipper homeFlipper, @NonNull AppCompatImageView homeVipIcon,
      @NonNull AppCompatImageView msgFlipperIcon, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull View statusBarView, @NonNull AppCompatTextView unreadNumberText) {
    this.rootView = rootView;
    this.friendRecyclerView = friendRecyclerView;
    this.homeMsgLayout = homeMsgLayout;
    this.homeMsgHintText = homeMsgHintText;
    this.homeMsgIcon = homeMsgIcon;
    this.homeMsgRelativeLayout = homeMsgRelativeLayout;
    this.homeMsgSeeText = homeMsgSeeText;
    this.homeShareIcon = homeShareIcon;
    this.homeTitleText = homeTitleText;
    this.homeFlipper = homeFlipper;
    this.homeVipIcon = homeVipIcon;
    this.msgFlipperIcon = msgFlipperIcon;
    this.refreshLayout = refreshLayout;
    this.statusBarView = statusBarView;
    this.unreadNumberText = unreadNumberText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached, so the
    // caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it.
    // Attaching is done by hand below, so the root is added at most once.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id kept for the error message.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was not
    // found. Because the lookups run in this order, only the first missing view in it is reported
    // when several are absent.
    missingId: {
      id = R.id.friendRv;
      // findChildViewById searches the views under rootView and yields null when none has this id;
      // null is the only failure handled in this block.
      RecyclerView friendRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (friendRecyclerView == null) {
        break missingId;
      }

      id = R.id.homeMsgCl;
      ConstraintLayout homeMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeMsgLayout == null) {
        break missingId;
      }

      id = R.id.homeMsgHintTv;
      AppCompatTextView homeMsgHintText = ViewBindings.findChildViewById(rootView, id);
      if (homeMsgHintText == null) {
        break missingId;
      }

      id = R.id.homeMsgIv;
      AppCompatImageView homeMsgIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeMsgIcon == null) {
        break missingId;
      }

      id = R.id.homeMsgRl;
      RelativeLayout homeMsgRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeMsgRelativeLayout == null) {
        break missingId;
      }

      id = R.id.homeMsgSeeTv;
      AppCompatTextView homeMsgSeeText = ViewBindings.findChildViewById(rootView, id);
      if (homeMsgSeeText == null) {
        break missingId;
      }

      id = R.id.homeShareIv;
      AppCompatImageView homeShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeShareIcon == null) {
        break missingId;
      }

      id = R.id.homeTitleTv;
      AppCompatTextView homeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (homeTitleText == null) {
        break missingId;
      }

      id = R.id.homeVF;
      ViewFlipper homeFlipper = ViewBindings.findChildViewById(rootView, id);
      if (homeFlipper == null) {
        break missingId;
      }

      id = R.id.homeVipIv;
      AppCompatImageView homeVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeVipIcon == null) {
        break missingId;
      }

      id = R.id.msgFlipperIv;
      AppCompatImageView msgFlipperIcon = ViewBindings.findChildViewById(rootView, id);
      if (msgFlipperIcon == null) {
        break missingId;
      }

      id = R.id.rl;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tvMsgUnReadNumber;
      AppCompatTextView unreadNumberText = ViewBindings.findChildViewById(rootView, id);
      if (unreadNumberText == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view, so all fourteen references are
      // non-null here.
      return new FragmentHomeBinding((ConstraintLayout) rootView, friendRecyclerView, homeMsgLayout,
          homeMsgHintText, homeMsgIcon, homeMsgRelativeLayout, homeMsgSeeText, homeShareIcon,
          homeTitleText, homeFlipper, homeVipIcon, msgFlipperIcon, refreshLayout, statusBarView,
          unreadNumberText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, for example
    // com.qb.track:id/friendRv, so the message names the layout id instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
