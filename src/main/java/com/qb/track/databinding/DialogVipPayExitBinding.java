/*
 * Inflates dialog_vip_pay_exit and binds its LinearLayout root to two image views, bannerIv and
 * closeIv, and two text views, tipsTv and tvSure. Both inflate overloads build the tree and pass
 * it to bind, which can also be called on an existing tree. bind looks up the ids in that order
 * and either returns a binding holding all five references or throws with the first id not found.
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
 * Binding for dialog_vip_pay_exit: one field per view id, an include through its own binding.
 */
public final class DialogVipPayExitBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView bannerIv;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final AppCompatTextView tipsTv;

  @NonNull
  public final AppCompatTextView tvSure;

  public DialogVipPayExitBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView bannerIv, @NonNull AppCompatImageView closeIv,
      @NonNull AppCompatTextView tipsTv, @NonNull AppCompatTextView tvSure) {
    this.rootView = rootView;
    this.bannerIv = bannerIv;
    this.closeIv = closeIv;
    this.tipsTv = tipsTv;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root narrowed to LinearLayout, which still meets the View return type of
    // ViewBinding.getRoot.
    return rootView;
  }

  @NonNull
  public static DialogVipPayExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with no parent and no attach, so the result
    // stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipPayExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_vip_pay_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipPayExitBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.bannerIv;
      AppCompatImageView bannerIv = ViewBindings.findChildViewById(rootView, id);
      if (bannerIv == null) {
        break missingId;
      }

      id = R.id.closeIv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.tipsTv;
      AppCompatTextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.tvSure;
      AppCompatTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Runs only when all four lookups have succeeded. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new DialogVipPayExitBinding((LinearLayout) rootView, bannerIv, closeIv, tipsTv,
          tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate need no throws clause. For
    // example, a layout without tipsTv gives a message ending in id/tipsTv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
