/*
 * Binds the activity_find_number layout, whose only looked-up view is the EditText
 * find_number_text; the root is exposed as main and through getRoot. inflate builds the tree,
 * optionally adds it to a parent, then calls bind, which throws NullPointerException naming
 * find_number_text when that id is absent below the root.
 */
package com.example.uhf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.uhf.R;

public final class ActivityFindNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText findNumberText;

  @NonNull
  public final ConstraintLayout main;

  private ActivityFindNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText findNumberText, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.findNumberText = findNumberText;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attaching happens by hand below, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_find_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindNumberBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, which is reported below.
    int id;
    missingId: {
      id = R.id.find_number_text;
      // The result is cast to EditText through the generic return, so a view of another class
      // carrying this id throws ClassCastException instead.
      EditText findNumberText = ViewBindings.findChildViewById(rootView, id);
      if (findNumberText == null) {
        break missingId;
      }

      // The root is not looked up; it is cast, so both main and rootView hold the same view.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityFindNumberBinding((ConstraintLayout) rootView, findNumberText, main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
