/*
 * Binds the item_text1 layout, whose root is itself a TextView, so the root and the tv field hold
 * the same object. The inflate overloads build the view and pass it to bind, which rejects null
 * and casts.
 */
package com.example.uhf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.uhf.R;

public final class ItemText1Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tv;

  private ItemText1Binding(@NonNull TextView rootView, @NonNull TextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemText1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemText1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below only on request, and requires a non-null parent then.
    View root = inflater.inflate(R.layout.item_text1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemText1Binding bind(@NonNull View rootView) {
    // @NonNull does not prevent a null at runtime, so a null root fails here with a
    // NullPointerException named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is done: tv is the root cast to TextView, which throws ClassCastException if
    // the inflated root is another view type.
    TextView tv = (TextView) rootView;

    return new ItemText1Binding((TextView) rootView, tv);
  }
}
