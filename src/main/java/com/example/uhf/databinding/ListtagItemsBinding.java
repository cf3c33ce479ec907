/*
 * Binds the listtag_items layout: a LinearLayout root with four TextViews under ids TvPhase,
 * TvTagCount, TvTagRssi and TvTagUii, kept under those same names as fields. The inflate overloads
 * build the row and pass it to bind. bind checks the ids in that order and throws with the first
 * missing name, so an instance always holds all four views. The root is fixed at construction and
 * returned by getRoot.
 */
package com.example.uhf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.uhf.R;

public final class ListtagItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView TvPhase;

  @NonNull
  public final TextView TvTagCount;

  @NonNull
  public final TextView TvTagRssi;

  @NonNull
  public final TextView TvTagUii;

  private ListtagItemsBinding(@NonNull LinearLayout rootView, @NonNull TextView TvPhase,
      @NonNull TextView TvTagCount, @NonNull TextView TvTagRssi, @NonNull TextView TvTagUii) {
    this.rootView = rootView;
    this.TvPhase = TvPhase;
    this.TvTagCount = TvTagCount;
    this.TvTagRssi = TvTagRssi;
    this.TvTagUii = TvTagUii;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListtagItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListtagItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the explicit addView below handles it and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.listtag_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListtagItemsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view and reports it below.
    int id;
    missingId: {
      // Checked in field order, so if TvTagCount and TvTagUii were both missing, the message would
      // name TvTagCount.
      id = R.id.TvPhase;
      TextView TvPhase = ViewBindings.findChildViewById(rootView, id);
      if (TvPhase == null) {
        break missingId;
      }

      id = R.id.TvTagCount;
      TextView TvTagCount = ViewBindings.findChildViewById(rootView, id);
      if (TvTagCount == null) {
        break missingId;
      }

      id = R.id.TvTagRssi;
      TextView TvTagRssi = ViewBindings.findChildViewById(rootView, id);
      if (TvTagRssi == null) {
        break missingId;
      }

      id = R.id.TvTagUii;
      TextView TvTagUii = ViewBindings.findChildViewById(rootView, id);
      if (TvTagUii == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the row
      // root is not a LinearLayout.
      return new ListtagItemsBinding((LinearLayout) rootView, TvPhase, TvTagCount, TvTagRssi,
          TvTagUii);
    }
    // id holds the id set just before the break, which getResourceName turns into its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
