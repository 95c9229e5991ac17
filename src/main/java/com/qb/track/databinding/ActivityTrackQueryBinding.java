/*
 * Binds the track query screen's layout, pairing a map view with the same kind of title, avatar,
 * time range and play controls found in the preview binding. It also holds a person image and
 * separate location back and add-friend images, but no add-friend layout. The inflate methods
 * inflate the layout and call bind. bind resolves twenty children in a fixed sequence and either
 * builds the instance or throws naming the first absent id. All fields are final and belong to the
 * single inflated tree.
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

import com.amap.api.maps.TextureMapView;
import com.qb.track.R;

@SuppressWarnings({"ConstantConditions", "deprecation"})
public final class ActivityTrackQueryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView avatarImage;

  // backImage and locationBackImage come from the distinct ids backIv and locationBackIv, so both
  // exist together and each needs its own listener if used.
  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final AppCompatTextView endTimeLabel;

  @NonNull
  public final AppCompatTextView endTimeText;

  @NonNull
  public final View endTimeView;

  @NonNull
  public final ConstraintLayout filterLayout;

  @NonNull
  public final View line;

  @NonNull
  public final View secondLine;

  @NonNull
  public final AppCompatImageView locationAddFriendImage;

  @NonNull
  public final AppCompatImageView locationBackImage;

  // A map view embedded in the layout; its lifecycle callbacks are not forwarded anywhere in this
  // class, so the owning screen must drive them.
  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final AppCompatTextView maxTimeText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatImageView personImage;

  @NonNull
  public final AppCompatTextView playTrackText;

  @NonNull
  public final AppCompatTextView startTimeLabel;

  @NonNull
  public final AppCompatTextView startTimeText;

  @NonNull
  public final View startTimeView;

  @NonNull
  public final LinearLayout titleLayout;

  // The twenty parameters include many of identical type, so reordering them compiles silently.
  // Keep this signature, the lookup chain and the new call aligned.
  public ActivityTrackQueryBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView avatarImage, @NonNull AppCompatImageView backImage,
      @NonNull AppCompatTextView endTimeLabel, @NonNull AppCompatTextView endTimeText,
      @NonNull View endTimeView, @NonNull ConstraintLayout filterLayout, @NonNull View line,
      @NonNull View secondLine, @NonNull AppCompatImageView locationAddFriendImage,
      @NonNull AppCompatImageView locationBackImage, @NonNull TextureMapView mapView,
      @NonNull AppCompatTextView maxTimeText, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatImageView personImage, @NonNull AppCompatTextView playTrackText,
      @NonNull AppCompatTextView startTimeLabel, @NonNull AppCompatTextView startTimeText,
      @NonNull View startTimeView, @NonNull LinearLayout titleLayout) {
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.backImage = backImage;
    this.endTimeLabel = endTimeLabel;
    this.endTimeText = endTimeText;
    this.endTimeView = endTimeView;
    this.filterLayout = filterLayout;
    this.line = line;
    this.secondLine = secondLine;
    this.locationAddFriendImage = locationAddFriendImage;
    this.locationBackImage = locationBackImage;
    this.mapView = mapView;
    this.maxTimeText = maxTimeText;
    this.nameText = nameText;
    this.personImage = personImage;
    this.playTrackText = playTrackText;
    this.startTimeLabel = startTimeLabel;
    this.startTimeText = startTimeText;
    this.startTimeView = startTimeView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityTrackQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, leaving the root detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and attaching is done explicitly below. With attachToParent
    // true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_track_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackQueryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookup order follows this sequence from avatarIv to titleLl. Only the first absent id in
      // it is ever reported.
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

      // The location images map from locationAddFriendIv and locationBackIv, distinct from backIv,
      // so both back images must exist in the layout for bind to succeed.
      id = R.id.locationAddFriendIv;
      AppCompatImageView locationAddFriendImage = ViewBindings.findChildViewById(rootView, id);
      if (locationAddFriendImage == null) {
        break missingId;
      }

      id = R.id.locationBackIv;
      AppCompatImageView locationBackImage = ViewBindings.findChildViewById(rootView, id);
      if (locationBackImage == null) {
        break missingId;
      }

      id = R.id.mapView;
      // The result is assigned directly to TextureMapView, so a differently typed view under this
      // id fails with ClassCastException, not with the missing-view exception.
      TextureMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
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

      id = R.id.personIv;
      AppCompatImageView personImage = ViewBindings.findChildViewById(rootView, id);
      if (personImage == null) {
        break missingId;
      }

      id = R.id.playTrackTv;
      AppCompatTextView playTrackText = ViewBindings.findChildViewById(rootView, id);
      if (playTrackText == null) {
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

      id = R.id.titleLl;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. Every earlier lookup must have returned
      // non-null to reach this point.
      return new ActivityTrackQueryBinding((ConstraintLayout) rootView, avatarImage, backImage,
          endTimeLabel, endTimeText, endTimeView, filterLayout, line, secondLine,
          locationAddFriendImage, locationBackImage, mapView, maxTimeText, nameText, personImage,
          playTrackText, startTimeLabel, startTimeText, startTimeView, titleLayout);
    }
    // If mapView is absent, id holds R.id.mapView, and the thrown message carries that id's full
    // resource name for diagnosis.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
