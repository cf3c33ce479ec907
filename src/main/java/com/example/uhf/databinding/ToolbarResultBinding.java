/*
 * Holds typed references to the views of the toolbar_result layout: a RelativeLayout root, two
 * ImageViews, a nested RelativeLayout and a TextView. Both inflate overloads inflate that layout
 * and pass its root to bind, which can also take a tree that already exists. bind looks up the
 * four children in a fixed order and builds an instance only when all are found, so no field of a
 * returned binding is null.
 */
package com.example.uhf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.uhf.R;

public final class ToolbarResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RelativeLayout layoutRel;

  @NonNull
  public final ImageView save;

  @NonNull
  public final TextView toolbarTitle;

  private ToolbarResultBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIcon,
      @NonNull RelativeLayout layoutRel, @NonNull ImageView save,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.layoutRel = layoutRel;
    this.save = save;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout parameters from parent
    // without adding the view; the next step attaches it, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // On exit, id holds the first lookup that failed: if back_icon is found but layout_rel is not,
    // id is R.id.layout_rel and save and toolbar_title are never searched.
    missingId: {
      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.layout_rel;
      RelativeLayout layoutRel = ViewBindings.findChildViewById(rootView, id);
      if (layoutRel == null) {
        break missingId;
      }

      id = R.id.save;
      ImageView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast needs the bound root to be a RelativeLayout; any other root type fails here with
      // ClassCastException rather than with the message below.
      return new ToolbarResultBinding((RelativeLayout) rootView, backIcon, layoutRel, save,
          toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
