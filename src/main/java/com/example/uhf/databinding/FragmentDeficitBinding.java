/*
 * Holds typed references to the fragment_deficit layout: its ConstraintLayout root and the
 * RecyclerView under id recyclerViewDeficitProducts. The inflate overloads create the view tree
 * and pass it to bind. Callers that already have the root call bind directly. bind only constructs
 * the binding once the list view is found, otherwise it throws with that id's resource name.
 */
package com.example.uhf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.uhf.R;

public final class FragmentDeficitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewDeficitProducts;

  private FragmentDeficitBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewDeficitProducts) {
    this.rootView = rootView;
    this.recyclerViewDeficitProducts = recyclerViewDeficitProducts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeficitBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeficitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that attaching happens only below and only when asked;
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_deficit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeficitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view and reports it below.
    int id;
    missingId: {
      id = R.id.recyclerViewDeficitProducts;
      RecyclerView recyclerViewDeficitProducts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDeficitProducts == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's top view is not a
      // ConstraintLayout.
      return new FragmentDeficitBinding((ConstraintLayout) rootView, recyclerViewDeficitProducts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
