/*
 * Holds typed references to the views of the activity_feed_back layout: text inputs for contact,
 * content and a refund phone number, several labels, two LinearLayout sections, a RecyclerView, a
 * mask View and an included toolbar. inflate builds the view tree and hands its root to bind. bind
 * looks up each required child by id in a fixed order and either constructs the binding or throws
 * with the name of the first id it could not find. All fields are final and set once in the
 * constructor, so a binding always points at the same views; getRoot returns the same root on
 * every call.
 */
package com.qb.track.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.track.R;

/**
 * Binding for activity_feed_back: one field per view id, an include through its own binding.
 */
public final class ActivityFeedBackBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it receives to this type, and getRoot returns
   * it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText contactEt;

  // R.id.tvEmail binds: the contact shown, which copyTv copies.
  @NonNull
  public final AppCompatTextView contactInfoTv;

  @NonNull
  public final AppCompatTextView contactTitleTv;

  @NonNull
  public final AppCompatEditText contentEt;

  @NonNull
  public final AppCompatTextView contentTitleTv;

  @NonNull
  public final AppCompatTextView copyTv;

  @NonNull
  public final View expiredMaskView;

  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final RecyclerView questionRv;

  @NonNull
  public final AppCompatTextView refundContactInfoTv;

  @NonNull
  public final LinearLayout refundLayout;

  @NonNull
  public final AppCompatEditText refundPhoneEt;

  @NonNull
  public final AppCompatTextView refundPhoneTitleTv;

  @NonNull
  public final AppCompatTextView submitTv;

  @NonNull
  public final ToolbarLayoutBinding title;

  @NonNull
  public final TextView tvEmail;

  public ActivityFeedBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText contactEt, @NonNull AppCompatTextView contactInfoTv,
      @NonNull AppCompatTextView contactTitleTv, @NonNull AppCompatEditText contentEt,
      @NonNull AppCompatTextView contentTitleTv, @NonNull AppCompatTextView copyTv,
      @NonNull View expiredMaskView, @NonNull LinearLayout feedbackLayout,
      @NonNull RecyclerView questionRv, @NonNull AppCompatTextView refundContactInfoTv,
      @NonNull LinearLayout refundLayout, @NonNull AppCompatEditText refundPhoneEt,
      @NonNull AppCompatTextView refundPhoneTitleTv, @NonNull AppCompatTextView submitTv,
      @NonNull ToolbarLayoutBinding title, @NonNull TextView tvEmail) {
    this.rootView = rootView;
    this.contactEt = contactEt;
    this.contactInfoTv = contactInfoTv;
    this.contactTitleTv = contactTitleTv;
    this.contentEt = contentEt;
    this.contentTitleTv = contentTitleTv;
    this.copyTv = copyTv;
    this.expiredMaskView = expiredMaskView;
    this.feedbackLayout = feedbackLayout;
    this.questionRv = questionRv;
    this.refundContactInfoTv = refundContactInfoTv;
    this.refundLayout = refundLayout;
    this.refundPhoneEt = refundPhoneEt;
    this.refundPhoneTitleTv = refundPhoneTitleTv;
    this.submitTv = submitTv;
    this.title = title;
    this.tvEmail = tvEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so a parent only supplies layout
    // params for the root; attaching happens separately below. bind therefore always receives the
    // layout's own root, never the parent.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent; with a null
      // parent this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the throw below with
    // id still holding the failing id. On success the block returns, so the code after it runs
    // only on failure.
    missingId: {
      id = R.id.contactEt;
      // findChildViewById searches rootView's descendants for the id and returns null when none
      // matches, which triggers the break.
      AppCompatEditText contactEt = ViewBindings.findChildViewById(rootView, id);
      if (contactEt == null) {
        break missingId;
      }

      // The field named contactInfoTv is filled from the tvEmail id, so renaming either the field
      // or the id means this lookup must be kept in step.
      id = R.id.tvEmail;
      AppCompatTextView contactInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoTv == null) {
        break missingId;
      }

      id = R.id.contactTitleTv;
      AppCompatTextView contactTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (contactTitleTv == null) {
        break missingId;
      }

      id = R.id.contentEt;
      AppCompatEditText contentEt = ViewBindings.findChildViewById(rootView, id);
      if (contentEt == null) {
        break missingId;
      }

      id = R.id.contentTitleTv;
      AppCompatTextView contentTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTitleTv == null) {
        break missingId;
      }

      id = R.id.copyTv;
      AppCompatTextView copyTv = ViewBindings.findChildViewById(rootView, id);
      if (copyTv == null) {
        break missingId;
      }

      id = R.id.expiredMaskView;
      View expiredMaskView = ViewBindings.findChildViewById(rootView, id);
      if (expiredMaskView == null) {
        break missingId;
      }

      id = R.id.feedbackLayout;
      LinearLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.questionRv;
      RecyclerView questionRv = ViewBindings.findChildViewById(rootView, id);
      if (questionRv == null) {
        break missingId;
      }

      id = R.id.refundContactInfoTv;
      AppCompatTextView refundContactInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (refundContactInfoTv == null) {
        break missingId;
      }

      id = R.id.refundLayout;
      LinearLayout refundLayout = ViewBindings.findChildViewById(rootView, id);
      if (refundLayout == null) {
        break missingId;
      }

      id = R.id.refundPhoneEt;
      AppCompatEditText refundPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (refundPhoneEt == null) {
        break missingId;
      }

      id = R.id.refundPhoneTitleTv;
      AppCompatTextView refundPhoneTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (refundPhoneTitleTv == null) {
        break missingId;
      }

      id = R.id.submitTv;
      AppCompatTextView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.title;
      // The include is found as a plain View, and ToolbarLayoutBinding.bind is given that found
      // view rather than rootView; the resulting nested binding is stored as title.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      ToolbarLayoutBinding title = ToolbarLayoutBinding.bind(titleView);

      // Uses the same id as the contactInfoTv lookup on the same root, so it returns that same
      // view, here typed as a TextView. The two fields are two references to one view.
      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout. Any other root type fails here with a
      // ClassCastException, and only after every lookup has passed.
      return new ActivityFeedBackBinding((ConstraintLayout) rootView, contactEt, contactInfoTv,
          contactTitleTv, contentEt, contentTitleTv, copyTv, expiredMaskView, feedbackLayout,
          questionRv, refundContactInfoTv, refundLayout, refundPhoneEt, refundPhoneTitleTv, submitTv,
          title, tvEmail);
    }
    // getResourceName turns the int id into a "package:id/name" string; for example, a layout
    // lacking copyTv yields a message ending in id/copyTv. It throws Resources.NotFoundException
    // if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
