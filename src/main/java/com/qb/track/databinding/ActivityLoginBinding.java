/*
 * Wraps the login screen's inflated view tree and keeps a typed, final reference to each required
 * widget, so callers skip repeated findViewById calls. Both inflate overloads end in bind. bind
 * looks up every view by id in a fixed order and calls the constructor only after all of them are
 * found. A null lookup stops the whole bind with an exception that names the missing id, so a
 * returned binding never has a null field.
 */
package com.qb.track.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.qb.track.R;
import com.qb.track.widget.ShadowLayout;

/**
 * rootLayout and containerLayout hold the same object, because bind passes the cast root view for
 * both of them.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView clearPhoneIv;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final TextView getVerificationCodeTv;

  @NonNull
  public final TextView loginHintTv;

  /**
   * Not a separate child: this is the root view itself, so layout changes made through this field
   * and through rootLayout hit one view.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AppCompatButton loginVerificationCodeBtn;

  @NonNull
  public final ShadowLayout loginVerificationCodeSl;

  @NonNull
  public final TextView oneKeyLoginTv;

  @NonNull
  public final AppCompatEditText phoneEt;

  @NonNull
  public final TextInputLayout phoneTil;

  @NonNull
  public final AppCompatEditText verificationCodeEt;

  @NonNull
  public final AppCompatCheckBox verificationCodeLoginCb;

  @NonNull
  public final LinearLayout verificationCodePrivacyLl;

  @NonNull
  public final TextView verificationCodePrivacyTv;

  @NonNull
  public final TextInputLayout verificationCodeTil;

  /**
   * Only stores the views it is given and checks nothing; bind is what guarantees they are
   * non-null, so direct callers must keep that rule themselves.
   */
  public ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView clearPhoneIv, @NonNull AppCompatImageView closeIv,
      @NonNull TextView getVerificationCodeTv, @NonNull TextView loginHintTv,
      @NonNull ConstraintLayout containerLayout, @NonNull AppCompatButton loginVerificationCodeBtn,
      @NonNull ShadowLayout loginVerificationCodeSl, @NonNull TextView oneKeyLoginTv,
      @NonNull AppCompatEditText phoneEt, @NonNull TextInputLayout phoneTil,
      @NonNull AppCompatEditText verificationCodeEt,
      @NonNull AppCompatCheckBox verificationCodeLoginCb,
      @NonNull LinearLayout verificationCodePrivacyLl, @NonNull TextView verificationCodePrivacyTv,
      @NonNull TextInputLayout verificationCodeTil) {
    this.rootLayout = rootView;
    this.clearPhoneIv = clearPhoneIv;
    this.closeIv = closeIv;
    this.getVerificationCodeTv = getVerificationCodeTv;
    this.loginHintTv = loginHintTv;
    this.containerLayout = containerLayout;
    this.loginVerificationCodeBtn = loginVerificationCodeBtn;
    this.loginVerificationCodeSl = loginVerificationCodeSl;
    this.oneKeyLoginTv = oneKeyLoginTv;
    this.phoneEt = phoneEt;
    this.phoneTil = phoneTil;
    this.verificationCodeEt = verificationCodeEt;
    this.verificationCodeLoginCb = verificationCodeLoginCb;
    this.verificationCodePrivacyLl = verificationCodePrivacyLl;
    this.verificationCodePrivacyTv = verificationCodePrivacyTv;
    this.verificationCodeTil = verificationCodeTil;
  }

  /**
   * Meets the ViewBinding contract with the same root as getRootLayout, typed only as View.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must place it, for example with setContentView.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, while the
    // parent still supplies the root's layout params; the attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the casts below throw ClassCastException. Lookups run
   * from clearPhoneIv to verificationCodeTil in this order, so if both closeIv and phoneEt are
   * absent, the error names closeIv because it is checked first.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that, at any break, it still holds the id that just
      // failed.
      id = R.id.clearPhoneIv;
      AppCompatImageView clearPhoneIv = ViewBindings.findChildViewById(rootView, id);
      if (clearPhoneIv == null) {
        break missingId;
      }

      id = R.id.closeIv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.getVerificationCodeTv;
      TextView getVerificationCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (getVerificationCodeTv == null) {
        break missingId;
      }

      id = R.id.loginHintTv;
      TextView loginHintTv = ViewBindings.findChildViewById(rootView, id);
      if (loginHintTv == null) {
        break missingId;
      }

      // No lookup happens here: the root serves as containerLayout, so this step can never break
      // out of the block.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.loginVerificationCodeBtn;
      AppCompatButton loginVerificationCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginVerificationCodeBtn == null) {
        break missingId;
      }

      id = R.id.loginVerificationCodeSl;
      ShadowLayout loginVerificationCodeSl = ViewBindings.findChildViewById(rootView, id);
      if (loginVerificationCodeSl == null) {
        break missingId;
      }

      id = R.id.oneKeyLoginTv;
      TextView oneKeyLoginTv = ViewBindings.findChildViewById(rootView, id);
      if (oneKeyLoginTv == null) {
        break missingId;
      }

      id = R.id.phoneEt;
      AppCompatEditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.phoneTil;
      TextInputLayout phoneTil = ViewBindings.findChildViewById(rootView, id);
      if (phoneTil == null) {
        break missingId;
      }

      id = R.id.verificationCodeEt;
      AppCompatEditText verificationCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeEt == null) {
        break missingId;
      }

      id = R.id.verificationCodeLoginCb;
      AppCompatCheckBox verificationCodeLoginCb = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeLoginCb == null) {
        break missingId;
      }

      id = R.id.verificationCodePrivacyLl;
      LinearLayout verificationCodePrivacyLl = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodePrivacyLl == null) {
        break missingId;
      }

      id = R.id.verificationCodePrivacyTv;
      TextView verificationCodePrivacyTv = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodePrivacyTv == null) {
        break missingId;
      }

      id = R.id.verificationCodeTil;
      TextInputLayout verificationCodeTil = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeTil == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null; the root is cast again for
      // rootLayout, so both root fields get one object.
      return new ActivityLoginBinding((ConstraintLayout) rootView, clearPhoneIv, closeIv,
          getVerificationCodeTv, loginHintTv, containerLayout, loginVerificationCodeBtn,
          loginVerificationCodeSl, oneKeyLoginTv, phoneEt, phoneTil, verificationCodeEt,
          verificationCodeLoginCb, verificationCodePrivacyLl, verificationCodePrivacyTv,
          verificationCodeTil);
    }
    // Turns the int id into its full resource name so the message can be read;
    // Resources.getResourceName throws NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without phoneEt ends here with the text above followed by the resource
    // name of R.id.phoneEt.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
