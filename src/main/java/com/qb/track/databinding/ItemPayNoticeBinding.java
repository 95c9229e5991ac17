/*
 * Wraps the views of the item_pay_notice layout so callers reach its date text, price text and
 * notify image as fields instead of looking them up. Either inflate overload creates the layout
 * and hands it to bind. bind finds each child by id, stops at the first one absent and reports it
 * by resource name. A successful bind returns an instance whose fields all point into the one
 * inflated tree.
 */
package com.qb.track.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.track.R;

public final class ItemPayNoticeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView choosePayDateTv;

  @NonNull
  public final AppCompatTextView choosePayPriceTv;

  @NonNull
  public final AppCompatImageView imgChoosePayNotify;

  public ItemPayNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView choosePayDateTv, @NonNull AppCompatTextView choosePayPriceTv,
      @NonNull AppCompatImageView imgChoosePayNotify) {
    this.rootView = rootView;
    this.choosePayDateTv = choosePayDateTv;
    this.choosePayPriceTv = choosePayPriceTv;
    this.imgChoosePayNotify = imgChoosePayNotify;
  }

  /**
   * Returns the same object as getRoot, but typed as ConstraintLayout so callers need no cast.
   */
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
  public static ItemPayNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false lets the parent's layout params apply
    // to the root while it stays detached. It is added by hand below only when asked, so passing
    // attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pay_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayNoticeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // Ids are checked in field order. If both the price text and the image are absent, id still
    // holds R.id.choosePayPriceTv at the break, and that is the name reported.
    missingId: {
      id = R.id.choosePayDateTv;
      AppCompatTextView choosePayDateTv = ViewBindings.findChildViewById(rootView, id);
      if (choosePayDateTv == null) {
        break missingId;
      }

      id = R.id.choosePayPriceTv;
      AppCompatTextView choosePayPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (choosePayPriceTv == null) {
        break missingId;
      }

      id = R.id.imgChoosePayNotify;
      AppCompatImageView imgChoosePayNotify = ViewBindings.findChildViewById(rootView, id);
      if (imgChoosePayNotify == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout; it runs
      // only after all three children are found.
      return new ItemPayNoticeBinding((ConstraintLayout) rootView, choosePayDateTv,
          choosePayPriceTv, imgChoosePayNotify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
