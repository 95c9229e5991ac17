/*
 * Binds the activity_html layout, an included toolbar plus a WebView. inflate builds the tree, and
 * bind looks both views up, throwing with the missing id's name if either is absent.
 */
package com.qb.track.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qb.track.R;

/**
 * Binding for activity_html: one field per view id, an include through its own binding.
 */
public final class ActivityHtmlBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ToolbarLayoutBinding title;

  @NonNull
  public final WebView webView;

  public ActivityHtmlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarLayoutBinding title, @NonNull WebView webView) {
    this.rootView = rootView;
    this.title = title;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here because attach is false; attaching is done by
    // addView below, and that step requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_html, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHtmlBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The include is looked up first, so when both views are missing the error names title, not
      // web_view.
      id = R.id.title;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // ToolbarLayoutBinding.bind is handed the include's found view, and its returned binding is
      // what title holds.
      ToolbarLayoutBinding title = ToolbarLayoutBinding.bind(titleView);

      // The field webView is filled from the resource id web_view; the Java name and the resource
      // name differ.
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Casting requires the layout root to be a ConstraintLayout; any other root type throws a
      // ClassCastException.
      return new ActivityHtmlBinding((ConstraintLayout) rootView, title, webView);
    }
    // The id that failed is turned into its "package:id/name" resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
