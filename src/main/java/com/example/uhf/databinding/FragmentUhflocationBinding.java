/*
 * Binds the fragment_uhflocation layout to fifteen typed child views plus its ConstraintLayout
 * root, covering a toolbar, control buttons, an EPC input, a custom seek bar, a custom canvas view
 * inside a FrameLayout, and a product summary card. The inflate overloads build the view tree and
 * pass it to bind. bind looks up every id in a fixed order and throws at the first one not found,
 * naming it. The constructor runs only after all fifteen lookups succeed, so an instance never
 * holds a partly filled set of views.
 */
package com.example.uhf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.uhf.R;
import com.example.uhf.view.CircleSeekBar;
import com.example.uhf.view.UhfLocationCanvasView;

public final class FragmentUhflocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final Button btStart;

  @NonNull
  public final Button btStop;

  @NonNull
  public final Button endFind;

  @NonNull
  public final EditText etEPC;

  /**
   * Typed as the UhfLocationCanvasView from com.example.uhf.view; the assignment in bind throws
   * ClassCastException if the view under id llChart is of another type.
   */
  @NonNull
  public final UhfLocationCanvasView llChart;

  /**
   * A FrameLayout bound separately from llChart, so both ids must exist in the layout for bind to
   * succeed.
   */
  @NonNull
  public final FrameLayout llChartLL;

  @NonNull
  public final TextView searchProductCode;

  @NonNull
  public final ImageView searchProductImage;

  @NonNull
  public final TextView searchProductSubtitle;

  @NonNull
  public final CardView searchSummaryCard;

  /**
   * CircleSeekBar from com.example.uhf.view; like every field, its type is checked when bind
   * assigns the found view.
   */
  @NonNull
  public final CircleSeekBar seekBarPower;

  /**
   * A LinearLayout found under id toolbar.
   */
  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvSearchRange;

  /**
   * Private, so instances come only from bind, which passes views already checked for null in the
   * same order as these parameters.
   */
  private FragmentUhflocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIcon, @NonNull Button btStart, @NonNull Button btStop,
      @NonNull Button endFind, @NonNull EditText etEPC, @NonNull UhfLocationCanvasView llChart,
      @NonNull FrameLayout llChartLL, @NonNull TextView searchProductCode,
      @NonNull ImageView searchProductImage, @NonNull TextView searchProductSubtitle,
      @NonNull CardView searchSummaryCard, @NonNull CircleSeekBar seekBarPower,
      @NonNull LinearLayout toolbar, @NonNull TextView toolbarTitle, @NonNull TextView tvSearchRange) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.btStart = btStart;
    this.btStop = btStop;
    this.endFind = endFind;
    this.etEPC = etEPC;
    this.llChart = llChart;
    this.llChartLL = llChartLL;
    this.searchProductCode = searchProductCode;
    this.searchProductImage = searchProductImage;
    this.searchProductSubtitle = searchProductSubtitle;
    this.searchSummaryCard = searchSummaryCard;
    this.seekBarPower = seekBarPower;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvSearchRange = tvSearchRange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUhflocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned root is detached and has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUhflocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attaching is done below only on request, and
    // attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.fragment_uhflocation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUhflocationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view and reports it below.
    int id;
    missingId: {
      // Ids in snake case map to camelCase fields, such as back_icon to backIcon. If both end_find
      // and toolbar were absent, the block breaks at end_find and the message names only that id.
      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.btStart;
      Button btStart = ViewBindings.findChildViewById(rootView, id);
      if (btStart == null) {
        break missingId;
      }

      id = R.id.btStop;
      Button btStop = ViewBindings.findChildViewById(rootView, id);
      if (btStop == null) {
        break missingId;
      }

      id = R.id.end_find;
      Button endFind = ViewBindings.findChildViewById(rootView, id);
      if (endFind == null) {
        break missingId;
      }

      id = R.id.etEPC;
      EditText etEPC = ViewBindings.findChildViewById(rootView, id);
      if (etEPC == null) {
        break missingId;
      }

      id = R.id.llChart;
      // The generic lookup result is cast here to UhfLocationCanvasView, so a type mismatch
      // surfaces as ClassCastException rather than as the missing-view error.
      UhfLocationCanvasView llChart = ViewBindings.findChildViewById(rootView, id);
      if (llChart == null) {
        break missingId;
      }

      id = R.id.llChartLL;
      FrameLayout llChartLL = ViewBindings.findChildViewById(rootView, id);
      if (llChartLL == null) {
        break missingId;
      }

      id = R.id.search_product_code;
      TextView searchProductCode = ViewBindings.findChildViewById(rootView, id);
      if (searchProductCode == null) {
        break missingId;
      }

      id = R.id.search_product_image;
      ImageView searchProductImage = ViewBindings.findChildViewById(rootView, id);
      if (searchProductImage == null) {
        break missingId;
      }

      id = R.id.search_product_subtitle;
      TextView searchProductSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (searchProductSubtitle == null) {
        break missingId;
      }

      id = R.id.search_summary_card;
      CardView searchSummaryCard = ViewBindings.findChildViewById(rootView, id);
      if (searchSummaryCard == null) {
        break missingId;
      }

      id = R.id.seekBarPower;
      CircleSeekBar seekBarPower = ViewBindings.findChildViewById(rootView, id);
      if (seekBarPower == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvSearchRange;
      TextView tvSearchRange = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchRange == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; the root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentUhflocationBinding((ConstraintLayout) rootView, backIcon, btStart, btStop,
          endFind, etEPC, llChart, llChartLL, searchProductCode, searchProductImage,
          searchProductSubtitle, searchSummaryCard, seekBarPower, toolbar, toolbarTitle,
          tvSearchRange);
    }
    // id still holds the last id set before the break, and getResourceName turns it into the
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
