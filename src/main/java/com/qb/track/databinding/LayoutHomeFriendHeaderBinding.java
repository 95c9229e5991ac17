/*
 * Binds the layout_home_friend_header layout, exposing an avatar image, date, nickname and track
 * text views, a divider View and the ConstraintLayout root. The root is exposed three times: as
 * rootView, as demoUserLl, which bind takes from the root itself, and as headerCl, which the
 * constructor copies from rootView. Inflation always flows into bind, which looks up five children
 * by id and throws on the first one missing.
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

public final class LayoutHomeFriendHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView demoAvatarIv;

  @NonNull
  public final AppCompatTextView demoDateTv;

  @NonNull
  public final AppCompatTextView demoNicknameTv;

  @NonNull
  public final AppCompatTextView demoTrackTv;

  @NonNull
  public final ConstraintLayout demoUserLl;

  @NonNull
  public final View line;

  /** The root again, under its id (the header's click target). */
  @NonNull
  public final ConstraintLayout headerCl;

  /**
   * demoUserLl comes from the caller, but headerCl takes no argument and always repeats rootView.
   * So headerCl and rootView are the same object for every instance.
   */
  public LayoutHomeFriendHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView demoAvatarIv, @NonNull AppCompatTextView demoDateTv,
      @NonNull AppCompatTextView demoNicknameTv, @NonNull AppCompatTextView demoTrackTv,
      @NonNull ConstraintLayout demoUserLl, @NonNull View line) {
    this.rootView = rootView;
    this.demoAvatarIv = demoAvatarIv;
    this.demoDateTv = demoDateTv;
    this.demoNicknameTv = demoNicknameTv;
    this.demoTrackTv = demoTrackTv;
    this.demoUserLl = demoUserLl;
    this.line = line;
    this.headerCl = rootView;
  }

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
  public static LayoutHomeFriendHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeFriendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_friend_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeFriendHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // Order matters for the report: with demoDateTv and line both absent, the block breaks at
    // demoDateTv, the earlier lookup.
    missingId: {
      id = R.id.demoAvatarIv;
      AppCompatImageView demoAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (demoAvatarIv == null) {
        break missingId;
      }

      id = R.id.demoDateTv;
      AppCompatTextView demoDateTv = ViewBindings.findChildViewById(rootView, id);
      if (demoDateTv == null) {
        break missingId;
      }

      id = R.id.demoNicknameTv;
      AppCompatTextView demoNicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (demoNicknameTv == null) {
        break missingId;
      }

      id = R.id.demoTrackTv;
      AppCompatTextView demoTrackTv = ViewBindings.findChildViewById(rootView, id);
      if (demoTrackTv == null) {
        break missingId;
      }

      // demoUserLl is not searched for: the root itself is cast. id is not changed here, so this
      // step can only fail with ClassCastException, never through the missing-id path.
      ConstraintLayout demoUserLl = (ConstraintLayout) rootView;

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root is cast a second time here. Since demoUserLl is the same cast of the same view,
      // rootView, demoUserLl and headerCl all end up referring to one ConstraintLayout.
      return new LayoutHomeFriendHeaderBinding((ConstraintLayout) rootView, demoAvatarIv, demoDateTv,
          demoNicknameTv, demoTrackTv, demoUserLl, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
