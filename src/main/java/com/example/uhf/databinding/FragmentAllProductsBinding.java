/*
 * Holds typed references to the views of the fragment_all_products layout: a ConstraintLayout root
 * and one RecyclerView found by id. Callers either use an inflate overload, which builds the view
 * tree and passes it to bind, or call bind on a root they already inflated. bind throws before
 * construction if the RecyclerView is absent, so a returned binding never holds a null view.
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

public final class FragmentAllProductsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewAllProducts;

  private FragmentAllProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewAllProducts) {
    this.rootView = rootView;
    this.recyclerViewAllProducts = recyclerViewAllProducts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching below keeps that choice in this method; a given parent still
    // supplies layout params. With attachToParent true, parent must be non-null or addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_all_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllProductsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view and reports it below.
    int id;
    missingId: {
      id = R.id.recyclerViewAllProducts;
      RecyclerView recyclerViewAllProducts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAllProducts == null) {
        break missingId;
      }

      // Reached only after the lookup succeeds; the cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new FragmentAllProductsBinding((ConstraintLayout) rootView, recyclerViewAllProducts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
