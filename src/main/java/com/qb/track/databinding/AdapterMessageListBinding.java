/*
 * Gives typed access to the adapter_message_list layout: a ConstraintLayout root with a type icon,
 * title, content and time texts, agree and not-agree texts, a tvNext text, and three plain Views
 * named line1, line2 and newMsgDot. Both inflate overloads end in bind, which resolves eleven
 * children by id in field order. A lookup that returns null exits the labeled block with id still
 * set to that view's id, and bind then throws naming it, so bind returns no binding with a missing
 * view.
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

public final class AdapterMessageListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView agreeTv;

  /**
   * line1, line2 and newMsgDot are plain Views, so the lookup imposes no narrower class on them.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final AppCompatTextView messageContentTv;

  @NonNull
  public final AppCompatTextView messageTimeTv;

  @NonNull
  public final AppCompatTextView messageTitleTv;

  @NonNull
  public final View newMsgDot;

  @NonNull
  public final AppCompatTextView notAgreeTv;

  @NonNull
  public final AppCompatTextView tvNext;

  @NonNull
  public final AppCompatImageView typeIv;

  /**
   * Several parameters share a type, so a swapped argument in bind's call would compile and bind
   * the wrong view; keep both lists in the same order.
   */
  public AdapterMessageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView agreeTv, @NonNull View line1, @NonNull View line2,
      @NonNull AppCompatTextView messageContentTv, @NonNull AppCompatTextView messageTimeTv,
      @NonNull AppCompatTextView messageTitleTv, @NonNull View newMsgDot,
      @NonNull AppCompatTextView notAgreeTv, @NonNull AppCompatTextView tvNext,
      @NonNull AppCompatImageView typeIv) {
    this.rootView = rootView;
    this.agreeTv = agreeTv;
    this.line1 = line1;
    this.line2 = line2;
    this.messageContentTv = messageContentTv;
    this.messageTimeTv = messageTimeTv;
    this.messageTitleTv = messageTitleTv;
    this.newMsgDot = newMsgDot;
    this.notAgreeTv = notAgreeTv;
    this.tvNext = tvNext;
    this.typeIv = typeIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent with no attaching, so the caller places the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_message_list, parent, false);
    if (attachToParent) {
      // Adding the view after inflating with attach set to false keeps the inflated root as the
      // value given to bind. A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMessageListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Example: if agreeTv, line1 and line2 exist but messageContentTv does not, id is
      // R.id.messageContentTv at the break and the remaining six lookups are skipped.
      id = R.id.agreeTv;
      AppCompatTextView agreeTv = ViewBindings.findChildViewById(rootView, id);
      if (agreeTv == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.messageContentTv;
      AppCompatTextView messageContentTv = ViewBindings.findChildViewById(rootView, id);
      if (messageContentTv == null) {
        break missingId;
      }

      id = R.id.messageTimeTv;
      AppCompatTextView messageTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTimeTv == null) {
        break missingId;
      }

      id = R.id.messageTitleTv;
      AppCompatTextView messageTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTitleTv == null) {
        break missingId;
      }

      id = R.id.newMsgDot;
      View newMsgDot = ViewBindings.findChildViewById(rootView, id);
      if (newMsgDot == null) {
        break missingId;
      }

      id = R.id.notAgreeTv;
      AppCompatTextView notAgreeTv = ViewBindings.findChildViewById(rootView, id);
      if (notAgreeTv == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AppCompatTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.typeIv;
      AppCompatImageView typeIv = ViewBindings.findChildViewById(rootView, id);
      if (typeIv == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs last, after all eleven views are found, so a root of
      // another class fails with ClassCastException.
      return new AdapterMessageListBinding((ConstraintLayout) rootView, agreeTv, line1, line2,
          messageContentTv, messageTimeTv, messageTitleTv, newMsgDot, notAgreeTv, tvNext, typeIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
