/*
 * Binds the profile screen layout, whose root is a ScrollView, to typed references for twenty-four
 * views under it. Two of those are included sub-layouts, each wrapped in its own nested binding
 * class rather than kept as a bare view. The inflate overloads create the view tree from
 * R.layout.fragment_mine and pass its root to bind. bind resolves each child by id in a fixed
 * order, builds the nested bindings along the way, and hands everything to the constructor.
 * Callers reach views inside the included layouts through vipCardBinding and vipPrivilegesBinding,
 * and the rest through the direct fields or getRoot.
 */
package com.qb.track.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.track.R;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Unlike the other fields this root is a ScrollView, so bind casts the received view to
   * ScrollView. A root of another class fails there with ClassCastException.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ConstraintLayout customerServiceLayout;

  @NonNull
  public final AppCompatImageView homeMsgIcon;

  @NonNull
  public final RelativeLayout homeMsgRelativeLayout;

  @NonNull
  public final AppCompatImageView homeShareIcon;

  @NonNull
  public final AppCompatImageView avatarIcon;

  @NonNull
  public final AppCompatImageView customerServiceArrowIcon;

  @NonNull
  public final AppCompatImageView customerServiceIcon;

  @NonNull
  public final LinearLayout aboutLayout;

  @NonNull
  public final LinearLayout appSettingLayout;

  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final LinearLayout helpLayout;

  @NonNull
  public final LinearLayout permissionLayout;

  @NonNull
  public final LinearLayout personLayout;

  @NonNull
  public final LinearLayout questionLayout;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final LinearLayout useTutorialLayout;

  @NonNull
  public final LinearLayout userSettingLayout;

  @NonNull
  public final LinearLayout vipPrivilegeLayout;

  /**
   * Binding for the included view found under mineVipCard. It is built by handing that view to
   * LayoutMineVipCardBinding.bind, so views inside the card are reached through this object rather
   * than through fields of this class.
   */
  @NonNull
  public final LayoutMineVipCardBinding vipCardBinding;

  /**
   * Same arrangement as vipCardBinding, built from the view found under mineVipPrivilege.
   */
  @NonNull
  public final LayoutMineVipPrivilegesBinding vipPrivilegesBinding;

  @NonNull
  public final View statusBarView;

  /**
   * Declared as a plain TextView while the other text fields are AppCompatTextView. Because
   * AppCompatTextView extends TextView, the cast in bind accepts either class for this id.
   */
  @NonNull
  public final TextView customerServiceMsgNumText;

  @NonNull
  public final AppCompatTextView unreadNumberText;

  @NonNull
  public final AppCompatTextView userPhoneText;

  /**
   * Stores each reference as given, with no checks. The annotated non-null contract holds because
   * bind only calls this after every lookup and both nested bindings have succeeded.
   */
  public FragmentMineBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout customerServiceLayout, @NonNull AppCompatImageView homeMsgIcon,
      @NonNull RelativeLayout homeMsgRelativeLayout, @NonNull AppCompatImageView homeShareIcon,
      @NonNull AppCompatImageView avatarIcon, @NonNull AppCompatImageView customerServiceArrowIcon,
      @NonNull AppCompatImageView customerServiceIcon, @NonNull LinearLayout aboutLayout,
      @NonNull LinearLayout appSettingLayout, @NonNull LinearLayout feedbackLayout,
      @NonNull LinearLayout helpLayout, @NonNull LinearLayout permissionLayout,
      @NonNull LinearLayout personLayout, @NonNull LinearLayout questionLayout,
      @NonNull LinearLayout shareLayout, @NonNull LinearLayout useTutorialLayout,
      @NonNull LinearLayout userSettingLayout, @NonNull LinearLayout vipPrivilegeLayout,
      @NonNull LayoutMineVipCardBinding vipCardBinding,
      @NonNull LayoutMineVipPrivilegesBinding vipPrivilegesBinding, @NonNull View statusBarView,
      @NonNull TextView customerServiceMsgNumText, @NonNull AppCompatTextView unreadNumberText,
      @NonNull AppCompatTextView userPhoneText) {
    this.rootView = rootView;
    this.customerServiceLayout = customerServiceLayout;
    this.homeMsgIcon = homeMsgIcon;
    this.homeMsgRelativeLayout = homeMsgRelativeLayout;
    this.homeShareIcon = homeShareIcon;
    this.avatarIcon = avatarIcon;
    this.customerServiceArrowIcon = customerServiceArrowIcon;
    this.customerServiceIcon = customerServiceIcon;
    this.aboutLayout = aboutLayout;
    this.appSettingLayout = appSettingLayout;
    this.feedbackLayout = feedbackLayout;
    this.helpLayout = helpLayout;
    this.permissionLayout = permissionLayout;
    this.personLayout = personLayout;
    this.questionLayout = questionLayout;
    this.shareLayout = shareLayout;
    this.useTutorialLayout = useTutorialLayout;
    this.userSettingLayout = userSettingLayout;
    this.vipPrivilegeLayout = vipPrivilegeLayout;
    this.vipCardBinding = vipCardBinding;
    this.vipPrivilegesBinding = vipPrivilegesBinding;
    this.statusBarView = statusBarView;
    this.customerServiceMsgNumText = customerServiceMsgNumText;
    this.unreadNumberText = unreadNumberText;
    this.userPhoneText = userPhoneText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the returned root has no container until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params to the inflater here. Attaching is left to
    // the explicit addView below, so the root is added at most once.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // With attachToParent true the parent is used directly, so it must not be null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id kept for the error message.
    int id;
    // Every step assigns id before looking it up, so leaving the block early keeps the id of the
    // first view that was not found. The sequence matters when several views are missing, since
    // only the earliest one in it is reported.
    missingId: {
      id = R.id.clMineCustomerService;
      // findChildViewById looks only among the views under rootView and returns null when no view
      // has this id. The assignment casts the result to the declared local type, so a view of
      // another class under this id throws ClassCastException instead of reaching the null check.
      ConstraintLayout customerServiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceLayout == null) {
        break missingId;
      }

      id = R.id.homeMsgIv;
      AppCompatImageView homeMsgIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeMsgIcon == null) {
        break missingId;
      }

      id = R.id.homeMsgRl;
      RelativeLayout homeMsgRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeMsgRelativeLayout == null) {
        break missingId;
      }

      id = R.id.homeShareIv;
      AppCompatImageView homeShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeShareIcon == null) {
        break missingId;
      }

      id = R.id.imgUserAvatar;
      AppCompatImageView avatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = R.id.ivArrowCustomerService;
      AppCompatImageView customerServiceArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceArrowIcon == null) {
        break missingId;
      }

      id = R.id.ivCustomerService;
      AppCompatImageView customerServiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceIcon == null) {
        break missingId;
      }

      id = R.id.llMineAbout;
      LinearLayout aboutLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.llMineAppSetting;
      LinearLayout appSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (appSettingLayout == null) {
        break missingId;
      }

      id = R.id.llMineFeedback;
      LinearLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.llMineHelp;
      LinearLayout helpLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpLayout == null) {
        break missingId;
      }

      id = R.id.llMinePermission;
      LinearLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.llMinePerson;
      LinearLayout personLayout = ViewBindings.findChildViewById(rootView, id);
      if (personLayout == null) {
        break missingId;
      }

      id = R.id.llMineQuestion;
      LinearLayout questionLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }

      id = R.id.llMineShare;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.llMineUseTutorial;
      LinearLayout useTutorialLayout = ViewBindings.findChildViewById(rootView, id);
      if (useTutorialLayout == null) {
        break missingId;
      }

      id = R.id.llMineUserSetting;
      LinearLayout userSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (userSettingLayout == null) {
        break missingId;
      }

      id = R.id.llMineVipPrivilege;
      LinearLayout vipPrivilegeLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipPrivilegeLayout == null) {
        break missingId;
      }

      id = R.id.mineVipCard;
      // Looked up as a plain View because it is the root of an included layout. It is checked for
      // null first, and only then passed to LayoutMineVipCardBinding.bind to resolve the views
      // inside it.
      View mineVipCard = ViewBindings.findChildViewById(rootView, id);
      if (mineVipCard == null) {
        break missingId;
      }
      // Any failure inside the nested bind propagates from here unchanged, so later lookups in
      // this block do not run.
      LayoutMineVipCardBinding vipCardBinding = LayoutMineVipCardBinding.bind(mineVipCard);

      id = R.id.mineVipPrivilege;
      // Same pattern as the VIP card: null check on the included root first, then the nested
      // binding class resolves its own views.
      View mineVipPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (mineVipPrivilege == null) {
        break missingId;
      }
      LayoutMineVipPrivilegesBinding vipPrivilegesBinding = LayoutMineVipPrivilegesBinding.bind(mineVipPrivilege);

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tvCustomerServiceMsgNum;
      TextView customerServiceMsgNumText = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceMsgNumText == null) {
        break missingId;
      }

      id = R.id.tvMsgUnReadNumber;
      AppCompatTextView unreadNumberText = ViewBindings.findChildViewById(rootView, id);
      if (unreadNumberText == null) {
        break missingId;
      }

      id = R.id.tvUserPhone;
      AppCompatTextView userPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneText == null) {
        break missingId;
      }

      // Reached only when all lookups, including both included layouts, completed. That is why
      // every constructor argument is non-null.
      return new FragmentMineBinding((ScrollView) rootView, customerServiceLayout, homeMsgIcon,
          homeMsgRelativeLayout, homeShareIcon, avatarIcon, customerServiceArrowIcon,
          customerServiceIcon, aboutLayout, appSettingLayout, feedbackLayout, helpLayout,
          permissionLayout, personLayout, questionLayout, shareLayout, useTutorialLayout,
          userSettingLayout, vipPrivilegeLayout, vipCardBinding, vipPrivilegesBinding, statusBarView,
          customerServiceMsgNumText, unreadNumberText, userPhoneText);
    }
    // getResourceName yields a package:type/entry string, for instance
    // com.qb.track:id/clMineCustomerService if the first lookup failed. The message therefore
    // names the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing, so bind never returns a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
