/*
 * Gives typed access to the track preview screen's views: back and avatar images, a name text, an
 * add-friend image and layout, start and end time labels and values, the views and dividers around
 * them, a play text and a Lottie animation. The two inflate methods reduce to bind. bind resolves
 * twenty children of the root one by one in a fixed order and stops at the first absent id. When
 * every lookup succeeds, it hands them with the root to the constructor. All references are final,
 * so the binding never rebinds to another tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.qb.track.R;

@SuppressWarnings({"ConstantConditions", "deprecation"})
public final class ActivityPreviewTrackBinding implements ViewBinding {
  // Holds the same object as the root view that bind received, cast to ConstraintLayout. getRoot
  // returns it for setContentView or for adding to a container.
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView addFriendImage;

  @NonNull
  public final LinearLayout addFriendLayout;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final AppCompatTextView endTimeLabel;

  @NonNull
  public final AppCompatTextView endTimeText;

  // Declared as a plain View, so only the generic View API is available on it. Its concrete type
  // in the layout is not checked by bind.
  @NonNull
  public final View endTimeView;

  @NonNull
  public final ConstraintLayout filterLayout;

  // line and secondLine come from the ids line and line2, so a maintainer searching for line2 in
  // code should look for secondLine.
  @NonNull
  public final View line;

  @NonNull
  public final View secondLine;

  @NonNull
  public final AppCompatTextView maxTimeText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView playTrackText;

  // A LottieAnimationView, so animation playback is driven through this field by whatever screen
  // owns the binding.
  @NonNull
  public final LottieAnimationView previewLottie;

  @NonNull
  public final AppCompatTextView startTimeLabel;

  @NonNull
  public final AppCompatTextView startTimeText;

  @NonNull
  public final View startTimeView;

  @NonNull
  public final ConstraintLayout timeLayout;

  @NonNull
  public final LinearLayout titleLayout;

  // Takes every child as an argument and assigns it without checks. Any new view added to the
  // layout must be added here, to bind's lookup chain and to the new call, all in matching order.
  public ActivityPreviewTrackBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView addFriendImage, @NonNull LinearLayout addFriendLayout,
      @NonNull AppCompatImageView avatarImage, @NonNull AppCompatImageView backImage,
      @NonNull AppCompatTextView endTimeLabel, @NonNull AppCompatTextView endTimeText,
      @NonNull View endTimeView, @NonNull ConstraintLayout filterLayout, @NonNull View line,
      @NonNull View secondLine, @NonNull AppCompatTextView maxTimeText,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView playTrackText,
      @NonNull LottieAnimationView previewLottie, @NonNull AppCompatTextView startTimeLabel,
      @NonNull AppCompatTextView startTimeText, @NonNull View startTimeView,
      @NonNull ConstraintLayout timeLayout, @NonNull LinearLayout titleLayout) {
    this.rootLayout = rootLayout;
    this.addFriendImage = addFriendImage;
    this.addFriendLayout = addFriendLayout;
    this.avatarImage = avatarImage;
    this.backImage = backImage;
    this.endTimeLabel = endTimeLabel;
    this.endTimeText = endTimeText;
    this.endTimeView = endTimeView;
    this.filterLayout = filterLayout;
    this.line = line;
    this.secondLine = secondLine;
    this.maxTimeText = maxTimeText;
    this.nameText = nameText;
    this.playTrackText = playTrackText;
    this.previewLottie = previewLottie;
    this.startTimeLabel = startTimeLabel;
    this.startTimeText = startTimeText;
    this.startTimeView = startTimeView;
    this.timeLayout = timeLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityPreviewTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach. The root is created detached and has no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only influences the layout parameters produced during inflation. Adding to it is
    // a separate step, and attachToParent true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_preview_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewTrackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order. When several views are absent, only the first in this
      // sequence is reported.
      id = R.id.addFriendIv;
      AppCompatImageView addFriendImage = ViewBindings.findChildViewById(rootView, id);
      if (addFriendImage == null) {
        break missingId;
      }

      id = R.id.addFriendLl;
      LinearLayout addFriendLayout = ViewBindings.findChildViewById(rootView, id);
      if (addFriendLayout == null) {
        break missingId;
      }

      id = R.id.avatarIv;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.backIv;
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      // The label fields take their ids from endTimeMsg and startTimeMsg, while the Text fields
      // use endTimeTv and startTimeTv. Keep this pairing in mind when renaming layout ids.
      id = R.id.endTimeMsg;
      AppCompatTextView endTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLabel == null) {
        break missingId;
      }

      id = R.id.endTimeTv;
      AppCompatTextView endTimeText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeText == null) {
        break missingId;
      }

      id = R.id.endTimeView;
      View endTimeView = ViewBindings.findChildViewById(rootView, id);
      if (endTimeView == null) {
        break missingId;
      }

      id = R.id.filterCl;
      ConstraintLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View secondLine = ViewBindings.findChildViewById(rootView, id);
      if (secondLine == null) {
        break missingId;
      }

      id = R.id.maxTimeTv;
      AppCompatTextView maxTimeText = ViewBindings.findChildViewById(rootView, id);
      if (maxTimeText == null) {
        break missingId;
      }

      id = R.id.nameTv;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.playTrackTv;
      AppCompatTextView playTrackText = ViewBindings.findChildViewById(rootView, id);
      if (playTrackText == null) {
        break missingId;
      }

      id = R.id.previewLottie;
      // A lookup that finds a view of another class is not caught here. The generic
      // findChildViewById result is assigned to the declared type, so a mismatch surfaces as a
      // ClassCastException rather than as the missing-view error.
      LottieAnimationView previewLottie = ViewBindings.findChildViewById(rootView, id);
      if (previewLottie == null) {
        break missingId;
      }

      id = R.id.startTimeMsg;
      AppCompatTextView startTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (startTimeLabel == null) {
        break missingId;
      }

      id = R.id.startTimeTv;
      AppCompatTextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      id = R.id.startTimeView;
      View startTimeView = ViewBindings.findChildViewById(rootView, id);
      if (startTimeView == null) {
        break missingId;
      }

      id = R.id.timeCl;
      ConstraintLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.titleLl;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout. Argument order must
      // match the constructor's parameter list exactly, because several parameters share the same
      // type and a swap would still compile.
      return new ActivityPreviewTrackBinding((ConstraintLayout) rootView, addFriendImage,
          addFriendLayout, avatarImage, backImage, endTimeLabel, endTimeText, endTimeView,
          filterLayout, line, secondLine, maxTimeText, nameText, playTrackText, previewLottie,
          startTimeLabel, startTimeText, startTimeView, timeLayout, titleLayout);
    }
    // If line is present but line2 is absent, id holds R.id.line2, and getResourceName turns it
    // into the full resource name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
