/*
 * Gives typed access to the toolbar_room_office layout: a RelativeLayout root holding two
 * ImageViews, an inner RelativeLayout and a title TextView. Each inflate overload inflates this
 * layout and hands the root to bind, which callers may also use on an existing tree. bind searches
 * the children by id in one order and throws a NullPointerException naming the first missing id,
 * so an instance exists only when all four views were found.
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

public final class ToolbarRoomOfficeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView compare;

  @NonNull
  public final RelativeLayout layoutRel;

  @NonNull
  public final TextView toolbarTitle;

  private ToolbarRoomOfficeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIcon,
      @NonNull ImageView compare, @NonNull RelativeLayout layoutRel,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.compare = compare;
    this.layoutRel = layoutRel;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarRoomOfficeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarRoomOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; adding to it happens separately, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_room_office, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarRoomOfficeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step records its id before searching, so a break leaves id naming the missing view;
    // with back_icon present and compare absent, the exception names compare and later ids go
    // unchecked.
    missingId: {
      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.compare;
      ImageView compare = ViewBindings.findChildViewById(rootView, id);
      if (compare == null) {
        break missingId;
      }

      id = R.id.layout_rel;
      RelativeLayout layoutRel = ViewBindings.findChildViewById(rootView, id);
      if (layoutRel == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Succeeds only when the root of the inflated or supplied tree is a RelativeLayout;
      // otherwise the cast throws ClassCastException.
      return new ToolbarRoomOfficeBinding((RelativeLayout) rootView, backIcon, compare, layoutRel,
          toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
