/*
 * Binds the activity_office layout: a ConstraintLayout root, a RecyclerView, an EditText, a plain
 * View with id view_line, and a toolbar. bind checks each child id in turn and throws an exception
 * naming the first one that is absent. The toolbar view it finds is passed to
 * ToolbarBackBinding.bind, and that nested binding, not the raw view, is what the toolbar field
 * holds.
 */
package com.example.uhf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.uhf.R;

public final class ActivityOfficeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchViewOffice;

  /**
   * A nested binding object, not the toolbar view itself.
   */
  @NonNull
  public final ToolbarBackBinding toolbar;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewLine;

  private ActivityOfficeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout main,
      @NonNull RecyclerView recyclerView, @NonNull EditText searchViewOffice,
      @NonNull ToolbarBackBinding toolbar, @NonNull View viewLine) {
    this.rootView = rootView;
    this.main = main;
    this.recyclerView = recyclerView;
    this.searchViewOffice = searchViewOffice;
    this.toolbar = toolbar;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfficeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_office, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfficeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is taken as main before any lookup. A root that is not a ConstraintLayout
      // therefore fails with ClassCastException before any id is checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_view_office;
      EditText searchViewOffice = ViewBindings.findChildViewById(rootView, id);
      if (searchViewOffice == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view has been found. Anything this call throws propagates out
      // of bind unchanged, without this class's missing-id message.
      ToolbarBackBinding binding_toolbar = ToolbarBackBinding.bind(toolbar);

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ActivityOfficeBinding((ConstraintLayout) rootView, main, recyclerView,
          searchViewOffice, binding_toolbar, viewLine);
    }
    // Uses the id stored just before the failed lookup, so the message names the first absent view
    // in the order recycler_view, search_view_office, toolbar, view_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
