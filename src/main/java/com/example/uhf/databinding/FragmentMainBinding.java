/*
 * Wraps the RelativeLayout root of the fragment_main layout, with no child views bound by id. The
 * inflate overloads build the view and pass it to bind, which rejects null and casts the root.
 */
package com.example.uhf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.uhf.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentMainBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below; a given parent only supplies layout params, and
    // attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so a null root is caught here with a NullPointerException
    // named rootView instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentMainBinding((RelativeLayout) rootView);
  }
}
