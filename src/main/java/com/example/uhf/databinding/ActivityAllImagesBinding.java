/*
 * View binding for the activity_all_images layout, which has a ConstraintLayout root with a
 * RecyclerView and a close ImageView that are exposed as final fields. inflate builds the view
 * tree and passes it to bind, which either returns a binding with both views found or throws
 * naming the missing one.
 */
package com.example.uhf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.uhf.R;

public final class ActivityAllImagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView allImagesRecycler;

  @NonNull
  public final ImageView closeAllImages;

  private ActivityAllImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView allImagesRecycler, @NonNull ImageView closeAllImages) {
    this.rootView = rootView;
    this.allImagesRecycler = allImagesRecycler;
    this.closeAllImages = closeAllImages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML get no parent to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards so that inflate returns the
    // layout root, which bind needs, rather than the parent. Passing attachToParent true with a
    // null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_all_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllImagesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the shared error path while id still holds
    // the failing id. For example, if close_all_images is absent, id is R.id.close_all_images and
    // its resource name goes into the message.
    missingId: {
      id = R.id.all_images_recycler;
      RecyclerView allImagesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (allImagesRecycler == null) {
        break missingId;
      }

      id = R.id.close_all_images;
      ImageView closeAllImages = ViewBindings.findChildViewById(rootView, id);
      if (closeAllImages == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout; any other view type
      // throws ClassCastException.
      return new ActivityAllImagesBinding((ConstraintLayout) rootView, allImagesRecycler,
          closeAllImages);
    }
    // getResourceName turns the int id back into its package:type/entry name, so the message shows
    // a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
