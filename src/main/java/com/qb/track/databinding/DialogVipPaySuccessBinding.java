/*
 * Inflates dialog_vip_pay_success and binds its LinearLayout root to six child views: the text
 * views amountTv, tvSure and vipDateTv, and the image views closeIv, vipBadgeIv and vipIconIv.
 * inflate turns the layout into a view tree and passes it to bind, which looks up the six ids
 * below the root in alphabetical order. The binding is built only when all six are found;
 * otherwise bind throws with the resource name of the first missing id.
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

/**
 * Binding for dialog_vip_pay_success: one field per view id, an include through its own binding.
 */
public final class DialogVipPaySuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView amountTv;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final AppCompatTextView tvSure;

  @NonNull
  public final AppCompatImageView vipBadgeIv;

  @NonNull
  public final AppCompatTextView vipDateTv;

  @NonNull
  public final AppCompatImageView vipIconIv;

  /**
   * No checks run here. Passing views from another tree gives a binding whose fields do not match
   * its root.
   */
  public DialogVipPaySuccessBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView amountTv, @NonNull AppCompatImageView closeIv,
      @NonNull AppCompatTextView tvSure, @NonNull AppCompatImageView vipBadgeIv,
      @NonNull AppCompatTextView vipDateTv, @NonNull AppCompatImageView vipIconIv) {
    this.rootView = rootView;
    this.amountTv = amountTv;
    this.closeIv = closeIv;
    this.tvSure = tvSure;
    this.vipBadgeIv = vipBadgeIv;
    this.vipDateTv = vipDateTv;
    this.vipIconIv = vipIconIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the layout's own root view, which bind needs.
    // Attaching, when asked for, happens through addView and fails on a null parent.
    View root = inflater.inflate(R.layout.dialog_vip_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipPaySuccessBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // If both vipDateTv and vipIconIv are absent, the block stops at vipDateTv, the fifth lookup,
    // and only that id is reported.
    missingId: {
      id = R.id.amountTv;
      AppCompatTextView amountTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.closeIv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.tvSure;
      AppCompatTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.vipBadgeIv;
      AppCompatImageView vipBadgeIv = ViewBindings.findChildViewById(rootView, id);
      if (vipBadgeIv == null) {
        break missingId;
      }

      id = R.id.vipDateTv;
      AppCompatTextView vipDateTv = ViewBindings.findChildViewById(rootView, id);
      if (vipDateTv == null) {
        break missingId;
      }

      id = R.id.vipIconIv;
      AppCompatImageView vipIconIv = ViewBindings.findChildViewById(rootView, id);
      if (vipIconIv == null) {
        break missingId;
      }

      return new DialogVipPaySuccessBinding((LinearLayout) rootView, amountTv, closeIv, tvSure,
          vipBadgeIv, vipDateTv, vipIconIv);
    }
    // getResourceName gives the package:id/name form of the id, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
