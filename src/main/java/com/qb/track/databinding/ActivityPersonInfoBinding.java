/*
 * Binds the person info screen: a checkbox, an avatar image, four LinearLayout rows, two text
 * views and an included toolbar held as a nested ToolbarLayoutBinding. Both inflate overloads end
 * in bind. bind resolves nine lookups in a fixed order and constructs the binding only when every
 * one is found. Otherwise it throws a NullPointerException naming the first id that was not found.
 */
package com.qb.track.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.track.R;

public final class ActivityPersonInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatCheckBox cbLocus;

  @NonNull
  public final AppCompatImageView imgUserAvatar;

  @NonNull
  public final LinearLayout llAvatar;

  @NonNull
  public final LinearLayout llLocus;

  @NonNull
  public final LinearLayout llRemark;

  @NonNull
  public final LinearLayout llRemoveFriend;

  /**
   * Wraps the view found under id title; its inner views come from ToolbarLayoutBinding.bind.
   */
  @NonNull
  public final ToolbarLayoutBinding titleBar;

  @NonNull
  public final AppCompatTextView tvExit;

  @NonNull
  public final AppCompatTextView tvRemark;

  /**
   * Plain field assignment with no checks; bind is the path that ensures every argument is
   * non-null.
   */
  public ActivityPersonInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbLocus, @NonNull AppCompatImageView imgUserAvatar,
      @NonNull LinearLayout llAvatar, @NonNull LinearLayout llLocus, @NonNull LinearLayout llRemark,
      @NonNull LinearLayout llRemoveFriend, @NonNull ToolbarLayoutBinding titleBar,
      @NonNull AppCompatTextView tvExit, @NonNull AppCompatTextView tvRemark) {
    this.rootLayout = rootView;
    this.cbLocus = cbLocus;
    this.imgUserAvatar = imgUserAvatar;
    this.llAvatar = llAvatar;
    this.llLocus = llLocus;
    this.llRemark = llRemark;
    this.llRemoveFriend = llRemoveFriend;
    this.titleBar = titleBar;
    this.tvExit = tvExit;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes the inflater return the layout root; attaching, when asked, happens in
    // the next step.
    View root = inflater.inflate(R.layout.activity_person_info, parent, false);
    // Needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout for the final cast. The order cbLocus, imgUserAvatar, four
   * rows, title, tvExit, tvRemark decides which id is reported; for example, with llRemark and
   * tvExit both missing, llRemark is named.
   */
  @NonNull
  public static ActivityPersonInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cbLocus;
      AppCompatCheckBox cbLocus = ViewBindings.findChildViewById(rootView, id);
      if (cbLocus == null) {
        break missingId;
      }

      id = R.id.imgUserAvatar;
      AppCompatImageView imgUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgUserAvatar == null) {
        break missingId;
      }

      id = R.id.llAvatar;
      LinearLayout llAvatar = ViewBindings.findChildViewById(rootView, id);
      if (llAvatar == null) {
        break missingId;
      }

      id = R.id.llLocus;
      LinearLayout llLocus = ViewBindings.findChildViewById(rootView, id);
      if (llLocus == null) {
        break missingId;
      }

      id = R.id.llRemark;
      LinearLayout llRemark = ViewBindings.findChildViewById(rootView, id);
      if (llRemark == null) {
        break missingId;
      }

      id = R.id.llRemoveFriend;
      LinearLayout llRemoveFriend = ViewBindings.findChildViewById(rootView, id);
      if (llRemoveFriend == null) {
        break missingId;
      }

      // The toolbar is only checked for presence here as a plain View; its contents are validated
      // by the nested bind.
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Runs only after title is found; an exception from inside it propagates unchanged.
      ToolbarLayoutBinding titleBar = ToolbarLayoutBinding.bind(title);

      id = R.id.tvExit;
      AppCompatTextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      AppCompatTextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null.
      return new ActivityPersonInfoBinding((ConstraintLayout) rootView, cbLocus, imgUserAvatar,
          llAvatar, llLocus, llRemark, llRemoveFriend, titleBar, tvExit, tvRemark);
    }
    // Converts the failed numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
