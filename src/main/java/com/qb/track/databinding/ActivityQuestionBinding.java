/*
 * Binds the question screen's layout: two compatible linear layouts, a customer service image and
 * list, a message number text view and a nested plain toolbar binding. Callers use either inflate
 * method or bind. bind checks children in a fixed order and converts the title child into its own
 * binding before checking the last text view. It throws on the first absent id, or constructs the
 * instance with the root cast to ConstraintLayout.
 */
package com.qb.track.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.track.R;

@SuppressWarnings({"ConstantConditions", "deprecation"})
public final class ActivityQuestionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayoutCompat bottomLayout;

  @NonNull
  public final LinearLayoutCompat contactLayout;

  @NonNull
  public final AppCompatImageView customerServiceImage;

  // A RecyclerView, so its adapter and layout manager are set up by the owning screen. Nothing
  // here configures it.
  @NonNull
  public final RecyclerView customerServiceList;

  // A nested ToolbarLayoutBinding rather than a view, so toolbar children are accessed through it.
  @NonNull
  public final ToolbarLayoutBinding titleBinding;

  // Typed as plain TextView rather than the AppCompat variant used elsewhere, so only the TextView
  // API is exposed.
  @NonNull
  public final TextView customerServiceMsgNum;

  public ActivityQuestionBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayoutCompat bottomLayout, @NonNull LinearLayoutCompat contactLayout,
      @NonNull AppCompatImageView customerServiceImage, @NonNull RecyclerView customerServiceList,
      @NonNull ToolbarLayoutBinding titleBinding, @NonNull TextView customerServiceMsgNum) {
    this.rootLayout = rootLayout;
    this.bottomLayout = bottomLayout;
    this.contactLayout = contactLayout;
    this.customerServiceImage = customerServiceImage;
    this.customerServiceList = customerServiceList;
    this.titleBinding = titleBinding;
    this.customerServiceMsgNum = customerServiceMsgNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches manually only when asked. attachToParent true requires a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Checks run in declaration order, bottomLl through tvCustomerServiceMsgNum. That order
      // decides which id the exception reports when several are absent.
      id = R.id.bottomLl;
      LinearLayoutCompat bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.contactLl;
      LinearLayoutCompat contactLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactLayout == null) {
        break missingId;
      }

      id = R.id.customerServiceIv;
      AppCompatImageView customerServiceImage = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceImage == null) {
        break missingId;
      }

      id = R.id.rvCustomerService;
      RecyclerView customerServiceList = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceList == null) {
        break missingId;
      }

      id = R.id.title;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The title binding is created before the final lookup. If tvCustomerServiceMsgNum is then
      // absent, this binding is simply dropped when the exception is thrown.
      ToolbarLayoutBinding titleBinding = ToolbarLayoutBinding.bind(titleView);

      id = R.id.tvCustomerServiceMsgNum;
      TextView customerServiceMsgNum = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceMsgNum == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout and fails with ClassCastException if the
      // layout's top element is any other type.
      return new ActivityQuestionBinding((ConstraintLayout) rootView, bottomLayout, contactLayout,
          customerServiceImage, customerServiceList, titleBinding, customerServiceMsgNum);
    }
    // If rvCustomerService is absent, id holds R.id.rvCustomerService, whose full resource name is
    // appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
