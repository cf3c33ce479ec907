/*
 * Gives typed access to the two required views of the activity_find layout, end_find as a Button
 * and loading_gif as an ImageView, plus the root as main. The inflate overloads build the tree and
 * pass it to bind, which checks end_find before loading_gif, so if both are missing end_find is
 * the one reported.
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

public final class ActivityFindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button endFind;

  @NonNull
  public final ImageView loadingGif;

  @NonNull
  public final ConstraintLayout main;

  private ActivityFindBinding(@NonNull ConstraintLayout rootView, @NonNull Button endFind,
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
  public static ActivityFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params; attachment is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, which is reported below.
    int id;
    missingId: {
      id = R.id.end_find;
      Button endFind = ViewBindings.findChildViewById(rootView, id);
      if (endFind == null) {
        break missingId;
      }

      id = R.id.loading_gif;
      ImageView loadingGif = ViewBindings.findChildViewById(rootView, id);
      if (loadingGif == null) {
        break missingId;
      }

      // main is the root cast, not looked up, so a root of another class fails here with
      // ClassCastException after both lookups passed.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityFindBinding((ConstraintLayout) rootView, endFind, loadingGif, main);
    }
    // getResourceName gives the full package:type/entry name of whichever id failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
