/*
 * Binds the views of the activity_login layout, whose root is a ConstraintLayout, into typed final
 * fields. Both inflate overloads end in bind. bind looks up each required id, throws on the first
 * one that is absent, and otherwise builds the binding through the private constructor. The
 * container field is the root itself, the same object that getRoot returns.
 */
package com.example.uhf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.uhf.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alert1;

  @NonNull
  public final ImageView alert2;

  /**
   * Not a child lookup; it holds the same ConstraintLayout as rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final Button login;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView passwordError;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final EditText username;

  @NonNull
  public final TextView usernameError;

  /**
   * Private, so only bind creates instances, and only after all eleven lookups succeed. The
   * arguments must keep bind's order, because several share a type.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView alert1,
      @NonNull ImageView alert2, @NonNull ConstraintLayout container,
      @NonNull ProgressBar loading, @NonNull Button login, @NonNull EditText password,
      @NonNull TextView passwordError, @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull EditText username, @NonNull TextView usernameError) {
    this.rootView = rootView;
    this.alert1 = alert1;
    this.alert2 = alert2;
    this.container = container;
    this.loading = loading;
    this.login = login;
    this.password = password;
    this.passwordError = passwordError;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.username = username;
    this.usernameError = usernameError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout params from the XML have no container to apply to and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the layout root rather than parent. Attaching then
    // happens by hand and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked top to bottom. If alert_1 and username are both absent, id still holds
      // alert_1 at the break, and only that one is reported.
      id = R.id.alert_1;
      ImageView alert1 = ViewBindings.findChildViewById(rootView, id);
      if (alert1 == null) {
        break missingId;
      }

      id = R.id.alert_2;
      ImageView alert2 = ViewBindings.findChildViewById(rootView, id);
      if (alert2 == null) {
        break missingId;
      }

      // Sits between lookups but needs no check, because it casts the root itself. If the root is
      // not a ConstraintLayout, it fails with ClassCastException rather than the missing-view
      // error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.password;
      // The assignment enforces the declared type, so a view with id password that is not an
      // EditText fails with ClassCastException instead of being reported as missing.
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordError;
      TextView passwordError = ViewBindings.findChildViewById(rootView, id);
      if (passwordError == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.usernameError;
      TextView usernameError = ViewBindings.findChildViewById(rootView, id);
      if (usernameError == null) {
        break missingId;
      }

      return new ActivityLoginBinding((ConstraintLayout) rootView, alert1, alert2, container,
          loading, login, password, passwordError, textView, textView2, textView3, username,
          usernameError);
    }
    // Full resource name of the id left in id at the break, used to build the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
