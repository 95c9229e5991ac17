/*
 * Wraps the splash screen layout, exposing only its root ConstraintLayout. Both inflate paths end
 * in bind, which performs no child lookups and only validates and casts the root.
 */
package com.qb.track.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qb.track.R;

import java.util.Objects;

@SuppressWarnings({"ConstantConditions", "deprecation"})
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  public ActivitySplashBinding(@NonNull ConstraintLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // attachToParent true with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Since there are no child ids to report, a null root is rejected with a NullPointerException
    // naming rootView instead of the missing-view message.
    Objects.requireNonNull(rootView, "rootView");

    // A root of any other type than ConstraintLayout fails this cast with ClassCastException.
    return new ActivitySplashBinding((ConstraintLayout) rootView);
  }
}
