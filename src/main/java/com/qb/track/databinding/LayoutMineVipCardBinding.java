/*
 * Binds the layout_mine_vip_card layout: a ConstraintLayout root holding four AppCompatTextViews,
 * two plain TextViews and a View named tvVipOrderMark. The two inflate overloads produce the tree
 * and end in bind, which performs seven ordered lookups. bind either returns a binding with every
 * field set or throws a NullPointerException naming the first child it could not find. Fields are
 * final and set once in the constructor, so the references never change after construction.
 */
package com.qb.track.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.track.R;

public final class LayoutMineVipCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView mineBtnTagTv;

  @NonNull
  public final AppCompatTextView mineOpenTv;

  @NonNull
  public final AppCompatTextView mineVipMsg;

  @NonNull
  public final AppCompatTextView mineVipTipTv;

  @NonNull
  public final TextView tvVipOrder;

  /**
   * Declared as View rather than a text type, so bind accepts any view class under this id.
   */
  @NonNull
  public final View tvVipOrderMark;

  @NonNull
  public final TextView tvVipOrderStart;

  public LayoutMineVipCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView mineBtnTagTv, @NonNull AppCompatTextView mineOpenTv,
      @NonNull AppCompatTextView mineVipMsg, @NonNull AppCompatTextView mineVipTipTv,
      @NonNull TextView tvVipOrder, @NonNull View tvVipOrderMark,
      @NonNull TextView tvVipOrderStart) {
    this.rootView = rootView;
    this.mineBtnTagTv = mineBtnTagTv;
    this.mineOpenTv = mineOpenTv;
    this.mineVipMsg = mineVipMsg;
    this.mineVipTipTv = mineVipTipTv;
    this.tvVipOrder = tvVipOrder;
    this.tvVipOrderMark = tvVipOrderMark;
    this.tvVipOrderStart = tvVipOrderStart;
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
  public static LayoutMineVipCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineVipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument to inflate is always false. Attachment happens through parent.addView
    // only when attachToParent is true, and that branch needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_mine_vip_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineVipCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // The seven lookups run in field order and each one sets id first. For a layout lacking
    // tvVipOrder and tvVipOrderStart, the break happens at the fifth lookup with id equal to
    // R.id.tvVipOrder.
    missingId: {
      id = R.id.mineBtnTagTv;
      AppCompatTextView mineBtnTagTv = ViewBindings.findChildViewById(rootView, id);
      if (mineBtnTagTv == null) {
        break missingId;
      }

      id = R.id.mineOpenTv;
      AppCompatTextView mineOpenTv = ViewBindings.findChildViewById(rootView, id);
      if (mineOpenTv == null) {
        break missingId;
      }

      id = R.id.mineVipMsg;
      AppCompatTextView mineVipMsg = ViewBindings.findChildViewById(rootView, id);
      if (mineVipMsg == null) {
        break missingId;
      }

      id = R.id.mineVipTipTv;
      AppCompatTextView mineVipTipTv = ViewBindings.findChildViewById(rootView, id);
      if (mineVipTipTv == null) {
        break missingId;
      }

      id = R.id.tvVipOrder;
      TextView tvVipOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvVipOrder == null) {
        break missingId;
      }

      id = R.id.tvVipOrderMark;
      View tvVipOrderMark = ViewBindings.findChildViewById(rootView, id);
      if (tvVipOrderMark == null) {
        break missingId;
      }

      id = R.id.tvVipOrderStart;
      TextView tvVipOrderStart = ViewBindings.findChildViewById(rootView, id);
      if (tvVipOrderStart == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; the root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new LayoutMineVipCardBinding((ConstraintLayout) rootView, mineBtnTagTv, mineOpenTv,
          mineVipMsg, mineVipTipTv, tvVipOrder, tvVipOrderMark, tvVipOrderStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
