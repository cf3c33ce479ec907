/*
 * Holds the views of the activity_find_code layout: the root as main, end_find as a Button and
 * loading_gif as an ImageView. Both inflate overloads inflate this layout and hand the result to
 * bind; bind may also be called on an existing tree whose root is a ConstraintLayout. Field names
 * and types match ActivityFindBinding, but neither class extends the other, so one cannot stand in
 * for the other.
 */
package com.example.uhf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.uhf.R;

public final class ActivityFindCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button endFind;

  @NonNull
  public final ImageView loadingGif;

  @NonNull
  public final ConstraintLayout main;

  private ActivityFindCodeBinding(@NonNull ConstraintLayout rootView, @NonNull Button endFind,
      @NonNull ImageView loadingGif, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.endFind = endFind;
    this.loadingGif = loadingGif;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the parent, if any, only supplies layout params, and addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.activity_find_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindCodeBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, which is reported below.
    int id;
    missingId: {
      id = R.id.end_find;
      Button endFind = ViewBindings.findChildViewById(rootView, id);
      if (endFind == null) {
        break missingId;
      }

      // Reached only if end_find was found; a failure here names loading_gif.
      id = R.id.loading_gif;
      ImageView loadingGif = ViewBindings.findChildViewById(rootView, id);
      if (loadingGif == null) {
        break missingId;
      }

      // Cast without a check, so a root of another class throws ClassCastException here instead of
      // the missing-id error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityFindCodeBinding((ConstraintLayout) rootView, endFind, loadingGif, main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
