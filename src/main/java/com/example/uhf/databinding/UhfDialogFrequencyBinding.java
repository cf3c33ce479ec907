/*
 * Binds the uhf_dialog_frequency layout, a LinearLayout root with an ImageView and a ListView, to
 * typed fields. The inflate overloads inflate that layout and hand the root to bind, which returns
 * an instance only when both children are found and otherwise throws a NullPointerException naming
 * the missing id.
 */
package com.example.uhf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.uhf.R;

public final class UhfDialogFrequencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDismissDialog;

  @NonNull
  public final ListView listViewFrequency;

  private UhfDialogFrequencyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDismissDialog, @NonNull ListView listViewFrequency) {
    this.rootView = rootView;
    this.ivDismissDialog = ivDismissDialog;
    this.listViewFrequency = listViewFrequency;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UhfDialogFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UhfDialogFrequencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here; attaching happens next and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.uhf_dialog_frequency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UhfDialogFrequencyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If iv_dismissDialog is absent, the block exits with that id and listView_frequency is never
    // searched.
    missingId: {
      id = R.id.iv_dismissDialog;
      ImageView ivDismissDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivDismissDialog == null) {
        break missingId;
      }

      id = R.id.listView_frequency;
      ListView listViewFrequency = ViewBindings.findChildViewById(rootView, id);
      if (listViewFrequency == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new UhfDialogFrequencyBinding((LinearLayout) rootView, ivDismissDialog,
          listViewFrequency);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
