/*
 * Binds activity_choose_pay, holding ten child views and the root. bind looks them up in field
 * order, stops at the first absent id and throws a NullPointerException that names it; it builds
 * the binding only when all ten exist. inflate creates the tree, optionally adds it to a parent
 * and delegates to bind.
 */
package com.qb.track.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

/**
 * Binding for activity_choose_pay: one field per view id, an include through its own binding.
 */
public final class ActivityChoosePayBinding implements ViewBinding {
  /**
   * Root of the layout, returned unchanged by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A plain View, so any view type with this id satisfies bind.
   */
  @NonNull
  public final View choosePayAttributionView;

  @NonNull
  public final AppCompatImageView choosePayCloseIv;

  @NonNull
  public final AppCompatTextView choosePayCloseTv;

  @NonNull
  public final AppCompatTextView choosePayOpenTv;

  @NonNull
  public final AppCompatTextView choosePayPrivacy2Tv;

  @NonNull
  public final LinearLayout choosePayPrivacyLl;

  /**
   * The two lists are bound without adapters; this class sets none.
   */
  @NonNull
  public final RecyclerView choosePayRv;

  @NonNull
  public final AppCompatTextView choosePayUserTv;

  @NonNull
  public final RecyclerView choosePayWayRv;

  @NonNull
  public final ViewFlipper vf;

  /**
   * Takes views that bind has already found; the constructor itself checks and casts nothing.
   */
  public ActivityChoosePayBinding(@NonNull ConstraintLayout rootView,
      @NonNull View choosePayAttributionView, @NonNull AppCompatImageView choosePayCloseIv,
      @NonNull AppCompatTextView choosePayCloseTv, @NonNull AppCompatTextView choosePayOpenTv,
      @NonNull AppCompatTextView choosePayPrivacy2Tv, @NonNull LinearLayout choosePayPrivacyLl,
      @NonNull RecyclerView choosePayRv, @NonNull AppCompatTextView choosePayUserTv,
      @NonNull RecyclerView choosePayWayRv, @NonNull ViewFlipper vf) {
    this.rootView = rootView;
    this.choosePayAttributionView = choosePayAttributionView;
    this.choosePayCloseIv = choosePayCloseIv;
    this.choosePayCloseTv = choosePayCloseTv;
    this.choosePayOpenTv = choosePayOpenTv;
    this.choosePayPrivacy2Tv = choosePayPrivacy2Tv;
    this.choosePayPrivacyLl = choosePayPrivacyLl;
    this.choosePayRv = choosePayRv;
    this.choosePayUserTv = choosePayUserTv;
    this.choosePayWayRv = choosePayWayRv;
    this.vf = vf;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoosePayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root starts without a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoosePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; a non-null parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_choose_pay, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoosePayBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // Each lookup first stores its id, so the id reported is the first missing one in this order:
    // a layout lacking both choosePayCloseTv and choosePayWayRv reports choosePayCloseTv.
    missingId: {
      id = R.id.choosePayAttributionView;
      View choosePayAttributionView = ViewBindings.findChildViewById(rootView, id);
      if (choosePayAttributionView == null) {
        break missingId;
      }

      id = R.id.choosePayCloseIv;
      // The found view is cast to the variable's type, so a view of another class under this id
      // fails with ClassCastException rather than a missing-id error.
      AppCompatImageView choosePayCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (choosePayCloseIv == null) {
        break missingId;
      }

      id = R.id.choosePayCloseTv;
      AppCompatTextView choosePayCloseTv = ViewBindings.findChildViewById(rootView, id);
      if (choosePayCloseTv == null) {
        break missingId;
      }

      id = R.id.choosePayOpenTv;
      AppCompatTextView choosePayOpenTv = ViewBindings.findChildViewById(rootView, id);
      if (choosePayOpenTv == null) {
        break missingId;
      }

      id = R.id.choosePayPrivacy2Tv;
      AppCompatTextView choosePayPrivacy2Tv = ViewBindings.findChildViewById(rootView, id);
      if (choosePayPrivacy2Tv == null) {
        break missingId;
      }

      id = R.id.choosePayPrivacyLl;
      LinearLayout choosePayPrivacyLl = ViewBindings.findChildViewById(rootView, id);
      if (choosePayPrivacyLl == null) {
        break missingId;
      }

      id = R.id.choosePayRv;
      RecyclerView choosePayRv = ViewBindings.findChildViewById(rootView, id);
      if (choosePayRv == null) {
        break missingId;
      }

      id = R.id.choosePayUserTv;
      AppCompatTextView choosePayUserTv = ViewBindings.findChildViewById(rootView, id);
      if (choosePayUserTv == null) {
        break missingId;
      }

      id = R.id.choosePayWayRv;
      RecyclerView choosePayWayRv = ViewBindings.findChildViewById(rootView, id);
      if (choosePayWayRv == null) {
        break missingId;
      }

      id = R.id.vf;
      ViewFlipper vf = ViewBindings.findChildViewById(rootView, id);
      if (vf == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new ActivityChoosePayBinding((ConstraintLayout) rootView, choosePayAttributionView,
          choosePayCloseIv, choosePayCloseTv, choosePayOpenTv, choosePayPrivacy2Tv,
          choosePayPrivacyLl, choosePayRv, choosePayUserTv, choosePayWayRv, vf);
    }
    // getResourceName gives the name in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: it either holds every view or throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
