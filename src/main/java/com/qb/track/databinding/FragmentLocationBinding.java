/*
 * Holds typed references to the location screen's root ConstraintLayout and seventeen views under
 * it, including an AMap TextureMapView and a ShadowLayout. A caller either inflates
 * R.layout.fragment_location through one of the inflate overloads, or passes an already inflated
 * root to bind. Both paths end in bind, which resolves each child by id in a fixed order before
 * building the object. The fields are final and set once, so a binding always refers to one view
 * tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.TextureMapView;
import com.qb.track.R;
import com.qb.track.widget.ShadowLayout;

public final class FragmentLocationBinding implements ViewBinding {
  /**
   * bind casts the received root to ConstraintLayout, so a root of any other class throws
   * ClassCastException before the constructor runs.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addFriendLayout;

  @NonNull
  public final AppCompatImageView avatarIcon;

  @NonNull
  public final AppCompatTextView demoTrackText;

  @NonNull
  public final View lineView;

  @NonNull
  public final AppCompatImageView addFriendIcon;

  @NonNull
  public final RecyclerView friendRecyclerView;

  /**
   * The map view is only referenced here; nothing in this class forwards lifecycle calls to it.
   */
  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final AppCompatTextView openPermissionText;

  @NonNull
  public final LinearLayout permissionLayout;

  @NonNull
  public final AppCompatImageView returnIcon;

  @NonNull
  public final ConstraintLayout trackLayout;

  @NonNull
  public final ShadowLayout trackShadowLayout;

  @NonNull
  public final AppCompatTextView locationText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final LinearLayout topAddFriendLayout;

  /**
   * Plain assignment of each argument to its field, in the same order as the lookups in bind. It
   * checks nothing, so bind is the place that ensures no argument is null.
   */
  public FragmentLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addFriendLayout, @NonNull AppCompatImageView avatarIcon,
      @NonNull AppCompatTextView demoTrackText, @NonNull View lineView,
      @NonNull AppCompatImageView addFriendIcon, @NonNull RecyclerView friendRecyclerView,
      @NonNull TextureMapView mapView, @NonNull AppCompatTextView openPermissionText,
      @NonNull LinearLayout permissionLayout, @NonNull AppCompatImageView returnIcon,
      @NonNull ConstraintLayout trackLayout, @NonNull ShadowLayout trackShadowLayout,
      @NonNull AppCompatTextView locationText, @NonNull AppCompatTextView nameText,
      @NonNull View statusBarView, @NonNull AppCompatTextView timeText,
      @NonNull LinearLayout topAddFriendLayout) {
    this.rootView = rootView;
    this.addFriendLayout = addFriendLayout;
    this.avatarIcon = avatarIcon;
    this.demoTrackText = demoTrackText;
    this.lineView = lineView;
    this.addFriendIcon = addFriendIcon;
    this.friendRecyclerView = friendRecyclerView;
    this.mapView = mapView;
    this.openPermissionText = openPermissionText;
    this.permissionLayout = permissionLayout;
    this.returnIcon = returnIcon;
    this.trackLayout = trackLayout;
    this.trackShadowLayout = trackShadowLayout;
    this.locationText = locationText;
    this.nameText = nameText;
    this.statusBarView = statusBarView;
    this.timeText = timeText;
    this.topAddFriendLayout = topAddFriendLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no container and no
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent to the inflater while passing false lets it size the root from the
    // parent's layout params without adding it. The optional addView below then attaches it
    // exactly once.
    View root = inflater.inflate(R.layout.fragment_location, parent, false);
    // parent is dereferenced here with no null check, so attachToParent true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id kept for the error message.
    int id;
    // id is reassigned before every lookup, so a break carries the id of the first view that could
    // not be found. With several absent views, the earliest in this sequence is the one reported.
    missingId: {
      id = R.id.addFriendLl;
      LinearLayout addFriendLayout = ViewBindings.findChildViewById(rootView, id);
      if (addFriendLayout == null) {
        break missingId;
      }

      id = R.id.avatarIv;
      AppCompatImageView avatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = R.id.demoTrackTv;
      AppCompatTextView demoTrackText = ViewBindings.findChildViewById(rootView, id);
      if (demoTrackText == null) {
        break missingId;
      }

      id = R.id.line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.locationAddFriendIv;
      AppCompatImageView addFriendIcon = ViewBindings.findChildViewById(rootView, id);
      if (addFriendIcon == null) {
        break missingId;
      }

      id = R.id.locationFriendRv;
      RecyclerView friendRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (friendRecyclerView == null) {
        break missingId;
      }

      id = R.id.locationMapView;
      // The local's declared type is enforced by a cast when the lookup result is assigned. A view
      // of another class under locationMapView would throw ClassCastException rather than break
      // out of the block.
      TextureMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.locationOpenPermissionTv;
      AppCompatTextView openPermissionText = ViewBindings.findChildViewById(rootView, id);
      if (openPermissionText == null) {
        break missingId;
      }

      id = R.id.locationPLl;
      LinearLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.locationReturnIv;
      AppCompatImageView returnIcon = ViewBindings.findChildViewById(rootView, id);
      if (returnIcon == null) {
        break missingId;
      }

      id = R.id.locationTrackCl;
      ConstraintLayout trackLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackLayout == null) {
        break missingId;
      }

      id = R.id.locationTrackSl;
      ShadowLayout trackShadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackShadowLayout == null) {
        break missingId;
      }

      id = R.id.locationTv;
      AppCompatTextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.nameTv;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.timeTv;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.topAddFriendLl;
      LinearLayout topAddFriendLayout = ViewBindings.findChildViewById(rootView, id);
      if (topAddFriendLayout == null) {
        break missingId;
      }

      // Only reachable once all seventeen lookups returned non-null views.
      return new FragmentLocationBinding((ConstraintLayout) rootView, addFriendLayout, avatarIcon,
          demoTrackText, lineView, addFriendIcon, friendRecyclerView, mapView, openPermissionText,
          permissionLayout, returnIcon, trackLayout, trackShadowLayout, locationText, nameText,
          statusBarView, timeText, topAddFriendLayout);
    }
    // The numeric id becomes a readable package:type/entry resource name, such as
    // com.qb.track:id/addFriendLl when the first lookup fails. This resolution happens only on the
    // failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException, not as a null return, so callers of bind
    // never receive a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
