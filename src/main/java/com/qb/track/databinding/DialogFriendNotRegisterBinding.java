/*
 * Binds the dialog_friend_not_register layout: a LinearLayout root with a close image, a QR code
 * image, a hint text and a download text. inflate creates the tree and hands it to bind. bind
 * looks up the four ids in a fixed order and either builds the binding or throws naming the first
 * missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.track.R;

/**
 * Binding for dialog_friend_not_register: one field per view id, an include through its own binding.
 */
public final class DialogFriendNotRegisterBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final AppCompatTextView downloadQrCodeTv;

  @NonNull
  public final AppCompatTextView hintTv;

  @NonNull
  public final AppCompatImageView qrCodeIv;

  /**
   * Assigns the arguments as given without checks; only bind guarantees they are non-null.
   */
  public DialogFriendNotRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView closeIv, @NonNull AppCompatTextView downloadQrCodeTv,
      @NonNull AppCompatTextView hintTv, @NonNull AppCompatImageView qrCodeIv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.downloadQrCodeTv = downloadQrCodeTv;
    this.hintTv = hintTv;
    this.qrCodeIv = qrCodeIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFriendNotRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFriendNotRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the parent only shapes the root's layout params. The addView below
    // attaches the root when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_friend_not_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFriendNotRegisterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // Lookups run in the order closeIv, downloadQrCodeTv, hintTv, qrCodeIv. The first one that
    // returns null breaks out with its id, so a layout lacking both hintTv and qrCodeIv reports
    // hintTv.
    missingId: {
      id = R.id.closeIv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.downloadQrCodeTv;
      AppCompatTextView downloadQrCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (downloadQrCodeTv == null) {
        break missingId;
      }

      id = R.id.hintTv;
      AppCompatTextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.qrCodeIv;
      AppCompatImageView qrCodeIv = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeIv == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the layout root is not a LinearLayout.
      return new DialogFriendNotRegisterBinding((LinearLayout) rootView, closeIv, downloadQrCodeTv,
          hintTv, qrCodeIv);
    }
    // getResourceName gives the failing id as "package:id/name" for the NullPointerException
    // message, so the error names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
