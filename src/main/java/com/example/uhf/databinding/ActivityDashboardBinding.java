/*
 * Binds the views of the activity_dashboard layout into one object whose final fields give typed
 * access to each of them. A caller either inflates the layout through one of the inflate
 * overloads, both of which end in bind, or passes an already built view tree straight to bind.
 * bind looks up every required id under the root in a fixed order and builds the object only when
 * all are found; the first absent id stops it with an exception naming that id. Once built, the
 * object only holds references and keeps no other state.
 */
package com.example.uhf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.uhf.R;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityDashboardBinding implements ViewBinding {
  /**
   * Same object as main; kept private and handed out only through getRoot, as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set once by the private constructor, which only bind calls
   * after checking each lookup for null, so a built binding never holds a null view.
   */
  @NonNull
  public final ImageView amCheck;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout createProduct;

  @NonNull
  public final LinearLayout dashboardContent;

  @NonNull
  public final ImageView enCheck;

  @NonNull
  public final LinearLayout findBarCode;

  @NonNull
  public final LinearLayout findNumber;

  @NonNull
  public final ImageView instructionCloseButton;

  @NonNull
  public final NavigationView instructionNavigationView;

  @NonNull
  public final FrameLayout instructionOverlay;

  @NonNull
  public final View instructionOverlayScrim;

  @NonNull
  public final TextView instructionStepFourView;

  @NonNull
  public final TextView instructionStepOneView;

  @NonNull
  public final TextView instructionStepThreeView;

  @NonNull
  public final TextView instructionStepTwoView;

  @NonNull
  public final LinearLayout linearLayoutOffice;

  @NonNull
  public final LinearLayout linearLayoutWareHouse;

  /**
   * Not looked up by id: bind casts the root itself to ConstraintLayout, so main and getRoot()
   * return the same view.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LinearLayout menuAm;

  @NonNull
  public final LinearLayout menuEn;

  @NonNull
  public final MaterialTextView menuLogout;

  @NonNull
  public final LinearLayout menuRu;

  @NonNull
  public final FrameLayout navigationOverlay;

  @NonNull
  public final View navigationOverlayScrim;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final ImageView ruCheck;

  /**
   * Arguments are stored in the order given, rootView first; bind must pass them in exactly this
   * order, since several share a type (four TextViews for the steps, nine LinearLayouts) and a
   * swap would still compile.
   */
  private ActivityDashboardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView amCheck,
      @NonNull ImageView closeButton, @NonNull LinearLayout createProduct,
      @NonNull LinearLayout dashboardContent, @NonNull ImageView enCheck,
      @NonNull LinearLayout findBarCode, @NonNull LinearLayout findNumber,
      @NonNull ImageView instructionCloseButton,
      @NonNull NavigationView instructionNavigationView,
      @NonNull FrameLayout instructionOverlay, @NonNull View instructionOverlayScrim,
      @NonNull TextView instructionStepFourView, @NonNull TextView instructionStepOneView,
      @NonNull TextView instructionStepThreeView, @NonNull TextView instructionStepTwoView,
      @NonNull LinearLayout linearLayoutOffice, @NonNull LinearLayout linearLayoutWareHouse,
      @NonNull ConstraintLayout main, @NonNull LinearLayout menuAm, @NonNull LinearLayout menuEn,
      @NonNull MaterialTextView menuLogout, @NonNull LinearLayout menuRu,
      @NonNull FrameLayout navigationOverlay, @NonNull View navigationOverlayScrim,
      @NonNull NavigationView navigationView, @NonNull ImageView ruCheck) {
    this.rootView = rootView;
    this.amCheck = amCheck;
    this.closeButton = closeButton;
    this.createProduct = createProduct;
    this.dashboardContent = dashboardContent;
    this.enCheck = enCheck;
    this.findBarCode = findBarCode;
    this.findNumber = findNumber;
    this.instructionCloseButton = instructionCloseButton;
    this.instructionNavigationView = instructionNavigationView;
    this.instructionOverlay = instructionOverlay;
    this.instructionOverlayScrim = instructionOverlayScrim;
    this.instructionStepFourView = instructionStepFourView;
    this.instructionStepOneView = instructionStepOneView;
    this.instructionStepThreeView = instructionStepThreeView;
    this.instructionStepTwoView = instructionStepTwoView;
    this.linearLayoutOffice = linearLayoutOffice;
    this.linearLayoutWareHouse = linearLayoutWareHouse;
    this.main = main;
    this.menuAm = menuAm;
    this.menuEn = menuEn;
    this.menuLogout = menuLogout;
    this.menuRu = menuRu;
    this.navigationOverlay = navigationOverlay;
    this.navigationOverlayScrim = navigationOverlayScrim;
    this.navigationView = navigationView;
    this.ruCheck = ruCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was given to bind, whether it came from inflate or from the caller.
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when not null, only supplies layout params to the new root; the inflater is told
    // not to attach, and attachment is done by hand just after.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    // attachToParent true with a null parent fails with a NullPointerException at addView, so
    // callers passing null must pass false.
    if (attachToParent) {
      parent.addView(root);
    }
    // Views are checked only after any attachment, so a missing id throws with the root already
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one from inflate; rootView must be a ConstraintLayout with
   * all 25 looked-up ids somewhere below it.
   */
  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, which is reported below.
    int id;
    // Lookups run in field order, with main taken from the root between them, and each stops at
    // its first null, so when several views are absent only the first in this order is named.
    missingId: {
      id = R.id.am_check;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself; its generic return takes the local's type, so a view of another class with this id
      // fails with ClassCastException rather than the missing-id error.
      ImageView amCheck = ViewBindings.findChildViewById(rootView, id);
      if (amCheck == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.create_product;
      LinearLayout createProduct = ViewBindings.findChildViewById(rootView, id);
      if (createProduct == null) {
        break missingId;
      }

      id = R.id.dashboard_content;
      LinearLayout dashboardContent = ViewBindings.findChildViewById(rootView, id);
      if (dashboardContent == null) {
        break missingId;
      }

      id = R.id.en_check;
      ImageView enCheck = ViewBindings.findChildViewById(rootView, id);
      if (enCheck == null) {
        break missingId;
      }

      id = R.id.find_bar_code;
      LinearLayout findBarCode = ViewBindings.findChildViewById(rootView, id);
      if (findBarCode == null) {
        break missingId;
      }

      id = R.id.find_number;
      LinearLayout findNumber = ViewBindings.findChildViewById(rootView, id);
      if (findNumber == null) {
        break missingId;
      }

      id = R.id.instruction_close_button;
      ImageView instructionCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (instructionCloseButton == null) {
        break missingId;
      }

      id = R.id.instruction_navigation_view;
      NavigationView instructionNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (instructionNavigationView == null) {
        break missingId;
      }

      id = R.id.instruction_overlay;
      FrameLayout instructionOverlay = ViewBindings.findChildViewById(rootView, id);
      if (instructionOverlay == null) {
        break missingId;
      }

      id = R.id.instruction_overlay_scrim;
      View instructionOverlayScrim = ViewBindings.findChildViewById(rootView, id);
      if (instructionOverlayScrim == null) {
        break missingId;
      }

      id = R.id.instruction_step_four_view;
      TextView instructionStepFourView = ViewBindings.findChildViewById(rootView, id);
      if (instructionStepFourView == null) {
        break missingId;
      }

      id = R.id.instruction_step_one_view;
      TextView instructionStepOneView = ViewBindings.findChildViewById(rootView, id);
      if (instructionStepOneView == null) {
        break missingId;
      }

      id = R.id.instruction_step_three_view;
      TextView instructionStepThreeView = ViewBindings.findChildViewById(rootView, id);
      if (instructionStepThreeView == null) {
        break missingId;
      }

      id = R.id.instruction_step_two_view;
      TextView instructionStepTwoView = ViewBindings.findChildViewById(rootView, id);
      if (instructionStepTwoView == null) {
        break missingId;
      }

      id = R.id.linear_layout_office;
      LinearLayout linearLayoutOffice = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutOffice == null) {
        break missingId;
      }

      id = R.id.linear_layout_ware_house;
      LinearLayout linearLayoutWareHouse = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutWareHouse == null) {
        break missingId;
      }

      // A plain cast with no null or type check: if the root is not a ConstraintLayout this throws
      // ClassCastException here, after the 17 lookups above have passed and before the menu and
      // navigation views are checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.menu_am;
      LinearLayout menuAm = ViewBindings.findChildViewById(rootView, id);
      if (menuAm == null) {
        break missingId;
      }

      id = R.id.menu_en;
      LinearLayout menuEn = ViewBindings.findChildViewById(rootView, id);
      if (menuEn == null) {
        break missingId;
      }

      id = R.id.menu_logout;
      MaterialTextView menuLogout = ViewBindings.findChildViewById(rootView, id);
      if (menuLogout == null) {
        break missingId;
      }

      id = R.id.menu_ru;
      LinearLayout menuRu = ViewBindings.findChildViewById(rootView, id);
      if (menuRu == null) {
        break missingId;
      }

      id = R.id.navigation_overlay;
      FrameLayout navigationOverlay = ViewBindings.findChildViewById(rootView, id);
      if (navigationOverlay == null) {
        break missingId;
      }

      id = R.id.navigation_overlay_scrim;
      View navigationOverlayScrim = ViewBindings.findChildViewById(rootView, id);
      if (navigationOverlayScrim == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.ru_check;
      ImageView ruCheck = ViewBindings.findChildViewById(rootView, id);
      if (ruCheck == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast a second time for the rootView
      // argument and also passed as main, so both fields hold one object.
      return new ActivityDashboardBinding((ConstraintLayout) rootView, amCheck, closeButton,
          createProduct, dashboardContent, enCheck, findBarCode, findNumber, instructionCloseButton,
          instructionNavigationView, instructionOverlay, instructionOverlayScrim,
          instructionStepFourView, instructionStepOneView, instructionStepThreeView,
          instructionStepTwoView, linearLayoutOffice, linearLayoutWareHouse, main, menuAm, menuEn,
          menuLogout, menuRu, navigationOverlay, navigationOverlayScrim, navigationView, ruCheck);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns it into
    // the full package:type/entry form, so a missing menu_ru is reported by its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is caught here, so the exception reaches the caller of bind or inflate and no
    // partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
