/*
 * Gives typed access to the adapter_choose_pay layout: a RelativeLayout root containing one
 * ConstraintLayout and five text views for title, tag and price texts. Callers either inflate,
 * which builds the tree and passes it to bind, or call bind on a tree inflated elsewhere. bind
 * checks all six children in declaration order and throws on the first absent one, so it returns
 * no partly filled binding.
 */
package com.qb.track.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.track.R;

public final class AdapterChoosePayBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Bound from the view with id choosePayItemCl, so this field's name differs from the id it
   * reads.
   */
  @NonNull
  public final ConstraintLayout choosePayItemLayout;

  @NonNull
  public final AppCompatTextView dayPriceTv;

  @NonNull
  public final AppCompatTextView oldPriceTv;

  @NonNull
  public final AppCompatTextView priceTv;

  @NonNull
  public final AppCompatTextView tagTv;

  @NonNull
  public final AppCompatTextView titleTv;

  public AdapterChoosePayBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout choosePayItemLayout, @NonNull AppCompatTextView dayPriceTv,
      @NonNull AppCompatTextView oldPriceTv, @NonNull AppCompatTextView priceTv,
      @NonNull AppCompatTextView tagTv, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.choosePayItemLayout = choosePayItemLayout;
    this.dayPriceTv = dayPriceTv;
    this.oldPriceTv = oldPriceTv;
    this.priceTv = priceTv;
    this.tagTv = tagTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChoosePayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to generate layout params from, so the
    // root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChoosePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_choose_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChoosePayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Example: if the first four children exist but tagTv does not, id still holds R.id.tagTv
      // when the block is left, and the exception names that id.
      id = R.id.choosePayItemCl;
      ConstraintLayout choosePayItemCl = ViewBindings.findChildViewById(rootView, id);
      if (choosePayItemCl == null) {
        break missingId;
      }

      id = R.id.dayPriceTv;
      AppCompatTextView dayPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (dayPriceTv == null) {
        break missingId;
      }

      id = R.id.oldPriceTv;
      AppCompatTextView oldPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceTv == null) {
        break missingId;
      }

      id = R.id.priceTv;
      AppCompatTextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.tagTv;
      AppCompatTextView tagTv = ViewBindings.findChildViewById(rootView, id);
      if (tagTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new AdapterChoosePayBinding((RelativeLayout) rootView, choosePayItemCl, dayPriceTv,
          oldPriceTv, priceTv, tagTv, titleTv);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
